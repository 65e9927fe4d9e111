/*
 * Tests reading and writing model files and XML representations, validating the application model
 * against the test.app generator, and node labels. Most validation cases go through assertInvalid:
 * a freshly loaded model gets one change, and validateModel must fail with a message containing
 * the expected text.
 */
package tortalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.function.Consumer;

import org.junit.Test;

import tortalio.exception.AbstractTkException;
import tortalio.facade.generator.GeneratorFacade;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.optimize.IExplorationId;

/**
 * Model files and XML representations, validation of models against their generator, labels.
 */
public class ValidationTest extends EngineTestSupport {

	@Test
	public void modelFileAndXmlRepresentationRoundTrip() throws Exception {
		Model app = loadApp();
		app.setDocumentation("Shop model");
		File file = tmp.newFile("saved.zennoren");
		Serializer.saveModel(app, file);
		Model reloaded = Serializer.loadModel(file);
		assertEquals("test.app", reloaded.getGeneratorName());
		assertEquals("Shop model", reloaded.getDocumentation());
		// The first root child is the Application named Shop. Child index 1 is its second Entity,
		// Order.
		Node shop = reloaded.getChildren().get(0);
		assertEquals("web", shop.getParameterValue("kind").getValue());
		assertEquals("Order", shop.getChildren().get(1).getParameterValue("name").getValue());

		ByteArrayOutputStream xml = new ByteArrayOutputStream();
		Serializer.saveXMLRepresentation(app, xml);
		// In the XML representation the node type becomes the element name and the parameters
		// become attributes.
		assertTrue(xml.toString(), xml.toString().contains("<Application name=\"Shop\" kind=\"web\">"));
		Model fromXml = Serializer.loadXMLRepresentation(new ByteArrayInputStream(xml.toByteArray()));
		assertEquals("test.app", fromXml.getGeneratorName());
		assertEquals("Customer", fromXml.getChildren().get(0).getChildren().get(0).getParameterValue("name").getValue());
	}

	@Test
	public void fileAgainstTheSchemaIsRefused() {
		try {
			// A TkNode element without a type is refused while loading, and the message mentions
			// the type.
			Serializer.loadModel(new ByteArrayInputStream("<ZennoRen><TkNode/></ZennoRen>".getBytes()));
			fail();
		} catch (AbstractTkException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("type"));
		}
	}

	@Test
	public void validationErrorsNameTheRule() throws Exception {
		// The unchanged model validates, so each failure below comes only from its change.
		engine.validateModel(loadApp());
		assertInvalid(m -> shop(m).getParameterValue("name").setNode(null), "Parameter 'name': Required value not found");
		assertInvalid(m -> shop(m).getParameterValue("kind").setValue("desktop"), "invalid value 'desktop', valid values are [console, web]");
		assertInvalid(m -> shop(m).getParameterValue("name").setValue("1shop"), "does not match the regular expression pattern");
		assertInvalid(m -> shop(m).clearChildren(), "Count of 'Entity' children nodes must be greater than or equal to 1");
		assertInvalid(m -> {
			// With Customer and Order already present, two more entities give at least four, which
			// is above the maximum of three.
			for (int i = 0; i < 2; i++) {
				entity(shop(m), "E" + i);
			}
		}, "Count of 'Entity' children nodes must be lower than or equal to 3");
		assertInvalid(m -> entity(shop(m), "Order"), "Duplicate entity name in Shop");
		// The entity is placed directly under the model root, where only Application is allowed.
		assertInvalid(m -> entity(m, "Lost"), "Unexpected node. Allowed node types are [Application]");
	}

	/**
	 * A root content type naming a node type that does not exist must not break validation. The
	 * test passes as long as validate throws nothing.
	 */
	@Test
	public void rootContentTypeOfAnUndefinedNodeTypeAllowsNoRoot() throws Exception {
		Model gtorModel = Serializer.loadModel(testGenerator());
		Node contentType = new Node();
		contentType.setTypeName("TkContentType");
		contentType.setParent(gtorModel);
		new ParameterValue("name", "Nothing").setNode(contentType);
		new GeneratorFacade(gtorModel, "test.app").validate(loadApp(), engine.getEvalConfiguration(), new IExplorationId() {
		});
	}

	@Test
	public void labelsComeFromTheLabelExpressionOrTheDefaultFormat() throws Exception {
		Model app = loadApp();
		// Entity nodes get their label from the label expression, while Application falls back to
		// the default format: type[position] followed by each parameter, separated by four spaces.
		assertEquals("Entity Order", engine.format(shop(app).getChildren().get(1)));
		assertEquals("Application[1]    @name='Shop'    @kind='web'", engine.format(shop(app)));
		// Once the generator cannot be found, the label drops back to the node type plus a marker.
		app.setGeneratorName("unknown");
		assertEquals("Application <Invalid generator name>", engine.format(shop(app)));
	}

	private static Node shop(Model m) {
		return m.getChildren().get(0);
	}

	/**
	 * Creates an Entity with the given name under any parent and returns it. Callers choose the
	 * parent, which may be the model root itself.
	 */
	private static Node entity(tortalio.model.AbstractNode parent, String name) {
		Node n = new Node();
		n.setTypeName("Entity");
		n.setParent(parent);
		new ParameterValue("name", name).setNode(n);
		return n;
	}

	private void assertInvalid(Consumer<Model> change, String expected) throws Exception {
		Model m = loadApp();
		change.accept(m);
		try {
			engine.validateModel(m);
			fail(expected);
		} catch (AbstractTkException e) {
			assertTrue(e.getMessage(), e.getMessage().contains(expected));
		}
	}
}
