package tortalio.ui.editor.zennoren;

import ZennoRen.DocumentRoot;
import ZennoRen.TTkNode;
import ZennoRen.TZennoRen;
import ZennoRen.provider.ZennoRenItemProviderAdapterFactory;
import ZennoRen.provider.util.RuntimeDataHelper;
import ZennoRen.util.EngineForEMF;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.command.CommandStackListener;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.action.EditingDomainActionBarContributor;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IPartListener;
import org.eclipse.ui.part.EditorPart;
import org.eclipse.ui.views.contentoutline.ContentOutlinePage;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;
import org.eclipse.ui.views.properties.IPropertySheetPage;
import org.eclipse.ui.views.properties.PropertySheetPage;

import tortalio.exception.AbstractTkException;
import tortalio.optimize.IExplorationId;
import tortalio.ui.TortalioUIPlugin;
import tortalio.ui.dialog.NewZennoRenFileWizard;
import tortalio.ui.util.MessageHelper;

/**
 * This is an example of a ZennoRen model editor.
 * <!-- begin-user-doc -->
 * The tree of a .zennoren file with the engine's labels, edited through an EMF editing domain.
 * The engine validates the model when it opens and after each change; each node's result is kept
 * in its runtime data and the first problem is shown in the status line.
 * <!-- end-user-doc -->
 * @generated NOT
 */
public class ZennoRenEditor extends EditorPart implements IEditingDomainProvider, ISelectionProvider, IMenuListener, IViewerProvider {

	/**
	 * @generated
	 */
	public static final String ID = "tortalio.ui.editor.zennoren.ZennoRenEditorID";

	/**
	 * The filters for file extensions supported by the editor.
	 * @generated
	 */
	public static final List<String> FILE_EXTENSION_FILTERS = prefixExtensions(NewZennoRenFileWizard.FILE_EXTENSIONS, "*.");

	/**
	 * Returns a new unmodifiable list containing prefixed versions of the extensions in the given list.
	 * @generated
	 */
	private static List<String> prefixExtensions(List<String> extensions, String prefix) {
		List<String> result = new ArrayList<String>();
		for (String extension : extensions) {
			result.add(prefix + extension);
		}
		return java.util.Collections.unmodifiableList(result);
	}

	/**
	 * This keeps track of the editing domain that is used to track all changes to the model.
	 * @generated
	 */
	protected AdapterFactoryEditingDomain editingDomain;

	/**
	 * This is the one adapter factory used for providing views of the model.
	 * @generated
	 */
	protected ComposedAdapterFactory adapterFactory;

	/**
	 * This is the content outline page.
	 * @generated
	 */
	protected IContentOutlinePage contentOutlinePage;

	/**
	 * This is the content outline page's viewer.
	 * @generated
	 */
	protected TreeViewer contentOutlineViewer;

	/**
	 * This is the property sheet page.
	 * @generated
	 */
	protected PropertySheetPage propertySheetPage;

	/**
	 * This is the viewer that shadows the selection in the content outline.
	 * @generated
	 */
	protected TreeViewer selectionViewer;

	/**
	 * This keeps track of the active content viewer, which may be either one of the viewers in the pages or the content outline viewer.
	 * @generated
	 */
	protected Viewer currentViewer;

	/**
	 * This listens to which ever viewer is active.
	 * @generated
	 */
	protected ISelectionChangedListener selectionChangedListener;

	/**
	 * This keeps track of all the {@link org.eclipse.jface.viewers.ISelectionChangedListener}s that are listening to this editor.
	 * @generated
	 */
	protected Collection<ISelectionChangedListener> selectionChangedListeners = new ArrayList<ISelectionChangedListener>();

	/**
	 * This keeps track of the selection of the editor as a whole.
	 * @generated
	 */
	protected ISelection editorSelection = StructuredSelection.EMPTY;

	/**
	 * This listens for when the outline becomes active
	 * @generated NOT
	 */
	protected IPartListener partListener = new ZennoRenEditorPartListener(this);

