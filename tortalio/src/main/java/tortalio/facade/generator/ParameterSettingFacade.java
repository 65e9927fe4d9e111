/*
 * Sets one parameter on a generated artefact node. The facade reads the parameter name and a value
 * expression from its underlying node's own parameters. `execute` evaluates that expression
 * against the source model and context node, then binds the resulting name/value pair to the
 * artefact node. Evaluation goes through `GeneratorHelper`, together with this facade's type name,
 * the `valueExpression` key and the underlying node.
 */
package tortalio.facade.generator;

import java.util.Map;

import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.facade.common.AbstractFacade;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.optimize.IExplorationId;
import tortalio.util.FacadeHelper;
import tortalio.util.GeneratorHelper;

public class ParameterSettingFacade extends AbstractFacade {
    
    /**
     * Type name derived from the class; `evaluateExpression` passes it to `GeneratorHelper` along
     * with the attribute key.
     */
    public final static String TYPE_NAME = FacadeHelper.getTypeName(ParameterSettingFacade.class);
    public final static String PARAMETER_PARAMETER_NAME_NAME = "parameter";
    public final static String PARAMETER_VALUE_EXPRESSION_NAME_NAME = "valueExpression";
    
    public ParameterSettingFacade(Node underlyingNode) {
	super(underlyingNode);
    }
    
    public String getParameterName() {
	return getNodeParameterValue(PARAMETER_PARAMETER_NAME_NAME);
    }
    
    public String getValueExpression() {
	return getNodeParameterValue(PARAMETER_VALUE_EXPRESSION_NAME_NAME);
    }
    
    /**
     * Evaluates the value expression first and only then builds the `ParameterValue` from the
     * configured name and the result read as a `String`. Nothing is returned, so the only visible
     * outcome is the `setNode` call binding the value to `artefactNode`.
     */
    public void execute(Model srcModel, AbstractNode node, Node artefactNode, IEvaluatorConfiguration xpathConf, GeneratorFacade gtor, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ModelException {
	String paramName = getParameterName();
	Object paramValue = evaluateExpression(srcModel, node, xpathConf, gtor, namespaceUriByPrefix, explorationId);
	ParameterValue pv = new ParameterValue(paramName, (String) paramValue);
	pv.setNode(artefactNode);
    }
    
    /**
     * Reads the expression text from the underlying node on each call and hands it, with the
     * source model, context node, evaluator configuration and exploration id, to `GeneratorHelper`
     * for evaluation.
     */
    private Object evaluateExpression(Model srcModel, AbstractNode node, IEvaluatorConfiguration xpathConf, GeneratorFacade gtor, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ModelException {
	String paramValueExpression = getValueExpression();
	return GeneratorHelper.evaluateStringOrAttributeExpression(paramValueExpression, TYPE_NAME, PARAMETER_VALUE_EXPRESSION_NAME_NAME, srcModel, node, xpathConf, gtor, underlyingNode, namespaceUriByPrefix, explorationId);
    }
}
