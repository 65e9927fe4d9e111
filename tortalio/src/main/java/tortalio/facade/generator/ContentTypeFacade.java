package tortalio.facade.generator;

import java.util.List;
import java.util.Map;

import tortalio.exception.ConstraintException;
import tortalio.exception.GeneratorException;
import tortalio.facade.common.AbstractFacade;
import tortalio.model.AbstractNode;
import tortalio.model.Node;
import tortalio.util.CommonHelper;
import tortalio.util.FacadeHelper;

/**
 * Facade over a 'contentType' tag. It provides places for children and checks how many children of
 * the referenced type a node has.
 */
public class ContentTypeFacade extends AbstractFacade {
	
	// Tag name
	public static final String TYPE_NAME = FacadeHelper.getTypeName(ContentTypeFacade.class);

	// Parameter names
	public static final String PARAMETER_TYPE_NAME_NAME = "name";
	public static final String PARAMETER_MIN_OCCURS_NAME = "minOccurs";
	public static final String PARAMETER_MAX_OCCURS_NAME = "maxOccurs";

	/**
	 * Constructor.
	 * 
	 * @param underlyingNode
	 */
	public ContentTypeFacade(final Node underlyingNode) {
		super(underlyingNode);
	}

	/**
	 * Get the node type name the content type refers to.
	 */
	public String getReferencedTypeName() {
		return getNodeParameterValue(PARAMETER_TYPE_NAME_NAME);
	}

	/**
	 * Get the parameter 'minOccurs'.
	 */
	public String getMinOccurs() {
		return getNodeParameterValue(PARAMETER_MIN_OCCURS_NAME);
	}

	/**
	 * Get the parameter 'maxOccurs'.
	 */
	public String getMaxOccurs() {
		return getNodeParameterValue(PARAMETER_MAX_OCCURS_NAME);
	}

	/**
	 * Get all the 'artefactPlaceProvider' nodes.
	 */
	public List<ArtefactPlaceProviderFacade> getArtefactPlaceProviders() {
		return FacadeHelper.getChildren(underlyingNode, ArtefactPlaceProviderFacade.class);
	}

	/**
	 * That methods process the sub-nodes (artefactPlaceProvider tags) of
	 * the contentType tag.
	 * 
	 * @param childrenContext
	 * @param artefactNodesByQualifier
	 */
	public void execute(final NodeContainmentContext childrenContext, final Map<String, List<AbstractNode>> artefactNodesByQualifier) {
			
		// Process children
		for (final ArtefactPlaceProviderFacade artefactPlaceProvider : getArtefactPlaceProviders()) {
			artefactPlaceProvider.execute(childrenContext, artefactNodesByQualifier, this);
		}
	}

	/**
	 * Check that cardinalities of elements specified using 'contentType'
	 * correspond to the given node: Should be comprised into the interval
	 * indicated by minOccurs and maxOccurs parameters.
	 * 
	 * @param node
	 * @param gtor
	 * @throws ConstraintException
	 * @throws GeneratorException
	 */
	public void validate(final AbstractNode node, final GeneratorFacade gtor) throws GeneratorException, ConstraintException {

		// Get constraint
		final String typeName = getReferencedTypeName();
		// Without a referenced type name no check runs at all, even if minOccurs or maxOccurs are
		// set.
		if (typeName == null) {
			return;
		}

		// Get elements of specified type
		final List<Node> thisTypeContentNodes = node.getChildrenOfType(typeName);

		// Check min occurs if specified
		final String minOccursStr = getMinOccurs();
		// A blank minOccurs means there is no lower bound.
		if (!CommonHelper.isBlankValue(minOccursStr)) {
		
			// Validate number format
			final int minOccurs;
			try {
				// A non-integer such as "2.5" is reported as a GeneratorException on the
				// definition node, not as a constraint violation of the checked node.
				minOccurs = Integer.valueOf(minOccursStr).intValue();
			} catch (final NumberFormatException e) {
				throw new GeneratorException(gtor, underlyingNode, TYPE_NAME + " '" + PARAMETER_MIN_OCCURS_NAME + "' parameter: " + e.toString());
			}
			
			// Check cardinality
			if (thisTypeContentNodes.size() < minOccurs) {
				throw new ConstraintException(node, gtor, "Count of '" + typeName + "' children nodes must be greater than or equal to " + minOccurs);
			}
		}

		// Check max occurs if specified
		final String maxOccursStr = getMaxOccurs();
		// A blank value or exactly "unbounded" means there is no upper bound.
		if (!CommonHelper.isBlankValue(maxOccursStr) && !maxOccursStr.equals("unbounded")) {
		
			// Validate number format
			final int maxOccurs;
			try {
				maxOccurs = Integer.valueOf(maxOccursStr).intValue();
			} catch (final NumberFormatException e) {
				throw new GeneratorException(gtor, underlyingNode, TYPE_NAME + " '" + PARAMETER_MAX_OCCURS_NAME + "' parameter: " + e.toString());
			}
			
			// Check cardinality
			if (thisTypeContentNodes.size() > maxOccurs) {
				throw new ConstraintException(node, gtor, "Count of '" + typeName + "' children nodes must be lower than or equal to " + maxOccurs);
			}
		}
	}
}
