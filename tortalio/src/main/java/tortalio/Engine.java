/*
 * Keeps an in-memory registry of generator models keyed by generator name, and runs user models
 * through those generators. The constructor registers only the two built-in generators from
 * class-path resources. refreshGeneratorCollection rebuilds the registry from a repository
 * directory holding compiled custom functions and generator model files, adds the built-ins and
 * built-in functions, checks every generator model against the meta-generator, and then notifies
 * listeners. Lookups, validation, formatting, transform and generate each resolve a generator by
 * name and wrap its model in a new GeneratorFacade. They pass the shared evaluator configuration,
 * whose function list is the same list that refresh rebuilds.
 */
package tortalio;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import tortalio.exception.AbstractTkException;
import tortalio.exception.ConstraintException;
import tortalio.exception.DefaultTkException;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.facade.fileSystem.FileTreeFacade;
import tortalio.facade.generator.GeneratorFacade;
import tortalio.facade.generator.NodeTypeFacade;
import tortalio.function.AvailableGeneratorFunction;
import tortalio.function.ContentNodeTypesFunction;
import tortalio.function.EvalFunction;
import tortalio.function.FormatNodeFunction;
import tortalio.function.GeneratorRootTypesFunction;
import tortalio.function.GeneratorTypesFunction;
import tortalio.function.NodeTypeParametersFunction;
import tortalio.function.NodeTypeRequiredParametersFunction;
import tortalio.function.RegexSyntaxErrorFunction;
import tortalio.function.ResolveArtefactPlaceFunction;
import tortalio.function.SequenceDifferenceFunction;
import tortalio.function.SequenceIntersectionFunction;
import tortalio.function.StringSplitFunction;
import tortalio.function.XMLEscapeFunction;
import tortalio.function.XPathSyntaxErrorFunction;
import tortalio.function.XSLTSyntaxErrorFunction;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.language.IFunction;
import tortalio.language.IVariable;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.optimize.IExplorationId;
import tortalio.resource.generator.GeneratorResourcePackage;
import tortalio.util.EngineHelper;

/**
 * On-line model management. It holds instantiated generator models within a
 * simple repository.
 * 
 * Class is unsynchronized.
 * 
 */
public class Engine {

	/**
	 * Pairs a loaded generator model with the URI it was read from, so icon files stored beside
	 * the model can be located later.
	 */
	private class GeneratorInfo {

		private Model model;
		private URI modelURI;

		public GeneratorInfo(Model generatorModel, URI modelURI) {
			this.model = generatorModel;
			this.modelURI = modelURI;
		}

		public Model getModel() {
			return this.model;
		}

		public URI getDirURI() {
			final String modelURIStr = this.modelURI.toString();
			// Strips the trailing "/" plus GENERATOR_FILE_NAME (18 characters) from the model URI,
			// e.g. ".../models/a/b/generator.zennoren" becomes ".../models/a/b". The model URI must
			// end with that file name, which holds for built-in resources and for repository
			// files, because only files with that exact name are loaded.
			final String dirURIStr = modelURIStr.substring(0, modelURIStr.length() - GENERATOR_FILE_NAME.length() - "/".length());
			try {
				return new URI(dirURIStr);
			} catch (URISyntaxException e) {
				throw new AssertionError(e);
			}
		}

	}

	/**
	 * Instance field, but it is built only from static constants, so each Engine gets the same two
	 * names. The file-system generator is loaded first and the meta-generator second.
	 */
	public final String[] BUILT_IN_GENERATOR_NAMES = new String[] { FILESYSTEM_GENERATOR_NAME, META_GENERATOR_NAME };
	/**
	 * Holds both built-in and repository generators. A later put under the same name replaces the
	 * earlier entry.
	 */
	private Map<String, GeneratorInfo> generatorInfoByName = new HashMap<String, GeneratorInfo>();
	public static final String GENERATOR_FILE_NAME = "generator.zennoren";
	/**
	 * Name of tortalio generator model which describe tortalio itself as if it
	 * was a generator.
	 */
	public static final String META_GENERATOR_NAME = "tortalio.generator";
	/**
	 * Name of the built-in generator whose models describe file trees written
	 * to disk.
	 */
	public static final String FILESYSTEM_GENERATOR_NAME = "tortalio.fileSystem";
	/**
	 * Sub-directory of the repository root that is scanned for compiled custom function classes.
	 */
	public static final String REPOSITORY_CLASSES_DIR_NAME = "classes";
	/**
	 * Sub-directory of the repository root that is scanned recursively for generator model files.
	 */
	public static final String REPOSITORY_GENERATOR_MODELS_DIR_NAME = "models";

