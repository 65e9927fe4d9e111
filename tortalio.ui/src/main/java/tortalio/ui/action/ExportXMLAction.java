package tortalio.ui.action;

import ZennoRen.TZennoRen;
import ZennoRen.util.EngineForEMF;

import java.io.IOException;
import java.io.OutputStream;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;

import tortalio.Serializer;
import tortalio.exception.DefaultTkException;
import tortalio.facade.generator.GeneratorFacade;
import tortalio.facade.model.generatorAware.GeneratorAwareModel;
import tortalio.model.Model;
import tortalio.ui.TortalioUIPlugin;
import tortalio.ui.util.ActionHelper;

/**
 * This class is the edit action which saves the XML representation of the
 * Model associated to the selected model file.
 * The action creates a job which performs the export in the background.
 */
public class ExportXMLAction implements IEditorActionDelegate 
{
	/**
	 * Set by setActiveEditor. The job exports the editor that was current when the file was
	 * chosen.
	 */
	private IEditorPart currentEditor;
	
	/**
	 * Returns a File URI of a File set by the user with a save file
	 * dialog, or null on Cancel.
	 * @return A File URI of the File set by the user,
	 * or null on Cancel.
	 */
	private URI getOutURI()
	{
		FileDialog fileDialog = new FileDialog(currentEditor.getSite().getShell(),
				SWT.SAVE);
		String filePath = fileDialog.open();
		if (filePath==null)
			return null;
		else
			return URI.createFileURI(filePath);
	}
	
	@Override
	public void run(IAction action) 
	{
		// The target file is asked for on the UI thread. On Cancel no job is scheduled.
		final URI outURI = getOutURI();
		if (outURI==null)
			return;
		final IEditorPart editor = currentEditor;
		Job job = new Job(
				TortalioUIPlugin.getPlugin().getString("actions.exportXMLRepresentation.title")) 
		{
			@Override
			protected IStatus run(IProgressMonitor monitor) 
			{
				// Begin monitored task
				monitor.beginTask(TortalioUIPlugin.getPlugin().getString(
						"actions.exportXMLRepresentation.label"), IProgressMonitor.UNKNOWN);
				// A total of UNKNOWN work makes the progress indeterminate. The lock is
				// taken before the try so that the finally releases only a lock that is held. It
				// also serialises this export with the generate and transform jobs.
				EngineForEMF.get().getLock().acquire();
				try 
				{
					// Cancel if monitor is marked as canceled
					if (monitor.isCanceled())
					{
						// Cancellation is checked only here, before any export work begins.
						return Status.CANCEL_STATUS;
					}
					// The cast assumes the editor input is a URIEditorInput.
					URIEditorInput input = (URIEditorInput) editor.getEditorInput();
					URI ttkModelURI = input.getURI();
					TZennoRen ttkModel = ActionHelper.getTZennoRen(ttkModelURI);
					Model underlyingModel = ttkModel.getUnderlyingModel();
					ResourceSet resourceSet = new ResourceSetImpl();
					OutputStream out;
					try 
					{
						// If the output stream cannot be opened, the job ends with an error status
						// and nothing is written.
						out = resourceSet.getURIConverter().createOutputStream(outURI);
					} 
					catch (IOException e1) 
					{
						return ActionHelper.buildErrorStatus(e1);
					}
					try 
					{
						// The generator is looked up by the model's own generator name and paired
						// with the model before serialising.
						GeneratorFacade gtor = 
								EngineForEMF.get().getGenerator(underlyingModel.getGeneratorName());
						GeneratorAwareModel gtorAwareModel = 
								new GeneratorAwareModel(underlyingModel, gtor);
						Serializer.saveXMLRepresentation(gtorAwareModel,out);
					} 
					catch (DefaultTkException e) 
					{
						return ActionHelper.buildErrorStatus(e);
					} 
					finally 
					{
						try 
						{
							// The stream is closed on both success and serialisation failure. A
							// close failure makes the job return an error status instead.
							out.close();
						} 
						catch (IOException e) 
						{
							return ActionHelper.buildErrorStatus(e);
						}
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
		// A user job is shown to the user with a progress dialog.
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
