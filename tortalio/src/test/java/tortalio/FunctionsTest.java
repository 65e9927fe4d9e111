/*
 * Checks the built-in functions of the tk namespace by running each expression as the assertion of
 * a custom constraint in a generator model. For each expression, validate loads a fresh copy of
 * the test generator model, binds prefix tk to uri tortalio, attaches the constraint and validates
 * the loaded application model against it. assertHolds passes when validation throws nothing.
 * assertFails instead requires an AbstractTkException whose message contains a given fragment.
 */
package tortalio;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;


import org.junit.Test;

import tortalio.exception.AbstractTkException;
import tortalio.facade.generator.GeneratorFacade;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.optimize.IExplorationId;

/**
 * The built-in functions of namespace "tortalio", each through a custom constraint of a generator
 * model, as a user writes one, evaluated on the Application node of a model.
 */
public class FunctionsTest extends EngineTestSupport {

	@Test
	public void builtInFunctionsGiveTheirResults() throws Exception {
		assertHolds("tk:available-generators() = 'test.app'");
		assertHolds("tk:content-node-types('test.app', 'Application') = 'Entity'");
		assertHolds("tk:eval('string(@name)') = 'Shop'");
		// The number is larger than the largest Java long, so comparing its string form checks
		// that eval keeps every digit.
		assertHolds("string(tk:eval('12345678901234567890')) = '12345678901234567890'");
		// Only the start of the label is compared: the type with its position, four spaces, then
		// the parameters. Whatever follows "in " is not checked.
		assertHolds("starts-with(tk:format-node(Entity[2]), 'Entity[2]    @name=''Order'' in ')");
		assertHolds("string-join(tk:generator-root-types('test.app'), ',') = 'Application'");
		assertHolds("string-join(tk:generator-types('test.app'), ',') = 'Application,Entity'");
		assertHolds("string-join(tk:node-type-parameters('test.app', 'Application'), ',') = 'name,kind'");
		assertHolds("string-join(tk:node-type-required-parameters('test.app', 'Application'), ',') = 'name'");
		assertHolds("tk:regex-syntax-error('a+') = '' and tk:regex-syntax-error('[a-') != ''");
		// ('b') is a one-item sequence, so removing it from a, b, c leaves a,c.
		assertHolds("string-join(tk:sequence-difference(('a', 'b', 'c'), ('b')), ',') = 'a,c'");
		// The second sequence lists c before b, yet the expected result is b,c, which is the order
		// of the first sequence.
		assertHolds("string-join(tk:sequence-intersection(('a', 'b', 'c'), ('c', 'b')), ',') = 'b,c'");
		assertHolds("string-join(tk:string-split('a,b', ','), '|') = 'a|b'");
		// Inside an XPath string literal a doubled quote stands for one quote, so the input is <a
		// & 'b'>.
		assertHolds("tk:xml-escape('<a & ''b''>') = '&lt;a &amp; &apos;b&apos;&gt;'");
		assertHolds("tk:xpath-syntax-error('1 + 1') = '' and tk:xpath-syntax-error('1 +') != ''");
		assertHolds("tk:xslt-syntax-error('<xsl:stylesheet version=\"2.0\" xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\"/>') = ''"
				+ " and tk:xslt-syntax-error('<x/>') != ''");
		assertHolds("t:reverse('abc') = 'cba'");
	}

	@Test
	public void wrongArgumentsAreReported() throws Exception {
		// Each call gets a wrong number of arguments. For example, available-generators is called
		// with none in the first test and with one here.
		String[] calls = { "available-generators(1)", "content-node-types(1)", "eval()", "format-node()", "generator-root-types()",
				"generator-types()", "node-type-parameters()", "node-type-required-parameters()", "regex-syntax-error()",
				"resolve-artefact-place()", "sequence-difference()", "sequence-intersection()", "string-split()", "xml-escape()",
				"xpath-syntax-error()", "xslt-syntax-error()" };
		for (String call : calls) {
			assertFails("tk:" + call, "expected, arguments count: ");
		}
		assertFails("tk:generator-types('nope')", "Invalid generator name: 'nope'");
		assertFails("tk:content-node-types('test.app', 'Nope')", "Invalid node type name: 'Nope'");
		// The context node is an Application rather than a TkArtefactPlaceNeed, and the error
		// names the node type the function needs.
		assertFails("tk:resolve-artefact-place(.)", "TkArtefactPlaceNeed");
	}

	private void validate(String assertion) throws Exception {
		// A fresh generator model is loaded for every assertion, so constraints added by earlier
		// calls do not pile up.
		Model gtorModel = Serializer.loadModel(testGenerator());
		Node namespace = new Node();
		namespace.setTypeName("TkNamespace");
		namespace.setParent(gtorModel);
		new ParameterValue("prefix", "tk").setNode(namespace);
		new ParameterValue("uri", "tortalio").setNode(namespace);
		Node constraint = new Node();
		constraint.setTypeName("TkCustomConstraint");
		// The constraint goes under the first TkNodeType found by the depth-first search in
		// MetaGeneratorTest.first.
		constraint.setParent(MetaGeneratorTest.first(gtorModel, "TkNodeType"));
		new ParameterValue("assertion", assertion).setNode(constraint);
		// The error message is itself an XPath expression, hence the quoted string literal.
		new ParameterValue("errorMessageValueExpression", "'does not hold'").setNode(constraint);
		new GeneratorFacade(gtorModel, "test.app").validate(loadApp(), engine.getEvalConfiguration(), new IExplorationId() {
		});
	}

	private void assertHolds(String assertion) throws Exception {
		try {
			validate(assertion);
		} catch (AbstractTkException e) {
			// Wrapping the exception puts the failing expression into the test report while
			// keeping the original exception as the cause.
			throw new AssertionError(assertion + ": " + e.getMessage(), e);
		}
	}

	private void assertFails(String assertion, String expected) throws Exception {
		try {
			validate(assertion);
			// fail throws an AssertionError, which is not an AbstractTkException, so it passes
			// through the catch and fails the test.
			fail(assertion);
		} catch (AbstractTkException e) {
			assertTrue(assertion + ": " + e.getMessage(), e.getMessage().contains(expected));
		}
	}
}
