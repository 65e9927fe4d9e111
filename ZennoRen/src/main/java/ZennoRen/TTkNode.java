package ZennoRen;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import tortalio.model.Node;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>TTk Node</b></em>'. <!-- end-user-doc -->
 * <!-- begin-model-doc -->
 * 
 * A node in the tree.
 * <!-- end-model-doc -->
 * 
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link ZennoRen.TTkNode#getTkParameterValue <em>Tk Parameter Value</em>}</li>
 * <li>{@link ZennoRen.TTkNode#getRuntimeData <em>Runtime Data</em>}</li>
 * <li>{@link ZennoRen.TTkNode#getTkNode <em>Tk Node</em>}</li>
 * <li>{@link ZennoRen.TTkNode#getType <em>Type</em>}</li>
 * </ul>
 * 
 * @see ZennoRen.ZennoRenPackage#getTTkNode()
 * @model extendedMetaData="name='TTkNode' kind='elementOnly'"
 * @generated
 */
public interface TTkNode extends EObject {
	/**
	 * Returns the value of the '<em><b>Tk Parameter Value</b></em>'
	 * containment reference list. The list contents are of type
	 * {@link ZennoRen.TTkParameterValue}. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * <p>
	 * <!-- begin-model-doc -->
	 * This references a parameter used by this node.
	 * <!-- end-model-doc -->
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Tk Parameter Value</em>' containment
	 *         reference list.
	 * @see ZennoRen.ZennoRenPackage#getTTkNode_TkParameterValue()
	 * @model containment="true"
	 * @generated
	 */
	EList<TTkParameterValue> getTkParameterValue();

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
	 * @see ZennoRen.ZennoRenPackage#getTTkNode_RuntimeData()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.String" required="true"
	 * @generated
	 */
	String getRuntimeData();

	/**
	 * Sets the value of the '{@link ZennoRen.TTkNode#getRuntimeData
	 * <em>Runtime Data</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *          the new value of the '<em>Runtime Data</em>' attribute.
	 * @see #getRuntimeData()
	 * @generated
	 */
	void setRuntimeData(String value);

	/**
	 * Returns the value of the '<em><b>Tk Node</b></em>' containment reference
	 * list. The list contents are of type {@link ZennoRen.TTkNode}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * <p>
	 * <!-- begin-model-doc -->
	 * This represents a sub-node
	 * <!-- end-model-doc -->
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Tk Node</em>' containment reference list.
	 * @see ZennoRen.ZennoRenPackage#getTTkNode_TkNode()
	 * @model type="ZennoRen.TTkNode" containment="true"
	 * @generated
	 */
	EList<TTkNode> getTkNode();

	/**
	 * Returns the value of the '<em><b>Type</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * <p>
	 * <!-- begin-model-doc -->
	 * The type of the node.
	 * <!-- end-model-doc -->
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Type</em>' attribute.
	 * @see #setType(String)
	 * @see ZennoRen.ZennoRenPackage#getTTkNode_Type()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.String" required="true"
	 * @generated
	 */
	String getType();

	/**
	 * Sets the value of the '{@link ZennoRen.TTkNode#getType <em>Type</em>}'
	 * attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *          the new value of the '<em>Type</em>' attribute.
	 * @see #getType()
	 * @generated
	 */
	void setType(String value);

	boolean eNotificationRequired();

	Node getUnderlyingNode();

} // TTkNode