	/**
	 * The first problem that the engine found in the model, or null.
	 */
	protected String problem;

	/**
	 * This sets up the editing domain for the model editor.
	 * @generated NOT
	 */
	public ZennoRenEditor() {
		super();

		adapterFactory = new ComposedAdapterFactory();
		adapterFactory.addAdapterFactory(new ZennoRenItemProviderAdapterFactory());
		adapterFactory.addAdapterFactory(new ReflectiveItemProviderAdapterFactory());

		BasicCommandStack commandStack = new BasicCommandStack();

		// Each change marks the editor dirty and is validated by the engine.
		//
		commandStack.addCommandStackListener
			(new CommandStackListener() {
				 public void commandStackChanged(final EventObject event) {
					 getSite().getShell().getDisplay().asyncExec
						 (new Runnable() {
							  public void run() {
								  firePropertyChange(PROP_DIRTY);
								  validate();
								  if (propertySheetPage != null && !propertySheetPage.getControl().isDisposed()) {
									  propertySheetPage.refresh();
								  }
							  }
						  });
				 }
			 });

		editingDomain = new AdapterFactoryEditingDomain(adapterFactory, commandStack);
	}

	/**
	 * The model that the editor holds.
	 */
	public TZennoRen getTZennoRen() {
		Resource resource = editingDomain.getResourceSet().getResources().get(0);
		if (resource.getContents().isEmpty()) {
			return null;
		}
		return ((DocumentRoot) resource.getContents().get(0)).getZennoRen();
	}

	/**
	 * Validates the model and each node with the engine, and records each result in its runtime
	 * data, so that the item providers decorate what is invalid.
	 */
	protected void validate() {
		TZennoRen model = getTZennoRen();
		if (model == null) {
			return;
		}
		problem = null;
		IExplorationId explorationId = new IExplorationId() {
		};
		for (Iterator<EObject> i = model.eAllContents(); i.hasNext(); ) {
			EObject object = i.next();
			if (object instanceof TTkNode) {
				try {
					EngineForEMF.get().validateNode(((TTkNode) object).getUnderlyingNode(), explorationId);
					record(object, null);
				} catch (AbstractTkException e) {
					record(object, e);
				}
			}
		}
		try {
			EngineForEMF.get().validateModel(model.getUnderlyingModel());
			record(model, null);
		} catch (AbstractTkException e) {
			record(model, e);
		}
		updateProblemIndication();
	}

	private void record(EObject object, AbstractTkException e) {
		String isValid = Boolean.toString(e == null);
		if (!isValid.equals(RuntimeDataHelper.getProperty(object, RuntimeDataHelper.VALIDITY_STATUS_PROPERTY_ID))) {
			RuntimeDataHelper.setProperty(object, RuntimeDataHelper.VALIDITY_STATUS_PROPERTY_ID, isValid);
		}
		if (e != null && problem == null) {
			problem = e.getMessage();
		}
	}

	/**
	 * Shows the first problem in the status line.
	 */
	protected void updateProblemIndication() {
		getEditorSite().getActionBars().getStatusLineManager().setErrorMessage(problem);
	}

	/**
	 * @generated NOT
	 */
	public void handleActivate() {
		updateProblemIndication();
	}

	/**
	 * This is here for the listener to be able to call it.
	 * @generated
	 */
	@Override
	protected void firePropertyChange(int action) {
		super.firePropertyChange(action);
	}

	/**
	 * This makes sure that one content viewer, either for the current page or the outline view, if it has focus,
	 * is the current one.
	 * @generated
	 */
	public void setCurrentViewer(Viewer viewer) {
		if (currentViewer != viewer) {
			if (selectionChangedListener == null) {
				selectionChangedListener =
					new ISelectionChangedListener() {
						 public void selectionChanged(SelectionChangedEvent selectionChangedEvent) {
							 setSelection(selectionChangedEvent.getSelection());
						 }
					 };
			}
			if (currentViewer != null) {
				currentViewer.removeSelectionChangedListener(selectionChangedListener);
			}
			if (viewer != null) {
				viewer.addSelectionChangedListener(selectionChangedListener);
			}
			currentViewer = viewer;
			setSelection(currentViewer == null ? StructuredSelection.EMPTY : currentViewer.getSelection());
		}
	}

