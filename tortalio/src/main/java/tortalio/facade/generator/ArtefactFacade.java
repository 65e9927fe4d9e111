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
import tortalio.util.CommonHelper;
import tortalio.util.FacadeHelper;
import tortalio.util.GeneratorHelper;

/**
 * Facade over an 'artefact' tag. Each execution adds at most one Node to the artefact tree. If the
 * node type comes out blank, the tag adds no node and only passes its children through to the
 * parent.
 */
public class ArtefactFacade extends AbstractArtefactLikeContainerFacade implements IArtefactLikeFacade {

	// Tag name
	public static final String TYPE_NAME = FacadeHelper.getTypeName(ArtefactFacade.class);

	// Parameter names
	public static final String PARAMETER_NODE_TYPE_NAME = "nodeType";
	public static final String PARAMETER_NODE_TYPE_EXPRESSION_NAME = "nodeTypeValueExpression";
	public static final String PARAMETER_PLACE_QUALIFIERS_NAME = "placeQualifiers";

	/**
	 * Constructor.
	 *
	 * @param underlyingNode
	 */
	public ArtefactFacade(final Node underlyingNode) {
		super(underlyingNode);
	}

	/**
	 * Get the parameter 'nodeType'.
	 */
	public String getNodeTypeName() {
		return getNodeParameterValue(PARAMETER_NODE_TYPE_NAME);
	}
	
	/**
	 * Get the parameter 'nodeTypeValueExpression'.
	 */
	public String getNodeTypeExpression() {
		return getNodeParameterValue(PARAMETER_NODE_TYPE_EXPRESSION_NAME);
	}

	/**
	 * Get the parameter 'placeQualifiers'.
	 */
	public String getPlaceQualifiers() {
		return getNodeParameterValue(PARAMETER_PLACE_QUALIFIERS_NAME);
	}

	/**
	 * Get the parameter settings.
	 */
	public List<ParameterSettingFacade> getParameterSettings() {
		return FacadeHelper.getChildren(underlyingNode, ParameterSettingFacade.class);
	}

	/**
	 * Execute the action described by the underlying node.
	 * Generally, an 'execute' like this one add descending categories or parents of nodes
	 * or models to the artefact model and makes the current artefact to be its
	 * new current artefact.
	 *
	 * @param srcModel
	 * @param srcNode
	 * @param context
	 * @param evalConfig
	 * @param parentArtefactNode
	 * @param artefactNodesByQualifier
	 * @param gtor
	 * @param childrenContext
	 * @param parentFacade
	 * @param nodeType
	 */
	@Override
	public void execute(final Model srcModel, final Node srcNode, final NodeContainmentContext context, final IEvaluatorConfiguration evalConfig,
			final AbstractNode parentArtefactNode, final Map<String, List<AbstractNode>> artefactNodesByQualifier, final GeneratorFacade gtor,
			final NodeContainmentContext childrenContext, final AbstractArtefactLikeContainerFacade parentFacade, final NodeTypeFacade nodeType,
			final Map<String, String> namespaceUriByPrefix, final IExplorationId explorationId) throws GeneratorException, ModelException {
		
		// Compute the node type
		final String nodeTypeName = doGetNodeTypeName(srcModel, srcNode, evalConfig, gtor, namespaceUriByPrefix, explorationId);
		
		// Add a node to current artefact only if there is a node type (since the type can be blank due to expression)
		final AbstractNode artefactNode;
		// A blank type means no node is created. Children then attach straight to
		// parentArtefactNode, so the tag acts only as a grouping.
		if (!nodeTypeName.equals("")) {
			
			// Instanciate the node
			artefactNode = new Node();

			// Register in artefactNodesByQualifier
			final String placeQualifiers = getPlaceQualifiers();
			if (!CommonHelper.isBlankValue(placeQualifiers)) {
				// Every qualifier registers this same node object, so one node can be found under
				// several names. Registration happens before the parent and type are set, so
				// lookups see the node as it is completed.
				for (final String placeQualifier : GeneratorHelper.splitPlaceQualifiersString(placeQualifiers)) {
					GeneratorHelper.updateArtefactNodeByName(artefactNodesByQualifier, placeQualifier, artefactNode);
				}
			}
	
			// Parent
			((Node)artefactNode).setParent(parentArtefactNode);
	
			// Add type
			((Node)artefactNode).setTypeName(nodeTypeName);

			// Process parameter settings
			for (final ParameterSettingFacade paramSetting : getParameterSettings()) {
				// Parameter settings run after the parent and type are set, so each setting acts
				// on a node that is already attached and typed.
				paramSetting.execute(srcModel, srcNode, (Node)artefactNode, evalConfig, gtor, namespaceUriByPrefix, explorationId);
			}

		} else {
			// No node type: children are attached to the parent artefact node
			artefactNode = parentArtefactNode;
		}
		
		// Process children
		for (final IArtefactLikeFacade artefactLike : getArtefactLikes()) {
			// Children get this facade as their parent facade. When the type is blank, their
			// parent artefact node is the caller's node, not a new one.
			artefactLike.execute(srcModel, srcNode, context, evalConfig, artefactNode, artefactNodesByQualifier, gtor, childrenContext, this, nodeType, namespaceUriByPrefix, explorationId);
		}
	}
		
	/**
	 * Compute the value corresponding to this artefact's node type.
	 */
	private String doGetNodeTypeName(final Model srcModel, final Node srcNode, final IEvaluatorConfiguration evalConfig,
			final GeneratorFacade gtor, final Map<String, String> namespaceUriByPrefix, final IExplorationId explorationId) throws GeneratorException, ModelException {
		
		// Constant value
		String nodeTypeName = getNodeTypeName();
		// A constant 'nodeType' wins. The expression is evaluated only when the constant is blank.
		if (!CommonHelper.isBlankValue(nodeTypeName)) {
			return nodeTypeName;
		}
		
		// Computed value
		nodeTypeName = GeneratorHelper.evaluateStringOrAttributeExpression(
				getNodeTypeExpression(),
				TYPE_NAME, PARAMETER_NODE_TYPE_EXPRESSION_NAME,
				srcModel, srcNode, evalConfig, gtor, underlyingNode, namespaceUriByPrefix, explorationId);
		
		// May come out blank, which execute treats as "create no node".
		return nodeTypeName;
	}
}
