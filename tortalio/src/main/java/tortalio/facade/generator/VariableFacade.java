/*
 * Defines a named variable whose value comes from evaluating an expression. Both the name and the
 * expression are read from the underlying node's parameters. `execute` runs the expression through
 * the shared `Evaluator` against the source model and context node, and returns the evaluator's
 * result list unchanged.
 */
package tortalio.facade.generator;

import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.facade.common.AbstractFacade;
import tortalio.language.Evaluator;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.optimize.IExplorationId;
import tortalio.util.FacadeHelper;

public class VariableFacade extends AbstractFacade {
    
    public final static String TYPE_NAME = FacadeHelper.getTypeName(VariableFacade.class);
    public final static String PARAMETER_NAME_NAME = "name";
    public final static String PARAMETER_VALUE_NAME = "valueExpression";
    
    public VariableFacade(Node underlyingNode) {
	super(underlyingNode);
    }
    
    public String getName() {
	return getNodeParameterValue(PARAMETER_NAME_NAME);
    }
    
    public String getValueExpression() {
	return getNodeParameterValue(PARAMETER_VALUE_NAME);
    }
    
    /**
     * The result is whatever list the `Evaluator` produces for the expression, returned as is;
     * this method does no conversion or single-value extraction.
     */
    public List<?> execute(Model srcModel, AbstractNode node, IEvaluatorConfiguration evalConfig, GeneratorFacade gtor, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ModelException {
	String valueExpression = getValueExpression();
	try {
	    return Evaluator.get().execute(valueExpression, srcModel, node, evalConfig, gtor, namespaceUriByPrefix, explorationId);
	}catch(DefaultTkException e) {
	    throw new GeneratorException(gtor, underlyingNode, e.getMessage());
	}
    }
}
