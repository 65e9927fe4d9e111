/*
 * A JFace dialog that asks which code generator to run and which directory to write into. For the
 * generator, the user can keep the edition's generator or pick another from the engine's generator
 * list. For the directory, the user can keep the default or choose a custom one. createDialogArea
 * builds the widgets and then calls initState, which restores the previous choices from
 * PreferenceHelper. okPressed validates a custom directory, copies the final choices into the
 * fields that the two getters return, and saves them back to the preferences before closing.
 */
package tortalio.ui.dialog;

import ZennoRen.util.EngineForEMF;
import ZennoRen.util.PreferenceHelper;

import java.io.File;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FormAttachment;
import org.eclipse.swt.layout.FormData;
import org.eclipse.swt.layout.FormLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

import tortalio.exception.DefaultTkException;
import tortalio.ui.util.ActionHelper;

public class GenerateCodeDialog extends Dialog {
	
	private Group generatorNameGroup;
	private Button browseGenerationDirButton;
	private Text generationDirText;
	private Label separator;
	private Combo gtorChoiceCombo;
	private Button useAnotherGtorRadio;
	private Button useEditionGtorRadio;
	private Button useCustomGenerationDirRadio;
	private Button useDefaultGenerationDirRadio;
	private Group generationDirGroup;

	/**
	 * Result fields: both stay null until okPressed succeeds, so callers should read them only
	 * after the dialog returned OK.
	 */
	private String generationDir;
	private String generatorName;
	
	/**
	 * Constructor inputs used as fallbacks: the generator name chosen when the edition radio is
	 * selected, and the directory used when the default radio is selected.
	 */
	private String editionGeneratorName;
	private String defaultGenerationDir;
	private String title;

	
	public GenerateCodeDialog(Shell parentShell, String title, String editionGeneratorName, String defaultGenerationDir) {
		super(parentShell);
		this.title = title;
		this.editionGeneratorName = editionGeneratorName;
		this.defaultGenerationDir = defaultGenerationDir;
	}
	
	@Override
	protected void configureShell(Shell newShell) {
		newShell.setText(title);
		super.configureShell(newShell);
	}
	
