package ZennoRen;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

import tortalio.model.Model;

/**
 * <!-- begin-user-doc --> A representation of the model object '
 * <em><b>TTk Model</b></em>'. <!-- end-user-doc -->
 * <!-- begin-model-doc -->
 * 
 * This contains the model
 * <!-- end-model-doc -->
 * 
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link ZennoRen.TZennoRen#getTkNode <em>Tk Node</em>}</li>
 * <li>{@link ZennoRen.TZennoRen#getGenerator <em>Generator</em>}</li>
 * <li>{@link ZennoRen.TZennoRen#getDocumentation <em>Documentation</em>}</li>
 * <li>{@link ZennoRen.TZennoRen#getRuntimeData <em>Runtime Data</em>}</li>
 * </ul>
 * 
 * @see ZennoRen.ZennoRenPackage#getTZennoRen()
 * @model extendedMetaData="name='TZennoRen' kind='elementOnly'"
 * @generated
 */
public interface TZennoRen extends EObject {
	/**
	 * Returns the value of the '<em><b>Tk Node</b></em>' containment reference
	 * list. The list contents are of type {@link ZennoRen.TTkNode}. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * <p>
	 * <!-- begin-model-doc -->
	 * 
	 * This depicts a top-level node
	 * <!-- end-model-doc -->
	 * 
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Tk Node</em>' containment reference list.
	 * @see ZennoRen.ZennoRenPackage#getTZennoRen_TkNode()
	 * @model type="ZennoRen.TTkNode" containment="true"
	 *        extendedMetaData="namespace='##targetNamespace'"
	 * @generated
	 */
	EList<TTkNode> getTkNode();

	/**
	 * Returns the value of the '<em><b>Generator</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * <p>
	 * <!-- begin-model-doc -->
	 * The document generator
	 * <!-- end-model-doc -->
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Generator</em>' attribute.
	 * @see #setGenerator(String)
	 * @see ZennoRen.ZennoRenPackage#getTZennoRen_Generator()
	 * @model dataType="ZennoRen.TZennoRenGenerator" required="true"
	 * @generated
	 */
	String getGenerator();

	/**
	 * Sets the value of the '{@link ZennoRen.TZennoRen#getGenerator <em>Generator</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Generator</em>' attribute.
	 * @see #getGenerator()
	 * @generated
	 */
	void setGenerator(String value);

	/**
	 * Returns the value of the '<em><b>Documentation</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * <p>
	 * <!-- begin-model-doc -->
	 * This is a freeform optional documentation field.
	 * <!-- end-model-doc -->
	 * <!-- end-model-doc -->
	 * 
	 * @return the value of the '<em>Documentation</em>' attribute.
	 * @see #setDocumentation(String)
	 * @see ZennoRen.ZennoRenPackage#getTZennoRen_Documentation()
	 * @model
	 * @generated
	 */
	String getDocumentation();

	/**
	 * Sets the value of the '{@link ZennoRen.TZennoRen#getDocumentation
	 * <em>Documentation</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @param value
	 *          the new value of the '<em>Documentation</em>' attribute.
	 * @see #getDocumentation()
	 * @generated
	 */
	void setDocumentation(String value);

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
	 * @see ZennoRen.ZennoRenPackage#getTZennoRen_RuntimeData()
	 * @model dataType="org.eclipse.emf.ecore.xml.type.String" required="true"
	 * @generated
	 */
	String getRuntimeData();

	/**
	 * Sets the value of the '{@link ZennoRen.TZennoRen#getRuntimeData <em>Runtime Data</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 *
	 * @param value the new value of the '<em>Runtime Data</em>' attribute.
	 * @see #getRuntimeData()
	 * @generated
	 */
	void setRuntimeData(String value);

	Model getUnderlyingModel();

} // TZennoRen
