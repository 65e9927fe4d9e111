package tortalio.facade.generator;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tortalio.Serializer;
import tortalio.exception.DefaultTkException;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.facade.common.AbstractFacade;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.language.Transformer;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.optimize.IExplorationId;
import tortalio.util.FacadeHelper;
import tortalio.util.GeneratorHelper;

/**
 * Runs its content as a text transformation on the source node. The XML it produces becomes
 * artefact nodes, or whole models, which the nested extensions may then extend.
 */
public class ArtefactCodeFacade extends AbstractFacade implements IArtefactLikeFacade {

    public static final String TYPE_NAME = FacadeHelper.getTypeName(ArtefactCodeFacade.class);

    public static final String PARAMETER_CONTENT_NAME = "content";

    /**
     * The expected root element name of the text transformation result; its
     * children are the produced artefacts.
     */
    private static final String TRANSFORMATION_RESULT_ROOT_ELEMENT_NAME = "tortalio.artefact.code.result";

    /**
     * Constructs a new facade over the given node.
     * 
     * @param underlyingNode
     *            the underlying node
     */
    public ArtefactCodeFacade(Node underlyingNode) {
        super(underlyingNode);
    }

    public String getContent() {
        return getNodeParameterValue(PARAMETER_CONTENT_NAME);
    }

