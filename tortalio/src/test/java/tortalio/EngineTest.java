/*
 * Drives an Engine over the test repository that EngineTestSupport prepares, as the plug-ins do:
 * loading generators and the compiled custom function, generating files from the app model, and
 * transforming it into numbered artefact models. Some tests change the test.app generator through
 * editGenerator, which saves the edited model over its file and reloads the repository. The
 * repository copy is fresh per test, so those edits do not leak. Further tests run the examples
 * folder's site through a separate Engine and check that a bad repository path is reported while
 * the built-in generators stay.
 */
package tortalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.util.function.Consumer;

import org.junit.Test;

import tortalio.exception.AbstractTkException;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;

/**
 * The engine as the plug-ins call it: a repository generator and custom function, transform and
 * generate.
 */
public class EngineTest extends EngineTestSupport {

	@Test
	public void repositoryGeneratorsAndFunctionsAreLoaded() {
		assertEquals("[test.app, tortalio.fileSystem, tortalio.generator]", engine.getGeneratorNames().toString());
		assertNotNull(engine.getNodeType("test.app.Entity"));
		// reverse is compiled in setUp into the repository's classes directory, off the test class
		// path, so finding it shows the engine loads classes from the repository.
		assertTrue(engine.getEvalConfiguration().getCustomFunctions().stream().anyMatch(f -> f.getName().equals("reverse")));
	}

	@Test
	public void generateWritesFoldersAndFiles() throws Exception {
		File out = tmp.newFolder("out");
		engine.generate(loadApp(), out.getPath());
		assertEquals("Web application SHOP", read(out, "Shop/README.txt"));
		// the loop's own variable beside its item
		assertEquals("Customer/2,Order/2", read(out, "Shop/entities.txt"));
		assertEquals("class Customer {}", read(out, "Shop/Customer.java"));
		assertEquals("class Order {}", read(out, "Shop/Order.java"));
	}

	@Test
	public void elseBranchRunsWhenTheConditionIsFalse() throws Exception {
		Model app = loadApp();
		// The first child's kind is switched from the loaded value, which turns the README's
		// condition false.
		app.getChildren().get(0).getParameterValue("kind").setValue("console");
		File out = tmp.newFolder("out");
		engine.generate(app, out.getPath());
		assertEquals("Console application SHOP", read(out, "Shop/README.txt"));

		// a number is false when it is zero, as in XPath
		editGenerator(g -> MetaGeneratorTest.set(g, "TkIf", "condition", "count(Entity) - 2"));
		engine.generate(loadApp(), tmp.newFolder("zero").getPath());
		assertEquals("Console application SHOP", read(tmp.getRoot(), "zero/Shop/README.txt"));
	}

	@Test
	public void voidablePlaceNeedServesTheProvidersOfItsPlaceQualifiers() throws Exception {
		editGenerator(g -> {
			// the entities' need gets a model of its own only when no place reaches it
			MetaGeneratorTest.set(g, "TkArtefactPlaceNeed", "isVoidable", "true");
			MetaGeneratorTest.set(g, "TkArtefactPlaceNeed", "generator", "tortalio.fileSystem");
			// The first TkArtefactModel node is turned into a voidable need with identifier app
			// and place qualifier appModel, which the provider below then names as its artefact;
			// setNode adds each value to the node's list.
			Node need = MetaGeneratorTest.first(g, "TkArtefactModel");
			need.setTypeName("TkArtefactPlaceNeed");
			new ParameterValue("identifier", "app").setNode(need);
			new ParameterValue("isVoidable", "true").setNode(need);
			new ParameterValue("placeQualifiers", "appModel").setNode(need);
			MetaGeneratorTest.set(g, "TkArtefactPlaceProvider", "artefact", "appModel");
		});
		File out = tmp.newFolder("out");
		engine.transform(loadApp(), out.getPath());
		Model artefact = Serializer.loadModel(new File(out, "1.tortalio.fileSystem.zennoren"));
		// One folder and two files, the entities' files, in the artefact model.
		assertEquals("[TkFolder, TkFile, TkFile]", artefact.getChildren().stream().map(Node::getTypeName).toList().toString());
	}

	@Test
	public void transformWritesNumberedArtefactModels() throws Exception {
		File out = tmp.newFolder("out");
		engine.transform(loadApp(), out.getPath());
		// The artefact model's file name starts with its number, then the generator name.
		Model artefact = Serializer.loadModel(new File(out, "1.tortalio.fileSystem.zennoren"));
		assertEquals("tortalio.fileSystem", artefact.getGeneratorName());
		assertEquals("TkFolder", artefact.getChildren().get(0).getTypeName());
		// validateModel throws on a model its generator rejects, so getting past it is the check.
		engine.validateModel(artefact);
	}

	@Test
	public void readmeExampleGeneratesTheSite() throws Exception {
		Engine example = new Engine();
		// The path is relative to the working directory, the module folder.
		example.setRepositoryPath("../examples/repository");
		example.refreshGeneratorCollection();
		File out = tmp.newFolder("out");
		example.generate(Serializer.loadModel(new File("../examples/site.zennoren")), out.getPath());
		assertEquals("<h1>My site</h1>\n<ul>\n  <li><a href=\"about.html\">About</a></li>\n  <li><a href=\"contact.html\">Contact</a></li>\n</ul>\n",
				read(out, "my-site/index.html"));
		assertEquals("<h1>Contact</h1>\n<p>How to reach us.</p>\n", read(out, "my-site/contact.html"));
	}

	@Test
	public void wrongRepositoryPathIsReportedAndBuiltInsStay() {
		engine.setRepositoryPath(new File(repository, "missing").getPath());
		assertPathReportedAndBuiltInsStay(engine);
		assertNotNull(engine.getGenerator(Engine.META_GENERATOR_NAME).getNodeType("TkNodeType"));

		// A new Engine that was never given a path fails with the same message.
		assertPathReportedAndBuiltInsStay(new Engine());
	}

	/**
	 * fail throws an AssertionError, not an AbstractTkException, so a refresh that succeeds is not
	 * swallowed by the catch.
	 */
	private static void assertPathReportedAndBuiltInsStay(Engine refreshed) {
		try {
			refreshed.refreshGeneratorCollection();
			fail();
		} catch (AbstractTkException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("Invalid Generator repository path"));
		}
		assertEquals("[tortalio.fileSystem, tortalio.generator]", refreshed.getGeneratorNames().toString());
	}

	/** The test generator as a user edits it in its file, then the repository reloaded. */
	private void editGenerator(Consumer<Model> change) throws Exception {
		Model gtor = Serializer.loadModel(testGenerator());
		change.accept(gtor);
		// The file lives in the temporary repository copy, so the test resources are untouched.
		Serializer.saveModel(gtor, testGenerator());
		engine.refreshGeneratorCollection();
	}

}
