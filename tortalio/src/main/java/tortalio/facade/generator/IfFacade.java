/*
 * Runs a group of artefact-like children only when a condition expression holds for the current
 * source node. When the condition is true, each of its own artefact-like children executes into
 * the current parent artefact. When it is false, the children of the immediately following Else
 * sibling run instead, if there is one. Both branches share the same context, qualifier map and
 * children context.
 */
package tortalio.facade.generator;

import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.language.Evaluator;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.optimize.IExplorationId;
import tortalio.util.FacadeHelper;
import tortalio.util.FunctionHelper;

/**
 * Allows to generate an artefact like ArtefactCode or ArtefactModel only if a specific
 * condition is satisfied. Block can be followed by a Else block.
 */
public class IfFacade extends AbstractArtefactLikeContainerFacade implements IArtefactLikeFacade {
	
	public static final String TYPE_NAME = FacadeHelper.getTypeName(IfFacade.class);
	
	public static final String PARAMETER_CONDITION_NAME = "condition";
	
	public IfFacade(Node underlyingNode) {
		super(underlyingNode);
	}
	
	public String getConditionExpression() {
		return getNodeParameterValue(PARAMETER_CONDITION_NAME);
	}
		
	
	private boolean executeCondition(Model srcModel, AbstractNode node, IEvaluatorConfiguration evalConf, 
									  GeneratorFacade gtor, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ModelException {
		String condition = getConditionExpression();
		try {
			// The condition is evaluated against the source node with the caller's configuration,
			// and the resulting list is reduced to a single boolean by FunctionHelper.
			List<?> result = Evaluator.get().execute(condition, srcModel, node, evalConf, gtor, namespaceUriByPrefix, explorationId);
			
			return FunctionHelper.booleanValue(result);
		} catch (DefaultTkException e) {
			// Evaluation errors are rethrown as GeneratorException tied to this If node, so the
			// message points at the generator node that holds the faulty condition.
			throw new GeneratorException(gtor, underlyingNode, e.getMessage());
		}
	}
	
	
	@Override
	public void execute(Model srcModel, Node srcNode, NodeContainmentContext context, IEvaluatorConfiguration evalConfig,
			AbstractNode parentArtefactNode, Map<String, List<AbstractNode>> artefactNodesByQualifier, GeneratorFacade gtor, 
			NodeContainmentContext childrenContext, AbstractArtefactLikeContainerFacade parentFacade, NodeTypeFacade nodeType,
			Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ModelException {
		
		// Evaluate the condition and if true add artefact-like children into the current parent artefact
		boolean ok = executeCondition(srcModel, srcNode, evalConfig, gtor, namespaceUriByPrefix, explorationId);
		if (ok) {
			for (IArtefactLikeFacade artefactLike : getArtefactLikes()) {				
				artefactLike.execute(srcModel, srcNode, context, evalConfig, parentArtefactNode, artefactNodesByQualifier, 
									 gtor, childrenContext, this, nodeType, namespaceUriByPrefix, explorationId);
			}
		} else {
			ElseFacade followingElse = getFollowingElse();
			if (followingElse != null) {
				for (IArtefactLikeFacade artefactLike : followingElse.getArtefactLikes()) {				
					// Else children receive this If, not the Else, as their parent facade.
					artefactLike.execute(srcModel, srcNode, context, evalConfig, parentArtefactNode, artefactNodesByQualifier, 
										 gtor, childrenContext, this, nodeType, namespaceUriByPrefix, explorationId);
				}				
			}
		}
	}
	
	/**
	 * Only the very next sibling is checked, and this requires the If node to have a parent. For
	 * siblings [If, Else], index 0 gives elseIndex 1 < size 2, so the Else is found. For [Else,
	 * If], elseIndex 2 >= size 2 gives null.
	 */
	private ElseFacade getFollowingElse() {
		List<Node> parentChildren = underlyingNode.getParent().getChildren();
		int index = parentChildren.indexOf(underlyingNode);
		int elseIndex = index + 1;
		if (elseIndex >= parentChildren.size())
			return null;
		
		Node elseNode = parentChildren.get(elseIndex);
		if (!ElseFacade.TYPE_NAME.equals(elseNode.getTypeName()))
			return null;
		
		// Each call wraps the node in a new ElseFacade.
		return new ElseFacade(elseNode);
	}
}
