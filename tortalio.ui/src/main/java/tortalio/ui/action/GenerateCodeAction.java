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
import tortalio.ui.TortalioUIPlugin;
import tortalio.ui.dialog.GenerateCodeDialog;
import tortalio.ui.util.ActionHelper;

/**
 * This class is the edit action which call generate on the Tortalio engine 
 * with the Model associated to the selected model file. The action opens a
 * dialog to allow user to set generation directory before calling generate.
 * In addition to generation, the action creates a job which performs the job 
 * in the background.
 */
public class GenerateCodeAction implements IEditorActionDelegate 
{
	/**
	 * Set by setActiveEditor and read when run is invoked.
	 */
	private IEditorPart currentEditor;
	
	@Override
	public void run(IAction action) 
	{
		// The model is resolved on the UI thread before the dialog opens. The cast assumes a
		// URIEditorInput.
		URIEditorInput input = (URIEditorInput) currentEditor.getEditorInput();
		URI ttkModelURI = input.getURI();
		TZennoRen ttkModel = ActionHelper.getTZennoRen(ttkModelURI);
		final Model underlyingModel = ttkModel.getUnderlyingModel();
		// The stored generation directory seeds the dialog, with an empty string as the fallback.
		final String defaultGenerationDir = PreferenceHelper.get(PreferenceHelper.Id.GENERATION_DIR_PATH, "");
		
		// Open the generation dialog
		final GenerateCodeDialog dlg = 
				new GenerateCodeDialog(currentEditor.getSite().getShell(),"Generate",
						underlyingModel.getGeneratorName(),defaultGenerationDir);
		
		// Return if generation is cancelled
		if (dlg.open() == Dialog.CANCEL) 
		{
			// Cancel returns before any job is created or the engine lock is taken.
			return;
		}				
		
		Job job = new Job(TortalioUIPlugin.getPlugin().getString("actions.generateCode.title")) 
		{
			@Override
			protected IStatus run(IProgressMonitor monitor) 
			{
				// Begin monitored task
				monitor.beginTask(TortalioUIPlugin.getPlugin().getString(
						"actions.generateCode.label"), IProgressMonitor.UNKNOWN);
				// A total of UNKNOWN gives indeterminate progress. The lock shared with the export and
				// transform jobs is taken before the try so the finally releases only a held lock.
				EngineForEMF.get().getLock().acquire();
				try 
				{
					// Cancel if monitor is marked as canceled
					if (monitor.isCanceled())
					{
						// Cancellation is checked only once, before generation starts.
						return Status.CANCEL_STATUS;
					}
					
					// Generate code
					String generationDir = dlg.getGenerationDir();
					try 
					{
						// The directory and generator name come from the closed dialog, so the
						// user's choice overrides the model's generator name and the stored
						// default.
						EngineForEMF.get().generate(underlyingModel, dlg.getGeneratorName(), generationDir);
					} 
					catch (AbstractTkException e) 
					{
						// Engine failures are reported through the job's status, not thrown.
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