	@Override
	protected boolean isResizable() {
		return true;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		// The composite that super.createDialogArea returns sits in a GridLayout parent, so its
		// own layout is switched to FormLayout while its layout data stays GridData; the 400 px
		// width hint sets the dialog's starting width.
		Composite composite = (Composite) super.createDialogArea(parent);
		
		{
			FormLayout layout = new FormLayout();
			composite.setLayout(layout);
			GridData data = new GridData();
			data.verticalAlignment = GridData.FILL;
			data.grabExcessVerticalSpace = true;
			data.grabExcessHorizontalSpace = true;
			data.horizontalAlignment = GridData.FILL;
			data.widthHint = 400;
			composite.setLayoutData(data);
		}
		
		{
			generatorNameGroup = new Group(composite, SWT.NONE);
			FormData generatorNameGroupLData = new FormData();
			generatorNameGroupLData.height = 90;
			// FormAttachment(0, 1000, 14) means 0/1000 of the parent plus 14 px, which is the left
			// edge inset by 14; (1000, 1000, -14) in the next lines is the right edge inset by 14.
			generatorNameGroupLData.left = new FormAttachment(0, 1000, 14);
			generatorNameGroupLData.top = new FormAttachment(0, 1000, 8);
			generatorNameGroupLData.right =  new FormAttachment(1000, 1000, -14);
			generatorNameGroup.setLayoutData(generatorNameGroupLData);
			generatorNameGroup.setText("Generator");
			generatorNameGroup.setLayout(new FormLayout());
			
			useEditionGtorRadio = new Button(generatorNameGroup, SWT.RADIO | SWT.LEFT);
			FormData useEditionGtorRadioLData = new FormData();
			useEditionGtorRadioLData.height = 18;
			useEditionGtorRadioLData.left = new FormAttachment(0, 1000, 14);
			// For a top attachment, SWT.DEFAULT places the widget 8 px below the bottom of the given
			// control.
			useEditionGtorRadioLData.top = new FormAttachment(generatorNameGroup, 8, SWT.DEFAULT);
			useEditionGtorRadio.setLayoutData(useEditionGtorRadioLData);
			useEditionGtorRadio.setText("Use edition one");
			// Each radio listener reacts only when its own button becomes selected, because SWT
			// also fires a selection event on the radio that loses its selection; the paired
			// radio's listener handles the other state.
			useEditionGtorRadio.addSelectionListener(new SelectionAdapter() {
			
				public void widgetSelected(SelectionEvent event) {
					if (useEditionGtorRadio.getSelection()) {
						enableGeneratorChoiceControls(false);
					}
				}
			});
			
			useAnotherGtorRadio = new Button(generatorNameGroup, SWT.RADIO | SWT.LEFT);
			FormData useAnotherGtorRadioLData = new FormData();
			useAnotherGtorRadioLData.height = 18;
			useAnotherGtorRadioLData.left = new FormAttachment(0, 1000, 14);
			useAnotherGtorRadioLData.top = new FormAttachment(useEditionGtorRadio, 8, SWT.DEFAULT);
			useAnotherGtorRadio.setLayoutData(useAnotherGtorRadioLData);
			useAnotherGtorRadio.setText("Use another");
			useAnotherGtorRadio.addSelectionListener(new SelectionAdapter() {
			
				public void widgetSelected(SelectionEvent event) {
					if (useAnotherGtorRadio.getSelection()) {
						enableGeneratorChoiceControls(true);
					}
				}
			});
			
			// The combo is created without SWT.READ_ONLY, so the user can also type a name, and
			// okPressed takes whatever text it holds.
			gtorChoiceCombo = new Combo(generatorNameGroup, SWT.NONE);
			FormData gtorChoiceComboLData = new FormData();
			gtorChoiceComboLData.height = 18;
			gtorChoiceComboLData.left = new FormAttachment(0, 1000, 14);
			gtorChoiceComboLData.right = new FormAttachment(1000, 1000, -14);
			gtorChoiceComboLData.top = new FormAttachment(useAnotherGtorRadio, 8, SWT.DEFAULT);
			// The combo must be filled here, before initState runs, because selectInGeneratorCombo
			// selects by index in this same list.
			fillGeneratorCombo(gtorChoiceCombo);
			gtorChoiceCombo.setLayoutData(gtorChoiceComboLData);
		}
		
		{
			FormData separatorLData = new FormData();
			separatorLData.height = 18;
			separatorLData.left = new FormAttachment(0, 1000, 14);
			separatorLData.right =  new FormAttachment(1000, 1000, -14);
			separatorLData.top = new FormAttachment(generatorNameGroup, 8, SWT.DEFAULT);
			separator = new Label(composite, SWT.SEPARATOR | SWT.HORIZONTAL);
			separator.setLayoutData(separatorLData);
		}
		
		{
			generationDirGroup = new Group(composite, SWT.LEFT);
			FormData useGenerationDirGroupLData = new FormData();
			useGenerationDirGroupLData.height = 126;
			useGenerationDirGroupLData.left = new FormAttachment(0, 1000, 14);
			useGenerationDirGroupLData.top = new FormAttachment(separator, 8, SWT.DEFAULT);
			useGenerationDirGroupLData.right = new FormAttachment(1000, 1000, -14);
			generationDirGroup.setText("Generation directory");
			generationDirGroup.setLayoutData(useGenerationDirGroupLData);
			generationDirGroup.setLayout(new FormLayout());
			
			useDefaultGenerationDirRadio = new Button(generationDirGroup, SWT.RADIO | SWT.LEFT);
			FormData useDefaultGenerationDirRadioLData = new FormData();
			useDefaultGenerationDirRadioLData.height = 18;
			useDefaultGenerationDirRadioLData.left = new FormAttachment(0, 1000, 14);
			useDefaultGenerationDirRadioLData.top = new FormAttachment(0, 1000, 8);
			useDefaultGenerationDirRadio.setLayoutData(useDefaultGenerationDirRadioLData);
			useDefaultGenerationDirRadio.setText("Use default");
			useDefaultGenerationDirRadio.addSelectionListener(new SelectionAdapter() {
			
				public void widgetSelected(SelectionEvent event) {
					if (useDefaultGenerationDirRadio.getSelection()) {
						enableGeneratorDirControls(false);
					}
				}
			});
			
			useCustomGenerationDirRadio = new Button(generationDirGroup, SWT.RADIO | SWT.LEFT);
			FormData useCustomGenerationDirRadioLData = new FormData();
			useCustomGenerationDirRadioLData.height = 18;
			useCustomGenerationDirRadioLData.left = new FormAttachment(0, 1000, 14);
			useCustomGenerationDirRadioLData.top = new FormAttachment(useDefaultGenerationDirRadio, 8, SWT.DEFAULT);
			useCustomGenerationDirRadio.setLayoutData(useCustomGenerationDirRadioLData);
			useCustomGenerationDirRadio.setText("Use custom");
			useCustomGenerationDirRadio.addSelectionListener(new SelectionAdapter() {
			
				public void widgetSelected(SelectionEvent event) {
					if (useCustomGenerationDirRadio.getSelection()) {
						enableGeneratorDirControls(true);
					}
				}
			});
			
			browseGenerationDirButton = new Button(generationDirGroup, SWT.PUSH | SWT.CENTER);
			FormData browseGenerationDirButtonLData = new FormData();
			browseGenerationDirButtonLData.height = 27;
			browseGenerationDirButtonLData.left = new FormAttachment(0, 1000, 14);
			browseGenerationDirButtonLData.top = new FormAttachment(useCustomGenerationDirRadio, 8, SWT.DEFAULT);
			browseGenerationDirButton.setLayoutData(browseGenerationDirButtonLData);
			browseGenerationDirButton.setText("Browse...");
			browseGenerationDirButton.addSelectionListener(new SelectionAdapter() {
			
				public void widgetSelected(SelectionEvent event) {
					// The browse dialog opens at the path currently typed in the text field;
					// cancelling returns null and leaves the field unchanged.
					DirectoryDialog dirDialog = new DirectoryDialog(getShell(), SWT.OPEN);
					dirDialog.setFilterPath(generationDirText.getText());
					String dirName = dirDialog.open();
					if (dirName != null) generationDirText.setText(dirName);
				}
			});
			
			{
				FormData generationDirTextLData = new FormData();
				generationDirTextLData.left = new FormAttachment(0, 1000, 14);
				generationDirTextLData.top = new FormAttachment(browseGenerationDirButton, 8, SWT.DEFAULT);
				generationDirTextLData.height = 18;
				generationDirTextLData.right =  new FormAttachment(1000, 1000, -14);
				generationDirText = new Text(generationDirGroup, SWT.BORDER);
				generationDirText.setLayoutData(generationDirTextLData);
			}
		}

		// This must run last, since initState sets selections and enabled states on widgets that
		// are only created above.
		initState();
		
		return composite;
	}
	