    public List<ArtefactCodeExtensionFacade> getArtefactCodeExtensions() {
        return FacadeHelper.getChildren(underlyingNode, ArtefactCodeExtensionFacade.class);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void execute(Model srcModel, Node srcNode, NodeContainmentContext context, IEvaluatorConfiguration evalConfig,
            AbstractNode parentArtefactNode, Map<String, List<AbstractNode>> artefactNodesByQualifier, GeneratorFacade gtor,
            NodeContainmentContext childrenContext, AbstractArtefactLikeContainerFacade parentFacade,
            NodeTypeFacade nodeType, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId)
            throws GeneratorException, ModelException {
        // The text containing the generated artefacts
        String codeContent = getContent();

        // Execute model transformation
        List<Node> artefactCodeNodes;
        try {
            // The transformation output must be XML whose root is the result element checked in
            // textToNodes and textToModels.
            String artefactNodesText = Transformer.get().execute(codeContent, srcModel, srcNode, evalConfig, gtor,
                    namespaceUriByPrefix, explorationId);

            // Transform to nodes
            artefactCodeNodes = textToNodes(artefactNodesText);
        } catch (DefaultTkException e) {
            // Transformation failures and parsing failures both surface as a GeneratorException on
            // this node, with a common prefix.
            throw new GeneratorException(gtor, underlyingNode,
                    new StringBuilder("Artefact code execution error: ").append(e.getMessage()).toString());
        }

        // Set the parent to all of them
        for (Node artefactNode : artefactCodeNodes)
            artefactNode.setParent(parentArtefactNode);

        // Execute transformation for each extension
        for (ArtefactCodeExtensionFacade extension : getArtefactCodeExtensions())
            extension.execute(srcModel, srcNode, context, evalConfig, artefactNodesByQualifier, gtor, childrenContext,
                    nodeType, new ArrayList<AbstractNode>(artefactCodeNodes), namespaceUriByPrefix, explorationId);
    }

    /**
     * Variant for top-level artefacts: each child of the result root becomes a separate Model
     * appended to artefactModels, instead of a node under a parent.
     */
    public void execute(Model srcModel, Node srcNode, NodeContainmentContext context, List<Model> artefactModels,
            IEvaluatorConfiguration evalConfig, Map<String, List<AbstractNode>> artefactNodesByQualifier, GeneratorFacade gtor,
            NodeContainmentContext childrenContext, NodeTypeFacade nodeType, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId)
            throws GeneratorException, ModelException {
        String codeContent = getContent();

        List<Model> artefactCodeModels;
        try {
            String artefactCodeModelsText = Transformer.get().execute(codeContent, srcModel, srcNode, evalConfig, gtor,
                    namespaceUriByPrefix, explorationId);
            artefactCodeModels = textToModels(artefactCodeModelsText);
        } catch (DefaultTkException e) {
            throw new GeneratorException(gtor, underlyingNode,
                    new StringBuilder("Artefact code execution error: ").append(e.getMessage()).toString());
        }

        // Models are appended before the extensions run, so they stay in the list even if an
        // extension then fails.
        artefactModels.addAll(artefactCodeModels);

        // Execute transformation for each extension
        for (ArtefactCodeExtensionFacade extension : getArtefactCodeExtensions())
            extension.execute(srcModel, srcNode, context, evalConfig, artefactNodesByQualifier, gtor, childrenContext,
                    nodeType, new ArrayList<AbstractNode>(artefactCodeModels), namespaceUriByPrefix, explorationId);
    }

    /**
     * Transforms the whole generated artefact code which is an unique text to
     * nodes. In this phase, an intermediate XML model is produced.
     * 
     * @param xmlText
     *            the text to transform to nodes
     * @return the list of root nodes
     * @throws DefaultTkException
     *             if an error occurs
     */
    private List<Node> textToNodes(String xmlText) throws DefaultTkException {
        // The input stream to read the model
        ByteArrayInputStream in = new ByteArrayInputStream(xmlText.getBytes());

        // Load the model
        Model wrapperModel = Serializer.loadXMLRepresentation(in);
        // The loaded root's generator name must be the expected result element name; any other
        // root is rejected.
        if (!TRANSFORMATION_RESULT_ROOT_ELEMENT_NAME.equals(wrapperModel.getGeneratorName()))
            throw new DefaultTkException(
                    new StringBuilder("The produced model root is not a '").append(TRANSFORMATION_RESULT_ROOT_ELEMENT_NAME)
                            .append("' element: '").append(wrapperModel.getGeneratorName()).append("'").toString());

        // Copied so that the returned list does not depend on the wrapper's child list, which
        // re-parenting may change.
        return new ArrayList<>(wrapperModel.getChildren());
    }

    /**
     * Transforms the whole generated artefact code which is an arbitrary text
     * to models, one per child of the intermediate XML representation root.
     * 
     * @param xmlText
     *            the text to transform to models
     * @return the list of models
     * @throws DefaultTkException
     *             if an error occurs
     */
    private List<Model> textToModels(String xmlText) throws DefaultTkException {
        // The input stream to read the model
        ByteArrayInputStream in = new ByteArrayInputStream(xmlText.getBytes());

        // Load the model
        Model wrapperModel = Serializer.loadXMLRepresentation(in);
        if (!TRANSFORMATION_RESULT_ROOT_ELEMENT_NAME.equals(wrapperModel.getGeneratorName()))
            throw new DefaultTkException(
                    new StringBuilder("The produced model root is not a '").append(TRANSFORMATION_RESULT_ROOT_ELEMENT_NAME)
                            .append("' element: '").append(wrapperModel.getGeneratorName()).append("'").toString());

        List<Model> models = new ArrayList<>();
        for (Node wrapperModelChild : wrapperModel.getChildren()) {
            // Each root child becomes its own Model. For example, a child of type t with parameter
            // p=v and two children yields a model named t, with annotation p=v and two root nodes.
            Model model = new Model();
            models.add(model);
            model.setGeneratorName(wrapperModelChild.getTypeName());

            for (ParameterValue pv : wrapperModelChild.getParameterValues()) {
                GeneratorHelper.setAnnotationPropertyValue(model, pv.getName(), pv.getValue());
            }

            // The children are iterated over a copy because re-parenting may change the list being
            // iterated.
            for (Node wrapperModelChildChild : new ArrayList<Node>(wrapperModelChild.getChildren())) {
                wrapperModelChildChild.setParent(model);
            }
        }
        return models;
    }

}
