package ZennoRen.impl;

import ZennoRen.TTkNode;
import ZennoRen.TTkParameterValue;
import ZennoRen.ZennoRenPackage;
import ZennoRen.util.EngineForEMF;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

import tortalio.facade.generator.NodeTypeFacade;
import tortalio.facade.generator.ParameterFacade;
import tortalio.model.Node;
import tortalio.model.ParameterValue;

/**
 * An implementation of the model object '<em><b>TTk Parameter Value</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link ZennoRen.impl.TTkParameterValueImpl#getValue <em>Value</em>}</li>
 *   <li>{@link ZennoRen.impl.TTkParameterValueImpl#getParameterName <em>Parameter Name</em>}</li>
 * </ul>
 *
 */
public class TTkParameterValueImpl extends EObjectImpl implements TTkParameterValue {
	
	private ParameterValue underlyingParam;

	/**
	 * The default value of the '{@link #getValue() <em>Value</em>}' attribute.
	 *
	 * @see #getValue()
	 */
	protected static final String VALUE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getValue() <em>Value</em>}' attribute.
	 *
	 * @see #getValue()
	 */
	protected String value = VALUE_EDEFAULT;

	/**
	 * The default value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
	 *
	 * @see #getParameterName()
	 */
	protected static final String PARAMETER_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getParameterName() <em>Parameter Name</em>}' attribute.
	 *
	 * @see #getParameterName()
	 */
	protected String parameterName = PARAMETER_NAME_EDEFAULT;

	/**
	 * Creates a new underlying parameter value.
	 * @generated NOT
	 */
	protected TTkParameterValueImpl() {
		super();
		underlyingParam = new ParameterValue(null, null);
	}

	@Override
	protected EClass eStaticClass() {
		return ZennoRenPackage.Literals.TTK_PARAMETER_VALUE;
	}

	/**
	 * @generated NOT
	 */
	public String getValue() {
		return value;
	}

	/**
	 * @generated NOT
	 */
	public void setValue(String newValue) {
		String oldValue = value;
		value = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ZennoRenPackage.TTK_PARAMETER_VALUE__VALUE, oldValue, value));
		
		TTkNode ttkNode = getParentTkNode();
		if (ttkNode != null && ttkNode.eNotificationRequired())
			ttkNode.eNotify(new ENotificationImpl((InternalEObject)ttkNode, Notification.SET, ZennoRenPackage.TTK_NODE__TK_PARAMETER_VALUE, null, null));
		
		underlyingParam.setValue(value);
	}

	/**
	 * @generated NOT
	 */
	public String getParameterName() {
		return parameterName;
	}

	/**
	 * @generated NOT
	 */
	public void setParameterName(String newParameterName) {
		String oldParameterName = parameterName;
		parameterName = newParameterName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ZennoRenPackage.TTK_PARAMETER_VALUE__PARAMETER_NAME, oldParameterName, parameterName));
		
		underlyingParam.setName(parameterName);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ZennoRenPackage.TTK_PARAMETER_VALUE__VALUE:
				return getValue();
			case ZennoRenPackage.TTK_PARAMETER_VALUE__PARAMETER_NAME:
				return getParameterName();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ZennoRenPackage.TTK_PARAMETER_VALUE__VALUE:
				setValue((String)newValue);
				return;
			case ZennoRenPackage.TTK_PARAMETER_VALUE__PARAMETER_NAME:
				setParameterName((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * @generated NOT
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ZennoRenPackage.TTK_PARAMETER_VALUE__VALUE:
				setValue(getInitialValue());
				return;
			case ZennoRenPackage.TTK_PARAMETER_VALUE__PARAMETER_NAME:
				
				setParameterName(PARAMETER_NAME_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Gets the initial value of the parameter, based on the definition of the node's type. If initial value
	 * cannot be determined, the default value is used.
	 * 
	 * @return initial value of the parameter from typeTree, or the default value
	 */
	private String getInitialValue() {
		Node underlyingNode = underlyingParam.getNode();
		if (underlyingNode == null) return VALUE_EDEFAULT;
		
		NodeTypeFacade nodeType = EngineForEMF.get().getNodeType(underlyingNode);
		if (nodeType == null) return VALUE_EDEFAULT;
		
		ParameterFacade param = nodeType.getParameter(underlyingParam.getName());
		if (param == null) return VALUE_EDEFAULT;
		
		return param.getInitialValue();
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ZennoRenPackage.TTK_PARAMETER_VALUE__VALUE:
				return VALUE_EDEFAULT == null ? value != null : !VALUE_EDEFAULT.equals(value);
			case ZennoRenPackage.TTK_PARAMETER_VALUE__PARAMETER_NAME:
				return PARAMETER_NAME_EDEFAULT == null ? parameterName != null : !PARAMETER_NAME_EDEFAULT.equals(parameterName);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (value: ");
		result.append(value);
		result.append(", parameterName: ");
		result.append(parameterName);
		result.append(')');
		return result.toString();
	}

	@Override
	public ParameterValue getUnderlyingParam() {
		return underlyingParam;
	}

	/**
	 * Gets zennoRen node containing the parameter.
	 * 
	 * @return node containing the parameter. 
	 */
	@Override
	public TTkNode getParentTkNode() {
		return (TTkNode) eContainer();
	}

} //TTkParameterValueImpl