	/**
	 * Registers only the built-in generators; the function list stays empty until
	 * refreshGeneratorCollection runs, so evaluations before that have no custom functions.
	 */
	public Engine() {
		loadBuiltInGenerators();
	}

	public abstract static class IEngineChangeListener {
		/**
		 * Notifies change about repository content.
		 * 
		 */
		public abstract void handleChangeNotification();
	}

	/**
	 * Registered listeners are called in registration order after every refresh, whether it
	 * succeeds or fails.
	 */
	private List<IEngineChangeListener> changeListeners = new Vector<IEngineChangeListener>();
	/**
	 * Null until set, and refreshGeneratorCollection then reports the missing path as a load
	 * problem.
	 */
	private String repositoryPath;
	private List<IFunction> functions = new ArrayList<IFunction>();
	/**
	 * getCustomFunctions hands out the engine's own functions list object, so holders of this
	 * configuration see the contents that the last refresh left. Variables are always an empty
	 * list.
	 */
	private IEvaluatorConfiguration evalConfiguration = new IEvaluatorConfiguration() {

		@Override
		public List<IFunction> getCustomFunctions() {
			return functions;
		}

		@Override
		public Engine getEngine() {
			return Engine.this;
		}

		@Override
		public List<IVariable> getVariables() {
			return Collections.emptyList();
		}
	};

	public String getRepositoryPath() {
		return repositoryPath;
	}

	public void setRepositoryPath(String repositoryPath) {
		this.repositoryPath = repositoryPath;
	}

	public IEvaluatorConfiguration getEvalConfiguration() {
		return this.evalConfiguration;
	}

	public void refreshGeneratorCollection() throws DefaultTkException, ModelException, GeneratorException, ConstraintException {
		try {

			// Empties both generators and functions, so a refresh never mixes data from an earlier
			// repository state.
			clearRepository();

			String allGtorProblems = null;
			try {
				// A repository failure is recorded rather than thrown, so the built-ins are still
				// loaded and validation still runs.
				loadRepositoryData();
			} catch (AbstractTkException e) {
				allGtorProblems = e.getMessage();
			}
			// Built-ins are loaded after the repository, so a repository generator using a
			// built-in name is replaced by the built-in one.
			loadBuiltInGenerators();

			// Repository functions were already added by loadRepositoryData; built-ins follow, and
			// the whole list is then ordered by namespace and name.
			this.functions.addAll(getBuiltInCustomFunctions());
			sortFunctionList(this.functions);

			try {
				validateGeneratorModels();
			} catch (AbstractTkException e) {
				if (allGtorProblems != null) {
					// Load and validation messages are joined with ";\n" into one
					// DefaultTkException, e.g. "Failed to load following generator(s):
					// [a.b];\nFailed to validate following generator(s): [c]".
					allGtorProblems += ";\n" + e.getMessage();
				} else {
					allGtorProblems = e.getMessage();
				}
			}
			if (allGtorProblems != null) {
				throw new DefaultTkException(allGtorProblems);
			}
		} finally {
			// Runs in finally, so listeners also hear about a refresh that ended in an exception.
			for (IEngineChangeListener listener : changeListeners) {
				listener.handleChangeNotification();
			}
		}
	}

	/**
	 * Sorts in place by namespace URI first, then by name, e.g. (ns1, b) comes before (ns2, a),
	 * and (ns1, a) before (ns1, b).
	 */
	private static void sortFunctionList(List<IFunction> list) {
		Collections.sort(list, new Comparator<IFunction>() {

			@Override
			public int compare(IFunction f1, IFunction f2) {
				int result;
				result = f1.getNameSpaceURI().compareTo(f2.getNameSpaceURI());
				if (result == 0) {
					result = f1.getName().compareTo(f2.getName());
				}
				return result;
			}
		});
	}

