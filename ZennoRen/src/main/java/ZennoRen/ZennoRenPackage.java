package ZennoRen;

import ZennoRen.impl.ZennoRenPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

/**
 * <!-- begin-user-doc --> The <b>Package</b> for the model. It contains
 * accessors for the meta objects to represent
 * <ul>
 * <li>each class,</li>
 * <li>each feature of each class,</li>
 * <li>each operation of each class,</li>
 * <li>each enum,</li>
 * <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see ZennoRen.ZennoRenFactory
 * @model kind="package"
 * @generated
 */
public interface ZennoRenPackage extends EPackage {
	/**
	 * The package name. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
  String eNAME = "ZennoRen";

  /**
	 * The package namespace URI. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
  String eNS_URI = "platform:/resource/tortalio/ZennoRen.xsd";

  /**
	 * The package namespace name. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
  String eNS_PREFIX = "ZennoRen";

  /**
	 * The singleton instance of the package. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @generated
	 */
  ZennoRenPackage eINSTANCE = ZennoRenPackageImpl.init();

  /**
	 * The meta object id for the '{@link ZennoRen.impl.DocumentRootImpl
	 * <em>Document Root</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc
	 * -->
	 * 
	 * @see ZennoRen.impl.DocumentRootImpl
	 * @see ZennoRen.impl.ZennoRenPackageImpl#getDocumentRoot()
	 * @generated
	 */
  int DOCUMENT_ROOT = 0;

  /**
	 * The feature id for the '<em><b>Mixed</b></em>' attribute list. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int DOCUMENT_ROOT__MIXED = 0;

  /**
	 * The feature id for the '<em><b>XMLNS Prefix Map</b></em>' map. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int DOCUMENT_ROOT__XMLNS_PREFIX_MAP = 1;

  /**
	 * The feature id for the '<em><b>XSI Schema Location</b></em>' map. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = 2;

  /**
	 * The feature id for the '<em><b>Tk Model</b></em>' containment reference.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int DOCUMENT_ROOT__TK_MODEL = 3;

  /**
	 * The feature id for the '<em><b>Runtime Data</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int DOCUMENT_ROOT__RUNTIME_DATA = 4;

  /**
	 * The number of structural features of the '<em>Document Root</em>' class.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int DOCUMENT_ROOT_FEATURE_COUNT = 5;

  /**
	 * The meta object id for the '{@link ZennoRen.impl.TZennoRenImpl
	 * <em>TTk Model</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see ZennoRen.impl.TZennoRenImpl
	 * @see ZennoRen.impl.ZennoRenPackageImpl#getTZennoRen()
	 * @generated
	 */
  int TTK_MODEL = 1;

  /**
	 * The feature id for the '<em><b>Tk Node</b></em>' containment reference
	 * list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int TTK_MODEL__TK_NODE = 0;

  /**
	 * The feature id for the '<em><b>Generator</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int TTK_MODEL__GENERATOR = 1;

  /**
	 * The feature id for the '<em><b>Documentation</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int TTK_MODEL__DOCUMENTATION = 2;

  /**
	 * The feature id for the '<em><b>Runtime Data</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int TTK_MODEL__RUNTIME_DATA = 3;

  /**
	 * The number of structural features of the '<em>TTk Model</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int TTK_MODEL_FEATURE_COUNT = 4;

  /**
	 * The meta object id for the '{@link ZennoRen.impl.TTkNodeImpl
	 * <em>TTk Node</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see ZennoRen.impl.TTkNodeImpl
	 * @see ZennoRen.impl.ZennoRenPackageImpl#getTTkNode()
	 * @generated
	 */
  int TTK_NODE = 2;

  /**
	 * The feature id for the '<em><b>Tk Node</b></em>' containment reference
	 * list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int TTK_NODE__TK_NODE = 0;

	/**
   * The feature id for the '<em><b>Type</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int TTK_NODE__TYPE = 1;

  /**
	 * The feature id for the '<em><b>Tk Parameter Value</b></em>' containment
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int TTK_NODE__TK_PARAMETER_VALUE = 2;

  /**
	 * The feature id for the '<em><b>Runtime Data</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int TTK_NODE__RUNTIME_DATA = 3;

  /**
	 * The number of structural features of the '<em>TTk Node</em>' class. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int TTK_NODE_FEATURE_COUNT = 4;

  /**
	 * The meta object id for the '{@link ZennoRen.impl.TTkParameterValueImpl
	 * <em>TTk Parameter Value</em>}' class. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * 
	 * @see ZennoRen.impl.TTkParameterValueImpl
	 * @see ZennoRen.impl.ZennoRenPackageImpl#getTTkParameterValue()
	 * @generated
	 */
  int TTK_PARAMETER_VALUE = 3;

