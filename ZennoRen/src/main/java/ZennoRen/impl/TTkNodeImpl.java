package ZennoRen.impl;

import ZennoRen.TTkNode;
import ZennoRen.TTkParameterValue;
import ZennoRen.ZennoRenPackage;
import ZennoRen.util.ZennoRenHelper;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

import tortalio.model.Node;
import tortalio.model.ParameterValue;

/**
 * An implementation of the model object '<em><b>TTk Node</b></em>'.
 */
public class TTkNodeImpl extends EObjectImpl implements TTkNode {
	protected Node underlyingNode;
	
	protected TTkNodeImpl() {
		super();
		underlyingNode = new Node();
	}
	
	@Override
	protected EClass eStaticClass() {
		return ZennoRenPackage.Literals.TTK_NODE;
	}

	/**
	 * The cached value of the '{@link #getTkParameterValue() <em>Tk Parameter Value</em>}' containment reference list.
	 */
	protected EList<TTkParameterValue> tkParameterValue;

	/**
	 * Updates the underlying node links with the parameter values whenever the list changes.
	 * 
	 * @see #getTkNode()
	 *
	 * @generated NOT
	 */
	public EList<TTkParameterValue> getTkParameterValue() {
		if (tkParameterValue == null) {
			tkParameterValue = new EObjectContainmentEList<TTkParameterValue>(TTkParameterValue.class, this, ZennoRenPackage.TTK_NODE__TK_PARAMETER_VALUE) {
				private static final long serialVersionUID = 1L;
				
				@Override
				protected void didChange() {
					super.didChange();
					updateUnderlyingNodeLinksWithParameterValues(underlyingNode);
				}
				
				
			};
		}
		return tkParameterValue;
	}

	/**
	 * The default value of the '{@link #getRuntimeData() <em>Runtime Data</em>}' attribute.
	 */
	protected static final String RUNTIME_DATA_EDEFAULT = "";

	/**
	 * The cached value of the '{@link #getRuntimeData() <em>Runtime Data</em>}' attribute.
	 */
	protected String runtimeData = RUNTIME_DATA_EDEFAULT;

	/**
	 * @generated NOT
	 */
	public String getRuntimeData() {
		return runtimeData;
	}

	/**
	 * @generated NOT
	 */
	public void setRuntimeData(String newRuntimeData) {
		String oldRuntimeData = runtimeData;
		runtimeData = newRuntimeData;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ZennoRenPackage.TTK_NODE__RUNTIME_DATA, oldRuntimeData, runtimeData));
	}

	/**
	 * The cached value of the '{@link #getTkNode() <em>Tk Node</em>}' containment reference list.
	 */
	protected EList<TTkNode> tkNode;

	/**
	 * Updates the underlying node links with the children whenever the list changes.
	 * 
	 * @see #getTkNode()
	 *
	 * @generated NOT
	 */
	public EList<TTkNode> getTkNode() {
		if (tkNode == null) {
			tkNode = new EObjectContainmentEList<TTkNode>(TTkNode.class, this, ZennoRenPackage.TTK_NODE__TK_NODE) {
				private static final long serialVersionUID = 1L;

				@Override
				protected void didChange() {
					super.didChange();
					ZennoRenHelper.updateUnderlyingLinksWithChildren(TTkNodeImpl.this, underlyingNode);
				}
			};
		}
		return tkNode;
	}

	/**
	 * The default value of the '{@link #getType() <em>Type</em>}' attribute.
	 */
	protected static final String TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getType() <em>Type</em>}' attribute.
	 */
	protected String type = TYPE_EDEFAULT;

	public String getType() {
		return type;
	}

	/**
	 * @generated NOT
	 */
	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, ZennoRenPackage.TTK_NODE__TYPE, oldType, type));
		
		underlyingNode.setTypeName(type);
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case ZennoRenPackage.TTK_NODE__TK_NODE:
				return ((InternalEList<?>)getTkNode()).basicRemove(otherEnd, msgs);
			case ZennoRenPackage.TTK_NODE__TK_PARAMETER_VALUE:
				return ((InternalEList<?>)getTkParameterValue()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case ZennoRenPackage.TTK_NODE__TK_NODE:
				return getTkNode();
			case ZennoRenPackage.TTK_NODE__TYPE:
				return getType();
			case ZennoRenPackage.TTK_NODE__TK_PARAMETER_VALUE:
				return getTkParameterValue();
			case ZennoRenPackage.TTK_NODE__RUNTIME_DATA:
				return getRuntimeData();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case ZennoRenPackage.TTK_NODE__TK_NODE:
				getTkNode().clear();
				getTkNode().addAll((Collection<? extends TTkNode>)newValue);
				return;
			case ZennoRenPackage.TTK_NODE__TYPE:
				setType((String)newValue);
				return;
			case ZennoRenPackage.TTK_NODE__TK_PARAMETER_VALUE:
				getTkParameterValue().clear();
				getTkParameterValue().addAll((Collection<? extends TTkParameterValue>)newValue);
				return;
			case ZennoRenPackage.TTK_NODE__RUNTIME_DATA:
				setRuntimeData((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case ZennoRenPackage.TTK_NODE__TK_NODE:
				getTkNode().clear();
				return;
			case ZennoRenPackage.TTK_NODE__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case ZennoRenPackage.TTK_NODE__TK_PARAMETER_VALUE:
				getTkParameterValue().clear();
				return;
			case ZennoRenPackage.TTK_NODE__RUNTIME_DATA:
				setRuntimeData(RUNTIME_DATA_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case ZennoRenPackage.TTK_NODE__TK_NODE:
				return tkNode != null && !tkNode.isEmpty();
			case ZennoRenPackage.TTK_NODE__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case ZennoRenPackage.TTK_NODE__TK_PARAMETER_VALUE:
				return tkParameterValue != null && !tkParameterValue.isEmpty();
			case ZennoRenPackage.TTK_NODE__RUNTIME_DATA:
				return RUNTIME_DATA_EDEFAULT == null ? runtimeData != null : !RUNTIME_DATA_EDEFAULT.equals(runtimeData);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (type: ");
		result.append(type);
		result.append(", runtimeData: ");
		result.append(runtimeData);
		result.append(')');
		return result.toString();
	}

	
	/**
	 * Gets the underlying Node.
	 * @generated NOT
	 */
	@Override
	public Node getUnderlyingNode() {
		return underlyingNode;
	}

	/**
	 * Updates links of underlying node with underlying parameterValues.
	 * 
	 * @param underlyingNode to be updated
	 */
	private void updateUnderlyingNodeLinksWithParameterValues(Node underlyingNode) {
		underlyingNode.clearParameterValues();
		for(EObject ttkParam: eContents()) {
			if (ttkParam instanceof  TTkParameterValue) {
				ParameterValue underlyingParam = ((TTkParameterValue) ttkParam).getUnderlyingParam();
				underlyingParam.setNode(underlyingNode);
			}
		}
	}

} //TTkNodeImpl
