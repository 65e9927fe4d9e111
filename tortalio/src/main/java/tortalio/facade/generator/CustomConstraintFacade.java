package tortalio.facade.generator;

import java.util.Map;

import tortalio.exception.ConstraintException;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.facade.common.AbstractFacade;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.optimize.IExplorationId;
import tortalio.util.FacadeHelper;
import tortalio.util.GeneratorHelper;

/**
 * Facade over a 'customConstraint' tag. It evaluates a boolean assertion against a node and throws
 * a ConstraintException when the assertion is false.
 */
public class CustomConstraintFacade extends AbstractFacade {

	// Tag name
	public static final String TYPE_NAME = FacadeHelper.getTypeName(CustomConstraintFacade.class);

	// Parameter names
	public static final String PARAMETER_ASSERTION_NAME = "assertion";
	public static final String PARAMETER_ERROR_MESSAGE_NAME = "errorMessageValueExpression";

	/**
	 * Constructor.
	 *
	 * @param underlyingNode
	 */
	public CustomConstraintFacade(final Node underlyingNode) {
		super(underlyingNode);
	}

	/**
	 * Get the parameter 'assertion'.
	 */
	public String getAssertion() {
		return getNodeParameterValue(PARAMETER_ASSERTION_NAME);
	}

	/**
	 * Get the parameter 'errorMessageValueExpression'.
	 */
	public String getErrorMessage() {
		return getNodeParameterValue(PARAMETER_ERROR_MESSAGE_NAME);
	}

	/**
	 * Validate the customConstraint tag which consists in evaluating the
	 * 'assertion' expression and throw the error message coming
	 * from the 'errorMessageValueExpression' sub-expression if the assertion evaluates to false.
	 *
	 * @param srcModel
	 * @param node
	 * @param evalConfig
	 * @param gtor
	 * @param namespaceUriByPrefix
	 * @throws GeneratorException
	 * @throws ConstraintException
	 */
	public void validate(final Model srcModel, final AbstractNode node, final IEvaluatorConfiguration evalConfig, final GeneratorFacade gtor, final Map<String, String> namespaceUriByPrefix, final IExplorationId explorationId) throws GeneratorException, ConstraintException, ModelException {

		// Execute assertion
		final boolean valid = executeAssertion(srcModel, node, evalConfig, gtor, namespaceUriByPrefix, explorationId);

		// Assertion failed? => execute the 'errorMessageValueExpression' sub-expression to compute the exception message and throw it
		if (!valid) {
			// The message expression is evaluated only when the assertion fails. Its cost and its
			// own errors therefore arise only for invalid nodes.
			final String s = evaluateErrorMessage(srcModel, node, evalConfig, gtor, namespaceUriByPrefix, explorationId);
			throw new ConstraintException(node, gtor, s);
		}
	}

	/**
	 * Execute the 'errorMessageValueExpression' sub-expression
	 * to get the value corresponding to the error message.
	 *
	 * @param srcModel
	 * @param node
	 * @param gtor
	 * @return
	 * @throws GeneratorException
	 */
	private String evaluateErrorMessage(final Model srcModel, final AbstractNode node, final IEvaluatorConfiguration xpathConf, final GeneratorFacade gtor, final Map<String, String> namespaceUriByPrefix, final IExplorationId explorationId) throws GeneratorException, ModelException {
		final String errMsg = getErrorMessage();
		// The message is evaluated against the same node as the assertion, so it can report values
		// of that node.
		return GeneratorHelper.evaluateStringOrAttributeExpression(errMsg, TYPE_NAME, PARAMETER_ERROR_MESSAGE_NAME, srcModel, node, xpathConf, gtor, underlyingNode, namespaceUriByPrefix, explorationId);
	}

	/**
	 * Execute the raw 'assertion' expression returning a single value.
	 *
	 * @param srcModel
	 * @param node
	 * @param xpathConf
	 * @param gtor
	 * @param namespaceUriByPrefix
	 * @return
	 * @throws GeneratorException
	 */
	private boolean executeAssertion(final Model srcModel, final AbstractNode node, final IEvaluatorConfiguration xpathConf, final GeneratorFacade gtor, final Map<String, String> namespaceUriByPrefix, final IExplorationId explorationId) throws GeneratorException, ModelException {
		final String assertion = getAssertion();
		// The assertion must yield a single Boolean result. Other result shapes are left to the
		// helper to reject.
		return GeneratorHelper.evaluateSingleResultExpression(assertion, Boolean.class, TYPE_NAME, PARAMETER_ASSERTION_NAME, srcModel, node, xpathConf, gtor, underlyingNode, namespaceUriByPrefix, explorationId).booleanValue();
	}
}
