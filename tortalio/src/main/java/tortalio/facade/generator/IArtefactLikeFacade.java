package tortalio.facade.generator;

import java.util.List;
import java.util.Map;

import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.optimize.IExplorationId;

/**
 * Common interface of nodes that can generate an Artefact - i.e. ArtefactCode, ArtefactModel - 
 * or something that behaves like it - i.e. If
 */
public interface IArtefactLikeFacade {

	/**
	 * parentArtefactNode and context are where generated nodes are attached. IfFacade forwards
	 * them unchanged to its children and passes itself as parentFacade, so an If adds no artefact
	 * level of its own.
	 */
	public void execute(Model srcModel, Node srcNode, NodeContainmentContext context, IEvaluatorConfiguration evalConfig,
			AbstractNode parentArtefactNode, Map<String, List<AbstractNode>> artefactNodesByQualifier, GeneratorFacade gtor, 
			NodeContainmentContext childrenContext, AbstractArtefactLikeContainerFacade parentFacade, NodeTypeFacade nodeType, 
			Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ModelException;
}
