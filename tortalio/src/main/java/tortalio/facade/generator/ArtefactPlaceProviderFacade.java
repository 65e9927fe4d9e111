package tortalio.facade.generator;

import java.util.List;
import java.util.Map;

import tortalio.facade.common.AbstractFacade;
import tortalio.model.AbstractNode;
import tortalio.model.Node;
import tortalio.util.FacadeHelper;

/**
 * Facade over an 'artefactPlaceProvider' tag. It publishes the nodes registered under 'artefact'
 * as a place in the children's context.
 */
public class ArtefactPlaceProviderFacade extends AbstractFacade {
	
	// Tag name
	public static final String TYPE_NAME = FacadeHelper.getTypeName(ArtefactPlaceProviderFacade.class);
	
	// Parameter names
	public static final String PARAMETER_ARTEFACT_NAME = "artefact";
	public static final String PARAMETER_TARGET_NAME = "target";

	/**
	 * Constructor.
	 * 
	 * @param underlyingNode
	 */
	public ArtefactPlaceProviderFacade(final Node underlyingNode) {
		super(underlyingNode);
	}

	/**
	 * Get the parameter 'artefact'.
	 */
	public String getArtefactName() {
		return getNodeParameterValue(PARAMETER_ARTEFACT_NAME);
	}

	/**
	 * Get the parameter 'target'.
	 */
	public String getTargetPlace() {
		return getNodeParameterValue(PARAMETER_TARGET_NAME);
	}

	/**
	 * Execute the action described by the underlying node. An ArtefactPlaceProvider
	 * is a place provider which provides an artefact to the next subnode using the right
	 * place according to the parameter 'target'.
	 *
	 * @param childrenContext
	 * @param artefactNodesByQualifier
	 * @param contentType
	 */
	public void execute(final NodeContainmentContext childrenContext, final Map<String, List<AbstractNode>> artefactNodesByQualifier, final ContentTypeFacade contentType) {
		final String artefactName = getArtefactName();
		// Null when nothing is registered under this name. Null is passed on unchanged.
		final List<AbstractNode> artefactNodes = artefactNodesByQualifier.get(artefactName);
		// The place is keyed by the referenced type name together with 'target'. A need looks it
		// up by the source node type name and its 'identifier'.
		childrenContext.providePlace(contentType.getReferencedTypeName(), getTargetPlace(), artefactNodes);
	}
}
