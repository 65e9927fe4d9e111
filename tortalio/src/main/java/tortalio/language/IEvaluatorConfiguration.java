/*
 * Supplies an evaluation with its custom functions, variables and engine.
 */
package tortalio.language;

import java.util.List;

import tortalio.Engine;

public interface IEvaluatorConfiguration {
    List<IFunction> getCustomFunctions();

    List<IVariable> getVariables();

    Engine getEngine();
}
