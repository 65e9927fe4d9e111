package tortalio.facade.generator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.facade.common.AbstractFacade;
import tortalio.language.Evaluator;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.optimize.IExplorationId;
import tortalio.util.FacadeHelper;

/**
 * Facade over an 'enumerationConstraint' tag. Its 'selector' expression yields the allowed string
 * values.
 */
public class EnumerationConstraintFacade extends AbstractFacade {
	
	// Tag name
	public static final String TYPE_NAME = FacadeHelper.getTypeName(EnumerationConstraintFacade.class);

	// Parameter names
	public static final String PARAMETER_VALUE_SELECTOR_NAME = "selector";

	/**
	 * Constructor.
	 *
	 * @param underlyingNode
	 */
	public EnumerationConstraintFacade(final Node underlyingNode) {
		super(underlyingNode);
	}

	/**
	 * Get the parameter 'selector'.
	 */
	public String getValueSelector() {
		return getNodeParameterValue(PARAMETER_VALUE_SELECTOR_NAME);
	}

	/**
	 * Compute the set of enumerated value for the enumeration.
	 * 
	 * @param srcModel
	 * @param node
	 * @param evalConfig
	 * @param gtor
	 * @param nodeType
	 * @param namespaceUriByPrefix
	 * @return
	 * @throws GeneratorException
	 * @throws ModelException
	 */
	public List<String> getValues(final Model srcModel, final Node node, final IEvaluatorConfiguration evalConfig, final GeneratorFacade gtor, final NodeTypeFacade nodeType, final Map<String, String> namespaceUriByPrefix, final IExplorationId explorationId) throws GeneratorException, ModelException {
		
		// Get parameter value
		final String selector = getValueSelector();
		
		// Any DefaultTkException, including the one thrown below for a bad element, is rethrown as
		// a GeneratorException that names the selector expression.
		try {
			
			// Execute the expression, getting the list of returned objects
			final List<?> result = Evaluator.get().execute(selector, srcModel, node, evalConfig, gtor, namespaceUriByPrefix, explorationId);
			
			// Process list of returned objects
			final List<String> pureStringResult = new ArrayList<>();
			// Order is kept and duplicates are not removed.
			for (final Object obj : result) {
				
				// String object? => simply add it
				if (obj instanceof String) {
					pureStringResult.add((String)obj);
	
				// Parameter value object? => retrieve the value string and add it		
				} else if (obj instanceof ParameterValue) {
					// Whatever getValue returns is added unchanged.
					final String paramValue = ((ParameterValue)obj).getValue();
					pureStringResult.add(paramValue);
				
				// Not valid object
				} else {
					// One element of another type fails the whole list. No partial result is
					// returned.
					throw new DefaultTkException("This returned value type is not valid: " + obj);
				}
			}
			return pureStringResult;
			
		} catch (final DefaultTkException e) {
			throw new GeneratorException(gtor, underlyingNode, TYPE_NAME + "." + PARAMETER_VALUE_SELECTOR_NAME + " expression '" + selector + "': " + e.getMessage());
		}
	}
}
