/*
 * Tree view that lists the engine's generators with their node types and parameters, plus the
 * engine's custom functions, next to a read-only text showing the documentation of the selected
 * item. The tree's input is the view site, which the content provider turns into two root label
 * strings. All children are fetched from the engine on each request, not cached. An engine change
 * listener registered in the constructor refreshes the tree on the UI thread, and dispose
 * unregisters that same listener. A refresh button above the tree asks ActionHelper to refresh the
 * generator collection.
 */
package tortalio.ui.view;

import ZennoRen.provider.ZennoRenEditPlugin;
import ZennoRen.provider.util.ImageHelper;
import ZennoRen.util.EngineForEMF;

import org.eclipse.jface.action.IMenuListener;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IActionBars;
import org.eclipse.ui.ISharedImages;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.DrillDownAdapter;
import org.eclipse.ui.part.ViewPart;

import tortalio.Engine;
import tortalio.facade.generator.FunctionFacade;
import tortalio.facade.generator.GeneratorFacade;
import tortalio.facade.generator.NodeTypeFacade;
import tortalio.facade.generator.ParameterFacade;
import tortalio.language.IFunction;
import tortalio.ui.util.ActionHelper;
import tortalio.ui.util.MessageHelper;
import tortalio.util.CommonHelper;

/**
 * A plugin view which shows the generators known to the engine with their node
 * types and parameters, as well as the custom functions. Other than that it
 * shows a {@code Text} widget with the documentation for the selected
 * generator/node type/parameter.
 */
public class GeneratorRepositoryView extends ViewPart {

	public final static String ID = "TortalioGeneratorRepositoryView";
	
	private TreeViewer viewer;
	private DrillDownAdapter drillDownAdapter;
	private Text docLabel;
	/**
	 * The listener instance is kept so that dispose can remove exactly the object the constructor
	 * registered.
	 */
	private Engine.IEngineChangeListener changeListener;

	/**
	 * The two labels are the root elements themselves: getChildren and getImage recognise the
	 * roots by string equality with these constants, and getText shows them unchanged.
	 */
	private static final String CUSTOM_FUNCTION_COLLECTION_LABEL = "Custom functions";
	private static final String GENERATOR_COLLECTION_LABEL = "Generators";

	/**
	 * The content provider class is responsible for providing objects to the
	 * view. The root shows the generator and custom function collections.
	 */

	class ViewContentProvider implements IStructuredContentProvider, ITreeContentProvider {
		public void inputChanged(Viewer v, Object oldInput, Object newInput) {
		}

		public void dispose() {
		}

		/**
		 * The input set in createPartControl is the view site, so the site yields the two roots;
		 * any other input is answered like an ordinary parent.
		 */
		public Object[] getElements(Object parent) {
			if (parent.equals(getViewSite())) {
				return new Object[] { GENERATOR_COLLECTION_LABEL, CUSTOM_FUNCTION_COLLECTION_LABEL };
			}
			return getChildren(parent);
		}

		/**
		 * Children are built fresh from the engine and carry no link back, so no parent is
		 * reported for any element.
		 */
		public Object getParent(Object child) {
			return null;
		}

		/**
		 * Hierarchy: generator root to generators, generator to node types, node type to
		 * parameters, function root to custom functions. Functions, parameters and anything else
		 * get an empty array, so they are leaves.
		 */
		public Object[] getChildren(Object parent) {
			if (parent.equals(GENERATOR_COLLECTION_LABEL)) {
				return EngineForEMF.get().getGenerators().toArray();
			} else if (parent.equals(CUSTOM_FUNCTION_COLLECTION_LABEL)) {
				return EngineForEMF.get().getEvalConfiguration().getCustomFunctions().toArray();
			} else if (parent instanceof GeneratorFacade) {
				return ((GeneratorFacade) parent).getNodeTypes().toArray();
			} else if (parent instanceof NodeTypeFacade) {
				return ((NodeTypeFacade) parent).getParameters().toArray();
			} else {
				return new Object[] {};
			}
		}

		/**
		 * Answers by building the whole child array, so for either root every expand-arrow check
		 * queries the engine again.
		 */
		public boolean hasChildren(Object parent) {
			if (getChildren(parent).length > 0) {
				return true;
			}
			return false;
		}
	}

	class ViewLabelProvider extends LabelProvider {