  /**
	 * The feature id for the '<em><b>Value</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int TTK_PARAMETER_VALUE__VALUE = 0;

  /**
	 * The feature id for the '<em><b>Parameter Name</b></em>' attribute. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int TTK_PARAMETER_VALUE__PARAMETER_NAME = 1;

  /**
	 * The number of structural features of the '<em>TTk Parameter Value</em>'
	 * class. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 * @ordered
	 */
  int TTK_PARAMETER_VALUE_FEATURE_COUNT = 2;

  /**
	 * The meta object id for the '<em>TTk Model Generator</em>' data type. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see java.lang.String
	 * @see ZennoRen.impl.ZennoRenPackageImpl#getTZennoRenGenerator()
	 * @generated
	 */
  int TTK_MODEL_GENERATOR = 4;

  /**
	 * The meta object id for the '<em>TTk Node Type</em>' data type. <!--
	 * begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see java.lang.String
	 * @see ZennoRen.impl.ZennoRenPackageImpl#getTTkNodeType()
	 * @generated
	 */
  int TTK_NODE_TYPE = 5;

  /**
	 * The meta object id for the '<em>TTk Parameter Value Parameter Name</em>'
	 * data type. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see java.lang.String
	 * @see ZennoRen.impl.ZennoRenPackageImpl#getTTkParameterValueParameterName()
	 * @generated
	 */
  int TTK_PARAMETER_VALUE_PARAMETER_NAME = 6;

  /**
	 * The meta object id for the '<em>TTk Parameter Value Value</em>' data type.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see java.lang.String
	 * @see ZennoRen.impl.ZennoRenPackageImpl#getTTkParameterValueValue()
	 * @generated
	 */
  int TTK_PARAMETER_VALUE_VALUE = 7;

  /**
	 * Returns the meta object for class '{@link ZennoRen.DocumentRoot <em>Document Root</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>Document Root</em>'.
	 * @see ZennoRen.DocumentRoot
	 * @generated
	 */
  EClass getDocumentRoot();

  /**
	 * Returns the meta object for the attribute list '{@link ZennoRen.DocumentRoot#getMixed <em>Mixed</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute list '<em>Mixed</em>'.
	 * @see ZennoRen.DocumentRoot#getMixed()
	 * @see #getDocumentRoot()
	 * @generated
	 */
  EAttribute getDocumentRoot_Mixed();

  /**
	 * Returns the meta object for the map '{@link ZennoRen.DocumentRoot#getXMLNSPrefixMap <em>XMLNS Prefix Map</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the map '<em>XMLNS Prefix Map</em>'.
	 * @see ZennoRen.DocumentRoot#getXMLNSPrefixMap()
	 * @see #getDocumentRoot()
	 * @generated
	 */
  EReference getDocumentRoot_XMLNSPrefixMap();

  /**
	 * Returns the meta object for the map '{@link ZennoRen.DocumentRoot#getXSISchemaLocation <em>XSI Schema Location</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the map '<em>XSI Schema Location</em>'.
	 * @see ZennoRen.DocumentRoot#getXSISchemaLocation()
	 * @see #getDocumentRoot()
	 * @generated
	 */
  EReference getDocumentRoot_XSISchemaLocation();

  /**
	 * Returns the meta object for the containment reference '{@link ZennoRen.DocumentRoot#getZennoRen <em>Tk Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference '<em>Tk Model</em>'.
	 * @see ZennoRen.DocumentRoot#getZennoRen()
	 * @see #getDocumentRoot()
	 * @generated
	 */
  EReference getDocumentRoot_ZennoRen();

  /**
	 * Returns the meta object for the attribute '{@link ZennoRen.DocumentRoot#getRuntimeData <em>Runtime Data</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Runtime Data</em>'.
	 * @see ZennoRen.DocumentRoot#getRuntimeData()
	 * @see #getDocumentRoot()
	 * @generated
	 */
  EAttribute getDocumentRoot_RuntimeData();

  /**
	 * Returns the meta object for class '{@link ZennoRen.TZennoRen <em>TTk Model</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>TTk Model</em>'.
	 * @see ZennoRen.TZennoRen
	 * @generated
	 */
  EClass getTZennoRen();

