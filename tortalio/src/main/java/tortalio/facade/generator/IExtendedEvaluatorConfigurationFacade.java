package tortalio.facade.generator;

import java.util.Map;

import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.optimize.IExplorationId;

/**
 * Interface allowing to retrieve an IExtendedEvaluatorConfiguration, used for the evaluation of 
 * expressions (i.e. right-hand-side of tags, If condition, etc).
 * Implemented at different levels of the generator, in order to be able to define
 * Variables there.
 */
public interface IExtendedEvaluatorConfigurationFacade {

	/**
	 * Collects all the Variables defined in the IExtendedEvaluatorConfigurationFacade to
	 * create an IExtendedEvaluatorConfiguration.
	 * Method can be used also by an IExtendedEvaluatorConfigurationFacade to get an
	 * IEvaluatorConfiguration that includes all its Variable plus the one coming
	 * from the parent IExtendedEvaluatorConfigurationFacade 
	 */
	public IExtendedEvaluatorConfiguration getExtendedEvalConfig(Model model, AbstractNode contextNode, 
			IEvaluatorConfiguration evalConfig, GeneratorFacade gtor, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) 
					throws GeneratorException, ModelException;
}
