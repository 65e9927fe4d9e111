package tortalio.ui.util;

import tortalio.ui.TortalioUIPlugin;

/**
 * Static messages helper.
 */
public class MessageHelper {

	/**
	 * Returns the message string corresponding to the key param.
	 * 
	 * @param key
	 *            The message key
	 * @return the message string corresponding to key.
	 */
	public static String getString(String key) {
		return TortalioUIPlugin.INSTANCE.getString(key);
	}

	/**
	 * Returns the message string corresponding to the key param.
	 * 
	 * @param key
	 *            The message key
	 * @return the message string corresponding to key.
	 */
	public static String getString(String key, Object argument) {
		// The single argument is wrapped in a one-element array for the overload that performs
		// placeholder substitution.
		return TortalioUIPlugin.INSTANCE.getString(key, new Object[] { argument });
	}
}
