package ZennoRen.util;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * The activator of the ZennoRen plug-in. Its preference store holds the values of
 * {@link PreferenceHelper.Id}.
 */
public class ZennoRenPlugin extends AbstractUIPlugin {

	private static ZennoRenPlugin plugin;

	public ZennoRenPlugin() {
		plugin = this;
	}

	public static ZennoRenPlugin getDefault() {
		return plugin;
	}

}
