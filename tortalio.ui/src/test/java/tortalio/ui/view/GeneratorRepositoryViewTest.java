/*
 * Builds the repository view without opening it and uses its inner content and label providers
 * directly over the engine set up by ZennoRenTestSupport. The children helper turns a parent's
 * children into their labels, so each check compares label lists: the Generators root lists
 * generators, a generator its node types, a node type its parameters, and the Custom functions
 * root the built-in functions.
 */
package tortalio.ui.view;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import ZennoRen.ZennoRenTestSupport;

/**
 * The repository view's content and label providers over the engine.
 */
public class GeneratorRepositoryViewTest extends ZennoRenTestSupport {

	private final GeneratorRepositoryView view = new GeneratorRepositoryView();
	/**
	 * Inner classes, created with view.new so they are bound to this view instance.
	 */
	private final GeneratorRepositoryView.ViewContentProvider content = view.new ViewContentProvider();
	private final GeneratorRepositoryView.ViewLabelProvider labels = view.new ViewLabelProvider();

	private List<String> children(Object parent) {
		List<String> result = new ArrayList<String>();
		for (Object child : content.getChildren(parent)) {
			result.add(labels.getText(child));
		}
		return result;
	}

	@Test
	public void generatorsWithTheirNodeTypesAndParameters() {
		assertEquals("[test.app, tortalio.fileSystem, tortalio.generator]", children("Generators").toString());
		Object testApp = content.getChildren("Generators")[0];
		assertEquals("[Application, Entity]", children(testApp).toString());
		assertEquals("[name, kind]", children(content.getChildren(testApp)[0]).toString());
	}

	@Test
	public void customFunctionsAreTheBuiltInOnesOnce() {
		List<String> functions = children("Custom functions");
		// Sixteen entries, each shown with its namespace prefix in braces; the first and last pin
		// the order.
		assertEquals(16, functions.size());
		assertEquals("{tortalio} available-generators", functions.get(0));
		assertEquals("{tortalio} xslt-syntax-error", functions.get(15));
	}
}
