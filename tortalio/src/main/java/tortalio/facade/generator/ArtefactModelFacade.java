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
 * Facade over an 'artefactModel' tag. Each execution creates a new root Model with no parent and
 * appends it to artefactModels.
 */
public class ArtefactModelFacade extends AbstractArtefactLikeContainerFacade {
	
	// Tag name
	public static final String TYPE_NAME = FacadeHelper.getTypeName(ArtefactModelFacade.class);
	
	// Parameter names
	public static final String PARAMETER_PLACE_QUALIFIERS_NAME = "placeQualifiers";
	public static final String PARAMETER_GENERATOR_NAME_NAME = "generator";
	
	/**
	 * Constructor.
	 * 
	 * @param underlyingNode
	 */
	public ArtefactModelFacade(final Node underlyingNode) {
		super(underlyingNode);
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
	 * Execute the 'artefactModel' action, ie add an artefact model node to current node.
	 * 
	 * @param srcModel
	 * @param srcNode
	 * @param context
	 * @param artefactModels
	 * @param evalConfig
	 * @param artefactNodesByQualifier
	 * @param gtor
	 * @param childrenContext
	 * @param nodeType
	 */
	public void execute(final Model srcModel, final Node srcNode, final NodeContainmentContext context, final List<Model> artefactModels, final IEvaluatorConfiguration evalConfig,
			final Map<String, List<AbstractNode>> artefactNodesByQualifier, final GeneratorFacade gtor, final NodeContainmentContext childrenContext, final NodeTypeFacade nodeType,
			final Map<String, String> namespaceUriByPrefix, final IExplorationId explorationId) throws GeneratorException, ModelException {
		
		// Instanciate artefact
		final Model artefactModel = new Model();
		// The generator name is copied as it is, even when blank.
		artefactModel.setGeneratorName(getGeneratorName());
		
		// Register in artefactNodesByQualifier
		final String placeQualifiers = getPlaceQualifiers();
		// Each qualifier registers the model itself, so place providers can later find it under
		// that name.
		if (!CommonHelper.isBlankValue(placeQualifiers)) {
			for (final String placeQualifier : GeneratorHelper.splitPlaceQualifiersString(placeQualifiers)) {
				GeneratorHelper.updateArtefactNodeByName(artefactNodesByQualifier, placeQualifier, artefactModel);
			}
		}
		
		// Add the new artefact model node to the artefact models list
		artefactModels.add(artefactModel);

		// Process children
		for (final IArtefactLikeFacade artefactLike : getArtefactLikes()) {
			// Children get the new model as their parent artefact node and this facade as their
			// parent facade.
			artefactLike.execute(srcModel, srcNode, context, evalConfig, artefactModel, artefactNodesByQualifier, gtor, childrenContext, this, nodeType, namespaceUriByPrefix, explorationId);
		}
	}
}
