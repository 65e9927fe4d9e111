/*
 * Builds and registers the EMF metamodel for a ZennoRen XML format: a document root holding one
 * TZennoRen model, which contains a tree of TTkNode elements, each carrying TTkParameterValue
 * name/value pairs. init() is the entry point; it obtains an instance, runs
 * createPackageContents() to make the bare classes, features and data types, then
 * initializePackageContents() to set their types, bounds and XML mapping annotations. It then
 * registers a validator, freezes the package and stores it in the global package registry under
 * eNS_URI. The feature getters fetch features by position, so they rely on the creation order in
 * createPackageContents().
 */
package ZennoRen.impl;

import ZennoRen.DocumentRoot;
import ZennoRen.TZennoRen;
import ZennoRen.TTkNode;
import ZennoRen.TTkParameterValue;
import ZennoRen.ZennoRenFactory;
import ZennoRen.ZennoRenPackage;
import ZennoRen.util.ZennoRenValidator;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EValidator;
import org.eclipse.emf.ecore.impl.EPackageImpl;

/**
 * An implementation of the model <b>Package</b>.
 */
public class ZennoRenPackageImpl extends EPackageImpl implements ZennoRenPackage {
	/**
	 * Metamodel objects are null until createPackageContents() runs; the getters return these
	 * fields unchecked, so calling them earlier yields null.
	 */
	private EClass documentRootEClass = null;

	private EClass tZennoRenEClass = null;

	private EClass tTkNodeEClass = null;

	private EClass tTkParameterValueEClass = null;

	private EDataType tZennoRenGeneratorEDataType = null;

	private EDataType tTkNodeTypeEDataType = null;

	private EDataType tTkParameterValueParameterNameEDataType = null;

	private EDataType tTkParameterValueValueEDataType = null;

	/**
	 * Creates an instance of the model <b>Package</b> for the package namespace URI.
	 * <p>Note: the package should be created via the static
	 * factory method {@link #init init()}, which also performs
	 * initialization of the package, or returns the registered package,
	 * if one already exists.
	 * @see org.eclipse.emf.ecore.EPackage.Registry
	 * @see #init()
	 */
	private ZennoRenPackageImpl() {
		// The namespace URI and the shared factory are bound at construction; getZennoRenFactory()
		// later returns that same factory through a cast.
		super(eNS_URI, ZennoRenFactory.eINSTANCE);
	}

	/**
	 * Static flag shared by all callers of init(); once set, init() skips construction and answers
	 * from the global registry.
	 */
	private static boolean isInited = false;

	/**
	 * Creates, registers, and initializes the <b>Package</b> for this model.
	 * @see #createPackageContents()
	 * @see #initializePackageContents()
	 */
	public static ZennoRenPackage init() {
		// On repeat calls the package is looked up in EPackage.Registry by its namespace URI
		// rather than held in a field, so the result is whatever is registered there.
		if (isInited) return (ZennoRenPackage)EPackage.Registry.INSTANCE.getEPackage(ZennoRenPackage.eNS_URI);

		// Obtain or create package
		ZennoRenPackageImpl theZennoRenPackage = (ZennoRenPackageImpl)(EPackage.Registry.INSTANCE.get(eNS_URI) instanceof ZennoRenPackageImpl ? EPackage.Registry.INSTANCE.get(eNS_URI) : new ZennoRenPackageImpl());

		// The flag is raised before the contents are built, so any init() call made after this
		// point goes straight to the registry lookup instead of building a second time.
		isInited = true;

		// Create package meta-data objects
		theZennoRenPackage.createPackageContents();

		// Initialize created meta-data
		theZennoRenPackage.initializePackageContents();

		// Register package validator
		EValidator.Registry.INSTANCE.put
			(theZennoRenPackage, 
			 new EValidator.Descriptor() {
				 // The validator is supplied through a descriptor, so the registry obtains the
				 // shared ZennoRenValidator instance only when validation first asks for it.
				 public EValidator getEValidator() {
					 // This validator serves every object of this package, including the
					 // ValidUnderlyingNode constraint declared on TTkNode in
					 // createEcoreAnnotations().
					 return ZennoRenValidator.INSTANCE;
				 }
			 });

		// Mark meta-data to indicate it can't be changed
		theZennoRenPackage.freeze();

		// Update the registry and return the package
		EPackage.Registry.INSTANCE.put(ZennoRenPackage.eNS_URI, theZennoRenPackage);
		// The package is frozen before it is published to the registry, so code that finds it
		// there sees finished metadata that can no longer be edited.
		return theZennoRenPackage;
	}

