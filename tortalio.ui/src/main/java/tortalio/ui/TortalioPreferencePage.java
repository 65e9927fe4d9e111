package tortalio.ui;

import ZennoRen.util.PreferenceHelper;
import ZennoRen.util.ZennoRenPlugin;

import org.eclipse.jface.preference.DirectoryFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.StringFieldEditor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * This class is the tortalio preference page.
 */
public class TortalioPreferencePage 
	extends FieldEditorPreferencePage
	implements IWorkbenchPreferencePage 
{

	/**
	 * This default constructor initializes the preference page with a grid
	 * layout.
	 */
	public TortalioPreferencePage()
	{
		// GRID lays the field editors out in aligned columns on the page.
		super(GRID);
	}

	/**
	 * This method creates the generator repository and generation directory
	 * editors.
	 */
	protected void createFieldEditors() 
	{
		// Create the field editors
		StringFieldEditor field;
		
		// Generator repository
		field = new DirectoryFieldEditor(
				PreferenceHelper.Id.GENERATOR_REPOSITORY_PATH.name(),
				TortalioUIPlugin.INSTANCE.getString("preferences.generator.repository.path"),
				getFieldEditorParent());
		// The key is the enum constant's name. An empty value makes the field invalid, which keeps
		// the page from being applied.
		field.setEmptyStringAllowed(false);
		addField(field);
		
		// Generation directory
		field = new DirectoryFieldEditor(
				PreferenceHelper.Id.GENERATION_DIR_PATH.name(),
				TortalioUIPlugin.INSTANCE.getString("preferences.generation.path"),
				getFieldEditorParent());
		// The key is the enum constant's name. An empty directory is rejected just as for the
		// repository path.
		field.setEmptyStringAllowed(false);
		addField(field);
	}

	/**
	 * Retrieves the {@link IPreferenceStore preference store} related to ZennoRen
	 * plug-in.
	 * @return The {@link IPreferenceStore preference store} related to ZennoRen
	 * plug-in.
	 */
	@Override
	protected IPreferenceStore doGetPreferenceStore() 
	{
		// Both fields are stored in the ZennoRen plug-in's store rather than this UI plug-in's, so
		// other code reads them under the same enum-name keys.
		return ZennoRenPlugin.getDefault().getPreferenceStore();
	}

	/**
	 * No use for workbench field. 
	 */
	public void init(IWorkbench workbench)
	{
	}
}