  /**
	 * Returns the meta object for the containment reference list '{@link ZennoRen.TZennoRen#getTkNode <em>Tk Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Tk Node</em>'.
	 * @see ZennoRen.TZennoRen#getTkNode()
	 * @see #getTZennoRen()
	 * @generated
	 */
  EReference getTZennoRen_TkNode();

  /**
	 * Returns the meta object for the attribute '{@link ZennoRen.TZennoRen#getGenerator <em>Generator</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Generator</em>'.
	 * @see ZennoRen.TZennoRen#getGenerator()
	 * @see #getTZennoRen()
	 * @generated
	 */
  EAttribute getTZennoRen_Generator();

  /**
	 * Returns the meta object for the attribute '{@link ZennoRen.TZennoRen#getDocumentation <em>Documentation</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Documentation</em>'.
	 * @see ZennoRen.TZennoRen#getDocumentation()
	 * @see #getTZennoRen()
	 * @generated
	 */
  EAttribute getTZennoRen_Documentation();

  /**
	 * Returns the meta object for the attribute '{@link ZennoRen.TZennoRen#getRuntimeData <em>Runtime Data</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Runtime Data</em>'.
	 * @see ZennoRen.TZennoRen#getRuntimeData()
	 * @see #getTZennoRen()
	 * @generated
	 */
  EAttribute getTZennoRen_RuntimeData();

  /**
	 * Returns the meta object for class '{@link ZennoRen.TTkNode <em>TTk Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>TTk Node</em>'.
	 * @see ZennoRen.TTkNode
	 * @generated
	 */
  EClass getTTkNode();

  /**
	 * Returns the meta object for the containment reference list '{@link ZennoRen.TTkNode#getTkNode <em>Tk Node</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Tk Node</em>'.
	 * @see ZennoRen.TTkNode#getTkNode()
	 * @see #getTTkNode()
	 * @generated
	 */
  EReference getTTkNode_TkNode();

  /**
	 * Returns the meta object for the attribute '{@link ZennoRen.TTkNode#getType <em>Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Type</em>'.
	 * @see ZennoRen.TTkNode#getType()
	 * @see #getTTkNode()
	 * @generated
	 */
	EAttribute getTTkNode_Type();

		/**
	 * Returns the meta object for the containment reference list '{@link ZennoRen.TTkNode#getTkParameterValue <em>Tk Parameter Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the containment reference list '<em>Tk Parameter Value</em>'.
	 * @see ZennoRen.TTkNode#getTkParameterValue()
	 * @see #getTTkNode()
	 * @generated
	 */
  EReference getTTkNode_TkParameterValue();

  /**
	 * Returns the meta object for the attribute '{@link ZennoRen.TTkNode#getRuntimeData <em>Runtime Data</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Runtime Data</em>'.
	 * @see ZennoRen.TTkNode#getRuntimeData()
	 * @see #getTTkNode()
	 * @generated
	 */
  EAttribute getTTkNode_RuntimeData();

  /**
	 * Returns the meta object for class '{@link ZennoRen.TTkParameterValue <em>TTk Parameter Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for class '<em>TTk Parameter Value</em>'.
	 * @see ZennoRen.TTkParameterValue
	 * @generated
	 */
  EClass getTTkParameterValue();

  /**
	 * Returns the meta object for the attribute '{@link ZennoRen.TTkParameterValue#getValue <em>Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Value</em>'.
	 * @see ZennoRen.TTkParameterValue#getValue()
	 * @see #getTTkParameterValue()
	 * @generated
	 */
  EAttribute getTTkParameterValue_Value();

  /**
	 * Returns the meta object for the attribute '{@link ZennoRen.TTkParameterValue#getParameterName <em>Parameter Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for the attribute '<em>Parameter Name</em>'.
	 * @see ZennoRen.TTkParameterValue#getParameterName()
	 * @see #getTTkParameterValue()
	 * @generated
	 */
  EAttribute getTTkParameterValue_ParameterName();

  /**
	 * Returns the meta object for data type '{@link java.lang.String <em>TTk Model Generator</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>TTk Model Generator</em>'.
	 * @see java.lang.String
	 * @model instanceClass="java.lang.String"
	 *        extendedMetaData="name='TZennoRen_generator' baseType='http://www.eclipse.org/emf/2003/XMLType#string'"
	 * @generated
	 */
  EDataType getTZennoRenGenerator();

  /**
	 * Returns the meta object for data type '{@link java.lang.String <em>TTk Node Type</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>TTk Node Type</em>'.
	 * @see java.lang.String
	 * @model instanceClass="java.lang.String"
	 *        extendedMetaData="name='TTkNode_type' baseType='http://www.eclipse.org/emf/2003/XMLType#string' minLength='1'"
	 * @generated
	 */
  EDataType getTTkNodeType();