	/**
	 * Restores both radio pairs from preferences and enables the dependent controls to match, so a
	 * reopened dialog shows the previous choice.
	 */
	private void initState() {
		//generator choice
		{
			// Boolean.valueOf yields true only for the text "true" in any case; any other stored
			// value, or the "false" fallback, selects the edition generator.
			boolean lastUseCustomEditionGtor = Boolean.valueOf(PreferenceHelper.get(PreferenceHelper.Id.LAST_USE_CUSTOM_GENERATOR, Boolean.FALSE.toString()));
			useAnotherGtorRadio.setSelection(lastUseCustomEditionGtor);
			useEditionGtorRadio.setSelection(!lastUseCustomEditionGtor);
			enableGeneratorChoiceControls(lastUseCustomEditionGtor);
			if (lastUseCustomEditionGtor) {
				// The stored name is looked up in the engine's current list; if it is no longer
				// there, no entry is selected.
				String lastCustomGtor = PreferenceHelper.get(PreferenceHelper.Id.LAST_CUSTOM_GENERATOR_NAME, null); 
				selectInGeneratorCombo(lastCustomGtor);
			} else {
				selectInGeneratorCombo(editionGeneratorName);
			}
		}
		
		//generation dir
		{
			boolean lastUseCustomGenerationDir = Boolean.valueOf(PreferenceHelper.get(PreferenceHelper.Id.LAST_USE_CUSTOM_GENERATION_DIR, Boolean.FALSE.toString()));
			useCustomGenerationDirRadio.setSelection(lastUseCustomGenerationDir);
			useDefaultGenerationDirRadio.setSelection(!lastUseCustomGenerationDir);
			enableGeneratorDirControls(lastUseCustomGenerationDir);
			if (lastUseCustomGenerationDir) {
				// When the previous run used a custom directory, the stored path is shown instead
				// of the constructor's default.
				String lastCustomGenerationDir = PreferenceHelper.get(PreferenceHelper.Id.LAST_CUSTOM_GENERATION_DIR, null);
				generationDirText.setText(lastCustomGenerationDir);
			} else {
				generationDirText.setText(defaultGenerationDir);
			}
		}
	}
	
