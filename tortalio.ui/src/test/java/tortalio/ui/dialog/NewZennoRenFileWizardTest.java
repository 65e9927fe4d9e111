/*
 * Builds the new-file wizard in a WizardDialog on a throwaway shell, then sets its first page's
 * text fields and radios directly and reads back the page's error message and completeness. It
 * checks that a file name must end in .zennoren, and that once the XML option is chosen an empty
 * URI or one with a space is rejected while a plain file URI is accepted and returned unchanged.
 * The static find helper, shared with GenerateCodeDialogTest, collects the controls of a type by
 * walking the widget tree.
 */
package tortalio.ui.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.Test;

/**
 * The page of the new-file wizard checks the file extension and the XML document URI (needs a
 * display: Xvfb in CI).
 */
public class NewZennoRenFileWizardTest {

	@Test
	public void pageChecksTheFileExtensionAndTheXmlUri() {
		Shell shell = new Shell(Display.getDefault());
		NewZennoRenFileWizard wizard = new NewZennoRenFileWizard();
		wizard.init(null, StructuredSelection.EMPTY);
		WizardDialog dialog = new WizardDialog(shell, wizard);
		// create builds the pages' controls without opening the dialog, so getControl below is not
		// null.
		dialog.create();
		try {
			NewZennoRenFileWizard.ZennoRenModelWizardInitialObjectCreationPage page = wizard.initialObjectCreationPage;
			List<Text> texts = find(page.getControl(), Text.class);
			List<Button> buttons = find(page.getControl(), Button.class);

			// The first text is the file path field by its place in the tree, and setText fires
			// Modify, so the page validates at once.
			texts.get(0).setText("/tmp/model.txt");
			assertEquals("The file name must end in '.zennoren'", page.getErrorMessage());
			texts.get(0).setText("/tmp/model.zennoren");
			assertNull(page.getErrorMessage());
			assertTrue(page.isPageComplete());

			// The second radio is taken as the XML option; setSelection sends no event, so
			// Selection is sent by hand.
			Button fromXml = buttons.stream().filter(b -> (b.getStyle() & SWT.RADIO) != 0).skip(1).findFirst().get();
			fromXml.setSelection(true);
			fromXml.notifyListeners(SWT.Selection, new Event());
			assertEquals("The XML document URI is not valid", page.getErrorMessage());
			// A space is not allowed unescaped in a URI, so the message stays.
			texts.get(1).setText("file:/tmp/a b.xml");
			assertEquals("The XML document URI is not valid", page.getErrorMessage());
			texts.get(1).setText("file:/tmp/site.xml");
			assertNull(page.getErrorMessage());
			assertEquals("file:/tmp/site.xml", page.getXMLRepresentationURI().toString());
		} finally {
			dialog.close();
			shell.dispose();
		}
	}

	/**
	 * Depth-first with each parent before its children, so list order follows the widget tree; the
	 * caller's indexes rely on it. A control counts even when it is itself a Composite, and no
	 * match gives an empty list.
	 */
	static <T> List<T> find(Control control, Class<T> type) {
		List<T> result = new ArrayList<T>();
		if (type.isInstance(control)) {
			result.add(type.cast(control));
		}
		if (control instanceof Composite) {
			for (Control child : ((Composite) control).getChildren()) {
				result.addAll(find(child, type));
			}
		}
		return result;
	}
}
