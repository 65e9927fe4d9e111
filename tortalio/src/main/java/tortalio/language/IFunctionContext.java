/*
 * Gives a running custom function the evaluator, configuration, model, context node and
 * exploration id of its call.
 */
package tortalio.language;

import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.optimize.IExplorationId;

public interface IFunctionContext {
    IEvaluatorConfiguration getConfiguration();

    IEvaluatorDelegate getEvaluator();

    AbstractNode getContextValue();

    Model getModel();

    IExplorationId getExplorationId();
}
