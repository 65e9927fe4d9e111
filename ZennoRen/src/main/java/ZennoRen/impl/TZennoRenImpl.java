package ZennoRen.impl;

import ZennoRen.TZennoRen;
import ZennoRen.TTkNode;
import ZennoRen.ZennoRenPackage;
import ZennoRen.util.ZennoRenHelper;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import tortalio.model.Model;

/**
 * <!-- begin-user-doc --> An implementation of the model object '
 * <em><b>TTk Model</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link ZennoRen.impl.TZennoRenImpl#getTkNode <em>Tk Node</em>}</li>
 * <li>{@link ZennoRen.impl.TZennoRenImpl#getGenerator <em>Generator</em>}</li>
 * <li>{@link ZennoRen.impl.TZennoRenImpl#getDocumentation <em>Documentation</em>}</li>
 * <li>{@link ZennoRen.impl.TZennoRenImpl#getRuntimeData <em>Runtime Data</em>}</li>
 * </ul>
 * 
 * @generated
 */
public class TZennoRenImpl extends EObjectImpl implements TZennoRen {
	/**
	 * The cached value of the '{@link #getTkNode() <em>Tk Node</em>}' containment
	 * reference list. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getTkNode()
	 * @generated
	 * @ordered
	 */
	protected EList<TTkNode> tkNode;

	/**
	 * The default value of the '{@link #getGenerator() <em>Generator</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getGenerator()
	 * @generated
	 * @ordered
	 */
	protected static final String GENERATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getGenerator() <em>Generator</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getGenerator()
	 * @generated
	 * @ordered
	 */
  protected String generator = GENERATOR_EDEFAULT;

  /**
	 * The default value of the '{@link #getDocumentation() <em>Documentation</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDocumentation()
	 * @generated NOT
	 * @ordered
	 */
  protected static final String DOCUMENTATION_EDEFAULT = null;

  /**
	 * The cached value of the '{@link #getDocumentation() <em>Documentation</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getDocumentation()
	 * @generated
	 * @ordered
	 */
  protected String documentation = DOCUMENTATION_EDEFAULT;

  /**
	 * The default value of the '{@link #getRuntimeData() <em>Runtime Data</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRuntimeData()
	 * @generated
	 * @ordered
	 */
  protected static final String RUNTIME_DATA_EDEFAULT = "";

  /**
	 * The cached value of the '{@link #getRuntimeData() <em>Runtime Data</em>}'
	 * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @see #getRuntimeData()
	 * @generated
	 * @ordered
	 */
  protected String runtimeData = RUNTIME_DATA_EDEFAULT;

private Model underlyingModel = new Model();

	/**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	protected TZennoRenImpl() {
    super();
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
  protected EClass eStaticClass() {
    return ZennoRenPackage.Literals.TTK_MODEL;
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
  public EList<TTkNode> getTkNode() {
    if (tkNode == null) {
			tkNode = new EObjectContainmentEList<TTkNode>(TTkNode.class, this, ZennoRenPackage.TTK_MODEL__TK_NODE) {
        private static final long serialVersionUID = 1L;
		  @Override
		  protected void didChange(){
		    super.didChange();
		    ZennoRenHelper.updateUnderlyingLinksWithChildren(TZennoRenImpl.this, underlyingModel);
		  }
				
			};
    }
    return tkNode;
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
  public String getGenerator() {
    return generator;
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
  public void setGenerator(String newGenerator) {
    String oldGenerator = generator;
    generator = newGenerator;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET,
          ZennoRenPackage.TTK_MODEL__GENERATOR, oldGenerator, generator));
underlyingModel.setGeneratorName(generator);
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated NOT
	 */
  public String getDocumentation() {
		return documentation;
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
  public void setDocumentation(String newDocumentation) {
    String oldDocumentation = documentation;
    documentation = newDocumentation;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET,
          ZennoRenPackage.TTK_MODEL__DOCUMENTATION, oldDocumentation,
          documentation));
    underlyingModel.setDocumentation(documentation);
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
  public String getRuntimeData() {
    return runtimeData;
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
  public void setRuntimeData(String newRuntimeData) {
    String oldRuntimeData = runtimeData;
    runtimeData = newRuntimeData;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET,
          ZennoRenPackage.TTK_MODEL__RUNTIME_DATA, oldRuntimeData, runtimeData));
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
      NotificationChain msgs) {
    switch (featureID) {
			case ZennoRenPackage.TTK_MODEL__TK_NODE:
        return ((InternalEList<?>) getTkNode()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ZennoRenPackage.TTK_MODEL__TK_NODE:
        return getTkNode();
			case ZennoRenPackage.TTK_MODEL__GENERATOR:
        return getGenerator();
			case ZennoRenPackage.TTK_MODEL__DOCUMENTATION:
        return getDocumentation();
			case ZennoRenPackage.TTK_MODEL__RUNTIME_DATA:
        return getRuntimeData();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@SuppressWarnings("unchecked")
	@Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
			case ZennoRenPackage.TTK_MODEL__TK_NODE:
        getTkNode().clear();
        getTkNode().addAll((Collection<? extends TTkNode>) newValue);
        return;
			case ZennoRenPackage.TTK_MODEL__GENERATOR:
        setGenerator((String) newValue);
        return;
			case ZennoRenPackage.TTK_MODEL__DOCUMENTATION:
        setDocumentation((String) newValue);
        return;
			case ZennoRenPackage.TTK_MODEL__RUNTIME_DATA:
        setRuntimeData((String) newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
  public void eUnset(int featureID) {
    switch (featureID) {
			case ZennoRenPackage.TTK_MODEL__TK_NODE:
        getTkNode().clear();
        return;
			case ZennoRenPackage.TTK_MODEL__GENERATOR:
        setGenerator(GENERATOR_EDEFAULT);
        return;
			case ZennoRenPackage.TTK_MODEL__DOCUMENTATION:
        setDocumentation(DOCUMENTATION_EDEFAULT);
        return;
			case ZennoRenPackage.TTK_MODEL__RUNTIME_DATA:
        setRuntimeData(RUNTIME_DATA_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
			case ZennoRenPackage.TTK_MODEL__TK_NODE:
        return tkNode != null && !tkNode.isEmpty();
			case ZennoRenPackage.TTK_MODEL__GENERATOR:
        return GENERATOR_EDEFAULT == null ? generator != null : !GENERATOR_EDEFAULT
            .equals(generator);
			case ZennoRenPackage.TTK_MODEL__DOCUMENTATION:
        return DOCUMENTATION_EDEFAULT == null ? documentation != null
            : !DOCUMENTATION_EDEFAULT.equals(documentation);
			case ZennoRenPackage.TTK_MODEL__RUNTIME_DATA:
        return RUNTIME_DATA_EDEFAULT == null ? runtimeData != null
            : !RUNTIME_DATA_EDEFAULT.equals(runtimeData);
    }
    return super.eIsSet(featureID);
  }

  /**
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * 
	 * @generated
	 */
	@Override
  public String toString() {
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (generator: ");
    result.append(generator);
    result.append(", documentation: ");
    result.append(documentation);
    result.append(", runtimeData: ");
    result.append(runtimeData);
    result.append(')');
    return result.toString();
  }

/**
 * @return underlyingModel
 */
public Model getUnderlyingModel() {
	return underlyingModel;
}

} // TZennoRenImpl