  /**
	 * Returns the meta object for data type '{@link java.lang.String <em>TTk Parameter Value Parameter Name</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>TTk Parameter Value Parameter Name</em>'.
	 * @see java.lang.String
	 * @model instanceClass="java.lang.String"
	 *        extendedMetaData="name='TTkParameterValue_parameterName' baseType='http://www.eclipse.org/emf/2003/XMLType#string' minLength='1'"
	 * @generated
	 */
  EDataType getTTkParameterValueParameterName();

  /**
	 * Returns the meta object for data type '{@link java.lang.String <em>TTk Parameter Value Value</em>}'.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the meta object for data type '<em>TTk Parameter Value Value</em>'.
	 * @see java.lang.String
	 * @model instanceClass="java.lang.String"
	 *        extendedMetaData="name='TTkParameterValue_value' baseType='http://www.eclipse.org/emf/2003/XMLType#string' minLength='1'"
	 * @generated
	 */
  EDataType getTTkParameterValueValue();

  /**
	 * Returns the factory that creates the instances of the model.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the factory that creates the instances of the model.
	 * @generated
	 */
  ZennoRenFactory getZennoRenFactory();

  /**
	 * <!-- begin-user-doc --> Defines literals for the meta objects that
	 * represent
	 * <ul>
	 * <li>each class,</li>
	 * <li>each feature of each class,</li>
	 * <li>each operation of each class,</li>
	 * <li>each enum,</li>
	 * <li>and each data type</li>
	 * </ul>
	 * <!-- end-user-doc -->
	 * 
	 * @generated
	 */
  interface Literals {
    /**
		 * The meta object literal for the '{@link ZennoRen.impl.DocumentRootImpl
		 * <em>Document Root</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @see ZennoRen.impl.DocumentRootImpl
		 * @see ZennoRen.impl.ZennoRenPackageImpl#getDocumentRoot()
		 * @generated
		 */
	  EClass DOCUMENT_ROOT = ZennoRenPackage.eINSTANCE.getDocumentRoot();

    /**
		 * The meta object literal for the '<em><b>Mixed</b></em>' attribute
		 * list feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
	  EAttribute DOCUMENT_ROOT__MIXED = ZennoRenPackage.eINSTANCE.getDocumentRoot_Mixed();

    /**
		 * The meta object literal for the '<em><b>XMLNS Prefix Map</b></em>'
		 * map feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
	  EReference DOCUMENT_ROOT__XMLNS_PREFIX_MAP = ZennoRenPackage.eINSTANCE.getDocumentRoot_XMLNSPrefixMap();

    /**
		 * The meta object literal for the '<em><b>XSI Schema Location</b></em>'
		 * map feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
	  EReference DOCUMENT_ROOT__XSI_SCHEMA_LOCATION = ZennoRenPackage.eINSTANCE.getDocumentRoot_XSISchemaLocation();

    /**
		 * The meta object literal for the '<em><b>Tk Model</b></em>'
		 * containment reference feature. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @generated
		 */
	  EReference DOCUMENT_ROOT__TK_MODEL = ZennoRenPackage.eINSTANCE.getDocumentRoot_ZennoRen();

    /**
		 * The meta object literal for the '<em><b>Runtime Data</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
	  EAttribute DOCUMENT_ROOT__RUNTIME_DATA = ZennoRenPackage.eINSTANCE.getDocumentRoot_RuntimeData();

    /**
		 * The meta object literal for the '{@link ZennoRen.impl.TZennoRenImpl
		 * <em>TTk Model</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @see ZennoRen.impl.TZennoRenImpl
		 * @see ZennoRen.impl.ZennoRenPackageImpl#getTZennoRen()
		 * @generated
		 */
	  EClass TTK_MODEL = ZennoRenPackage.eINSTANCE.getTZennoRen();

