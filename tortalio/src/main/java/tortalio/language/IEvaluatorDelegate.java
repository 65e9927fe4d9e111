/*
 * Evaluates an expression against a model and context node, or only checks its syntax. Both
 * operations use the given configuration, namespace prefixes and exploration id, and report
 * problems as DefaultTkException.
 */
package tortalio.language;

import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.optimize.IExplorationId;

public interface IEvaluatorDelegate {
    List<?> execute(String expression, Model model, AbstractNode context, IEvaluatorConfiguration config, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws DefaultTkException;

    void checkSyntax(String expression, IEvaluatorConfiguration config, Map<String, String> namespaces, IExplorationId explorationId) throws DefaultTkException;
}