	private void fillGeneratorCombo(Combo combo) {
		for (String gtorName : EngineForEMF.get().getGeneratorNames()) {
			combo.add(gtorName);
		}
	}
	
	/**
	 * indexOf returns -1 for an unknown or null name, and Combo.select ignores out-of-range
	 * indices, so the combo keeps its current selection. The index matches the combo only because
	 * both read the same generator list in the same order.
	 */
	private void selectInGeneratorCombo(String gtorName) {
		int pos = EngineForEMF.get().getGeneratorNames().indexOf(gtorName);
		gtorChoiceCombo.select(pos);
	}
	
	private void enableGeneratorChoiceControls(boolean toEnabled) {
		gtorChoiceCombo.setEnabled(toEnabled);
	}
	
	private void enableGeneratorDirControls(boolean toEnabled) {
		browseGenerationDirButton.setEnabled(toEnabled);
		generationDirText.setEnabled(toEnabled);
	}
	
	/**
	 * Only a custom directory is checked; the default directory and the generator name are
	 * accepted as given.
	 */
	private void validate() throws DefaultTkException {
		if (useCustomGenerationDirRadio.getSelection()) validateGenerationDir();
	}
	
	private void validateGenerationDir() throws DefaultTkException {
		String dirStr = generationDirText.getText();
		if (dirStr == null) {
			throw new DefaultTkException("Unspecified generation directory");
		}
		// Example: a path of "   " trims to "", so it is reported as unspecified rather than as an
		// invalid path.
		if (dirStr.trim().equals("")) {
			throw new DefaultTkException("Unspecified generation directory");
		}
		// The path must name an existing directory; a missing path or a plain file is rejected.
		if (!new File(dirStr).isDirectory()) {
			throw new DefaultTkException("Invalid generation directory path");
		}
	}
	
	public String getGenerationDir() {
		return generationDir;
	}
	
	public String getGeneratorName() {
		return generatorName;
	}
	
	/**
	 * Replaces Dialog.okPressed: the dialog closes with OK only when validation passes. Otherwise
	 * an error dialog is shown and this one stays open so the user can correct the input.
	 */
	protected void okPressed() {
		boolean ok;
		
		try { 
			validate();
			ok = true;
		} catch (DefaultTkException e) {
			ErrorDialog.openError(getShell(), "Error", null, ActionHelper.buildErrorStatus(e));
			ok = false;
		}
		
		if (ok) {
			// With the default radio selected, the text field's content is ignored even if the
			// user edited it.
			if (useDefaultGenerationDirRadio.getSelection()) {
				generationDir = defaultGenerationDir;
			} else {
				generationDir = generationDirText.getText();
			}
			PreferenceHelper.set(PreferenceHelper.Id.LAST_USE_CUSTOM_GENERATION_DIR, Boolean.toString(useCustomGenerationDirRadio.getSelection())); 
			// This key is written on every OK. When the default radio is selected it receives the
			// default directory, and initState shows that path the next time the custom radio is
			// restored.
			PreferenceHelper.set(PreferenceHelper.Id.LAST_CUSTOM_GENERATION_DIR, generationDir);
			
			if (useEditionGtorRadio.getSelection()) {
				generatorName = editionGeneratorName;
			} else {
				// Edited text is read as well as a list entry, so the result can be a name that
				// does not appear in the engine's list.
				generatorName = gtorChoiceCombo.getText();
			}
			PreferenceHelper.set(PreferenceHelper.Id.LAST_USE_CUSTOM_GENERATOR, Boolean.toString(useAnotherGtorRadio.getSelection()));
			// As with the directory, when the edition radio is selected this key receives the
			// edition generator's name.
			PreferenceHelper.set(PreferenceHelper.Id.LAST_CUSTOM_GENERATOR_NAME, generatorName);
			
			// These two calls are the same steps that the inherited okPressed performs, done here
			// only on the validated path.
			setReturnCode(OK);
			close();
		}	
	}
}
