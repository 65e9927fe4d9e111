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
			ZennoRenFactory theZennoRenFactory = (ZennoRenFactory)EPackage.Registry.INSTANCE.getEFactory("platform:/resource/tortalio/ZennoRen.xsd"); 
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
			case 0: return createDocumentRoot();
			case 1: return createTZennoRen();
			case 2: return createTTkNode();
			case 3: return createTTkParameterValue();
			default:
				throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String initialValue) {
		switch (eDataType.getClassifierID()) {
			case 4:
				return createTZennoRenGeneratorFromString(eDataType, initialValue);
			case 5:
				return createTTkNodeTypeFromString(eDataType, initialValue);
			case 6:
				return createTTkParameterValueParameterNameFromString(eDataType, initialValue);
			case 7:
				return createTTkParameterValueValueFromString(eDataType, initialValue);
			default:
				throw new IllegalArgumentException("The datatype '" + eDataType.getName() + "' is not a valid classifier");
		}
	}

	@Override
	public String convertToString(EDataType eDataType, Object instanceValue) {
		switch (eDataType.getClassifierID()) {
			case 4:
				return convertTZennoRenGeneratorToString(eDataType, instanceValue);
			case 5:
				return convertTTkNodeTypeToString(eDataType, instanceValue);
			case 6:
				return convertTTkParameterValueParameterNameToString(eDataType, instanceValue);
			case 7:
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
