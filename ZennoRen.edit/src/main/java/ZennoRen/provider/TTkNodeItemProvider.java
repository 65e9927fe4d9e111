package ZennoRen.provider;

import ZennoRen.TTkNode;
import ZennoRen.TTkParameterValue;
import ZennoRen.ZennoRenFactory;
import ZennoRen.ZennoRenPackage;
import ZennoRen.impl.ZennoRenFactoryImpl;
import ZennoRen.provider.util.ImageHelper;
import ZennoRen.provider.util.ProviderHelper;
import ZennoRen.provider.util.RuntimeDataHelper;
import ZennoRen.util.EngineForEMF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.provider.ComposeableAdapterFactory;
import org.eclipse.emf.edit.provider.IEditingDomainItemProvider;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.emf.edit.provider.ItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.ItemProviderAdapter;
import org.eclipse.emf.edit.provider.ViewerNotification;

import tortalio.exception.AbstractTkException;
import tortalio.facade.generator.GeneratorFacade;
import tortalio.facade.generator.NodeTypeFacade;
import tortalio.facade.generator.ParameterFacade;
import tortalio.model.Model;
import tortalio.model.Node;

/**
 * This is the item provider adapter for a {@link ZennoRen.TTkNode} object.
 * <!-- begin-user-doc -->
 * The user can choose a cheatsheet How-To for this class to test the item provider without an editor.
 * <!-- end-user-doc -->
 * @generated
 */