	/**
	 * This returns the viewer as required by the {@link IViewerProvider} interface.
	 * @generated
	 */
	public Viewer getViewer() {
		return currentViewer;
	}

	/**
	 * This creates a context menu for the viewer and adds a listener as well registering the menu for extension.
	 * @generated NOT
	 */
	protected void createContextMenuFor(StructuredViewer viewer) {
		MenuManager contextMenu = new MenuManager("#PopUp");
		contextMenu.add(new Separator("additions"));
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(this);
		Menu menu= contextMenu.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		getSite().registerContextMenu(contextMenu, viewer);
	}

	/**
	 * This is the method called to load a resource into the editing domain's resource set based on the editor's input.
	 * @generated NOT
	 */
	public void createModel() {
		try {
			editingDomain.getResourceSet().getResource(((URIEditorInput) getEditorInput()).getURI(), true);
		} catch (Exception exception) {
			MessageDialog.openError(getSite().getShell(), MessageHelper.getString("_UI_Error_title"), exception.getMessage());
			TortalioUIPlugin.INSTANCE.log(exception);
			editingDomain.getResourceSet().getResource(((URIEditorInput) getEditorInput()).getURI(), false);
		}
	}

	/**
	 * This is the method used by the framework to install your own controls.
	 * @generated NOT
	 */
	@Override
	public void createPartControl(Composite parent) {
		createModel();

		selectionViewer = new TreeViewer(parent, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL);
		selectionViewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		selectionViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		Resource resource = editingDomain.getResourceSet().getResources().get(0);
		if (!resource.getContents().isEmpty()) {
			selectionViewer.setInput(resource.getContents().get(0));
		}
		selectionViewer.expandToLevel(2);
		createContextMenuFor(selectionViewer);
		setCurrentViewer(selectionViewer);
		validate();
	}

	/**
	 * This is how the framework determines which interfaces we implement.
	 * @generated NOT
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T getAdapter(Class<T> key) {
		if (key.equals(IContentOutlinePage.class)) {
			return (T) getContentOutlinePage();
		}
		else if (key.equals(IPropertySheetPage.class)) {
			return (T) getPropertySheetPage();
		}
		else {
			return super.getAdapter(key);
		}
	}

	/**
	 * This accesses a cached version of the content outliner.
	 * @generated NOT
	 */
	public IContentOutlinePage getContentOutlinePage() {
		if (contentOutlinePage == null) {
			contentOutlinePage =
				new ContentOutlinePage() {
					@Override
					public void createControl(Composite parent) {
						super.createControl(parent);
						contentOutlineViewer = getTreeViewer();
						contentOutlineViewer.addSelectionChangedListener(this);
						contentOutlineViewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
						contentOutlineViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
						contentOutlineViewer.setInput(selectionViewer.getInput());
						createContextMenuFor(contentOutlineViewer);
					}

					@Override
					public void setActionBars(IActionBars actionBars) {
						super.setActionBars(actionBars);
						getActionBarContributor().shareGlobalActions(this, actionBars);
					}
				};

			// Listen to selection so that we can handle it is a special way.
			//
			contentOutlinePage.addSelectionChangedListener
				(new ISelectionChangedListener() {
					 public void selectionChanged(SelectionChangedEvent event) {
						 selectionViewer.setSelection(event.getSelection(), true);
					 }
				 });
		}

		return contentOutlinePage;
	}