	private void clearRepository() {
		generatorInfoByName.clear();
		functions.clear();
	}

	/**
	 * Throws with the offending path when it is missing or is a plain file.
	 */
	private void checkDir(File dir) throws DefaultTkException {
		if (!dir.exists()) {
			throw new DefaultTkException("Invalid Generator repository path: '" + dir.getPath() + "'");
		}
		if (!dir.isDirectory()) {
			throw new DefaultTkException("Generator repository path do not denote a directory: '" + dir.getPath() + "'");
		}
	}

	/**
	 * Any failure to find, read or parse a built-in model becomes an AssertionError, because these
	 * resources ship with the engine. A missing resource leaves url null, which fails when
	 * openStream is called.
	 */
	private void loadBuiltInGenerators() {
		try {
			for (final String gtorName : Arrays.asList(BUILT_IN_GENERATOR_NAMES)) {
				// "tortalio.generator" becomes "tortalio/generator/generator.zennoren", resolved
				// relative to the package of GeneratorResourcePackage.
				final String modelFilePath = gtorName.replace('.', '/') + "/" + GENERATOR_FILE_NAME;
				final URL url = GeneratorResourcePackage.class.getResource(modelFilePath);
				final Model model = Serializer.loadModel(url.openStream());
				addGenerator(gtorName, model, url.toURI());
			}
		} catch (URISyntaxException e) {
			throw new AssertionError(e);
		} catch (DefaultTkException e) {
			throw new AssertionError(e);
		} catch (IOException e) {
			throw new AssertionError(e);
		}
	}

	private List<IFunction> getBuiltInCustomFunctions() {
		List<IFunction> result = new ArrayList<IFunction>();
		result.add(new AvailableGeneratorFunction());
		result.add(new ContentNodeTypesFunction());
		result.add(new EvalFunction());
		result.add(new GeneratorRootTypesFunction());
		result.add(new GeneratorTypesFunction());
		result.add(new FormatNodeFunction());
		result.add(new NodeTypeParametersFunction());
		result.add(new NodeTypeRequiredParametersFunction());
		result.add(new RegexSyntaxErrorFunction());
		result.add(new ResolveArtefactPlaceFunction());
		result.add(new XMLEscapeFunction());
		result.add(new XPathSyntaxErrorFunction());
		result.add(new XSLTSyntaxErrorFunction());
		result.add(new SequenceDifferenceFunction());
		result.add(new StringSplitFunction());
		result.add(new SequenceIntersectionFunction());
		return Collections.unmodifiableList(result);
	}

	private void addGenerator(final String generatorName, Model model, URI modelURI) {
		this.generatorInfoByName.put(generatorName, new GeneratorInfo(model, modelURI));

	}

	/**
	 * Every registered generator model, built-ins included, must name the meta-generator as its
	 * own generator and pass its validation. Failures are not thrown one by one; the generator
	 * name is recorded and the loop goes on.
	 */
	private void validateGeneratorModels() throws DefaultTkException, ModelException, GeneratorException, ConstraintException {
		Set<String> invalidGtors = new HashSet<String>();
		for (String gtorName : this.generatorInfoByName.keySet()) {
			Model gtorModel = this.generatorInfoByName.get(gtorName).getModel();
			try {
				if (!META_GENERATOR_NAME.equals(gtorModel.getGeneratorName())) {
					throw new DefaultTkException("The meta-generator '" + META_GENERATOR_NAME + "' is not referenced");
				}
				GeneratorFacade metaGtor = getGenerator(META_GENERATOR_NAME);
				final IExplorationId currentGtorModelExplorationId = new IExplorationId() {
				};
				// A new empty IExplorationId is created for each generator, so no two validations
				// share one.
				metaGtor.validate(gtorModel, evalConfiguration, currentGtorModelExplorationId);
			} catch (AbstractTkException e) {
				invalidGtors.add(gtorName);
			}
		}
		if (invalidGtors.size() > 0) {
			List<String> sortedInvalidGtors = new ArrayList<String>(invalidGtors);
			// HashMap iteration order is unspecified, so the names are sorted to make the message
			// stable.
			Collections.sort(sortedInvalidGtors);
			throw new DefaultTkException("Failed to validate following generator(s): " + sortedInvalidGtors);
		}
	}

