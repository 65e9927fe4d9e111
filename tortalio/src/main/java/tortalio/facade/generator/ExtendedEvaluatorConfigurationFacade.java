/*
 * Builds the evaluator configuration for a node by wrapping a base configuration and layering onto
 * it the Variable and Function children of an owning node. Variables are evaluated first, in child
 * order, and each one runs against the configuration built so far. Custom functions are added
 * afterwards, and the final configuration is returned. GeneratorFacade uses this class with its
 * generator model as the owning node.
 */
package tortalio.facade.generator;

import java.util.List;
import java.util.Map;

import tortalio.Engine;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.language.IFunction;
import tortalio.language.IVariable;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.optimize.IExplorationId;
import tortalio.util.FacadeHelper;
import tortalio.util.GeneratorHelper;

public class ExtendedEvaluatorConfigurationFacade implements IExtendedEvaluatorConfigurationFacade {
	
	/**
	 * Facade node that owns the configuration
	 */
	private AbstractNode underlyingNode;
	
	public ExtendedEvaluatorConfigurationFacade(AbstractNode underlyingNode) {
		this.underlyingNode = underlyingNode;
	}
	
	public List<VariableFacade> getVariables() {
		return FacadeHelper.getChildren(underlyingNode, VariableFacade.class);		
	}
	

	public List<FunctionFacade> getFunctions() {
		return FacadeHelper.getChildren(underlyingNode, FunctionFacade.class);		
	}
	

	@Override
	public IExtendedEvaluatorConfiguration getExtendedEvalConfig(Model srcModel, AbstractNode srcNode, IEvaluatorConfiguration evalConfig, 
			GeneratorFacade gtor, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ModelException {
		// The wrapper passes all three accessors through to evalConfig. With no Variable or
		// Function children, the result has exactly the base content, but it is typed as the
		// extended interface.
		IExtendedEvaluatorConfiguration extendedEvalConfig = new IExtendedEvaluatorConfiguration() {
			/* By default just use evalConfig contents -- will be potentially completed by the content of the Variable and Function nodes */
			public List<IVariable> getVariables() { return evalConfig.getVariables(); }
			public Engine getEngine() { return evalConfig.getEngine(); }
			public List<IFunction> getCustomFunctions() { return evalConfig.getCustomFunctions(); };
		};
		
		for (VariableFacade var : getVariables()) {
			// Each variable is evaluated with the configuration accumulated so far. With children
			// A then B, B's expression can see A, but A cannot see B.
			List<?> varValue = var.execute(srcModel, srcNode, extendedEvalConfig, gtor, namespaceUriByPrefix, explorationId);
			extendedEvalConfig = GeneratorHelper.getEvalConfigWithNewVar(extendedEvalConfig, var.getName(), varValue);				
		}
		
		for (FunctionFacade f : getFunctions()) {
			// Functions are registered only after every variable has been evaluated, so the
			// functions declared here are not in the configuration that the variable expressions
			// see.
			extendedEvalConfig = GeneratorHelper.getEvalConfigWithNewFunction(extendedEvalConfig, f.getNamespaceUri(), f.getName(), f.getArguments(), f.getCode());				
		}
		
		return extendedEvalConfig;
	}
}
