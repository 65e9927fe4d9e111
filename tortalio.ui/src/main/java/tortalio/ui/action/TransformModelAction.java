package tortalio.ui.action;

import ZennoRen.TZennoRen;
import ZennoRen.util.EngineForEMF;
import ZennoRen.util.PreferenceHelper;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

import tortalio.exception.AbstractTkException;
import tortalio.model.Model;
import tortalio.ui.dialog.GenerateCodeDialog;
import tortalio.ui.util.ActionHelper;

/**
 * This class is the edit action which call transform on the Tortalio engine 
 * with the Model associated to the selected model file. The action opens a
 * dialog to allow user to set generation directory before calling
 * transform. In addition to transform, the action creates a job
 * which performs the job in the background.
 */
public class TransformModelAction implements IEditorActionDelegate 
{
	/**
	 * Set by setActiveEditor and read when run is invoked.
	 */
	private IEditorPart currentEditor;
	
	@Override
	public void run(IAction action) 
	{
		// The cast assumes a URIEditorInput. The model is resolved on the UI thread before the
		// dialog opens.
		URIEditorInput input = (URIEditorInput) currentEditor.getEditorInput();
		URI ttkModelURI = input.getURI();
		TZennoRen ttkModel = ActionHelper.getTZennoRen(ttkModelURI);
		final Model underlyingModel = ttkModel.getUnderlyingModel();
		// The stored generation directory seeds the dialog, with an empty string as the fallback.
		final String defaultGenerationDir = PreferenceHelper.get(PreferenceHelper.Id.GENERATION_DIR_PATH, "");
		
		// Open the generation dialog
		final GenerateCodeDialog dlg = 
				new GenerateCodeDialog(currentEditor.getSite().getShell(),"Transform",
						underlyingModel.getGeneratorName(),defaultGenerationDir);
		
		// Return if transformation is cancelled
		if (dlg.open() == Dialog.CANCEL) 
		{
			// Cancel returns before any job is created or the engine lock is taken.
			return;
		}				
		
		// The job title and task name are literals here, not localised strings.
		Job job = new Job("Transforming model") 
		{
			@Override
			protected IStatus run(IProgressMonitor monitor) 
			{
				// Begin monitored task
				monitor.beginTask("Transform", IProgressMonitor.UNKNOWN);
				// A total of UNKNOWN gives indeterminate progress. The same engine lock as generate and
				// export is taken before the try so the finally releases only a held lock.
				EngineForEMF.get().getLock().acquire();
				try 
				{
					// Cancel if monitor is marked as canceled
					if (monitor.isCanceled())
					{
						// Cancellation is checked only once, before the transform starts.
						return Status.CANCEL_STATUS;
					}
					
					// Transform model
					String generationDir = dlg.getGenerationDir();
					try 
					{
						// The directory and generator name come from the closed dialog and
						// override the model's generator name and the stored default.
						EngineForEMF.get().transform(underlyingModel, dlg.getGeneratorName(), generationDir);
					} 
					catch (AbstractTkException e) 
					{
						// Engine failures become an error status on the job.
						return ActionHelper.buildErrorStatus(e);
					}
					return Status.OK_STATUS;
				} 
				finally 
				{
					// Release lock
					EngineForEMF.get().getLock().release();
					
					// End monitored task
					monitor.done();
				}
			}	
		};	
		// A user job shows a progress dialog while it runs.
		job.setUser(true);
		job.schedule();
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) 
	{
	}

	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) 
	{
		currentEditor = targetEditor;
	}

}
