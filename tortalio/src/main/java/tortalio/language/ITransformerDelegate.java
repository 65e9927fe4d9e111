/*
 * Runs a stylesheet against a model and context node to produce a string, or only checks the
 * stylesheet's syntax. It takes the same configuration, namespace and exploration inputs as
 * IEvaluatorDelegate.
 */
package tortalio.language;

import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.optimize.IExplorationId;

public interface ITransformerDelegate {
    String execute(String styleSheet, Model model, AbstractNode context, IEvaluatorConfiguration config, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws DefaultTkException;

    void checkSyntax(String styleSheet, IEvaluatorConfiguration config, Map<String, String> namespaces, IExplorationId explorationId) throws DefaultTkException;
}
