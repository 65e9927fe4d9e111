/*
 * Entry point for expression evaluation. get() returns one lazily created Evaluator, which
 * forwards syntax checks and evaluations to a Saxon-based delegate. Before execution, the model
 * and context node are wrapped with the generator, so the delegate works on their generator-aware
 * views.
 */
package tortalio.language;

import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.exception.ModelException;
import tortalio.facade.generator.GeneratorFacade;
import tortalio.facade.model.generatorAware.GeneratorAwareModel;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.optimize.IExplorationId;
import tortalio.util.GeneratorAwareHelper;

public class Evaluator {
    private IEvaluatorDelegate DELEGATE = new SaxonEvaluatorDelegate();
    private static Evaluator INSTANCE = null;

    private Evaluator() {
    }

    public static Evaluator get() {
        // The instance is created on first use, and later calls return that same instance.
        if (INSTANCE == null) {
            INSTANCE = new Evaluator();
        }
        return INSTANCE;
    }

    public void checkSyntax(String expression, IEvaluatorConfiguration config, Map<String, String> namespaces, IExplorationId explorationId) throws DefaultTkException {
        DELEGATE.checkSyntax(expression, config, namespaces, explorationId);
    }

    public List<?> execute(String expression, Model model, AbstractNode context, IEvaluatorConfiguration config, GeneratorFacade gtor, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws DefaultTkException, ModelException {
        // Both wrappers are built on each call, so one model can be evaluated against different
        // generators.
        AbstractNode gtorAwareContext = GeneratorAwareHelper.toGeneratorAwareAbstractNode(context, gtor);
        Model gtorAwareModel = new GeneratorAwareModel(model, gtor);
        return DELEGATE.execute(expression, gtorAwareModel, gtorAwareContext, config, namespaceUriByPrefix, explorationId);
    }
}
