/*
 * Resolves SWT images for node types and plugin icons and caches each one by its URL string in a
 * shared static ImageRegistry. getNodeTypeImage looks up the node type through EngineForEMF and
 * checks its icon URL by opening a stream. If the type is unknown or the icon can't be read, it
 * falls back to the default node icon. getPluginImage builds URLs relative to a plugin's base URL.
 * Both paths go through getImage, so repeated requests return the registry's cached Image until
 * clearImageCache replaces the registry.
 */
package ZennoRen.provider.util;

import ZennoRen.provider.ZennoRenEditPlugin;
import ZennoRen.util.EngineForEMF;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.edit.provider.ComposedImage;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Image;

import tortalio.facade.generator.NodeTypeFacade;

public class ImageHelper {
	private static ImageRegistry images = new ImageRegistry();

	private static Image getImage(URL imageURL) {
		String key = imageURL.toString();
		Image image = images.get(key);
		if (image != null) {
			return image;
		}
		ImageDescriptor imageDesc = ImageDescriptor.createFromURL(imageURL);
		// The registry only stores the descriptor here; the following get creates the Image from
		// it and caches it under the same key.
		images.put(key, imageDesc);
		return images.get(key);
	}

	public static Image getNodeTypeImage(String nodeTypeFullName) {
		if (nodeTypeFullName == null) {
			return getDefaultNodeImage();
		}

		NodeTypeFacade nodeType = EngineForEMF.get().getNodeType(nodeTypeFullName);
		if (nodeType == null) {
			return getDefaultNodeImage();
		}

		// The icon exists only if its stream can actually be opened
		URI iconURI = EngineForEMF.get().getNodeTypeIconURI(nodeType);
		URL iconURL = null;
		boolean iconExists;
		try {
			iconURL = iconURI.toURL();
			// The stream is opened and closed only to test that the icon can be read. A URL that
			// fails to open, or a URI that toURL rejects as malformed, leads to the default icon.
			InputStream stream = iconURL.openStream();
			stream.close();
			iconExists = true;
		} catch (IOException e) {
			iconExists = false;
		}

		if (!iconExists) {
			return getDefaultNodeImage();
		}

		return getImage(iconURL);
	}

	public static Image getDefaultNodeImage() {
		return getPluginImage(ZennoRenEditPlugin.INSTANCE, "/icons/full/obj16/TTkNode.gif");
	}

	public static Image getPluginImage(final EMFPlugin plugin, String path) {
		EMFPlugin basePlugin = plugin != null ? plugin : ZennoRenEditPlugin.INSTANCE;
		// The path is appended as plain text to the base URL, with no normalisation.
		String urlStr = basePlugin.getBaseURL().toString() + path;
		try {
			return getImage(new URL(urlStr));
		} catch (MalformedURLException e) {
			// A malformed plugin URL is treated as a programming error, not a recoverable case.
			throw new AssertionError(e);
		}
	}

	public static Object addErrorDecoration(Object image) {

		// The list order puts the original image first and the error overlay on top of it.
		List<Object> images = new ArrayList<Object>(2);

		images.add(image);
		images.add(ZennoRenEditPlugin.INSTANCE.getImage("ErrorDecoration"));

		return new ComposedImage(images);
	}

	/**
	 * Clear image cache.
	 */
	public static void clearImageCache() {
		// Later lookups rebuild their images from the URLs.
		images = new ImageRegistry();
	}
}