	/**
	 * Expects the layout <repository>/classes and <repository>/models, and both must exist as
	 * directories. Custom functions are loaded before the models directory is checked, so they are
	 * already in the list if that check fails.
	 */
	private void loadRepositoryData() throws DefaultTkException {
		String repoPath = getRepositoryPath();
		if (repoPath == null) {
			throw new DefaultTkException("Invalid Generator repository path: not set");
		}

		// Dir: generator repository root
		File repoDir = new File(repoPath);
		checkDir(repoDir);

		// Any class that cannot be loaded or instantiated aborts the whole repository load at this
		// point.
		functions.addAll(loadCustomXPAthFunctions(repoDir));

		// Dir: generator models root directory
		File rootDir = new File(repoDir, REPOSITORY_GENERATOR_MODELS_DIR_NAME);
		checkDir(rootDir);

		// Get all generator files
		List<File> files = getGeneratorFiles(rootDir);

		// Parse each generator model file and store it on list
		Set<String> invalidGtors = new HashSet<String>();
		for (File gtorFile : files) {
			// Build gtor name
			String gtorFilePath = gtorFile.getAbsolutePath();
			// The generator name is the path relative to the models root, without the file name
			// and with separators turned into dots. For example, "<root>/a/b/generator.zennoren"
			// gives "a/b", which becomes "a.b".
			gtorFilePath = gtorFilePath.substring(rootDir.getAbsolutePath().length() + 1, gtorFilePath.length());
			// Removes the separator plus the file name, e.g. "a/b/generator.zennoren" has length
			// 22 and 22 − 19 = 3 gives "a/b".
			String gtorName = gtorFilePath.substring(0, gtorFilePath.length() - (File.separatorChar + GENERATOR_FILE_NAME).length());
			gtorName = gtorName.replace(File.separatorChar, '.');

			// Load
			Model gtorModel;
			try {
				// A model that fails to parse is skipped and reported after the loop; the models
				// that parsed stay registered.
				gtorModel = Serializer.loadModel(gtorFile);
			} catch (DefaultTkException e) {
				invalidGtors.add(gtorName);
				continue;
			}

			// Store
			addGenerator(gtorName, gtorModel, gtorFile.toURI());
		}

		if (invalidGtors.size() > 0) {
			List<String> sortedInvalidGtors = new ArrayList<String>(invalidGtors);
			Collections.sort(sortedInvalidGtors);
			throw new DefaultTkException("Failed to load following generator(s): " + sortedInvalidGtors);
		}
	}

	/**
	 * Compiles no code; it loads every .class file under <repository>/classes through a class
	 * loader rooted there. It instantiates each class that implements IFunction, either directly
	 * or through a superclass, and returns the new instances in file order.
	 */
	private List<IFunction> loadCustomXPAthFunctions(File classesParentDir) throws DefaultTkException {

		// Dir: custom function classes root directory
		File classesRootDir = new File(classesParentDir, REPOSITORY_CLASSES_DIR_NAME);
		checkDir(classesRootDir);

		// Create a suited class loader
		URL url;
		try {
			url = new File(classesRootDir.getAbsolutePath()).toURI().toURL();
		} catch (MalformedURLException e) {
			throw new AssertionError(e);
		}
		// The parent is the engine's own class loader, so with the standard parent-first
		// delegation a class it already knows is taken from there rather than from the repository.
		final URLClassLoader clazzLoader = new URLClassLoader(new URL[] { url }, Engine.class.getClassLoader());

		// Get all class files
		List<File> files = getClasseFiles(classesRootDir);

		List<IFunction> result = new ArrayList<IFunction>();

		// Parse each class file and eventually store it as a function
		for (File clazzFile : files) {
			// Create suited class
			Class<?> clazz;
			Class<?> currentClass;
			try {
				clazz = getClass(clazzLoader, classesRootDir, clazzFile);

				// Assign the potential function class
				currentClass = clazz;
			} catch (IOException e) {
				throw new DefaultTkException(e);
			}

			// Find if class match function description
			boolean match = false;
			// Walks up the superclass chain and checks only the interfaces each class declares
			// directly, so a class whose interface merely extends IFunction does not match.
			while (currentClass != null) {
				if (Arrays.asList(currentClass.getInterfaces()).contains(IFunction.class)) {
					match = true;
					break;
				}
				currentClass = currentClass.getSuperclass();
			}
			if (match) {
				// Load
				Object func;
				try {
					// A function class needs a public no-argument constructor.
					func = clazz.getConstructor().newInstance(new Object[] {});
					result.add((IFunction) func);
				} catch (IllegalArgumentException e) {
					throw new DefaultTkException("XPath function class '" + clazz.getName() + "', loading error", e);
				} catch (SecurityException e) {
					throw new DefaultTkException("XPath function class '" + clazz.getName() + "', loading error", e);
				} catch (InstantiationException e) {
					throw new DefaultTkException("XPath function class '" + clazz.getName() + "', loading error", e);
				} catch (IllegalAccessException e) {
					throw new DefaultTkException("XPath function class '" + clazz.getName() + "', loading error", e);
				} catch (InvocationTargetException | NoSuchMethodException e) {
					throw new DefaultTkException("XPath function class '" + clazz.getName() + "', loading error", e);
				}

			}
		}

		return result;
	}

