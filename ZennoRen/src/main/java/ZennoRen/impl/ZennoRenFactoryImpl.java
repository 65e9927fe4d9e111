package ZennoRen.impl;

import ZennoRen.DocumentRoot;
import ZennoRen.TZennoRen;
import ZennoRen.TTkNode;
import ZennoRen.TTkParameterValue;
import ZennoRen.ZennoRenFactory;
import ZennoRen.ZennoRenPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;
import org.eclipse.emf.ecore.xml.type.XMLTypeFactory;
import org.eclipse.emf.ecore.xml.type.XMLTypePackage;

/**
 * An implementation of the model <b>Factory</b>.
 */
public class ZennoRenFactoryImpl extends EFactoryImpl implements ZennoRenFactory {
	/**
	 * Creates the default factory implementation.
	 */
	public static ZennoRenFactory init() {
		try {
			ZennoRenFactory theZennoRenFactory = (ZennoRenFactory)EPackage.Registry.INSTANCE.getEFactory(ZennoRenPackage.eNS_URI); 
			if (theZennoRenFactory != null) {
				return theZennoRenFactory;
			}
		}
		catch (Exception exception) {
			EcorePlugin.INSTANCE.log(exception);
		}
		return new ZennoRenFactoryImpl();
	}

	/**
	 * Creates an instance of the factory.
	 */
	public ZennoRenFactoryImpl() {
		super();
	}

	@Override
	public EObject create(EClass eClass) {
		switch (eClass.getClassifierID()) {
			case ZennoRenPackage.DOCUMENT_ROOT: return createDocumentRoot();
			case ZennoRenPackage.TTK_MODEL: return createTZennoRen();
			case ZennoRenPackage.TTK_NODE: return createTTkNode();
			case ZennoRenPackage.TTK_PARAMETER_VALUE: return createTTkParameterValue();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case ZennoRenPackage.TTK_MODEL_GENERATOR:
				return createTZennoRenGeneratorFromString(eDataType, initialValue);
			case ZennoRenPackage.TTK_NODE_TYPE:
				return createTTkNodeTypeFromString(eDataType, initialValue);
			case ZennoRenPackage.TTK_PARAMETER_VALUE_PARAMETER_NAME:
				return createTTkParameterValueParameterNameFromString(eDataType, initialValue);
			case ZennoRenPackage.TTK_PARAMETER_VALUE_VALUE:
				return createTTkParameterValueValueFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case ZennoRenPackage.TTK_MODEL_GENERATOR:
				return convertTZennoRenGeneratorToString(eDataType, instanceValue);
			case ZennoRenPackage.TTK_NODE_TYPE:
				return convertTTkNodeTypeToString(eDataType, instanceValue);
			case ZennoRenPackage.TTK_PARAMETER_VALUE_PARAMETER_NAME:
				return convertTTkParameterValueParameterNameToString(eDataType, instanceValue);
			case ZennoRenPackage.TTK_PARAMETER_VALUE_VALUE:
				return convertTTkParameterValueValueToString(eDataType, instanceValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public DocumentRoot createDocumentRoot() {
		DocumentRootImpl documentRoot = new DocumentRootImpl();
		return documentRoot;
	}

	@Override
	public TZennoRen createTZennoRen() {
		TZennoRenImpl tZennoRen = new TZennoRenImpl();
		return tZennoRen;
	}

	@Override
	public TTkNode createTTkNode() {
		TTkNodeImpl tTkNode = new TTkNodeImpl();
		return tTkNode;
	}

	@Override
	public TTkParameterValue createTTkParameterValue() {
		TTkParameterValueImpl tTkParameterValue = new TTkParameterValueImpl();
		return tTkParameterValue;
	}

	public String createTZennoRenGeneratorFromString(EDataType eDataType, String initialValue) {
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	public String convertTZennoRenGeneratorToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	public String createTTkNodeTypeFromString(EDataType eDataType, String initialValue) {
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	public String convertTTkNodeTypeToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	public String createTTkParameterValueParameterNameFromString(EDataType eDataType, String initialValue) {
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	public String convertTTkParameterValueParameterNameToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	public String createTTkParameterValueValueFromString(EDataType eDataType, String initialValue) {
		return (String)XMLTypeFactory.eINSTANCE.createFromString(XMLTypePackage.Literals.STRING, initialValue);
	}

	public String convertTTkParameterValueValueToString(EDataType eDataType, Object instanceValue) {
		return XMLTypeFactory.eINSTANCE.convertToString(XMLTypePackage.Literals.STRING, instanceValue);
	}

	@Override
	public ZennoRenPackage getZennoRenPackage() {
		return (ZennoRenPackage)getEPackage();
	}

	/**
	 * @generated
	 */
	@Deprecated
	public static ZennoRenPackage getPackage() {
		return ZennoRenPackage.eINSTANCE;
	}

} //ZennoRenFactoryImpl