		@Override
		public String getText(Object obj) {
			if (obj instanceof String) {
				return (String) obj;
			} else if (obj instanceof GeneratorFacade) {
				return ((GeneratorFacade) obj).getName();
			} else if (obj instanceof NodeTypeFacade) {
				return ((NodeTypeFacade) obj).getName();
			} else if (obj instanceof IFunction) {
				// Functions are shown with the namespace in braces before the name, e.g. namespace
				// "urn:a" and name "f" give "{urn:a} f".
				return new StringBuilder("{")
					.append(((IFunction) obj).getNameSpaceURI())
					.append("} ")
					.append(((IFunction) obj).getName())
					.toString();
			} else {
				// Every element that is not a String, generator, node type or function is cast to
				// ParameterFacade, which covers the remaining kind getChildren produces.
				return ((ParameterFacade) obj).getName();
			}
		}

		@Override
		public Image getImage(Object obj) {
			// Both roots get the workbench's shared folder icon, generators a fixed icon from the
			// edit plugin, and the other kinds an image looked up by node-type key.
			if (obj.equals(GENERATOR_COLLECTION_LABEL)) {
				return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
			} else if (obj.equals(CUSTOM_FUNCTION_COLLECTION_LABEL)) {
				return PlatformUI.getWorkbench().getSharedImages().getImage(ISharedImages.IMG_OBJ_FOLDER);
			} else if (obj instanceof GeneratorFacade) {
				return ImageHelper.getPluginImage(ZennoRenEditPlugin.INSTANCE, "icons/full/obj16/TZennoRen.gif");
			} else if (obj instanceof NodeTypeFacade) {
				// Image keys are "tortalio.generator." followed by the facade's type name.
				return ImageHelper.getNodeTypeImage("tortalio.generator." + NodeTypeFacade.TYPE_NAME);
			} else if (obj instanceof IFunction) {
				return ImageHelper.getNodeTypeImage("tortalio.generator." + FunctionFacade.TYPE_NAME);
			} else {
				assert obj instanceof ParameterFacade;
				return ImageHelper.getNodeTypeImage("tortalio.generator." + ParameterFacade.TYPE_NAME);
			}
		}
	}

	/**
	 * The constructor.
	 */
	public GeneratorRepositoryView() {
		// The listener is registered before any control exists, so it checks that the viewer has
		// been created and not disposed. It refreshes through asyncExec so that viewer.refresh
		// runs on the display's UI thread, since the engine may notify from another thread.
		EngineForEMF.get().addChangeListener(changeListener = new Engine.IEngineChangeListener() {
			public void handleChangeNotification() {
				if (viewer != null && viewer.getControl() != null && !viewer.getControl().isDisposed()) {
					Display display = viewer.getControl().getDisplay();
					display.asyncExec(new Runnable() {
						public void run() {
							viewer.refresh();
						}
					});
				}
			}
		});
	}