    /**
		 * The meta object literal for the '<em><b>Tk Node</b></em>' containment
		 * reference list feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
	  EReference TTK_MODEL__TK_NODE = ZennoRenPackage.eINSTANCE.getTZennoRen_TkNode();

    /**
		 * The meta object literal for the '<em><b>Generator</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
	  EAttribute TTK_MODEL__GENERATOR = ZennoRenPackage.eINSTANCE.getTZennoRen_Generator();

    /**
		 * The meta object literal for the '<em><b>Documentation</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
	  EAttribute TTK_MODEL__DOCUMENTATION = ZennoRenPackage.eINSTANCE.getTZennoRen_Documentation();

    /**
		 * The meta object literal for the '<em><b>Runtime Data</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
	  EAttribute TTK_MODEL__RUNTIME_DATA = ZennoRenPackage.eINSTANCE.getTZennoRen_RuntimeData();

    /**
		 * The meta object literal for the '{@link ZennoRen.impl.TTkNodeImpl
		 * <em>TTk Node</em>}' class. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see ZennoRen.impl.TTkNodeImpl
		 * @see ZennoRen.impl.ZennoRenPackageImpl#getTTkNode()
		 * @generated
		 */
	  EClass TTK_NODE = ZennoRenPackage.eINSTANCE.getTTkNode();

    /**
		 * The meta object literal for the '<em><b>Tk Node</b></em>' containment
		 * reference list feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
	  EReference TTK_NODE__TK_NODE = ZennoRenPackage.eINSTANCE.getTTkNode_TkNode();

    /**
		 * The meta object literal for the '<em><b>Type</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
    EAttribute TTK_NODE__TYPE = ZennoRenPackage.eINSTANCE.getTTkNode_Type();

			/**
		 * The meta object literal for the '<em><b>Tk Parameter Value</b></em>'
		 * containment reference list feature. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @generated
		 */
	  EReference TTK_NODE__TK_PARAMETER_VALUE = ZennoRenPackage.eINSTANCE.getTTkNode_TkParameterValue();

    /**
		 * The meta object literal for the '<em><b>Runtime Data</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
	  EAttribute TTK_NODE__RUNTIME_DATA = ZennoRenPackage.eINSTANCE.getTTkNode_RuntimeData();

    /**
		 * The meta object literal for the '{@link ZennoRen.impl.TTkParameterValueImpl
		 * <em>TTk Parameter Value</em>}' class. <!-- begin-user-doc --> <!--
		 * end-user-doc -->
		 * 
		 * @see ZennoRen.impl.TTkParameterValueImpl
		 * @see ZennoRen.impl.ZennoRenPackageImpl#getTTkParameterValue()
		 * @generated
		 */
	  EClass TTK_PARAMETER_VALUE = ZennoRenPackage.eINSTANCE.getTTkParameterValue();

    /**
		 * The meta object literal for the '<em><b>Value</b></em>' attribute
		 * feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
	  EAttribute TTK_PARAMETER_VALUE__VALUE = ZennoRenPackage.eINSTANCE.getTTkParameterValue_Value();

    /**
		 * The meta object literal for the '<em><b>Parameter Name</b></em>'
		 * attribute feature. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @generated
		 */
	  EAttribute TTK_PARAMETER_VALUE__PARAMETER_NAME = ZennoRenPackage.eINSTANCE.getTTkParameterValue_ParameterName();

    /**
		 * The meta object literal for the '<em>TTk Model Generator</em>' data type.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see java.lang.String
		 * @see ZennoRen.impl.ZennoRenPackageImpl#getTZennoRenGenerator()
		 * @generated
		 */
	  EDataType TTK_MODEL_GENERATOR = ZennoRenPackage.eINSTANCE.getTZennoRenGenerator();

    /**
		 * The meta object literal for the '<em>TTk Node Type</em>' data type.
		 * <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see java.lang.String
		 * @see ZennoRen.impl.ZennoRenPackageImpl#getTTkNodeType()
		 * @generated
		 */
    EDataType TTK_NODE_TYPE = ZennoRenPackage.eINSTANCE.getTTkNodeType();

			/**
		 * The meta object literal for the '<em>TTk Parameter Value Parameter Name</em>' data
		 * type. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see java.lang.String
		 * @see ZennoRen.impl.ZennoRenPackageImpl#getTTkParameterValueParameterName()
		 * @generated
		 */
	  EDataType TTK_PARAMETER_VALUE_PARAMETER_NAME = ZennoRenPackage.eINSTANCE.getTTkParameterValueParameterName();

    /**
		 * The meta object literal for the '<em>TTk Parameter Value Value</em>'
		 * data type. <!-- begin-user-doc --> <!-- end-user-doc -->
		 * 
		 * @see java.lang.String
		 * @see ZennoRen.impl.ZennoRenPackageImpl#getTTkParameterValueValue()
		 * @generated
		 */
	  EDataType TTK_PARAMETER_VALUE_VALUE = ZennoRenPackage.eINSTANCE.getTTkParameterValueValue();

  }

} // ZennoRenPackage