	/**
	 * Depth-first recursive collection of every file whose name ends in ".class"; the order within
	 * a directory is whatever listFiles returns. A non-directory gives an empty list.
	 */
	private List<File> getClasseFiles(File dir) {
		List<File> classes = new Vector<File>();
		if (!dir.isDirectory()) {
			return classes;
		}
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				classes.addAll(getClasseFiles(f));
			} else {
				if (f.getName().endsWith(".class")) {
					classes.add(f);
				}
			}
		}
		return classes;
	}

	/**
	 * Turns the file's path relative to rootDir into a binary class name, e.g.
	 * "<root>/p/q/F.class" becomes "p.q.F" and "F$1.class" becomes "F$1".
	 */
	private Class<?> getClass(URLClassLoader clazzLoader, File rootDir, File clazzFile) throws IOException {
		String name;

		String filePath = clazzFile.getCanonicalPath();
		// Canonical paths are used on both sides so that symbolic links or ".." segments do not
		// break the prefix removal.
		filePath = filePath.substring(rootDir.getCanonicalPath().length() + File.separator.length(), filePath.length());
		name = filePath.substring(0, filePath.length() - ".class".length());
		name = name.replace(File.separatorChar, '.');

		try {
			return clazzLoader.loadClass(name);
		} catch (NoClassDefFoundError e) {
			throw new IOException("Error while loading class file: '" + filePath + "': " + e);
		} catch (ClassNotFoundException e) {
			throw new IOException("Error while loading class file: '" + filePath + "': " + e);
		}
	}

	/**
	 * Same recursive walk as getClasseFiles, but it keeps only files named exactly
	 * GENERATOR_FILE_NAME.
	 */
	private List<File> getGeneratorFiles(File dir) {
		List<File> gtors = new Vector<File>();
		if (!dir.isDirectory()) {
			return gtors;
		}
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				gtors.addAll(getGeneratorFiles(f));
			} else {
				if (f.getName().equals(GENERATOR_FILE_NAME)) {
					gtors.add(f);
				}
			}
		}
		return gtors;
	}

	/**
	 * Returns null for an unknown name, including null, since HashMap allows a null lookup.
	 * Otherwise it builds a new facade on each call.
	 */
	public GeneratorFacade getGenerator(final String gtorName) {
		GeneratorInfo gtorInfo = this.generatorInfoByName.get(gtorName);
		if (gtorInfo == null) {
			return null;
		}
		return new GeneratorFacade(gtorInfo.getModel(), gtorName);
	}

	/**
	 * Returns a new sorted copy, so callers may change it without touching the registry.
	 */
	public List<String> getGeneratorNames() {
		ArrayList<String> result = new ArrayList<String>(generatorInfoByName.keySet());
		Collections.sort(result);
		return result;
	}

	/**
	 * Splits "generator.type" with EngineHelper and returns null when the generator part matches
	 * no registered generator.
	 */
	public NodeTypeFacade getNodeType(String fullTypeName) {
		String gtorName = EngineHelper.extractGeneratorName(fullTypeName);
		GeneratorFacade gtor = getGenerator(gtorName);
		if (gtor == null) {
			return null;
		}
		final String simpleTypeName = EngineHelper.extractNodeTypeShortName(fullTypeName);
		return gtor.getNodeType(simpleTypeName);
	}

	public void addChangeListener(IEngineChangeListener listener) {
		// Duplicates, judged by equals, are ignored, so a listener is notified once per refresh.
		if (!this.changeListeners.contains(listener)) {
			this.changeListeners.add(listener);
		}
	}

	public void removeChangeListener(IEngineChangeListener listener) {
		this.changeListeners.remove(listener);
	}

	/**
	 * Builds "<generator dir>/<type name>.gif", e.g. type "X" of a model in ".../models/a/b" gives
	 * ".../models/a/b/X.gif". The type must belong to a registered generator, otherwise gtorInfo
	 * is null.
	 */
	public URI getNodeTypeIconURI(NodeTypeFacade nodeType) {
		final String imageFileName = nodeType.getName() + ".gif";
		final String gtorName = getGeneratorName(nodeType);
		final GeneratorInfo gtorInfo = this.generatorInfoByName.get(gtorName);
		final String gtorDirStr = gtorInfo.getDirURI().toString();
		final String absolutePath = gtorDirStr + '/' + imageFileName;
		try {
			return new URI(absolutePath);
		} catch (URISyntaxException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Linear scan that builds a facade for each generator and tests list membership with equals.
	 * It returns the first match in HashMap order, or null when no generator owns the type.
	 */
	public String getGeneratorName(NodeTypeFacade nodeType) {
		for (Map.Entry<String, GeneratorInfo> entry : this.generatorInfoByName.entrySet()) {
			final String gtorName = entry.getKey();
			final GeneratorFacade gtor = getGenerator(entry.getKey());
			final List<NodeTypeFacade> nodeTypes = gtor.getNodeTypes();
			if (nodeTypes.contains(nodeType)) {
				return gtorName;
			}
		}
		return null;
	}

	/**
	 * Returns full node type names (generatorName.shortNodeTypeName)
	 */
	public List<String> collectNodeTypeFullNames() {
		// Generators are visited in sorted name order, so a generator "a.b" with type "X" yields
		// "a.b.X".
		List<String> all = new Vector<String>();
		for (String gtorName : getGeneratorNames()) {
			GeneratorFacade gtor = getGenerator(gtorName);
			for (String name : gtor.getNodeTypeNames()) {
				all.add(gtorName + "." + name);
			}
		}
		return all;
	}

	public String getNodeTypeFullName(NodeTypeFacade nodeType) {
		String gtorName = getGeneratorName(nodeType);
		// The assert runs only with assertions enabled; otherwise an unowned type yields
		// "null.<name>".
		assert gtorName != null;
		return gtorName + "." + nodeType.getName();
	}

	public void transform(Model model, String generationDir) throws ModelException, GeneratorException, ConstraintException, DefaultTkException {
		transform(model, model.getGeneratorName(), generationDir);
	}

	public void transform(Model model, String gtorName, String generationDirName) throws ModelException, GeneratorException, ConstraintException,
			DefaultTkException {
		final File generationDir = new File(generationDirName);
		// Runs the generator once and saves each returned model as a separate file.
		final List<Model> artefactModels = descend(model, gtorName);

		// Artefact files are numbered from 1 in execution order, e.g.
		// "1.tortalio.fileSystem.zennoren", so repeated generator names do not collide.
		int i = 1;
		for (Model artefactModel : artefactModels) {
			final String fileName = i + "." + artefactModel.getGeneratorName() + ".zennoren";
			final File artefactFile = new File(generationDir, fileName);
			Serializer.saveModel(artefactModel, artefactFile);
			i++;
		}

	}

	public void generate(Model model, String generationDir) throws ModelException, GeneratorException, ConstraintException, DefaultTkException {
		generate(model, model.getGeneratorName(), generationDir);
	}

	public void generate(Model model, String gtorName, String generationDir) throws ModelException, GeneratorException, ConstraintException,
			DefaultTkException {
		// Each file-system model is validated and then written before the next one is handled, so
		// earlier trees may already be on disk when a later one fails.
		final List<Model> fsModels = getFileSystemModels(model, gtorName);
		for (Model fsModel : fsModels) {
			// Validate fs model
			final GeneratorFacade fsGtor = getGenerator(FILESYSTEM_GENERATOR_NAME);
			fsGtor.validate(fsModel, evalConfiguration, new IExplorationId() {
			});

			final FileTreeFacade facade = new FileTreeFacade(fsModel);
			try {
				facade.writeToDisk(generationDir);
			} catch (IOException e) {
				// Transform exception
				throw new DefaultTkException("Writing generated models to disk error: " + e.getMessage());
			}
		}
	}

	/**
	 * Depth-first: a returned model of the file-system generator is kept as is, and any other
	 * returned model is run again by its own generator until file-system models are reached.
	 * Results keep execution order.
	 */
	private List<Model> getFileSystemModels(Model model, String gtorName) throws ModelException, GeneratorException, ConstraintException,
			DefaultTkException {
		final List<Model> artefactModels = descend(model, gtorName);
		List<Model> fsModels = new ArrayList<Model>();
		for (Model artefactModel : artefactModels) {
			if (artefactModel.getGeneratorName().equals(FILESYSTEM_GENERATOR_NAME)) {
				fsModels.add(artefactModel);
				continue;
			}
			final List<Model> childFsModels = getFileSystemModels(artefactModel, artefactModel.getGeneratorName());
			fsModels.addAll(childFsModels);
		}
		return fsModels;
	}

	/**
	 * Fails with the list of registered names when gtorName is unknown, and otherwise returns the
	 * models the generator's execute call produces.
	 */
	private List<Model> descend(Model model, String gtorName) throws DefaultTkException, ModelException, GeneratorException, ConstraintException {
		GeneratorFacade gtor = getGenerator(gtorName);
		if (gtor == null) {
			throw new DefaultTkException("Invalid generator name: '" + gtorName + "'. Allowed names are " + getGeneratorNames());
		}
		return gtor.execute(model, evalConfiguration, new IExplorationId() {
		});
	}

	public NodeTypeFacade getNodeType(Node node) {
		GeneratorFacade gtor = getGenerator(node);
		if (gtor == null) {
			return null;
		} else {
			return gtor.getNodeType(node.getTypeName());
		}
	}

	public GeneratorFacade getGenerator(AbstractNode node) {
		String gtorName = getGeneratorName(node);
		if (gtorName == null) {
			return null;
		}
		return getGenerator(gtorName);
	}

	/**
	 * A Model is its own model; any other node is treated as a Node and its owning model is used.
	 * It returns null when the node has no model.
	 */
	public String getGeneratorName(AbstractNode node) {
		Model model;
		if (node instanceof Model) {
			model = (Model) node;
		} else {
			model = ((Node) node).getModel();
		}
		if (model == null) {
			return null;
		}
		return model.getGeneratorName();
	}

	public String format(Node node) {
		String gtorName = getGeneratorName(node);
		// gtorName may be null here; the lookup then returns null and the fallback text is used.
		GeneratorFacade gtor = getGenerator(gtorName);

		if (gtor != null) {
			// Gtor is valid
			assert node.getModel() != null;
			String s = gtor.format(node.getModel(), node, evalConfiguration);
			if (s != null) {
				// Format success
				return s;
			}
		}

		// No formatter or formatting failure, show the type name only
		return noGeneratorFormat(node);
	}

	public String defaultFormat(Node node) {
		GeneratorFacade gtor = getGenerator(node);
		if (gtor == null) {
			return noGeneratorFormat(node);
		}
		return EngineHelper.defaultFormat(node, gtor);
	}

	/**
	 * Type "X" gives "X <Invalid generator name>", and a null type gives " <Invalid generator
	 * name>".
	 */
	private String noGeneratorFormat(Node node) {
		// The generatorName of the node could not be found
		String typeName = node.getTypeName();
		if (typeName == null) {
			typeName = "";
		}
		return typeName + " <Invalid generator name>";
	}

	public String format(Model model) {
		return EngineHelper.format(model);
	}

	/**
	 * Validates the model.
	 * 
	 * @param model
	 * @throws ModelException
	 *             : If the model do not respect structural rules: it is not
	 *             compliant to model definition
	 * @throws GeneratorException
	 *             : If the model do not respect generator specific rules
	 * @throws ConstraintException
	 *             : If one or more constraints are not respected
	 * @throws DefaultTkException
	 *             : If any other error occur
	 */
	public void validateModel(Model model) throws ModelException, GeneratorException, ConstraintException, DefaultTkException {
		// A null generator name and an unknown one get separate messages; the unknown case lists
		// the sorted registered names.
		String gtorName = model.getGeneratorName();
		if (gtorName == null) {
			throw new DefaultTkException("Generator name not set");
		}
		GeneratorFacade gtor = getGenerator(gtorName);
		if (gtor == null) {
			throw new DefaultTkException("Invalid generator name: '" + gtorName + "'. Allowed names are " + getGeneratorNames());
		}
		final IExplorationId explorationId = new IExplorationId() {
		};
		gtor.validate(model, evalConfiguration, explorationId);
	}

	/**
	 * Validates the node.
	 * 
	 * @param node
	 * @throws ModelException
	 *             : If the node do not respect to model structure rules
	 * @throws ConstraintException
	 *             : If the node do not respect to specific generator
	 *             constraints
	 * @throws GeneratorException
	 *             : If any evaluation mistakes of trees are found
	 * @throws DefaultTkException
	 *             : If generator informations could not be retrieve from this
	 *             node
	 */

	public void validateNode(Node node, IExplorationId explorationId) throws ModelException, GeneratorException, ConstraintException,
			DefaultTkException {
		String gtorName = getGeneratorName(node);
		GeneratorFacade gtor = getGenerator(gtorName);
		if (gtor == null) {
			throw new DefaultTkException("Unable to access generator information");
		}
		assert node.getModel() != null;
		// Validates only this node within its model, while validateNodeTree below also covers the
		// node's children. The caller supplies the exploration id in both cases.
		gtor.validate(node.getModel(), node, evalConfiguration, explorationId);
	}

	/**
	 * Validates a model node and its child nodes
	 * 
	 * @param node
	 * @throws ModelException
	 *             : If model or any child node do not respect to model
	 *             structure rules
	 * @throws ConstraintException
	 *             : If model or any child node do not respect to specific
	 *             generator constraints
	 * @throws GeneratorException
	 *             : If any evaluation mistakes of trees are found in model or
	 *             any child nodes
	 * @throws DefaultTkException
	 *             : If generator informations could not be retrieve from this
	 *             node
	 */
	public void validateNodeTree(Node node, IExplorationId explorationId) throws ModelException, GeneratorException, ConstraintException,
			DefaultTkException {
		String gtorName = getGeneratorName(node);
		GeneratorFacade gtor = getGenerator(gtorName);
		if (gtor == null) {
			throw new DefaultTkException("Unable to access generator information");
		}
		assert node.getModel() != null;
		gtor.validateNodeTree(node.getModel(), node, evalConfiguration, explorationId);
	}

	public String getNodePath(AbstractNode node) {
		GeneratorFacade gtor = getGenerator(node);
		if (gtor == null) {
			return null;
		}
		return EngineHelper.getNodePath(node, gtor);
	}

	/**
	 * Facades come in sorted generator-name order and are new objects on each call.
	 */
	public List<GeneratorFacade> getGenerators() {
		List<GeneratorFacade> result = new ArrayList<GeneratorFacade>();
		for (String gtorName : getGeneratorNames()) {
			result.add(getGenerator(gtorName));
		}
		return result;
	}

	public String formatAbstractNode(AbstractNode node) {
		// Any AbstractNode that is not a Node is cast to Model.
		if (node instanceof Node) {
			return format((Node) node);
		} else {
			return format((Model) node);
		}
	}

	public List<String> getParameterChoices(Node node, String paramName, IExplorationId explorationId) throws DefaultTkException,
			GeneratorException, ModelException {
		// Fails when the node's model is missing or names no registered generator; otherwise the
		// choices come from that generator for the named parameter.
		GeneratorFacade gtor = getGenerator(node);
		if (gtor == null) {
			throw new DefaultTkException("Unable to access generator information");
		}
		return gtor.getParameterChoices(node.getModel(), node, paramName, evalConfiguration, explorationId);
	}

}