	/**
	 * This is a callback that will allow us to create the viewer and initialize
	 * it.
	 */
	public void createPartControl(Composite parent) {
		// One column: the refresh button on top, then a composite that takes all remaining space.
		parent.setLayout(new GridLayout(1, false));
		
		Button refreshButton = new Button(parent, SWT.NONE);
		refreshButton.setText(MessageHelper.getString("REFRESH_GENERATOR_COLLECTION_LABEL"));
		refreshButton.addListener(SWT.Selection, new Listener() {
			public void handleEvent(Event event) {
				ActionHelper.refreshGeneratorCollection();
			}
		});
		
		Composite composite = new Composite(parent, SWT.NONE);
		// Two equal-width columns: the tree on the left and the documentation text on the right,
		// each filling its cell.
		composite.setLayout(new GridLayout(2, true));
		GridData compositeGridData = new GridData();
		compositeGridData.verticalAlignment = GridData.FILL;
		compositeGridData.grabExcessVerticalSpace = true;
		compositeGridData.horizontalAlignment = GridData.FILL;
		compositeGridData.grabExcessHorizontalSpace = true;
		composite.setLayoutData(compositeGridData);
		
		viewer = new TreeViewer(composite, SWT.MULTI | SWT.H_SCROLL | SWT.V_SCROLL | SWT.BORDER);
		drillDownAdapter = new DrillDownAdapter(viewer);
		viewer.setContentProvider(new ViewContentProvider());
		viewer.setLabelProvider(new ViewLabelProvider());
		// The view site is passed as input because getElements recognises exactly that object as
		// the root.
		viewer.setInput(getViewSite());
		viewer.getTree().addSelectionListener(new SelectionListener() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				// Builds the text from name and documentation, each only if not blank: name "G"
				// with doc "D" gives "Generator 'G':\nD", and a blank name leaves just ":\nD".
				// Roots and functions match no branch, so the text is cleared. With
				// multi-selection, the item named in the event is the one that is described.
				Object data = e.item.getData();
				String doc = "";
				if (data instanceof GeneratorFacade) {
					GeneratorFacade gtor = (GeneratorFacade) data;
					if (!CommonHelper.isBlankValue(gtor.getName())) {
						doc += "Generator '" + gtor.getName() + "'";
					}
					if (!CommonHelper.isBlankValue(gtor.getDocumentation())) {
						doc += ":\n" + gtor.getDocumentation();
					}
				} else if (data instanceof NodeTypeFacade) {
					NodeTypeFacade nodeType = (NodeTypeFacade) data;
					if (!CommonHelper.isBlankValue(nodeType.getName())) {
						doc += "Node type '" + nodeType.getName() + "'";
					}
					if (!CommonHelper.isBlankValue(nodeType.getDocumentation())) {
						doc += ":\n" + nodeType.getDocumentation();
					}
				} else if (data instanceof ParameterFacade) {
					ParameterFacade param = (ParameterFacade) data;
					if (!CommonHelper.isBlankValue(param.getName())) {
						doc += "Parameter '" + param.getName() + "'";
					}
					if (!CommonHelper.isBlankValue(param.getDocumentation())) {
						doc += ":\n" + param.getDocumentation();
					}
				}
				docLabel.setText(doc);
			}

			@Override
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		GridData gridData = new GridData();
		gridData.verticalAlignment = GridData.FILL;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		viewer.getTree().setLayoutData(gridData);

		// Read-only and wrapping, so long documentation breaks within the right-hand column
		// instead of scrolling sideways.
		docLabel = new Text(composite, SWT.MULTI | SWT.READ_ONLY | SWT.WRAP | SWT.BORDER | SWT.LEFT);
		GridData docLabelGridData = new GridData();
		docLabelGridData.verticalAlignment = GridData.FILL;
		docLabelGridData.grabExcessVerticalSpace = true;
		docLabelGridData.horizontalAlignment = GridData.FILL;
		docLabelGridData.grabExcessHorizontalSpace = true;
		docLabel.setLayoutData(docLabelGridData);

		// Both steps use the viewer and drill-down adapter, so they must come after those are
		// created.
		hookContextMenu();
		contributeToActionBars();
	}

	private void hookContextMenu() {
		MenuManager menuMgr = new MenuManager("#PopupMenu");
		// The menu is emptied before each showing and refilled by fillContextMenu, so its contents
		// never pile up.
		menuMgr.setRemoveAllWhenShown(true);
		menuMgr.addMenuListener(new IMenuListener() {
			public void menuAboutToShow(IMenuManager manager) {
				GeneratorRepositoryView.this.fillContextMenu(manager);
			}
		});
		Menu menu = menuMgr.createContextMenu(viewer.getControl());
		viewer.getControl().setMenu(menu);
		// Registering the menu with the site lets other plug-ins add their entries, placed before
		// the separator that fillContextMenu adds.
		getSite().registerContextMenu(menuMgr, viewer);
	}

	private void contributeToActionBars() {
		IActionBars bars = getViewSite().getActionBars();
		fillLocalToolBar(bars.getToolBarManager());
	}

	private void fillContextMenu(IMenuManager manager) {
		// Other plug-ins can contribute their actions here
		manager.add(new Separator());
		drillDownAdapter.addNavigationActions(manager);
	}

	private void fillLocalToolBar(IToolBarManager manager) {
		// The view's toolbar gets the same drill-down navigation actions as the context menu.
		drillDownAdapter.addNavigationActions(manager);
	}

	/**
	 * Passing the focus request to the viewer's control.
	 */
	public void setFocus() {
		// Assumes createPartControl has already created the viewer.
		viewer.getControl().setFocus();
	}

	/**
	 * The engine outlives the view, so the view's listener is removed from it.
	 */
	public void dispose() {
		EngineForEMF.get().removeChangeListener(changeListener);
		super.dispose();
	}
}
