/*
 * Wraps a node as an artefact-like container whose execute does nothing when called: it creates no
 * artefact node, registers nothing under place qualifiers, and leaves both containment contexts
 * untouched.
 */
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
import tortalio.util.FacadeHelper;

/**
 * As a container it can hold artefact-like children, but execute here never iterates
 * getArtefactLikes, so those children run only if other code reaches them through the inherited
 * accessors.
 */
public class ElseFacade extends AbstractArtefactLikeContainerFacade implements IArtefactLikeFacade {

	// Tag name
	public static final String TYPE_NAME = FacadeHelper.getTypeName(ElseFacade.class);

	/**
	 * Constructor.
	 *
	 * @param underlyingNode
	 */
	public ElseFacade(final Node underlyingNode) {
		super(underlyingNode);
	}

	/**
	 * Empty implementation: executing this node does nothing.
	 */
	@Override
	public void execute(final Model srcModel, final Node srcNode, final NodeContainmentContext context, final IEvaluatorConfiguration evalConfig, final AbstractNode parentArtefactNode,
			final Map<String, List<AbstractNode>> artefactNodesByQualifier, final GeneratorFacade gtor, final NodeContainmentContext childrenContext, final AbstractArtefactLikeContainerFacade parentFacade,
			final NodeTypeFacade nodeType, final Map<String, String> namespaceUriByPrefix, final IExplorationId explorationId) throws GeneratorException, ModelException {
		
	}
}