public class TTkNodeItemProvider extends ItemProviderAdapter implements IEditingDomainItemProvider, 
		IStructuredItemContentProvider, 
		ITreeItemContentProvider, 
		IItemLabelProvider, 
		IItemPropertySource {
	/**
	 * This constructs an instance from a factory and a notifier.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public TTkNodeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		itemPropertyDescriptors = null;
		super.getPropertyDescriptors(object);

		addGroupPropertyDescriptor(object);

		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Type feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addTypePropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TTkNode_type_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TTkNode_type_feature", "_UI_TTkNode_type"),
				 ZennoRenPackage.Literals.TTK_NODE__TYPE,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
	}

	/**
	 * This adds a property descriptor for the Runtime Data feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addRuntimeDataPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
				(createItemPropertyDescriptor
						(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
								getResourceLocator(),
								getString("_UI_TTkNode_runtimeData_feature"),
								getString("_UI_PropertyDescriptor_description", "_UI_TTkNode_runtimeData_feature", "_UI_TTkNode_type"),
								ZennoRenPackage.Literals.TTK_NODE__RUNTIME_DATA,
								true,
								false,
								false,
								ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
								null,
								null));
	}

	/**
	 * Adds one property descriptor per parameter of the node type, each delegating
	 * to the matching parameter value of the node.
	 */
	protected void addGroupPropertyDescriptor(Object object) {
		final TTkNodeFacade underlyingNodeWrapper =
				new TTkNodeFacade((TTkNode)object);

		int cnt = underlyingNodeWrapper.getParametersCount();

		for(int i0 = 0; i0 < cnt; ++i0) {
			final int i = i0;
			String featurePropertyKey = null;
			 EStructuralFeature feature = null;
			boolean isMultiline = false;

			featurePropertyKey = "_UI_TTkParameterValue_value_feature";
			feature = ZennoRenPackage.Literals.TTK_PARAMETER_VALUE__VALUE;
			isMultiline = true;

			ItemPropertyDescriptor ipd = new ItemPropertyDescriptor
					(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
							getResourceLocator(),
							getString(featurePropertyKey),
							getString("_UI_PropertyDescriptor_description", featurePropertyKey, "_UI_TTkNode_type"),
							feature,
							true,
							isMultiline,
							false,
							ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
							null,
							null) {
				
				@Override
				public String getCategory(Object object) {
					return super.getCategory(underlyingNodeWrapper.getTTkParameterValue(i));
				}
				
				@Override
				public String getDescription(Object object) {
					return super.getDescription(underlyingNodeWrapper.getTTkParameterValue(i));
				}


				@Override
				public String[] getFilterFlags(Object object) {
					return super.getFilterFlags(underlyingNodeWrapper.getTTkParameterValue(i));
				}

				@Override
				public Object getHelpContextIds(Object object) {
					return super.getHelpContextIds(underlyingNodeWrapper.getTTkParameterValue(i));
				}

				@Override
				public boolean isMultiLine(Object object) {
					return super.isMultiLine(underlyingNodeWrapper.getTTkParameterValue(i));
				}

				@Override
				public boolean isSortChoices(Object object) {
					return super.isSortChoices(underlyingNodeWrapper.getTTkParameterValue(i));
				}

				@Override
				public boolean canSetProperty(Object object) {
					return super.canSetProperty(underlyingNodeWrapper.getTTkParameterValue(i));
				}


				@Override
				public Collection<?> getChoiceOfValues(Object object) {
					List<String> choices = (List<String>)
							underlyingNodeWrapper.getParameterChoices(i);

					if(choices == null) {
						return null;
					} else {
						choices.add(0, "");
						return choices;
					}
				}
				
				@Override
				public String getDisplayName(Object object) {
					String s = underlyingNodeWrapper.getParameterName(i);

					if(!underlyingNodeWrapper.isParameterRequired(i)) {
						s = s + " ?";
					}

					return s;
				}

				@Override
				public Object getFeature(Object object) {
					return ZennoRenPackage.eINSTANCE.getTTkParameterValue_Value();
				}

				@Override
				public String getId(Object object) {
					return underlyingNodeWrapper.getTypeName() + "#" + underlyingNodeWrapper.getParameterName(i);
				}

				@Override
				public IItemLabelProvider getLabelProvider(Object object) {
					final IItemLabelProvider delegate = super.getLabelProvider(underlyingNodeWrapper.getTTkParameterValue(i));

					return new IItemLabelProvider() {

						@Override
						public Object getImage(Object object) {
							return delegate.getImage(object);
						}

						@Override
						public String getText(Object object) {
							if (object instanceof TTkNode) {
								return EngineForEMF.get().format(
										((TTkNode) object).getUnderlyingNode());
							}

							if (object == null) {
								return "";
							}


							return ProviderHelper.arrangeLabelText(
									(String) object
							);
						}
					};
				}

				@Override
				public Object getPropertyValue(Object object) {
					return super.getPropertyValue(underlyingNodeWrapper.getTTkParameterValue(i));
				}

				@Override
				public boolean isMany(Object object) {
					return super.isMany(underlyingNodeWrapper.getTTkParameterValue(i));
				}

				@Override
				public boolean isPropertySet(Object object) {
					return super.isPropertySet(underlyingNodeWrapper.getTTkParameterValue(i));
				}

				@Override
				public void resetPropertyValue(Object object) {
					super.resetPropertyValue(underlyingNodeWrapper.getTTkParameterValue(i));
				}

				@Override
				public void setPropertyValue(Object object, Object value) {
					super.setPropertyValue(underlyingNodeWrapper.getTTkParameterValue(i), value);
				}
			};
			itemPropertyDescriptors.add(ipd);
		}
	}

	/**
	 * This specifies how to implement {@link #getChildren} and is used to deduce an appropriate feature for an
	 * {@link org.eclipse.emf.edit.command.AddCommand}, {@link org.eclipse.emf.edit.command.RemoveCommand} or
	 * {@link org.eclipse.emf.edit.command.MoveCommand} in {@link #createCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Collection<? extends EStructuralFeature> getChildrenFeatures(Object object) {
		if (childrenFeatures == null) {
			super.getChildrenFeatures(object);
			childrenFeatures.add(ZennoRenPackage.Literals.TTK_NODE__TK_NODE);
		}
		return childrenFeatures;
	}

	/**
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	protected EStructuralFeature getChildFeature(Object object, Object child) {
		// Check the type of the specified child object and return the proper feature to use for
		// adding (see {@link AddCommand}) it as a child.

		return super.getChildFeature(object, child);
	}

	/**
	 * This returns the image of the node type, decorated with an error marker when the node is invalid.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object getImage(Object object) {
		TTkNode ttknode = (TTkNode) object;
		Node underlyingNode = ttknode.getUnderlyingNode();

		String nodeTypeFullName = null;
		NodeTypeFacade nodeType = EngineForEMF.get().getNodeType(underlyingNode);
		if (nodeType != null) {
			nodeTypeFullName = EngineForEMF.get().getNodeTypeFullName(nodeType);
		}

		Object image = ImageHelper.getNodeTypeImage(nodeTypeFullName);
		image = ProviderHelper.filterNodeTypeImage(image, nodeTypeFullName, underlyingNode);


		if (Boolean.FALSE.toString().equals(RuntimeDataHelper.getProperty(ttknode, "isValid"))) {
			image = ImageHelper.addErrorDecoration(image);
		}

		return image;
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getText(Object object) {		
		Node underlyingNode = ((TTkNode) object).getUnderlyingNode();
		String label = EngineForEMF.get().format(underlyingNode);

		return ProviderHelper.arrangeLabelText(label);		
	}


	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(TTkNode.class)) {
			case ZennoRenPackage.TTK_NODE__TK_NODE:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case ZennoRenPackage.TTK_NODE__TYPE:
			case ZennoRenPackage.TTK_NODE__TK_PARAMETER_VALUE:
			case ZennoRenPackage.TTK_NODE__RUNTIME_DATA:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		TTkNodeFacade underlyingNodeWrapper =
				new TTkNodeFacade((TTkNode)object);

		int count = underlyingNodeWrapper.getChildNodeTypesCount();

		for(int i = 0; i < count; ++i) {
			TTkNode ttkChild = ZennoRenFactory.eINSTANCE.createTTkNode();

			String childNodeTypeName = underlyingNodeWrapper.getChildNodeTypeName(i);

			ttkChild.setType(childNodeTypeName);

			GeneratorFacade gtor = underlyingNodeWrapper.getGenerator();

			NodeTypeFacade childNodeType = gtor.getNodeType(childNodeTypeName);
			List<ParameterFacade> params = childNodeType.getParameters();

			for (ParameterFacade childNodeTypeParam : params) {
				TTkParameterValue ttkPV = ZennoRenFactory.eINSTANCE.createTTkParameterValue();
				ttkPV.setParameterName(childNodeTypeParam.getName());
				ttkPV.setValue(childNodeTypeParam.getInitialValue());
				ttkChild.getTkParameterValue().add(ttkPV);
			}


			newChildDescriptors.add(new CommandParameter(null,
					ZennoRenPackage.Literals.TTK_NODE__TK_NODE,
					ttkChild));
		}
	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public ResourceLocator getResourceLocator() {
		return ZennoRenEditPlugin.INSTANCE;
	}

	/**
	 * This returns the label text for {@link org.eclipse.emf.edit.command.CreateChildCommand}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
		if (child instanceof TTkNode) {
			return ((TTkNode) child).getType();		
		}

		return super.getCreateChildText(owner, feature, child, selection);
	}

	/**
	 * This returns the image of the child's node type.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	public Object getCreateChildImage(Object owner, Object feature, Object child, Collection<?> selection) {
		Object childObject = child;

		if (childObject instanceof TTkNode) {
			TTkNode ttkchild = (TTkNode) childObject;
			Node node = ((TTkNode) owner).getUnderlyingNode();

			Model model = node.getModel();
			if (model != null) {
				String gtorName = model.getGeneratorName();
				String childNodeTypeName = gtorName + "." + ttkchild.getType();
				return ImageHelper.getNodeTypeImage(childNodeTypeName);
			}
		}


		return super.getCreateChildImage(owner, feature, child, selection);
	}

	class TTkNodeFacade {
		TTkNode ttkNode;

		public TTkNodeFacade(TTkNode ttkNode) {
			this.ttkNode = ttkNode;
		}

		public String getTypeName() {
			return ttkNode.getType();
		}

		public GeneratorFacade getGenerator() {
			Node underlyingNode = ttkNode.getUnderlyingNode();

			return EngineForEMF.get().getGenerator(underlyingNode);
		}

		public NodeTypeFacade getNodeType() {
			Node underlyingNode = ttkNode.getUnderlyingNode();
			return EngineForEMF.get().getNodeType(underlyingNode);
		}

		public List<?> getParameterChoices(int i) {
			NodeTypeFacade nodeType = getNodeType();

			if(nodeType == null) {
				return null;
			} else {
				String paramName = getParameterName(i);

				Node underlyingNode = ttkNode.getUnderlyingNode();

				List<String> paramChoices;
				try {
					paramChoices =
							EngineForEMF.get().getParameterChoices(underlyingNode, paramName, null);
				} catch (AbstractTkException e) {
					paramChoices = new ArrayList<String>();
					paramChoices.add(e.getMessage());
				}

				return paramChoices;
			}			
		}

		public String getChildNodeTypeName(int i) {
			NodeTypeFacade nodeType = getNodeType();

			if(nodeType == null) {
				return null;
			} else {
				return nodeType.getContentTypeNames().get(i);
			}
		}

		public int getChildNodeTypesCount() {
			NodeTypeFacade nodeType = getNodeType();

			if(nodeType == null) {
				return 0;
			} else {
				return nodeType.getContentTypeNames().size();
			}
		}

		public int getParametersCount() {
			NodeTypeFacade nodeType = getNodeType();

			if(nodeType == null) {
				return ttkNode.getTkParameterValue().size();
			} else {
				return nodeType.getParameterNames().size();
			}
		}

		public String getParameterName(int i) {
			NodeTypeFacade nodeType = getNodeType();

			if (nodeType == null) {
				return ttkNode.getTkParameterValue().get(i).getParameterName();
			} else {
				return nodeType.getParameterNames().get(i);
			}
		}

		public boolean isParameterRequired(int i) {
			NodeTypeFacade nodeType = getNodeType();

			if(nodeType == null) {
				return false;
			} else {
				return nodeType.getParameters().get(i).isRequired();
			}
		}

		/**
		 * Returns the parameter value of the node for the i-th parameter,
		 * creating and inserting it at the front if it does not exist yet.
		 */
		public TTkParameterValue getTTkParameterValue(int i) {
			String parameterName = getParameterName(i);

			for(EObject obj : ttkNode.eContents()) {
				if(obj instanceof TTkParameterValue) {
					TTkParameterValue ttkParameterValue = (TTkParameterValue)obj;

					if(ttkParameterValue.getParameterName().equals(parameterName)) {
						return ttkParameterValue;
					}
				}
			}

			TTkParameterValue newttkParameterValue =
					ZennoRenFactoryImpl.eINSTANCE.createTTkParameterValue();

			newttkParameterValue.setParameterName(parameterName);

			ttkNode.getTkParameterValue().add(0, newttkParameterValue);

			return newttkParameterValue;
		}
	}


}
