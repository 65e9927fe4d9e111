/*
 * Opens the generate dialog without blocking on a throwaway shell, switches it to the
 * custom-directory radio, and presses OK twice. The first press uses a directory that does not
 * exist and expects no generation directory. The second uses a fresh temporary directory and
 * expects OK, that path and the generator name passed in. A queued runnable closes any shell
 * titled Error so the error dialog cannot hold the test, and the finally block closes the dialog
 * and shell even when an assertion fails.
 */
package tortalio.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

import ZennoRen.ZennoRenTestSupport;

/**
 * The generate dialog takes a custom generation directory only when it exists (needs a display:
 * Xvfb in CI).
 */
public class GenerateCodeDialogTest extends ZennoRenTestSupport {

	@Test
	public void customDirectoryMustExist() throws Exception {
		final Display display = Display.getDefault();
		Shell shell = new Shell(display);
		GenerateCodeDialog dialog = new GenerateCodeDialog(shell, "Generate", "test.app", "/default");
		// Without this, open would run the event loop until the dialog closed and the widgets
		// could not be driven.
		dialog.setBlockOnOpen(false);
		dialog.open();
		try {
			List<Button> radios = NewZennoRenFileWizardTest.find(dialog.getShell(), Button.class);
			// Only radios are kept, in the depth-first order find returns, so indexes 2 and 3
			// depend on the order the dialog creates them.
			radios.removeIf(b -> (b.getStyle() & SWT.RADIO) == 0);
			Button custom = radios.get(3);
			// setSelection neither clears sibling radios nor sends events, so the old choice is
			// cleared and Selection is sent by hand for the dialog's listeners to react as to a
			// click.
			radios.get(2).setSelection(false);
			custom.setSelection(true);
			custom.notifyListeners(SWT.Selection, new Event());
			Text dir = NewZennoRenFileWizardTest.find(dialog.getShell(), Text.class).get(0);

			dir.setText("/no/such/dir");
			// the error dialog is closed as soon as it shows
			display.asyncExec(() -> {
				for (Shell s : display.getShells()) {
					if ("Error".equals(s.getText())) {
						s.close();
					}
				}
			});
			dialog.okPressed();
			assertNull(dialog.getGenerationDir());

			File existing = Files.createTempDirectory("out").toFile();
			dir.setText(existing.getPath());
			dialog.okPressed();
			// With an existing directory the dialog accepts the press and keeps the typed path as
			// given.
			assertEquals(Window.OK, dialog.getReturnCode());
			assertEquals(existing.getPath(), dialog.getGenerationDir());
			assertEquals("test.app", dialog.getGeneratorName());
		} finally {
			dialog.close();
			shell.dispose();
		}
	}
}
