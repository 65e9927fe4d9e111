/*
 * Prepares the environment once, when the class is initialised, before any subclass test runs. It
 * installs a ZennoRenPlugin whose preference store is an in-memory PreferenceStore. It copies the
 * engine's test repository to a temporary directory and stores that path as
 * GENERATOR_REPOSITORY_PATH, and it registers the resource factory for the zennoren extension.
 * Order matters: PreferenceHelper.set needs the plugin from ZennoRenPlugin.getDefault(), and
 * EngineForEMF reads the repository preference only when it is first created.
 */
package ZennoRen;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.preference.PreferenceStore;

import ZennoRen.util.PreferenceHelper;
import ZennoRen.util.ZennoRenPlugin;
import ZennoRen.util.ZennoRenResourceFactoryImpl;
import tortalio.EngineTestSupport;

/**
 * The engine's test repository (the tortalio module's test data) as the GENERATOR_REPOSITORY_PATH
 * preference, and .zennoren resources as plugin.xml registers them.
 */
public abstract class ZennoRenTestSupport {

	/**
	 * The relative path resolves against the working directory, so tests must start in the module
	 * directory.
	 */
	public static final File TEST_DATA = new File("../tortalio/src/test/resources");

	static {
		final IPreferenceStore store = new PreferenceStore();
		// The constructor makes this anonymous instance the default plugin, so its override
		// supplies the store.
		new ZennoRenPlugin() {
			@Override
			public IPreferenceStore getPreferenceStore() {
				return store;
			}
		};
		try {
			Path repository = Files.createTempDirectory("repository");
			EngineTestSupport.copyTree(new File(TEST_DATA, "repository").toPath(), repository);
			Files.createDirectories(repository.resolve("classes"));
			PreferenceHelper.set(PreferenceHelper.Id.GENERATOR_REPOSITORY_PATH, repository.toString());
		} catch (IOException e) {
			// Failing here aborts class initialisation, so no test runs without a repository.
			throw new AssertionError(e);
		}
		// The registry is global, so every ResourceSet reads .zennoren URIs through this factory.
		Resource.Factory.Registry.INSTANCE.getExtensionToFactoryMap().put("zennoren", new ZennoRenResourceFactoryImpl());
	}

	public static TZennoRen load(File file) throws IOException {
		ResourceSet resourceSet = new ResourceSetImpl();
		Resource resource = resourceSet.getResource(URI.createFileURI(file.getAbsolutePath()), true);
		// The first root object is a DocumentRoot, whose child is the model.
		return ((DocumentRoot) resource.getContents().get(0)).getZennoRen();
	}
}
