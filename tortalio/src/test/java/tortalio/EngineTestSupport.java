/*
 * Gives each engine test a fresh repository in a JUnit temporary folder: setUp copies the
 * repository tree from the test resources, compiles a custom function into the repository's
 * classes directory, then points a new Engine at it and refreshes the generator collection. Since
 * the copy lives under TemporaryFolder, tests may rewrite generator files freely. Helpers find
 * test resources, the test.app generator file and the app model, and read generated files as
 * strings.
 */
package tortalio;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import javax.tools.ToolProvider;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

import tortalio.exception.DefaultTkException;
import tortalio.model.Model;

/**
 * A repository folder with a generator of its own and a custom function class, loaded by an
 * Engine as the plug-ins load it.
 */
public abstract class EngineTestSupport {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	protected Engine engine;
	protected File repository;

	/** The test repository: models/ from the test resources, classes/ compiled here. */
	@Before
	public void setUp() throws Exception {
		repository = tmp.newFolder("repository");
		copyTree(resource("repository").toPath(), repository.toPath());
		File classes = new File(repository, Engine.REPOSITORY_CLASSES_DIR_NAME);
		classes.mkdirs();
		compileFunction(classes);
		engine = new Engine();
		engine.setRepositoryPath(repository.getPath());
		engine.refreshGeneratorCollection();
	}

	static File resource(String name) {
		// URL.getFile keeps percent-escapes, so this needs the resources in a plain directory
		// whose path has no characters to escape.
		return new File(EngineTestSupport.class.getResource("/" + name).getFile());
	}

	public static void copyTree(Path from, Path to) throws IOException {
		try (Stream<Path> paths = Files.walk(from)) {
			// Files.walk yields each directory before its contents, so directories exist before
			// their files are copied; the root relativizes to an empty path and maps onto to
			// itself.
			for (Path p : (Iterable<Path>) paths::iterator) {
				Path target = to.resolve(from.relativize(p).toString());
				if (Files.isDirectory(p)) {
					Files.createDirectories(target);
				} else {
					Files.copy(p, target, StandardCopyOption.REPLACE_EXISTING);
				}
			}
		}
	}

	/** A custom function class, tk-style: test:reverse(s), outside the test class path. */
	static void compileFunction(File classesDir) throws IOException {
		// The source sits beside the classes directory, not on the test class path.
		File src = new File(classesDir.getParentFile(), "src/custom/ReverseFunction.java");
		src.getParentFile().mkdirs();
		Files.writeString(src.toPath(), "package custom;\n"
				+ "import java.util.*;\n"
				+ "public class ReverseFunction implements tortalio.language.IFunction {\n"
				+ "  public List<?> call(tortalio.language.IFunctionContext c, Map<String, String> ns, List<List<?>> args) {\n"
				+ "    return Collections.singletonList(new StringBuilder(String.valueOf(args.get(0).get(0))).reverse().toString());\n"
				+ "  }\n"
				+ "  public String getName() { return \"reverse\"; }\n"
				+ "  public String getNameSpaceURI() { return \"test\"; }\n"
				+ "}\n");
		// The running class path lets IFunction resolve; a compile error gives a nonzero code and
		// fails setUp.
		int rc = ToolProvider.getSystemJavaCompiler().run(null, null, null, "-cp", System.getProperty("java.class.path"), "-d",
				classesDir.getPath(), src.getPath());
		assertEquals(0, rc);
	}

	/** The file of the repository's generator test.app. */
	protected File testGenerator() {
		return new File(repository, "models/test/app/generator.zennoren");
	}

	protected Model loadApp() throws DefaultTkException {
		return Serializer.loadModel(resource("app.zennoren"));
	}

	static String read(File dir, String path) throws IOException {
		return Files.readString(new File(dir, path).toPath());
	}
}
