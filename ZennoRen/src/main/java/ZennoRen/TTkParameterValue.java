package ZennoRen;

import org.eclipse.emf.ecore.EObject;

import tortalio.model.ParameterValue;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>TTk Parameter Value</b></em>'. <!-- end-user-doc -->
 * <!-- begin-model-doc -->
 * 
 * This is a reference to a parameter declared elsewhere.
 * <!-- end-model-doc -->
 * 
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link ZennoRen.TTkParameterValue#getValue <em>Value</em>}</li>
 * <li>{@link ZennoRen.TTkParameterValue#getParameterName <em>Parameter Name</em>}</li>
 * </ul>
 * 
 * @see ZennoRen.ZennoRenPackage#getTTkParameterValue()
 * @model extendedMetaData="name='TTkParameterValue' kind='empty'"
 * @generated
 */
public interface TTkParameterValue extends EObject {
	/**
	 * Returns the value of the '<em><b>Value</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * <p>
	 * <!-- begin-model-doc -->
	 * The value assigned to the parameter on this node.
	 * <!-- end-model-doc -->
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Value</em>' attribute.
	 * @see #setValue(String)
	 * @see ZennoRen.ZennoRenPackage#getTTkParameterValue_Value()
	 * @model dataType="ZennoRen.TTkParameterValueValue" required="true"
	 * @generated
	 */
	String getValue();

	/**
	 * Sets the value of the '{@link ZennoRen.TTkParameterValue#getValue
	 * <em>Value</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *          the new value of the '<em>Value</em>' attribute.
	 * @see #getValue()
	 * @generated
	 */
	void setValue(String value);

	/**
	 * Returns the value of the '<em><b>Parameter Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * <p>
	 * <!-- begin-model-doc -->
	 * The name of the parameter defined elsewhere.
	 * <!-- end-model-doc -->
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Parameter Name</em>' attribute.
	 * @see #setParameterName(String)
	 * @see ZennoRen.ZennoRenPackage#getTTkParameterValue_ParameterName()
	 * @model dataType="ZennoRen.TTkParameterValueParameterName" required="true"
	 * @generated
	 */
	String getParameterName();

	/**
	 * Sets the value of the '
	 * {@link ZennoRen.TTkParameterValue#getParameterName <em>Parameter Name</em>}
	 * ' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *          the new value of the '<em>Parameter Name</em>' attribute.
	 * @see #getParameterName()
	 * @generated
	 */
	void setParameterName(String value);

	ParameterValue getUnderlyingParam();

	TTkNode getParentTkNode();

} // TTkParameterValue
