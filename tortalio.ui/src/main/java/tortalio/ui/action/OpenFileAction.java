package tortalio.ui.action;

import org.eclipse.emf.common.ui.action.WorkbenchWindowActionDelegate;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.SWT;

import tortalio.ui.util.ActionHelper;

/**
 * This class is the file action which opens the dialog to open file. The file
 * chosen by user is then opened.
 */
public class OpenFileAction extends WorkbenchWindowActionDelegate
{

	/**
	 * Asks the user to choose Model file from file chooser dialog and opens
	 * it as a new Editor.
	 */
	@Override
	public void run(IAction action)
	{
		String[] filePaths = ActionHelper.openFilePathDialog(
				getWindow().getShell(), 
				SWT.OPEN, 
				null);
		// An empty array means nothing was chosen. Only the first path is opened, even when
		// several are returned.
		if (filePaths.length>0)
		{
			ActionHelper.openEditor(getWindow().getWorkbench(), 
					URI.createFileURI(filePaths[0]));
		}
	}
	
}
