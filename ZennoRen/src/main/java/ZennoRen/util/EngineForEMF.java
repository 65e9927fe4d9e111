package ZennoRen.util;

import org.eclipse.core.runtime.jobs.ILock;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

import tortalio.Engine;
import tortalio.exception.AbstractTkException;

/**
 * The one {@link Engine} that the plug-ins share. Its repository is the
 * {@link PreferenceHelper.Id#GENERATOR_REPOSITORY_PATH} preference, loaded when it is first
 * created.
 */
public class EngineForEMF extends Engine {

	private static EngineForEMF instance;

	/**
	 * Taken by the jobs that generate, transform and export with the engine.
	 */
	private final ILock lock = Job.getJobManager().newLock();

	private EngineForEMF() {
		setRepositoryPath(PreferenceHelper.get(PreferenceHelper.Id.GENERATOR_REPOSITORY_PATH, ""));
		try {
			refreshGeneratorCollection();
		} catch (AbstractTkException e) {
			// The built-in generators and functions stay usable
			EcorePlugin.INSTANCE.log(e);
		}
	}

	public static synchronized EngineForEMF get() {
		if (instance == null) {
			instance = new EngineForEMF();
		}
		return instance;
	}

	public ILock getLock() {
		return lock;
	}

}