	/**
	 * This accesses a cached version of the property sheet.
	 * @generated NOT
	 */
	public IPropertySheetPage getPropertySheetPage() {
		if (propertySheetPage == null) {
			propertySheetPage =
				new ZennoRenEditorPropertySheetPage() {
					@Override
					public void setActionBars(IActionBars actionBars) {
						super.setActionBars(actionBars);
						getActionBarContributor().shareGlobalActions(this, actionBars);
					}
				};
			propertySheetPage.setPropertySourceProvider(new AdapterFactoryContentProvider(adapterFactory));
		}

		return propertySheetPage;
	}

	/**
	 * This is for implementing {@link IEditorPart} and simply tests the command stack.
	 * @generated
	 */
	@Override
	public boolean isDirty() {
		return ((BasicCommandStack)editingDomain.getCommandStack()).isSaveNeeded();
	}

	/**
	 * This is for implementing {@link IEditorPart} and simply saves the model file.
	 * @generated NOT
	 */
	@Override
	public void doSave(IProgressMonitor progressMonitor) {
		try {
			editingDomain.getResourceSet().getResources().get(0).save(null);
			((BasicCommandStack)editingDomain.getCommandStack()).saveIsDone();
			firePropertyChange(IEditorPart.PROP_DIRTY);
		}
		catch (Exception exception) {
			MessageDialog.openError(getSite().getShell(), MessageHelper.getString("_UI_Error_title"), exception.getMessage());
			TortalioUIPlugin.INSTANCE.log(exception);
		}
	}

	/**
	 * @generated NOT
	 */
	@Override
	public void doSaveAs() {
	}

	/**
	 * @generated NOT
	 */
	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	/**
	 * This is called during startup.
	 * @generated
	 */
	@Override
	public void init(IEditorSite site, IEditorInput editorInput) {
		setSite(site);
		setInputWithNotify(editorInput);
		setPartName(editorInput.getName());
		site.setSelectionProvider(this);
		site.getPage().addPartListener(partListener);
	}

	/**
	 * @generated
	 */
	@Override
	public void setFocus() {
		selectionViewer.getControl().setFocus();
	}

	/**
	 * This implements {@link org.eclipse.jface.viewers.ISelectionProvider}.
	 * @generated
	 */
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.add(listener);
	}

	/**
	 * This implements {@link org.eclipse.jface.viewers.ISelectionProvider}.
	 * @generated
	 */
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.remove(listener);
	}

	/**
	 * This implements {@link org.eclipse.jface.viewers.ISelectionProvider} to return this editor's overall selection.
	 * @generated
	 */
	public ISelection getSelection() {
		return editorSelection;
	}

	/**
	 * This implements {@link org.eclipse.jface.viewers.ISelectionProvider} to set this editor's overall selection.
	 * Calling this result will notify the listeners.
	 * @generated
	 */
	public void setSelection(ISelection selection) {
		editorSelection = selection;

		for (ISelectionChangedListener listener : selectionChangedListeners) {
			listener.selectionChanged(new SelectionChangedEvent(this, selection));
		}
	}

	/**
	 * This implements {@link org.eclipse.jface.action.IMenuListener} to help fill the context menus with contributions from the Edit menu.
	 * @generated
	 */
	public void menuAboutToShow(IMenuManager menuManager) {
		((IMenuListener)getEditorSite().getActionBarContributor()).menuAboutToShow(menuManager);
	}

	/**
	 * @generated
	 */
	public EditingDomainActionBarContributor getActionBarContributor() {
		return (EditingDomainActionBarContributor)getEditorSite().getActionBarContributor();
	}

	/**
	 * This returns the editing domain as required by the {@link IEditingDomainProvider} interface.
	 * @generated
	 */
	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	/**
	 * @generated NOT
	 */
	@Override
	public void dispose() {
		getSite().getPage().removePartListener(partListener);

		adapterFactory.dispose();

		if (getActionBarContributor().getActiveEditor() == this) {
			getActionBarContributor().setActiveEditor(null);
		}

		if (propertySheetPage != null) {
			propertySheetPage.dispose();
		}

		if (contentOutlinePage != null) {
			contentOutlinePage.dispose();
		}

		super.dispose();
	}
}
