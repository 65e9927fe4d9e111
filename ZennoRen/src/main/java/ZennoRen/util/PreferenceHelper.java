package ZennoRen.util;

import org.eclipse.jface.preference.IPreferenceStore;

/**
 * The preferences of the plug-ins, kept in the preference store of {@link ZennoRenPlugin} under
 * the names of {@link Id}.
 */
public class PreferenceHelper {

	public enum Id {
		GENERATOR_REPOSITORY_PATH, GENERATION_DIR_PATH, LAST_USE_CUSTOM_GENERATOR, LAST_CUSTOM_GENERATOR_NAME, LAST_USE_CUSTOM_GENERATION_DIR, LAST_CUSTOM_GENERATION_DIR
	}

	/**
	 * Returns the stored value, or the given default when none is stored.
	 */
	public static String get(Id id, String defaultValue) {
		IPreferenceStore store = ZennoRenPlugin.getDefault().getPreferenceStore();
		if (!store.contains(id.name())) {
			return defaultValue;
		}
		return store.getString(id.name());
	}

	public static void set(Id id, String value) {
		ZennoRenPlugin.getDefault().getPreferenceStore().setValue(id.name(), value);
	}

}
