package ZennoRen;

import ZennoRen.impl.ZennoRenFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a
 * create method for each non-abstract class of the model. <!--
 * end-user-doc -->
 * @see ZennoRen.ZennoRenPackage
 * @generated
 */
public interface ZennoRenFactory extends EFactory {
	/**
	 * The singleton instance of the factory. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
  ZennoRenFactory eINSTANCE = ZennoRenFactoryImpl.init();

  /**
	 * Returns a new object of class '<em>Document Root</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>Document Root</em>'.
	 * @generated
	 */
  DocumentRoot createDocumentRoot();

  /**
	 * Returns a new object of class '<em>TTk Model</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>TTk Model</em>'.
	 * @generated
	 */
  TZennoRen createTZennoRen();

  /**
	 * Returns a new object of class '<em>TTk Node</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>TTk Node</em>'.
	 * @generated
	 */
  TTkNode createTTkNode();

  /**
	 * Returns a new object of class '<em>TTk Parameter Value</em>'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return a new object of class '<em>TTk Parameter Value</em>'.
	 * @generated
	 */
  TTkParameterValue createTTkParameterValue();

  /**
	 * Returns the package supported by this factory.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the package supported by this factory.
	 * @generated
	 */
  ZennoRenPackage getZennoRenPackage();

} // ZennoRenFactory
