package ZennoRen.provider.util;

import ZennoRen.DocumentRoot;
import ZennoRen.TZennoRen;
import ZennoRen.TTkNode;

import tortalio.util.CommonHelper;

/**
 * Runtime data is a property string held on TZennoRen, TTkNode and DocumentRoot objects. Objects of
 * other types are ignored.
 */
public class RuntimeDataHelper {
	/**
	 * Key under which the validity status is kept in runtime data.
	 */
	public final static String VALIDITY_STATUS_PROPERTY_ID = "isValid";
	
	/**
	 * Set property in runtime properties of given object
	 * @param object Object which runtime properties should be modified
	 * @param propertyId Property id
	 * @param value Property value
	 */
	public static void setProperty(final Object object,	final String propertyId, final String value) {
		if (object instanceof TZennoRen) {
			TZennoRen ttkObject = (TZennoRen) object;
			// The setter replaces the whole string, so the current string is read and updated
			// first to keep the other properties.
			ttkObject.setRuntimeData(CommonHelper.updatePropertiesStr(ttkObject.getRuntimeData(), propertyId, value));
		} else if (object instanceof TTkNode) {
			TTkNode ttkObject = (TTkNode) object;
			ttkObject.setRuntimeData(CommonHelper.updatePropertiesStr(ttkObject.getRuntimeData(), propertyId, value));
		} else if (object instanceof DocumentRoot) {
			DocumentRoot ttkObject = (DocumentRoot) object;
			ttkObject.setRuntimeData(CommonHelper.updatePropertiesStr(ttkObject.getRuntimeData(), propertyId, value));
		}
	}
	

	/**
	 * Get property from runtime properties of given object
	 * @param object Object from which properties should be read
	 * @param propertyId Property id
	 * @return Property value, or null if the object has no runtime properties
	 */
	public static String getProperty(final Object object, final String propertyId) {
		if (object instanceof TZennoRen) {
			return CommonHelper.extractPropertyValue(((TZennoRen)object).getRuntimeData(),	propertyId);
		} else if (object instanceof TTkNode) {
			return CommonHelper.extractPropertyValue(((TTkNode)object).getRuntimeData(),	propertyId);
		} else if (object instanceof DocumentRoot) {
			return CommonHelper.extractPropertyValue(((DocumentRoot)object).getRuntimeData(),	propertyId);
		} else {
			return null;
		}
	}
}
