package tortalio.ui.util;

import java.io.File;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.URIEditorInput;
import org.eclipse.emf.common.util.URI;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;

import ZennoRen.TZennoRen;
import ZennoRen.provider.util.ImageHelper;
import ZennoRen.util.EngineForEMF;
import ZennoRen.util.PreferenceHelper;
import tortalio.exception.AbstractTkException;
import tortalio.ui.TortalioUIPlugin;
import tortalio.ui.editor.zennoren.ZennoRenEditor;

/**
 * What the actions, the wizard and the views share.
 */
public class ActionHelper {

	/**
	 * Returns the model of the open ZennoRen editor whose input has the given URI, as the editor
	 * holds it, or null when no such editor is open. May be called outside the UI thread.
	 */
	public static TZennoRen getTZennoRen(final URI uri) {
		final TZennoRen[] result = new TZennoRen[1];
		PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable() {
			public void run() {
				for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
					for (IWorkbenchPage page : window.getPages()) {
						for (IEditorReference reference : page.getEditorReferences()) {
							if (reference.getEditor(false) instanceof ZennoRenEditor) {
								ZennoRenEditor editor = (ZennoRenEditor) reference.getEditor(false);
								if (uri.equals(((URIEditorInput) editor.getEditorInput()).getURI())) {
									result[0] = editor.getTZennoRen();
									return;
								}
							}
						}
					}
				}
			}
		});
		return result[0];
	}

	public static IStatus buildErrorStatus(Exception e) {
		return new Status(IStatus.ERROR, TortalioUIPlugin.INSTANCE.getSymbolicName(), e.getMessage(), e);
	}

	/**
	 * Opens the ZennoRen editor on the given URI.
	 */
	public static boolean openEditor(IWorkbench workbench, URI uri) {
		IWorkbenchPage page = workbench.getActiveWorkbenchWindow().getActivePage();
		try {
			page.openEditor(new URIEditorInput(uri), ZennoRenEditor.ID);
			return true;
		} catch (PartInitException e) {
			ErrorDialog.openError(workbench.getActiveWorkbenchWindow().getShell(), MessageHelper.getString("_UI_Error_title"), null,
					e.getStatus());
			return false;
		}
	}

	/**
	 * Returns the chosen file paths, empty when the dialog is cancelled. Without filters, those of
	 * .zennoren files.
	 */
	public static String[] openFilePathDialog(Shell shell, int style, String[] fileExtensionFilters) {
		FileDialog fileDialog = new FileDialog(shell, style);
		if (fileExtensionFilters == null) {
			fileExtensionFilters = ZennoRenEditor.FILE_EXTENSION_FILTERS.toArray(new String[0]);
		}
		fileDialog.setFilterExtensions(fileExtensionFilters);
		if (fileDialog.open() == null) {
			return new String[0];
		}
		String[] fileNames = fileDialog.getFileNames();
		String[] result = new String[fileNames.length];
		for (int i = 0; i < fileNames.length; i++) {
			result[i] = fileDialog.getFilterPath() + File.separator + fileNames[i];
		}
		return result;
	}

	/**
	 * Reloads the engine's repository from the preference, under the engine's lock, and shows what
	 * failed.
	 */
	public static void refreshGeneratorCollection() {
		EngineForEMF engine = EngineForEMF.get();
		engine.getLock().acquire();
		try {
			engine.setRepositoryPath(PreferenceHelper.get(PreferenceHelper.Id.GENERATOR_REPOSITORY_PATH, ""));
			ImageHelper.clearImageCache();
			engine.refreshGeneratorCollection();
		} catch (AbstractTkException e) {
			ErrorDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
					MessageHelper.getString("_UI_Error_title"), null, buildErrorStatus(e));
		} finally {
			engine.getLock().release();
		}
	}

}
