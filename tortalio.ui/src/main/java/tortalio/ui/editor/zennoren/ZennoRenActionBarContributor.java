package tortalio.ui.editor.zennoren;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.ui.action.CreateChildAction;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.emf.edit.ui.action.ValidateAction;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.IEditorPart;

import tortalio.ui.action.EditorRefreshAction;
import tortalio.ui.action.IActiveEditorSource;
import tortalio.ui.util.MessageHelper;

/**
 * This is the action bar contributor for the ZennoRen model editor.
 * <!-- begin-user-doc -->
 * New Child, delete, undo and redo, copy and paste, Validate and Refresh.
 * <!-- end-user-doc -->
 * @generated NOT
 */
public class ZennoRenActionBarContributor extends EditingDomainActionBarContributor implements ISelectionChangedListener, IActiveEditorSource {

	/**
	 * The id of the editor's menu, where the editor actions of plugin.xml go.
	 */
	public static final String MENU_ID = "tortalio.ui.editor.zennoren.ZennoRenEditorMenu";

	/**
	 * This keeps track of the active editor.
	 * @generated
	 */
	protected IEditorPart activeEditorPart;

	/**
	 * This keeps track of the current selection provider.
	 * @generated
	 */
	protected ISelectionProvider selectionProvider;

	/**
	 * This action refreshes the viewer of the current editor if the editor
	 * implements {@link org.eclipse.emf.common.ui.viewer.IViewerProvider}.
	 * @generated NOT
	 */
	protected IAction refreshViewerAction = new EditorRefreshAction(this);

	/**
	 * This will contain one {@link org.eclipse.emf.edit.ui.action.CreateChildAction} corresponding to each descriptor
	 * generated for the current selection by the item provider.
	 * @generated
	 */
	protected Collection<IAction> createChildActions;

	/**
	 * This is the menu manager into which menu contribution items should be added for CreateChild actions.
	 * @generated
	 */
	protected IMenuManager createChildMenuManager;

	/**
	 * This creates an instance of the contributor.
	 * @generated NOT
	 */
	public ZennoRenActionBarContributor() {
		super(ADDITIONS_LAST_STYLE);
		validateAction = new ValidateAction();
	}

	/**
	 * @generated NOT
	 */
	public IEditorPart getActiveEditorPart() {
		return activeEditorPart;
	}

	/**
	 * This adds Separators for editor additions to the tool bar.
	 * @generated NOT
	 */
	@Override
	public void contributeToToolBar(IToolBarManager toolBarManager) {
		toolBarManager.add(new Separator("zennoren-settings"));
		toolBarManager.add(new Separator("additions"));
	}

	/**
	 * This adds to the menu bar a menu and some separators for editor additions,
	 * as well as the sub-menus for object creation items.
	 * @generated NOT
	 */
	@Override
	public void contributeToMenu(IMenuManager menuManager) {
		super.contributeToMenu(menuManager);

		IMenuManager submenuManager = new MenuManager(MessageHelper.getString("_UI_ZennoRenEditor_menu"), MENU_ID);
		menuManager.insertAfter("additions", submenuManager);
		submenuManager.add(new Separator("settings"));
		submenuManager.add(new Separator("actions"));
		submenuManager.add(new Separator("additions"));
		submenuManager.add(new Separator("additions-end"));

		// Prepare for CreateChild item addition or removal.
		//
		createChildMenuManager = new MenuManager(MessageHelper.getString("_UI_CreateChild_menu_item"));
		submenuManager.insertBefore("additions", createChildMenuManager);

		// Force an update because Eclipse hides empty menus now.
		//
		submenuManager.addMenuListener
			(new org.eclipse.jface.action.IMenuListener() {
				 public void menuAboutToShow(IMenuManager menuManager) {
					 menuManager.updateAll(true);
				 }
			 });

		addGlobalActions(submenuManager);
	}

	/**
	 * When the active editor changes, this remembers the change and registers with it as a selection provider.
	 * @generated
	 */
	@Override
	public void setActiveEditor(IEditorPart part) {
		super.setActiveEditor(part);
		activeEditorPart = part;

		// Switch to the new selection provider.
		//
		if (selectionProvider != null) {
			selectionProvider.removeSelectionChangedListener(this);
		}
		if (part == null) {
			selectionProvider = null;
		}
		else {
			selectionProvider = part.getSite().getSelectionProvider();
			selectionProvider.addSelectionChangedListener(this);

			// Fake a selection changed event to update the menus.
			//
			if (selectionProvider.getSelection() != null) {
				selectionChanged(new SelectionChangedEvent(selectionProvider, selectionProvider.getSelection()));
			}
		}
	}

	/**
	 * This implements {@link org.eclipse.jface.viewers.ISelectionChangedListener},
	 * handling {@link org.eclipse.jface.viewers.SelectionChangedEvent}s by querying for the children
	 * that can be added to the selected object and updating the menus accordingly.
	 * @generated NOT
	 */
	public void selectionChanged(SelectionChangedEvent event) {
		// Remove any menu items for old selection.
		//
		if (createChildMenuManager != null) {
			createChildMenuManager.removeAll();
		}

		// Query the new selection for appropriate new child descriptors
		//
		Collection<?> newChildDescriptors = null;

		ISelection selection = event.getSelection();
		if (selection instanceof IStructuredSelection && ((IStructuredSelection)selection).size() == 1) {
			Object object = ((IStructuredSelection)selection).getFirstElement();

			EditingDomain domain = ((IEditingDomainProvider)activeEditorPart).getEditingDomain();

			newChildDescriptors = domain.getNewChildDescriptors(object, null);
		}

		// Generate actions for selection; populate and redraw the menus.
		//
		createChildActions = new ArrayList<IAction>();
		if (newChildDescriptors != null) {
			for (Object descriptor : newChildDescriptors) {
				createChildActions.add(new CreateChildAction(activeEditorPart, selection, descriptor));
			}
		}
		if (createChildMenuManager != null) {
			for (IAction action : createChildActions) {
				createChildMenuManager.add(action);
			}
			createChildMenuManager.update(true);
		}
	}

	/**
	 * This populates the pop-up menu before it appears.
	 * @generated NOT
	 */
	@Override
	public void menuAboutToShow(IMenuManager menuManager) {
		super.menuAboutToShow(menuManager);
		MenuManager submenuManager = new MenuManager(MessageHelper.getString("_UI_CreateChild_menu_item"));
		for (IAction action : createChildActions) {
			submenuManager.add(action);
		}
		menuManager.insertBefore("edit", submenuManager);
	}

	/**
	 * This inserts global actions before the "additions-end" separator.
	 * @generated
	 */
	@Override
	protected void addGlobalActions(IMenuManager menuManager) {
		menuManager.insertAfter("additions-end", new Separator("ui-actions"));

		refreshViewerAction.setEnabled(refreshViewerAction.isEnabled());
		menuManager.insertAfter("ui-actions", refreshViewerAction);

		super.addGlobalActions(menuManager);
	}

	/**
	 * This ensures that a delete action will clean up all references to deleted objects.
	 * @generated
	 */
	@Override
	protected boolean removeAllReferencesOnDelete() {
		return true;
	}

}
