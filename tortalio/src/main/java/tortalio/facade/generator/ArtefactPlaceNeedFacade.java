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
 * Facade over an 'artefactPlaceNeed' tag. Its children attach to places provided by the enclosing
 * context. When no place exists and the tag is voidable, they attach to a new root model instead.
 */
public class ArtefactPlaceNeedFacade extends AbstractArtefactLikeContainerFacade {
	
	// Tag name
	public static final String TYPE_NAME = FacadeHelper.getTypeName(ArtefactPlaceNeedFacade.class);
	
	// Parameter names
	public static final String PARAMETER_IDENTIFIER_NAME = "identifier";
	public static final String PARAMETER_PLACE_QUALIFIERS_NAME = "placeQualifiers";
	public static final String PARAMETER_VOIDABLE_NAME = "isVoidable";
	public static final String PARAMETER_GENERATOR_NAME_NAME = "generator";
	
	/**
	 * Constructor.
	 * 
	 * @param underlyingNode
	 */
	public ArtefactPlaceNeedFacade(final Node underlyingNode) {
		super(underlyingNode);
	}

	/**
	 * Get the parameter 'identifier'.
	 */
	public String getIdentifier() {
		return getNodeParameterValue(PARAMETER_IDENTIFIER_NAME);
	}

	/**
	 * Get the parameter 'placeQualifiers'.
	 */
	public String getPlaceQualifiers() {
		return getNodeParameterValue(PARAMETER_PLACE_QUALIFIERS_NAME);
	}
	
	/**
	 * Get the parameter 'generator'.
	 */
	public String getGeneratorName() {
		return getNodeParameterValue(PARAMETER_GENERATOR_NAME_NAME);
	}
	
	/**
	 * Is the parameter 'isVoidable' set to true?
	 */
	public boolean isVoidable() {
		// Only the exact string "true" makes the tag voidable. A missing value, "TRUE" or any
		// other value counts as false.
		return "true".equals(getNodeParameterValue(PARAMETER_VOIDABLE_NAME));
	}

	/**
	 * Execute the 'artefactPlaceNeed' action, ie get the node that matches the given content 'type'
	 * and the 'identifier' and create an artefact for it.
	 * 
	 * @param srcModel
	 * @param srcNode
	 * @param context
	 * @param evalConfig
	 * @param artefactModels
	 * @param artefactNodesByQualifier
	 * @param gtor
	 * @param childrenContext
	 * @param nodeType
	 */
	public void execute(final Model srcModel, final Node srcNode, final NodeContainmentContext context, final IEvaluatorConfiguration evalConfig,
			final List<Model> artefactModels, final Map<String, List<AbstractNode>> artefactNodesByQualifier, final GeneratorFacade gtor,
			final NodeContainmentContext childrenContext, final NodeTypeFacade nodeType, final Map<String, String> namespaceUriByPrefix,
			final IExplorationId explorationId) throws GeneratorException, ModelException {
		
		// Get the place corresponding to the requested 'type' and 'identifier' in the current context
		final List<AbstractNode> placeNodes = context.getProvidedPlace(srcNode.getTypeName(), getIdentifier());
		
		// Register nodes in artefactNodesByQualifier
		final String placeQualifiers = getPlaceQualifiers();
		// Null means no place was provided for this type and identifier, so nothing is registered.
		if (placeNodes != null && !CommonHelper.isBlankValue(placeQualifiers)) {
			for (final AbstractNode placeNode : placeNodes) {
				for (final String placeQualifier : GeneratorHelper.splitPlaceQualifiersString(placeQualifiers)) {
					GeneratorHelper.updateArtefactNodeByName(artefactNodesByQualifier, placeQualifier, placeNode);
				}
			}
		}
		
		// Process children
		if (placeNodes != null) {

			// ...using place (nominal case)
			for (final AbstractNode artefactNodeAsParent : placeNodes) {
				// Children run once for each place node, so each place gets its own set of
				// generated nodes.
				for (final IArtefactLikeFacade artefactLike : getArtefactLikes()) {
					artefactLike.execute(srcModel, srcNode, context, evalConfig, artefactNodeAsParent, artefactNodesByQualifier, gtor, childrenContext, this, nodeType, namespaceUriByPrefix, explorationId);
				}
			}
			
		} else if (isVoidable()) {
		
			// Instanciate artefact
			final Model artefactModel = new Model();
			artefactModel.setGeneratorName(getGeneratorName());
			// The new model stands for the missing place, so it is registered under the place
			// qualifiers as a place node would be.
			if (!CommonHelper.isBlankValue(placeQualifiers)) {
				for (final String placeQualifier : GeneratorHelper.splitPlaceQualifiersString(placeQualifiers)) {
					GeneratorHelper.updateArtefactNodeByName(artefactNodesByQualifier, placeQualifier, artefactModel);
				}
			}
			
			// Add the new artefact model node to the artefact models list
			artefactModels.add(artefactModel);
			
			// Process children
			for (final IArtefactLikeFacade artefactLike : getArtefactLikes()) {
				artefactLike.execute(srcModel, srcNode, context, evalConfig, artefactModel, artefactNodesByQualifier, gtor, childrenContext, this, nodeType, namespaceUriByPrefix, explorationId);
			}
		}
	}
}
