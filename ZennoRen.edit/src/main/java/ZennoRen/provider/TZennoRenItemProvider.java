package ZennoRen.provider;

import ZennoRen.TZennoRen;
import ZennoRen.TTkNode;
import ZennoRen.TTkParameterValue;
import ZennoRen.ZennoRenFactory;
import ZennoRen.ZennoRenPackage;
import ZennoRen.provider.util.ImageHelper;
import ZennoRen.provider.util.RuntimeDataHelper;
import ZennoRen.util.EngineForEMF;

import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.util.ResourceLocator;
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

import tortalio.facade.generator.GeneratorFacade;
import tortalio.facade.generator.NodeTypeFacade;
import tortalio.facade.generator.ParameterFacade;
import tortalio.model.Model;

/**
 * This is the item provider adapter for a {@link ZennoRen.TZennoRen} object.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @generated
 */
public class TZennoRenItemProvider
	extends ItemProviderAdapter
	implements
		IEditingDomainItemProvider,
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
	public TZennoRenItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the property descriptors for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public List<IItemPropertyDescriptor> getPropertyDescriptors(Object object) {
		if (itemPropertyDescriptors == null) {
			super.getPropertyDescriptors(object);

			addGeneratorPropertyDescriptor(object);
			addDocumentationPropertyDescriptor(object);
		}
		return itemPropertyDescriptors;
	}

	/**
	 * This adds a property descriptor for the Generator feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addGeneratorPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(new ItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TZennoRen_generator_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TZennoRen_generator_feature", "_UI_TZennoRen_type"),
				 ZennoRenPackage.Literals.TTK_MODEL__GENERATOR,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null) {
				@Override
				public Collection<?> getChoiceOfValues(Object object) {
					List<String> choices = EngineForEMF.get().getGeneratorNames();
					choices.add(0, "");
					return choices;
				}
			});
	}

	/**
	 * This adds a property descriptor for the Documentation feature.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	protected void addDocumentationPropertyDescriptor(Object object) {
		itemPropertyDescriptors.add
			(createItemPropertyDescriptor
				(((ComposeableAdapterFactory)adapterFactory).getRootAdapterFactory(),
				 getResourceLocator(),
				 getString("_UI_TZennoRen_documentation_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TZennoRen_documentation_feature", "_UI_TZennoRen_type"),
				 ZennoRenPackage.Literals.TTK_MODEL__DOCUMENTATION,
				 true,
				 true,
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
				 getString("_UI_TZennoRen_runtimeData_feature"),
				 getString("_UI_PropertyDescriptor_description", "_UI_TZennoRen_runtimeData_feature", "_UI_TZennoRen_type"),
				 ZennoRenPackage.Literals.TTK_MODEL__RUNTIME_DATA,
				 true,
				 false,
				 false,
				 ItemPropertyDescriptor.GENERIC_VALUE_IMAGE,
				 null,
				 null));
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
			childrenFeatures.add(ZennoRenPackage.Literals.TTK_MODEL__TK_NODE);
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
		return super.getChildFeature(object, child);
	}

	/**
	 * This returns TZennoRen.gif.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public Object getImage(Object object) {
		Object image = getResourceLocator().getImage("full/obj16/TTkModel");
		if (Boolean.FALSE.toString().equals(RuntimeDataHelper.getProperty(object, "isValid")))
			image = ImageHelper.addErrorDecoration(image);
		return image;
	}

	/**
	 * This returns the label text for the adapted class.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public String getText(Object object) {
		Model model = ((TZennoRen)object).getUnderlyingModel();
		return EngineForEMF.get().format(model);
	}

	/**
	 * This handles model notifications by calling {@link #updateChildren} to update any cached
	 * children and by creating a viewer notification, which it passes to {@link #fireNotifyChanged}.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	@Override
	public void notifyChanged(Notification notification) {
		updateChildren(notification);

		switch (notification.getFeatureID(TZennoRen.class)) {
			case ZennoRenPackage.TTK_MODEL__TK_NODE:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, false));
				return;
			case ZennoRenPackage.TTK_MODEL__GENERATOR:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), true, true));
				return;
			case ZennoRenPackage.TTK_MODEL__RUNTIME_DATA:
				fireNotifyChanged(new ViewerNotification(notification, notification.getNotifier(), false, true));
				return;
		}
		super.notifyChanged(notification);
	}

	/**
	 * This adds {@link org.eclipse.emf.edit.command.CommandParameter}s describing the children
	 * that can be created under this object.
	 * <!-- begin-user-doc -->
	 * One node child is offered per root node type of the model's generator,
	 * preset with the initial values of its parameters.
	 * <!-- end-user-doc -->
	 * @generated NOT
	 */
	@Override
	protected void collectNewChildDescriptors(Collection<Object> newChildDescriptors, Object object) {
		super.collectNewChildDescriptors(newChildDescriptors, object);

		String gtorName = ((TZennoRen)object).getGenerator();
		GeneratorFacade gtor = EngineForEMF.get().getGenerator(gtorName);
		if (gtor != null) {
			List<String> rootNodeTypeNames = gtor.getRootNodeTypeNames();
			for (int i = 0; i < rootNodeTypeNames.size(); i++) {
				TTkNode ttkChild = ZennoRenFactory.eINSTANCE.createTTkNode();
				String childNodeTypeName = rootNodeTypeNames.get(i);
				ttkChild.setType(childNodeTypeName);
				NodeTypeFacade childNodeType = gtor.getNodeType(childNodeTypeName);
				for (ParameterFacade childNodeTypeParam : childNodeType.getParameters()) {
					TTkParameterValue ttkPV = ZennoRenFactory.eINSTANCE.createTTkParameterValue();
					ttkPV.setParameterName(childNodeTypeParam.getName());
					ttkPV.setValue(childNodeTypeParam.getInitialValue());
					ttkChild.getTkParameterValue().add(ttkPV);
				}
				newChildDescriptors.add(new CommandParameter(null, ZennoRenPackage.Literals.TTK_MODEL__TK_NODE, ttkChild));
			}
		}

	}

	/**
	 * Return the resource locator for this item provider's resources.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @generated
	 */
	public ResourceLocator getResourceLocator() {
		return ZennoRenEditPlugin.INSTANCE;
	}

	/**
	 * Labels a new node child with its node type.
	 */
	@Override
	public String getCreateChildText(Object owner, Object feature, Object child, Collection<?> selection) {
		if (child instanceof TTkNode) {
			return ((TTkNode)child).getType();
		}
		return super.getCreateChildText(owner, feature, child, selection);
	}
	
	/**
	 * Shows the image of the node type for a new node child, when the owner has an underlying model.
	 */
	@Override
	public Object getCreateChildImage(Object owner, Object feature, Object child, Collection<?> selection) {
		if (child instanceof TTkNode) {
			TTkNode ttkchild = (TTkNode)child;
			Model model = ((TZennoRen)owner).getUnderlyingModel();
			if (model != null) {
				String gtorName = model.getGeneratorName();
				String childNodeTypeName = gtorName + "." + ttkchild.getType();
				return ImageHelper.getNodeTypeImage(childNodeTypeName);
			}
		}
		return super.getCreateChildImage(owner, feature, child, selection);
	}

}
