/*
 * Refreshes the viewer of the editor given by an IActiveEditorSource. isEnabled allows a run only
 * when that editor is an IViewerProvider, and run then casts to it without checking again. The
 * work runs in the UI thread through the workbench progress service: a structured viewer gets each
 * selected element refreshed, any other viewer is refreshed whole.
 */
package tortalio.ui.action;

import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.StructuredViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.progress.IProgressService;

import tortalio.ui.util.MessageHelper;

/**
 * The action refreshes an active viewer.
 */
public class EditorRefreshAction extends Action
{
	private IActiveEditorSource activeEditorSource;

	/**
	 * This creates an instance of the action.
	 */
	public EditorRefreshAction(IActiveEditorSource activeEditorSource)
	{
		super(MessageHelper.getString("_UI_RefreshViewer_menu_item"));
		this.activeEditorSource = activeEditorSource;
	}

	/**
	 * Whether the action should be displayed and enabled.
	 */
	@Override
	public boolean isEnabled()
	{
		return activeEditorSource.getActiveEditorPart() instanceof IViewerProvider;
	}

	/**
	 * This handles a call to run the action.
	 */
	@Override
	public void run()
	{
		IProgressService progressService = PlatformUI.getWorkbench().getProgressService();
		try
		{
			// The progress service serves as its own runnable context, and the null scheduling
			// rule locks no resources.
			progressService.runInUI(progressService, new IRunnableWithProgress() {

				@Override
				public void run(IProgressMonitor monitor) throws InvocationTargetException, InterruptedException
				{
					IEditorPart activeEditorPart = activeEditorSource.getActiveEditorPart();
					// Assumes the active editor still provides a viewer, as isEnabled checked.
					Viewer viewer = ((IViewerProvider)activeEditorPart).getViewer();
					if (viewer instanceof StructuredViewer)
					{
						StructuredViewer structuredViewer = (StructuredViewer)viewer;
						ISelection selection = structuredViewer.getSelection();
						// An empty selection, or one that is not a StructuredSelection, leaves the
						// structured viewer unrefreshed.
						if (selection instanceof StructuredSelection)
						{
							StructuredSelection structuredSelection = (StructuredSelection)selection;
							for (Iterator<?> iter = structuredSelection.iterator(); iter.hasNext(); )
							{
								Object element = iter.next();
								structuredViewer.refresh(element);
							}							
						}
					}
					else
					{
						viewer.refresh();
					}
				}			
			}, null);
		}
		catch(InvocationTargetException exception)
		{
			// Both checked exceptions are rethrown as AssertionError rather than shown to the
			// user.
			throw new AssertionError(exception);
		}
		catch(InterruptedException exception)
		{
			throw new AssertionError(exception);
		}
	}
}
