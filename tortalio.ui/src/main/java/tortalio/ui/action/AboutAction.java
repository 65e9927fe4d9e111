package tortalio.ui.action;

import org.eclipse.emf.common.ui.action.WorkbenchWindowActionDelegate;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

import tortalio.ui.util.MessageHelper;

/**
 * This displays information about the plugin.
 */
public class AboutAction extends WorkbenchWindowActionDelegate
{
	/**
	 * This handles a call to run the action. 
	 */
	@Override
	public void run(IAction action)
	{
		// The dialog is modal on the workbench window's shell. Its title and text come from the
		// _UI_About_ message keys.
		MessageDialog.openInformation(
			getWindow().getShell(),
			MessageHelper.getString("_UI_About_title"),
			MessageHelper.getString("_UI_About_text"));
	}
}
