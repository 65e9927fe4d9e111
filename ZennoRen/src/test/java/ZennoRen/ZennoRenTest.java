/*
 * Checks that a .zennoren file read through EMF matches the engine's own reading of it, and that
 * saving writes it back unchanged. It also checks that edits to the EMF tree are mirrored in the
 * engine tree, and that Diagnostician reports the engine's validation message. Models are compared
 * as text through xml, which writes a Model with the engine's Serializer.
 */
package ZennoRen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;

import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.junit.Test;

import tortalio.Serializer;
import tortalio.model.Model;
import tortalio.model.Node;

/**
 * .zennoren files through EMF and the engine's tree behind the EMF model.
 */
public class ZennoRenTest extends ZennoRenTestSupport {

	@Test
	public void fileOfTheSerializerLoadsAndSavesThroughEMF() throws Exception {
		File file = new File(TEST_DATA, "app.zennoren");
		TZennoRen zennoRen = load(file);
		// The underlying model built while EMF loads must serialize exactly like the file loaded
		// directly by the engine.
		assertEquals(xml(Serializer.loadModel(file)), xml(zennoRen.getUnderlyingModel()));

		File saved = Files.createTempFile("saved", ".zennoren").toFile();
		// Pointing the resource at a temporary file makes save write there, leaving the test data
		// file untouched.
		zennoRen.eResource().setURI(org.eclipse.emf.common.util.URI.createFileURI(saved.getAbsolutePath()));
		zennoRen.eResource().save(null);
		assertEquals(xml(Serializer.loadModel(file)), xml(Serializer.loadModel(saved)));
		// The round trip is checked twice: the saved file read by the engine, and the saved file
		// reloaded through EMF.
		assertEquals(xml(Serializer.loadModel(file)), xml(load(saved).getUnderlyingModel()));
	}

	@Test
	public void editsShowInTheEngineTree() throws Exception {
		TZennoRen zennoRen = load(new File(TEST_DATA, "app.zennoren"));
		TTkNode shop = zennoRen.getTkNode().get(0);
		Node underlyingShop = zennoRen.getUnderlyingModel().getChildren().get(0);

		TTkNode entity = ZennoRenFactory.eINSTANCE.createTTkNode();
		entity.setType("Entity");
		TTkParameterValue name = ZennoRenFactory.eINSTANCE.createTTkParameterValue();
		name.setParameterName("name");
		entity.getTkParameterValue().add(name);
		// The value is set after the parameter value is attached, so the change must still reach
		// the engine node.
		name.setValue("Invoice");
		// Shop starts with two children, so after inserting at index 0 the engine node has three.
		shop.getTkNode().add(0, entity);
		assertEquals("Invoice", underlyingShop.getChildren().get(0).getParameterValue("name").getValue());
		assertEquals(3, underlyingShop.getChildren().size());

		// Moving from index 0 to 2 puts the new entity last, and the engine order follows.
		shop.getTkNode().move(2, 0);
		assertEquals("Invoice", underlyingShop.getChildren().get(2).getParameterValue("name").getValue());

		shop.getTkNode().remove(entity);
		assertEquals(2, underlyingShop.getChildren().size());
		// Removal also detaches the engine node, so its parent becomes null.
		assertEquals(null, entity.getUnderlyingNode().getParent());
	}

	@Test
	public void validatorReportsTheEngineMessage() throws Exception {
		TZennoRen zennoRen = load(new File(TEST_DATA, "app.zennoren"));
		TTkNode shop = zennoRen.getTkNode().get(0);
		assertEquals(Diagnostic.OK, Diagnostician.INSTANCE.validate(shop).getSeverity());
		shop.getTkParameterValue().get(1).setValue("desktop");
		Diagnostic diagnostic = Diagnostician.INSTANCE.validate(shop);
		assertEquals(Diagnostic.ERROR, diagnostic.getSeverity());
		// The engine's message sits in the first child diagnostic, and it is also the failure text
		// if the check fails.
		assertTrue(diagnostic.getChildren().get(0).getMessage(),
				diagnostic.getChildren().get(0).getMessage().contains("Parameter 'kind' invalid value 'desktop'"));
	}

	static String xml(Model model) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		Serializer.saveXMLRepresentation(model, out);
		return out.toString();
	}
}
