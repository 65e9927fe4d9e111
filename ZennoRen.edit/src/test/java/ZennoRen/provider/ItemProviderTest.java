/*
 * Tests the editing layer as the editor builds it. A ComposedAdapterFactory over
 * ZennoRenItemProviderAdapterFactory supplies labels and property sources directly, and an
 * AdapterFactoryEditingDomain over the same factory supplies New Child descriptors. Each test
 * loads app.zennoren from the test data and compares labels, descriptors and property values with
 * expected strings. The static setup of ZennoRenTestSupport (preference store, repository copy,
 * resource factory) runs before any of these tests.
 */
package ZennoRen.provider;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.IItemLabelProvider;
import org.eclipse.emf.edit.provider.IItemPropertyDescriptor;
import org.eclipse.emf.edit.provider.IItemPropertySource;
import org.junit.Test;

import ZennoRen.TTkNode;
import ZennoRen.TTkParameterValue;
import ZennoRen.TZennoRen;
import ZennoRen.ZennoRenTestSupport;

/**
 * The item providers as the editor composes them: labels, New Child descriptors and property
 * descriptors from the engine.
 */
public class ItemProviderTest extends ZennoRenTestSupport {

	/**
	 * One factory serves both the direct adapt calls and the domain, so labels and child
	 * descriptors come from the same item providers.
	 */
	private final ComposedAdapterFactory adapterFactory = new ComposedAdapterFactory(new ZennoRenItemProviderAdapterFactory());
	/**
	 * The domain is used here only for getNewChildDescriptors, which needs no executed commands.
	 */
	private final AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(adapterFactory, new BasicCommandStack());

	private TZennoRen load() throws Exception {
		return load(new File(TEST_DATA, "app.zennoren"));
	}

	private String text(Object object) {
		// If no label provider is adapted, the cast of null succeeds and getText throws
		// NullPointerException instead of failing an assertion.
		return ((IItemLabelProvider) adapterFactory.adapt(object, IItemLabelProvider.class)).getText(object);
	}

	@Test
	public void labelsComeFromTheEngine() throws Exception {
		TTkNode shop = load().getTkNode().get(0);
		assertEquals("Application[1]    @name='Shop'    @kind='web'", text(shop));
		assertEquals("Entity Order", text(shop.getTkNode().get(1)));
	}

	@Test
	public void newChildrenFollowTheContentTypesWithInitialValues() throws Exception {
		TZennoRen zennoRen = load();
		// The model root offers exactly one child type; single checks that count and unwraps the
		// node that New Child would add.
		TTkNode root = (TTkNode) single(domain.getNewChildDescriptors(zennoRen, null));
		assertEquals("Application", root.getType());
		// The fresh node already holds one value per parameter, in order: name is unset and prints
		// null, while kind starts as console.
		assertEquals("[name=null, kind=console]", values(root));
		TTkNode child = (TTkNode) single(domain.getNewChildDescriptors(zennoRen.getTkNode().get(0), null));
		assertEquals("Entity", child.getType());
	}

	@Test
	public void propertiesAreTheNodeTypeParametersWithTheirChoices() throws Exception {
		TZennoRen zennoRen = load();
		TTkNode shop = zennoRen.getTkNode().get(0);
		List<IItemPropertyDescriptor> descriptors = ((IItemPropertySource) adapterFactory.adapt(shop, IItemPropertySource.class))
				.getPropertyDescriptors(shop);
		assertEquals("name", descriptors.get(0).getDisplayName(shop));
		// The first descriptor has no choice list, while the second lists its allowed values, the
		// first of which prints as empty.
		assertEquals("kind ?", descriptors.get(1).getDisplayName(shop));
		assertEquals(null, descriptors.get(0).getChoiceOfValues(shop));
		assertEquals("[, console, web]", descriptors.get(1).getChoiceOfValues(shop).toString());

		// Setting through the descriptor reaches the engine node behind the EMF node, which is
		// read back through getUnderlyingNode.
		descriptors.get(1).setPropertyValue(shop, "console");
		assertEquals("console", shop.getUnderlyingNode().getParameterValue("kind").getValue());

		// The model root's first property lists the generators of the repository that
		// ZennoRenTestSupport copies, after an entry that prints as empty.
		IItemPropertySource modelSource = (IItemPropertySource) adapterFactory.adapt(zennoRen, IItemPropertySource.class);
		assertEquals("[, test.app, tortalio.fileSystem, tortalio.generator]",
				modelSource.getPropertyDescriptors(zennoRen).get(0).getChoiceOfValues(zennoRen).toString());
	}

	/**
	 * Fails unless there is exactly one descriptor, and throws ClassCastException if it is not a
	 * CommandParameter.
	 */
	private static Object single(Collection<?> descriptors) {
		assertEquals(1, descriptors.size());
		return ((CommandParameter) descriptors.iterator().next()).getValue();
	}

	/**
	 * Renders each parameter value as name=value in list order, for example [name=null,
	 * kind=console].
	 */
	private static String values(TTkNode node) {
		List<String> values = new ArrayList<String>();
		for (TTkParameterValue pv : node.getTkParameterValue()) {
			values.add(pv.getParameterName() + "=" + pv.getValue());
		}
		return values.toString();
	}
}
