/*
 * Attaches further generation to the artefacts an ArtefactCodeFacade has just produced. execute
 * first selects, depth-first among the candidate nodes or models, those whose extension id equals
 * this facade's identifier. It then registers each match under its place qualifiers in
 * artefactNodesByQualifier and runs every artefact-like child with that match as parent artefact.
 * A match from a different generator than this facade's "generator" parameter aborts the run as a
 * GeneratorException.
 */
package tortalio.facade.generator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.optimize.IExplorationId;
import tortalio.util.CommonHelper;
import tortalio.util.FacadeHelper;
import tortalio.util.GeneratorHelper;

public class ArtefactCodeExtensionFacade extends AbstractArtefactLikeContainerFacade {

    public static final String TYPE_NAME = FacadeHelper.getTypeName(ArtefactCodeExtensionFacade.class);

    public static final String PARAMETER_IDENTIFIER_NAME = "identifier";
    public static final String PARAMETER_PLACE_QUALIFIERS_NAME = "placeQualifiers";
    public static final String PARAMETER_GENERATOR_NAME_NAME = "generator";

    /**
     * Read from the candidates, not from this node. Node candidates use the tortalio namespace.
     * Model candidates use an annotation property, which ArtefactCodeFacade.textToModels fills
     * from the parameters of each wrapper child element.
     */
    private static final String EXTENSION_ID_PARAMETER_NAME = "extensionId";

    /**
     * Constructs a new facade over the given node.
     * 
     * @param underlyingNode
     *            the underlying node
     */
    public ArtefactCodeExtensionFacade(Node underlyingNode) {
        super(underlyingNode);
    }

    public String getIdentifier() {
        return getNodeParameterValue(PARAMETER_IDENTIFIER_NAME);
    }

    public String getGeneratorName() {
        return getNodeParameterValue(PARAMETER_GENERATOR_NAME_NAME);
    }

    public String getPlaceQualifiers() {
        return getNodeParameterValue(PARAMETER_PLACE_QUALIFIERS_NAME);
    }

    public void execute(Model srcModel, Node srcNode, NodeContainmentContext context, IEvaluatorConfiguration evalConfig,
            Map<String, List<AbstractNode>> artefactNodesByQualifier, GeneratorFacade gtor,
            NodeContainmentContext childrenContext, NodeTypeFacade nodeType,
            List<AbstractNode> candidateExtensionNodes, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId)
            throws GeneratorException, ModelException {
        // Result node
        List<AbstractNode> extensionNodes;

        // Selection finishes before any registration, so a generator mismatch anywhere leaves
        // artefactNodesByQualifier untouched.
        try {
            // Find the compatible artefact code results
            extensionNodes = selectExtensionNodes(candidateExtensionNodes);
        } catch (DefaultTkException e) {
            throw new GeneratorException(gtor, underlyingNode, e.getMessage());
        }

        for (AbstractNode extensionNode : extensionNodes) {
            // Place parent node in the map
            String placeQualifiers = getPlaceQualifiers();
            // With blank qualifiers a match is registered nowhere, but its children still run
            // below.
            if (!CommonHelper.isBlankValue(placeQualifiers))
                for (String placeQualifier : GeneratorHelper.splitPlaceQualifiersString(placeQualifiers))
                    GeneratorHelper.updateArtefactNodeByName(artefactNodesByQualifier, placeQualifier, extensionNode);

            // Evaluate children if any
            for (IArtefactLikeFacade artefactLike : getArtefactLikes()) {
                // Each child runs once per match, with that match as parent artefact and this
                // facade as parent. For example, 2 matches and 3 children give 6 executions.
                artefactLike.execute(srcModel, srcNode, context, evalConfig, extensionNode, artefactNodesByQualifier,
                        gtor, childrenContext, this, nodeType, namespaceUriByPrefix, explorationId);
            }
        }
    }

    /**
     * Depth-first search over the candidates and their descendants. A Node candidate reads the
     * namespaced "tortalio" parameter; any other candidate is treated as a Model and reads an
     * annotation property.
     */
    private List<AbstractNode> selectExtensionNodes(List<AbstractNode> candidateExtensionNodes) throws DefaultTkException {
        String extensionGtorName = getGeneratorName();

        List<AbstractNode> extensionNodes = new ArrayList<>();
        for (AbstractNode candidateNode : candidateExtensionNodes) {
            if (candidateNode instanceof Node) {
                ParameterValue pv = GeneratorHelper.getNamespacedParameterValue((Node) candidateNode,
                        GeneratorHelper.TORTALIO_NAMESPACE_URI, EXTENSION_ID_PARAMETER_NAME);
                // The continue also skips the recursion at the end of the loop, so descendants of
                // a node without an extension id are never searched. A node whose id differs from
                // the identifier is still descended into.
                if (pv == null) // No extension id => ignore
                    continue;

                // Get node id
                String extensionId = pv.getValue();

                if (getIdentifier().equals(extensionId)) {
                    // Check the generator name of the found node if it is the
                    // same as the extension one
                    String candidateGtorName = ((Node) candidateNode).getModel().getGeneratorName();
                    checkGeneratorNames(extensionId, extensionGtorName, candidateGtorName);

                    extensionNodes.add(candidateNode);
                }
            } else {
                // Candidates that are not Node are cast to Model. A missing property makes equals
                // return false.
                String extensionId = GeneratorHelper.getAnnotationPropertyValue((Model) candidateNode,
                        EXTENSION_ID_PARAMETER_NAME);
                if (getIdentifier().equals(extensionId)) {
                    // Check the generator name of the found node if it is the
                    // same as the extension one
                    String candidateGtorName = ((Model) candidateNode).getGeneratorName();
                    checkGeneratorNames(extensionId, extensionGtorName, candidateGtorName);

                    extensionNodes.add(candidateNode);
                }
            }

            // Pre-order: a matching candidate precedes matches among its descendants. For a
            // matching A with a matching child B, the result is [A, B].
            extensionNodes.addAll(selectExtensionNodes(new ArrayList<AbstractNode>(candidateNode.getChildren())));
        }
        return extensionNodes;
    }

    private void checkGeneratorNames(String extensionId, String extensionGtorName, String candidateGtorName)
            throws DefaultTkException {
        // A null candidate generator name counts as a mismatch. The message quotes the candidate's
        // name first, then the extension's.
        if (!extensionGtorName.equals(candidateGtorName))
            throw new DefaultTkException(
                    new StringBuilder("Artefact code result node generator does not match with the related extension '")
                            .append(extensionId).append("': '").append(candidateGtorName).append("' and '")
                            .append(extensionGtorName).append("'").toString());
    }

}