	@Override
	public EClass getDocumentRoot() {
		return documentRootEClass;
	}

	@Override
	public EAttribute getDocumentRoot_Mixed() {
		// The index matches the creation order in createPackageContents(): for the document root,
		// mixed is 0, the prefix map 1, the schema location 2, the model reference 3 and
		// runtimeData 4.
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EReference getDocumentRoot_XMLNSPrefixMap() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EReference getDocumentRoot_XSISchemaLocation() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EReference getDocumentRoot_ZennoRen() {
		return (EReference)documentRootEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EAttribute getDocumentRoot_RuntimeData() {
		return (EAttribute)documentRootEClass.getEStructuralFeatures().get(4);
	}

	@Override
	public EClass getTZennoRen() {
		return tZennoRenEClass;
	}

	@Override
	public EReference getTZennoRen_TkNode() {
		// TZennoRen features are indexed by creation order: tkNode 0, generator 1, documentation
		// 2, runtimeData 3.
		return (EReference)tZennoRenEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTZennoRen_Generator() {
		return (EAttribute)tZennoRenEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EAttribute getTZennoRen_Documentation() {
		return (EAttribute)tZennoRenEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTZennoRen_RuntimeData() {
		return (EAttribute)tZennoRenEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EClass getTTkNode() {
		return tTkNodeEClass;
	}

	@Override
	public EReference getTTkNode_TkParameterValue() {
		// The TTkNode getters are listed out of order, but the indices follow creation order:
		// tkNode 0, type 1, tkParameterValue 2, runtimeData 3. Reordering the create calls would
		// silently break these casts.
		return (EReference)tTkNodeEClass.getEStructuralFeatures().get(2);
	}

	@Override
	public EAttribute getTTkNode_RuntimeData() {
		return (EAttribute)tTkNodeEClass.getEStructuralFeatures().get(3);
	}

	@Override
	public EReference getTTkNode_TkNode() {
		return (EReference)tTkNodeEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTTkNode_Type() {
		return (EAttribute)tTkNodeEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EClass getTTkParameterValue() {
		return tTkParameterValueEClass;
	}

	@Override
	public EAttribute getTTkParameterValue_Value() {
		// value is index 0 and parameterName index 1, matching the two create calls for
		// TTkParameterValue.
		return (EAttribute)tTkParameterValueEClass.getEStructuralFeatures().get(0);
	}

	@Override
	public EAttribute getTTkParameterValue_ParameterName() {
		return (EAttribute)tTkParameterValueEClass.getEStructuralFeatures().get(1);
	}

	@Override
	public EDataType getTZennoRenGenerator() {
		return tZennoRenGeneratorEDataType;
	}

	@Override
	public EDataType getTTkNodeType() {
		return tTkNodeTypeEDataType;
	}

	@Override
	public EDataType getTTkParameterValueParameterName() {
		return tTkParameterValueParameterNameEDataType;
	}

	@Override
	public EDataType getTTkParameterValueValue() {
		return tTkParameterValueValueEDataType;
	}

	@Override
	public ZennoRenFactory getZennoRenFactory() {
		// The factory was passed to the superclass constructor, so the cast returns that same
		// ZennoRenFactory.eINSTANCE.
		return (ZennoRenFactory)getEFactoryInstance();
	}

	/**
	 * Instance flag that makes createPackageContents() idempotent for this object.
	 */
	private boolean isCreated = false;

	/**
	 * Creates the meta-model objects for the package.  This method is
	 * guarded to have no effect on any invocation but its first.
	 */
	public void createPackageContents() {
		// A second call returns here, leaving the existing metamodel objects and feature lists
		// untouched.
		if (isCreated) return;
		isCreated = true;

		// Create classes and their features
		documentRootEClass = createEClass(DOCUMENT_ROOT);
		// The order of these calls fixes each feature's index in its class, which the getters
		// above depend on.
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__MIXED);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XMLNS_PREFIX_MAP);
		createEReference(documentRootEClass, DOCUMENT_ROOT__XSI_SCHEMA_LOCATION);
		// The constant DOCUMENT_ROOT__TK_MODEL creates the feature that getDocumentRoot_ZennoRen()
		// later reads at index 3.
		createEReference(documentRootEClass, DOCUMENT_ROOT__TK_MODEL);
		createEAttribute(documentRootEClass, DOCUMENT_ROOT__RUNTIME_DATA);

		// The TZennoRen class is created from the TTK_MODEL constants.
		tZennoRenEClass = createEClass(TTK_MODEL);
		createEReference(tZennoRenEClass, TTK_MODEL__TK_NODE);
		createEAttribute(tZennoRenEClass, TTK_MODEL__GENERATOR);
		createEAttribute(tZennoRenEClass, TTK_MODEL__DOCUMENTATION);
		createEAttribute(tZennoRenEClass, TTK_MODEL__RUNTIME_DATA);

		tTkNodeEClass = createEClass(TTK_NODE);
		createEReference(tTkNodeEClass, TTK_NODE__TK_NODE);
		createEAttribute(tTkNodeEClass, TTK_NODE__TYPE);
		createEReference(tTkNodeEClass, TTK_NODE__TK_PARAMETER_VALUE);
		createEAttribute(tTkNodeEClass, TTK_NODE__RUNTIME_DATA);

		tTkParameterValueEClass = createEClass(TTK_PARAMETER_VALUE);
		createEAttribute(tTkParameterValueEClass, TTK_PARAMETER_VALUE__VALUE);
		createEAttribute(tTkParameterValueEClass, TTK_PARAMETER_VALUE__PARAMETER_NAME);

		// Create data types
		tZennoRenGeneratorEDataType = createEDataType(TTK_MODEL_GENERATOR);
		// Data types are created empty here; their Java class and names are set in
		// initializePackageContents().
		tTkNodeTypeEDataType = createEDataType(TTK_NODE_TYPE);
		tTkParameterValueParameterNameEDataType = createEDataType(TTK_PARAMETER_VALUE_PARAMETER_NAME);
		tTkParameterValueValueEDataType = createEDataType(TTK_PARAMETER_VALUE_VALUE);
	}

	/**
	 * Instance flag that makes initializePackageContents() idempotent; it must run after
	 * createPackageContents() because it reads the fields and features made there.
	 */
	private boolean isInitialized = false;

	/**
	 * Complete the initialization of the package and its meta-model.  This
	 * method is guarded to have no effect on any invocation but its first.
	 */
	public void initializePackageContents() {
		// A repeated call returns here, so types, bounds and annotations are applied only once.
		if (isInitialized) return;
		isInitialized = true;

		// Initialize package
		setName(eNAME);
		// Prefix and namespace URI are the package constants, the same URI init() uses as the
		// registry key.
		setNsPrefix(eNS_PREFIX);
		setNsURI(eNS_URI);

		// Initialize classes and features
		initEClass(documentRootEClass, DocumentRoot.class, "DocumentRoot", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// A feature-map attribute with bounds 0 to -1 (unbounded) and not unique, so it records
		// the document's mixed content in order, duplicates included.
		initEAttribute(getDocumentRoot_Mixed(), ecorePackage.getEFeatureMapEntry(), "mixed", null, 0, -1, null, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, !IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// The prefix map and the schema location map are composite string-to-string entry lists,
		// marked transient.
		initEReference(getDocumentRoot_XMLNSPrefixMap(), ecorePackage.getEStringToStringMapEntry(), null, "xMLNSPrefixMap", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEReference(getDocumentRoot_XSISchemaLocation(), ecorePackage.getEStringToStringMapEntry(), null, "xSISchemaLocation", null, 0, -1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient, volatile and derived, so zennoRen holds no value of its own. The lower bound
		// of 1 requires a document root to yield exactly one model.
		initEReference(getDocumentRoot_ZennoRen(), this.getTZennoRen(), null, "zennoRen", null, 1, 1, null, IS_TRANSIENT, IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, IS_DERIVED, IS_ORDERED);
		// runtimeData is a transient string attribute, so it is not saved with the document root.
		initEAttribute(getDocumentRoot_RuntimeData(), ecorePackage.getEString(), "runtimeData", "", 0, 1, null, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// TZennoRen is a concrete class backed by the generated TZennoRen interface.
		initEClass(tZennoRenEClass, TZennoRen.class, "TZennoRen", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// Composite and unbounded (0 to -1), so a model owns any number of top-level nodes, kept
		// in order.
		initEReference(getTZennoRen_TkNode(), this.getTTkNode(), null, "tkNode", null, 0, -1, TZennoRen.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Lower bound 1 makes generator required, so validation reports a model without one.
		initEAttribute(getTZennoRen_Generator(), this.getTZennoRenGenerator(), "generator", null, 1, 1, TZennoRen.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// documentation is also required and shares the TZennoRenGenerator string data type with
		// generator.
		initEAttribute(getTZennoRen_Documentation(), this.getTZennoRenGenerator(), "documentation", null, 1, 1, TZennoRen.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Transient like the other runtimeData attributes, so it is not saved.
		initEAttribute(getTZennoRen_RuntimeData(), ecorePackage.getEString(), "runtimeData", "", 0, 1, TZennoRen.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// TTkNode is a concrete class backed by the generated TTkNode interface.
		initEClass(tTkNodeEClass, TTkNode.class, "TTkNode", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// This containment reference points back to TTkNode itself, so nodes nest to any depth and
		// form a tree under the model.
		initEReference(getTTkNode_TkNode(), this.getTTkNode(), null, "tkNode", null, 0, -1, TTkNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// Every node requires exactly one type value.
		initEAttribute(getTTkNode_Type(), this.getTTkNodeType(), "type", null, 1, 1, TTkNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		// A node owns an ordered list of parameter values, which may be empty.
		initEReference(getTTkNode_TkParameterValue(), this.getTTkParameterValue(), null, "tkParameterValue", null, 0, -1, TTkNode.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, IS_COMPOSITE, !IS_RESOLVE_PROXIES, !IS_UNSETTABLE, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTTkNode_RuntimeData(), ecorePackage.getEString(), "runtimeData", "", 0, 1, TTkNode.class, IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		initEClass(tTkParameterValueEClass, TTkParameterValue.class, "TTkParameterValue", !IS_ABSTRACT, !IS_INTERFACE, IS_GENERATED_INSTANCE_CLASS);
		// value is optional (0 to 1) while parameterName on the next line is required (1 to 1).
		initEAttribute(getTTkParameterValue_Value(), this.getTTkParameterValueValue(), "value", null, 0, 1, TTkParameterValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);
		initEAttribute(getTTkParameterValue_ParameterName(), this.getTTkParameterValueParameterName(), "parameterName", null, 1, 1, TTkParameterValue.class, !IS_TRANSIENT, !IS_VOLATILE, IS_CHANGEABLE, !IS_UNSETTABLE, !IS_ID, IS_UNIQUE, !IS_DERIVED, IS_ORDERED);

		// Initialize data types
		initEDataType(tZennoRenGeneratorEDataType, String.class, "TZennoRenGenerator", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		// Each of the four data types is backed by String.class and is serializable, so values are
		// read and written as plain text.
		initEDataType(tTkNodeTypeEDataType, String.class, "TTkNodeType", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(tTkParameterValueParameterNameEDataType, String.class, "TTkParameterValueParameterName", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);
		initEDataType(tTkParameterValueValueEDataType, String.class, "TTkParameterValueValue", IS_SERIALIZABLE, !IS_GENERATED_INSTANCE_CLASS);

		// Create resource
		createResource(eNS_URI);

		// Create annotations
		// http:///org/eclipse/emf/ecore/util/ExtendedMetaData
		createExtendedMetaDataAnnotations();
		// http://www.eclipse.org/emf/2002/Ecore
		createEcoreAnnotations();
	}

	/**
	 * Initializes the annotations for <b>http:///org/eclipse/emf/ecore/util/ExtendedMetaData</b>.
	 */
	protected void createExtendedMetaDataAnnotations() {
		// Each annotation below takes an alternating key/value array: even slots are keys, odd
		// slots their values.
		String source = "http:///org/eclipse/emf/ecore/util/ExtendedMetaData";		
		// Marks the package's schema as unqualified.
		addAnnotation(this, 
			 source, 
			 new String[] {
			 "qualified", "false"
		   });					
		// These entries mark this class as the XML document root, with mixed content.
		addAnnotation
		  (documentRootEClass, 
		   source, 
		   new String[] {
			 "name", "",
			 "kind", "mixed"
		   });					
		// The mixed feature acts as an element wildcard, capturing content that no other feature
		// claims.
		addAnnotation
		  (getDocumentRoot_Mixed(), 
		   source, 
		   new String[] {
			 "kind", "elementWildcard",
			 "name", ":mixed"
		   });				
		// Maps the prefix map and, below, the schema location to the standard xmlns and
		// xsi:schemaLocation attributes.
		addAnnotation
		  (getDocumentRoot_XMLNSPrefixMap(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xmlns:prefix"
		   });				
		addAnnotation
		  (getDocumentRoot_XSISchemaLocation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "xsi:schemaLocation"
		   });				
		// The "name" entries give the XML names, which differ in case from the feature names; for
		// example, feature zennoRen is written as element ZennoRen. The t_ names on classes and data
		// types are the schema type names.
		addAnnotation
		  (getDocumentRoot_ZennoRen(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "ZennoRen",
			 "namespace", "##targetNamespace"
		   });					
		// elementOnly means a TZennoRen element contains child elements and no character data.
		addAnnotation
		  (tZennoRenEClass, 
		   source, 
		   new String[] {
			 "name", "t_ZennoRen",
			 "kind", "elementOnly"
		   });					
		// Child nodes of the model are read and written as TkNode elements in the target
		// namespace.
		addAnnotation
		  (getTZennoRen_TkNode(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "TkNode",
			 "namespace", "##targetNamespace"
		   });					
		// generator and documentation appear as XML attributes rather than child elements.
		addAnnotation
		  (getTZennoRen_Generator(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "generator",
			 "namespace", "##targetNamespace"
		   });					
		addAnnotation
		  (getTZennoRen_Documentation(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "documentation",
			 "namespace", "##targetNamespace"
		   });					
		// The generator data type derives from the XMLType string base type, so it is handled as
		// an XML string; the other three data types below do the same.
		addAnnotation
		  (tZennoRenGeneratorEDataType, 
		   source, 
		   new String[] {
			 "name", "t_ZennoRen_generator",
			 "baseType", "http://www.eclipse.org/emf/2003/XMLType#string"
		   });					
		addAnnotation
		  (tTkNodeEClass, 
		   source, 
		   new String[] {
			 "name", "t_TkNode",
			 "kind", "elementOnly"
		   });					
		// Nested nodes use the same TkNode element name as top-level nodes, so one element form
		// serves every depth of the tree.
		addAnnotation
		  (getTTkNode_TkNode(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "TkNode",
			 "namespace", "##targetNamespace"
		   });					
		addAnnotation
		  (getTTkNode_Type(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "type",
			 "namespace", "##targetNamespace"
		   });					
		// Parameter values are child TkParameterValue elements of a node.
		addAnnotation
		  (getTTkNode_TkParameterValue(), 
		   source, 
		   new String[] {
			 "kind", "element",
			 "name", "TkParameterValue",
			 "namespace", "##targetNamespace"
		   });					
		addAnnotation
		  (tTkNodeTypeEDataType, 
		   source, 
		   new String[] {
			 "name", "t_TkNode_type",
			 "baseType", "http://www.eclipse.org/emf/2003/XMLType#string"
		   });					
		addAnnotation
		  (tTkParameterValueEClass, 
		   source, 
		   new String[] {
			 "name", "t_TkParameterValue",
			 "kind", "elementOnly"
		   });					
		// Both parameter fields are XML attributes on the TkParameterValue element.
		addAnnotation
		  (getTTkParameterValue_Value(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "value",
			 "namespace", "##targetNamespace"
		   });					
		addAnnotation
		  (getTTkParameterValue_ParameterName(), 
		   source, 
		   new String[] {
			 "kind", "attribute",
			 "name", "parameterName",
			 "namespace", "##targetNamespace"
		   });					
		addAnnotation
		  (tTkParameterValueParameterNameEDataType, 
		   source, 
		   new String[] {
			 "name", "t_TkParameterValue_parameterName",
			 "baseType", "http://www.eclipse.org/emf/2003/XMLType#string"
		   });					
		addAnnotation
		  (tTkParameterValueValueEDataType, 
		   source, 
		   new String[] {
			 "name", "t_TkParameterValue_value",
			 "baseType", "http://www.eclipse.org/emf/2003/XMLType#string"
		   });
	}

	/**
	 * Initializes the annotations for <b>http://www.eclipse.org/emf/2002/Ecore</b>.
	 */
	protected void createEcoreAnnotations() {
		// Ecore annotation source, whose "constraints" key names invariants that EMF validation
		// checks.
		String source = "http://www.eclipse.org/emf/2002/Ecore";		
		// Declares one named constraint, ValidUnderlyingNode, on TTkNode; ZennoRenValidator,
		// registered in init(), is the validator EMF consults for it.
		addAnnotation
		  (tTkNodeEClass, 
		   source, 
		   new String[] {
			 "constraints", "ValidUnderlyingNode"
		   });
	}

} //ZennoRenPackageImpl
