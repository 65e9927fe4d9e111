/*
 * Tests that the meta-generator rejects broken generator models. Each case loads the test.app
 * generator model and applies one change through first and set. It then requires
 * engine.validateModel to throw an AbstractTkException whose message contains every expected
 * fragment, often the parameter name and the node path, such as TkIf[1]. One test also validates,
 * unchanged, every generator the engine names.
 */
package tortalio;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.function.Consumer;

import org.junit.Test;

import tortalio.exception.AbstractTkException;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;

/**
 * The meta-generator's checks of generator models: one mistake of each kind fails with a message
 * that names the node.
 */
public class MetaGeneratorTest extends EngineTestSupport {

	@Test
	public void builtInAndRepositoryGeneratorsAreValid() throws Exception {
		// Every generator name comes from the engine itself, so the test.app generator and the
		// resource-based ones are all covered.
		for (String name : engine.getGeneratorNames()) {
			engine.validateModel(generatorModel(name));
		}
	}

	@Test
	public void expressionsStylesheetsAndPatternsAreChecked() throws Exception {
		// "@kind = " lacks its right operand, so the expression cannot parse.
		assertInvalid(g -> set(g, "TkIf", "condition", "@kind = "), "condition: ", "TkIf[1]");
		assertInvalid(g -> set(g, "TkLoop", "sequenceValueExpression", "Entity/"), "sequenceValueExpression: ", "TkLoop[1]");
		assertInvalid(g -> set(g, "TkNodeType", "customLabelValueExpression", "concat("), "customLabelValueExpression: ", "TkNodeType[1]");
		assertInvalid(g -> set(g, "TkArtefactCode", "content", "<xsl:stylesheet"), "content: ", "TkArtefactCode[1]");
		assertInvalid(g -> set(g, "TkRegexConstraint", "pattern", "[a-"), "pattern: ", "TkRegexConstraint[1]");
	}

	@Test
	public void choicesAndPatternsOfParametersAreChecked() throws Exception {
		assertInvalid(g -> set(g, "TkParameter", "isRequired", "yes"), "valid values are [true, false]");
		// The error lists the generator names that are accepted here.
		assertInvalid(g -> set(g, "TkArtefactModel", "generator", "nope"), "valid values are [test.app, tortalio.fileSystem, tortalio.generator]");
		assertInvalid(g -> set(g, "TkContentType", "name", "Nothing"), "valid values are [Application, Entity]");
		assertInvalid(g -> set(g, "TkArtefact", "nodeType", "TkText"), "valid values are [TkFolder, TkFile]");
		// A TkParameterSetting that names a parameter other than path is rejected, because path is
		// the only parameter offered.
		assertInvalid(g -> {
			Node setting = new Node();
			setting.setTypeName("TkParameterSetting");
			setting.setParent(first(g, "TkArtefact"));
			new ParameterValue("parameter", "colour").setNode(setting);
			new ParameterValue("valueExpression", "'red'").setNode(setting);
		}, "valid values are [path]");
		assertInvalid(g -> set(g, "TkContentType", "maxOccurs", "many"), "regular expression pattern '[0-9]+|unbounded'");
	}

	@Test
	public void placesAndRequiredParametersAreChecked() throws Exception {
		assertInvalid(g -> set(g, "TkArtefactPlaceNeed", "identifier", "elsewhere"),
				"No artefact place provider serves the identifier 'elsewhere' in TkArtefactPlaceNeed[1]");
		// Detaching the only TkParameterSetting leaves the required path parameter of the artefact
		// unset.
		assertInvalid(g -> first(g, "TkParameterSetting").setParent(null), "Required parameters not set: path in TkArtefact[1]");
	}

	private Model generatorModel(String name) throws Exception {
		if (name.equals("test.app")) {
			return Serializer.loadModel(testGenerator());
		}
		// Dots in the name become folders, so tortalio.fileSystem is read from
		// resource/generator/tortalio/fileSystem/generator.zennoren next to the Engine class.
		return Serializer.loadModel(Engine.class.getResourceAsStream("resource/generator/" + name.replace('.', '/') + "/generator.zennoren"));
	}

	/**
	 * Depth-first preorder search: a child that does not match has its whole subtree searched
	 * before the next sibling. The first match wins, and null means no node of that type exists.
	 */
	static Node first(AbstractNode parent, String type) {
		for (Node child : parent.getChildren()) {
			Node found = type.equals(child.getTypeName()) ? child : first(child, type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Precondition: root must contain a node of the given type, otherwise node is null. A missing
	 * parameter is created first, so setValue always has a target.
	 */
	static void set(AbstractNode root, String type, String param, String value) {
		Node node = first(root, type);
		if (node.getParameterValue(param) == null) {
			new ParameterValue(param, value).setNode(node);
		}
		node.getParameterValue(param).setValue(value);
	}

	private void assertInvalid(Consumer<Model> change, String... expected) throws Exception {
		Model g = generatorModel("test.app");
		change.accept(g);
		try {
			engine.validateModel(g);
			// The first fragment serves as the failure message when validation unexpectedly
			// passes.
			fail(expected[0]);
		} catch (AbstractTkException e) {
			// Every fragment must appear in the message, not just one of them.
			for (String s : expected) {
				assertTrue(e.getMessage(), e.getMessage().contains(s));
			}
		}
	}
}
