package tortalio.ui.action;

import java.net.MalformedURLException;
import java.net.URL;

import org.eclipse.emf.common.ui.action.WorkbenchWindowActionDelegate;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.browser.IWebBrowser;
import org.eclipse.ui.browser.IWorkbenchBrowserSupport;

import tortalio.ui.util.MessageHelper;

/**
 * This displays the tortalio help through a html browser.
 */
public class HelpAction extends WorkbenchWindowActionDelegate
{
	/**
	 * This handles a call to run the action. 
	 */
	@Override
	public void run(IAction action)
	{
		try 
		{
			IWorkbenchBrowserSupport support = PlatformUI.getWorkbench().getBrowserSupport();
			int style = IWorkbenchBrowserSupport.AS_EXTERNAL;
			// The fixed browser id tortalio.help makes repeated runs reuse the same browser
			// instead of opening new ones.
			IWebBrowser browser = support.createBrowser(style,"tortalio.help","Help","");
			browser.openURL(new URL("http://docs.example"));
		} 
		catch (PartInitException e) 
		{
			// A failure to create the browser or a malformed URL is shown in an error dialog
			// rather than propagated.
			MessageDialog.openError(getWindow().getShell(), MessageHelper.getString("_UI_Error_title"), e.getMessage());
		} 
		catch (MalformedURLException e) 
		{
			MessageDialog.openError(getWindow().getShell(), MessageHelper.getString("_UI_Error_title"), e.getMessage());
		}
	}
}
