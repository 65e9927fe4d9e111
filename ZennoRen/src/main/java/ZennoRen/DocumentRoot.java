package ZennoRen;

import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>Document Root</b></em>'. <!-- end-user-doc -->
 * <!-- begin-model-doc -->
 * 
 * This class backs the DocumentRoot element
 * <!-- end-model-doc -->
 * 
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link ZennoRen.DocumentRoot#getMixed <em>Mixed</em>}</li>
 * <li>{@link ZennoRen.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}</li>
 * <li>{@link ZennoRen.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}</li>
 * <li>{@link ZennoRen.DocumentRoot#getZennoRen <em>Tk Model</em>}</li>
 * <li>{@link ZennoRen.DocumentRoot#getRuntimeData <em>Runtime Data</em>}</li>
 * </ul>
 * 
 * @see ZennoRen.ZennoRenPackage#getDocumentRoot()
 * @model extendedMetaData=
 *        "name='' kind='mixed' hasNS='true' namespace='##other'"
 * @generated
 */
public interface DocumentRoot extends EObject {
	/**
	 * Returns the value of the '<em><b>Mixed</b></em>' attribute list. The list
	 * contents are of type {@link org.eclipse.emf.ecore.util.FeatureMap.Entry}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc --> <!--
	 * begin
	 * -model-doc -->
	 * 
	 * This is a feature as a mixed content element
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Mixed</em>' attribute list.
	 * @see ZennoRen.ZennoRenPackage#getDocumentRoot_Mixed()
	 * @model unique="false" dataType=
	 *        "org.eclipse.emf.ecore.EFeatureMapEntry" transient="true"
	 *        ordered="false"
	 * @generated
	 */
	FeatureMap getMixed();

	/**
	 * Returns the value of the '<em><b>XMLNS Prefix Map</b></em>' map. The key
	 * is of type {@link java.lang.String}, and the value is of type
	 * {@link java.lang.String}, <!-- begin-user-doc --> <!--
	 * end -user-doc -->
	 * 
	 * @return the value of the '<em>XMLNS Prefix Map</em>' map.
	 * @see ZennoRen.ZennoRenPackage#getDocumentRoot_XMLNSPrefixMap()
	 * @model mapType="org.eclipse.emf.ecore.EStringToStringMapEntry<org.eclipse.emf.ecore.EString, org.eclipse.emf.ecore.EString>"
	 *        keyType="org.eclipse.emf.ecore.EString"
	 *        valueType="org.eclipse.emf.ecore.EString" transient="true"
	 * @generated
	 */
	EMap<String, String> getXMLNSPrefixMap();

	/**
	 * Returns the value of the '<em><b>XSI Schema Location</b></em>' map. The
	 * key is of type {@link java.lang.String}, and the value is of type
	 * {@link java.lang.String}, <!-- begin-user-doc --> <!--
	 * end -user-doc -->
	 * 
	 * @return the value of the '<em>XSI Schema Location</em>' map.
	 * @see ZennoRen.ZennoRenPackage#getDocumentRoot_XSISchemaLocation()
	 * @model mapType="org.eclipse.emf.ecore.EStringToStringMapEntry<org.eclipse.emf.ecore.EString, org.eclipse.emf.ecore.EString>"
	 *        keyType="org.eclipse.emf.ecore.EString"
	 *        valueType="org.eclipse.emf.ecore.EString" transient="true"
	 * @generated
	 */
	EMap<String, String> getXSISchemaLocation();

	/**
	 * Returns the value of the '<em><b>Tk Model</b></em>' containment
	 * reference. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * 
	 * This class backs the ZennoRen element
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Tk Model</em>' containment reference.
	 * @see #setZennoRen(TZennoRen)
	 * @see ZennoRen.ZennoRenPackage#getDocumentRoot_ZennoRen()
	 * @model containment="true" transient="true" volatile="true" derived="true"
	 *        extendedMetaData=
	 *        "kind='element' name='ZennoRen' namespace='##targetNamespace'"
	 * @generated
	 */
	TZennoRen getZennoRen();

	/**
	 * Sets the value of the '{@link ZennoRen.DocumentRoot#getZennoRen
	 * <em>Tk Model</em>}' containment reference. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @param value
	 *          the new value of the '<em>Tk Model</em>' containment reference.
	 * @see #getZennoRen()
	 * @generated
	 */
	void setZennoRen(TZennoRen value);

	/**
	 * Returns the value of the '<em><b>Runtime Data</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * <p>
	 * <!-- begin-model-doc -->
	 * The runtime data of this element.
	 * <!-- end-model-doc -->
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Runtime Data</em>' attribute.
	 * @see #setRuntimeData(String)
	 * @see ZennoRen.ZennoRenPackage#getDocumentRoot_RuntimeData()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.String" required="true"
	 * @generated
	 */
	String getRuntimeData();

	/**
	 * Sets the value of the '{@link ZennoRen.DocumentRoot#getRuntimeData
	 * <em>Runtime Data</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *          the new value of the '<em>Runtime Data</em>' attribute.
	 * @see #getRuntimeData()
	 * @generated
	 */
	void setRuntimeData(String value);

} // DocumentRoot
