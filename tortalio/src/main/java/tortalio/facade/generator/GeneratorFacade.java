package tortalio.facade.generator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tortalio.exception.ConstraintException;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.optimize.IExplorationId;
import tortalio.util.FacadeHelper;

/**
 * Facade over a generator model. Generator-level Variables and Functions come from the children of
 * gtorModel through varContainer.
 */
public class GeneratorFacade implements IExtendedEvaluatorConfigurationFacade {
	
	private Model gtorModel;
	
	private ExtendedEvaluatorConfigurationFacade varContainer;
	
	/**
	 * The name of the generator
	 */
	private String generatorName;
	
	private HashMap<String, String> namespaceUriByPrefixCache;
	
	public GeneratorFacade(Model gtorModel, String generatorName) {
		this.gtorModel = gtorModel;
		this.generatorName = generatorName;
		this.varContainer = new ExtendedEvaluatorConfigurationFacade(gtorModel);
	}
	
	public String getName() {
		return generatorName;
	}
	
	public String getDocumentation() {
		return gtorModel.getDocumentation();
	}
	
	/**
	 * Two facades are equal only when they wrap the very same model instance. The generator name
	 * is not compared.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj instanceof GeneratorFacade) {
			if (this.gtorModel == ((GeneratorFacade) obj).gtorModel)
				return true;
			return false;
		}
		return false;
	}

	@Override
	public int hashCode() {
		return System.identityHashCode(gtorModel);
	}
	
	public List<NodeTypeFacade> getNodeTypes() {
		return FacadeHelper.getChildren(gtorModel, NodeTypeFacade.class); 
	}

	public List<ContentTypeFacade> getRootContentTypes() {
		return FacadeHelper.getChildren(gtorModel, ContentTypeFacade.class); 
	}

	public List<NamespaceFacade> getNamespaces() {
		return FacadeHelper.getChildren(gtorModel, NamespaceFacade.class); 
	}

	public List<NodeTypeFacade> getRootNodeTypes() {
		List<NodeTypeFacade> result = new ArrayList<NodeTypeFacade>();
		
		// The node types referenced by the root content types are the tree roots
		for (ContentTypeFacade contentType : getRootContentTypes()) {
			String rootTypeName = contentType.getReferencedTypeName();
			// getNodeType returns null for an unknown name, which gives no root type.
			NodeTypeFacade rootType = getNodeType(rootTypeName);
			if (rootType != null)
				result.add(rootType);
		}
		
		return result;
	}

	public List<NodeTypeFacade> getNonRootNodeTypes() {
		List<NodeTypeFacade> result = new ArrayList<NodeTypeFacade>();
		
		for (NodeTypeFacade nodeType : getNodeTypes()) {
			List<NodeTypeFacade> containerTypes = nodeType.getContainerTypes(this);
			
			// Root and non-root are decided independently, so one node type can appear in both
			// lists.
			if (containerTypes.size() > 0)
				result.add(nodeType); // This is indeed a non root node type because it can be contained by other nodes
		}
		
		return result;
	}
	
	public List<String> getNodeTypeNames() {
		List<String> names = new ArrayList<String>();
		
		for (NodeTypeFacade nodeType : getNodeTypes())
			names.add(nodeType.getName());
		
		return names;
	}

	public List<String> getRootNodeTypeNames() {
		List<String> names = new ArrayList<String>();
		
		for (NodeTypeFacade nodeType : getRootNodeTypes())
			names.add(nodeType.getName());
		
		return names;
	}

	public List<String> getNonRootNodeTypeNames() {
		List<String> names = new ArrayList<String>();
		
		for (NodeTypeFacade nodeType : getNonRootNodeTypes())
			names.add(nodeType.getName());
		
		return names;
	}

	/**
	 * @return null if not found, otherwise the first node type whose name matches
	 */
	public NodeTypeFacade getNodeType(String typeName) {
		for (NodeTypeFacade nodeType : getNodeTypes()) {
			// A null typeName never matches, so the method then returns null.
			if (nodeType.getName().equals(typeName))
				return nodeType;
		}
		
		return null;
	}

	public List<ContentTypeFacade> getContentTypes() {
		return FacadeHelper.getChildren(gtorModel, ContentTypeFacade.class); 
	}

	public List<ArtefactModelFacade> getArtefactModels() {
		return FacadeHelper.getChildren(gtorModel, ArtefactModelFacade.class); 
	}

	public List<ArtefactCodeFacade> getArtefactCodes() {
		return FacadeHelper.getChildren(gtorModel, ArtefactCodeFacade.class); 
	}

	public List<CustomConstraintFacade> getCustomConstraints() {
		return FacadeHelper.getChildren(gtorModel, CustomConstraintFacade.class); 
	}

	/**
	 * Executes the whole generator.
	 * This is the main Generator function!
	 * @param model
	 * @return
	 * 	a list of generated models. 
	 * 	Each model may represent a file, or be used to populate the contents of a file 
	 * @throws GeneratorException 
	 * @throws ModelException
	 * @throws ConstraintException 
	 */
	public List<Model> execute(Model model, IEvaluatorConfiguration evalConfig, IExplorationId explorationId) throws ModelException, GeneratorException, ConstraintException {
		Map<String, String> namespaceUriByPrefix = getNamespaceUriByPrefix();
		
		// Validation runs before any artefact is created, so an invalid model throws and yields no
		// models at all.
		validate(model, evalConfig, explorationId);
		
		/* Create context and artefact-like data */
		IExtendedEvaluatorConfiguration extendedEvalConfig = getExtendedEvalConfig(model, model, evalConfig, this, namespaceUriByPrefix, explorationId);
		List<Model> artefactModels = new ArrayList<Model>();
		// The root context is filled from the top-level artefacts and content types before the
		// tree walk, because root source nodes are placed using it.
		NodeContainmentContext context = getRootGenerationContext(model, artefactModels, extendedEvalConfig, namespaceUriByPrefix, explorationId);
			
		/* Handle root artefact-like elements and their children */
		for (Node rootSrcNode : model.getChildren()) {
			executeOnNodeTree(model, rootSrcNode, context, artefactModels, extendedEvalConfig, generatorName, namespaceUriByPrefix, explorationId); 
		}
		
		return artefactModels;
	}


	public Map<String, String> getNamespaceUriByPrefix() {
		// The map is built once per facade and the cache itself is returned. Later namespace
		// changes in the model are not seen, and callers that modify the map modify the cache.
		if (namespaceUriByPrefixCache != null)
			return namespaceUriByPrefixCache;
		
		namespaceUriByPrefixCache = new HashMap<String, String>();
		for (NamespaceFacade namespace : getNamespaces()) {
			// Each namespace gets the current map and returns the one to use next, so the order of
			// namespaces matters.
			namespaceUriByPrefixCache = namespace.execute(namespaceUriByPrefixCache);
		}
		return namespaceUriByPrefixCache;
	}
		

	/**
	 * Prepares the generation context of the root of a tree and the creation of the
	 * ArtefactModel and ArtefactCode found at the root of the generator
	 * @throws GeneratorException 
	 */
	private NodeContainmentContext getRootGenerationContext(Model model,
			List<Model> artefactModels, IExtendedEvaluatorConfiguration extendedEvalConfig, 
			Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ModelException {
		
		// ArtefactModels run before ArtefactCodes. The content types run last because they read
		// artefactNodesByQualifier as filled by both.
		NodeContainmentContext childrenContext = new NodeContainmentContext();
		Map<String, List<AbstractNode>> artefactNodesByQualifier = new HashMap<String, List<AbstractNode>>();
		
		/* Add top-level ArtefactModel and ArtefactCode */
		for (ArtefactModelFacade artefactModel : getArtefactModels())
			artefactModel.execute(model, null, null, artefactModels, extendedEvalConfig, artefactNodesByQualifier, this, childrenContext, null, 
								  namespaceUriByPrefix, explorationId); 
		
		for (ArtefactCodeFacade artefactCode : getArtefactCodes())
			artefactCode.execute(model, null, null, artefactModels, extendedEvalConfig, artefactNodesByQualifier, this, childrenContext, null, 
								  namespaceUriByPrefix, explorationId); 
		
		/* Add root content types */
		for (ContentTypeFacade contentType : getContentTypes())
			contentType.execute(childrenContext, artefactNodesByQualifier);
		
		return childrenContext;
	}
	
	/**
	 * Executes the generation on the whole tree structure, top-down
	 * @param node
	 * @param context
	 * @param artefactModels
	 * 	list of artefact models to populate
	 * @throws ModelException
	 * @throws GeneratorException 
	 */
	private void executeOnNodeTree(Model srcModel, Node node, NodeContainmentContext context, 
								   List<Model> artefactModels, IExtendedEvaluatorConfiguration extendedEvalConfig, String gtorName,
								   Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws ModelException, GeneratorException {
		
		// execute has already run validate, which rejects unknown type names, so nodeType is not
		// null here.
		NodeTypeFacade nodeType = getNodeType(node.getTypeName());
		
		/* Execute node type handling for this node */
		NodeContainmentContext childrenContext;		
		// Children are handled in the context returned by their parent's node type, not in the one
		// passed in.
		childrenContext = nodeType.execute(srcModel, node, artefactModels, context, extendedEvalConfig, this, namespaceUriByPrefix, explorationId);		
				
		/* Execute handling for children */
		for (Node child : node.getChildren()) {
			executeOnNodeTree(srcModel, child, childrenContext, artefactModels, extendedEvalConfig, gtorName, namespaceUriByPrefix, explorationId);
		}
	}
	
	/**
	 * Validates the model from the point of view of the generator. Checks the following points:
	 * - Conformance to the top-level content types
	 * - Conformance to the constraints of the generator
	 * - Validity of each node against its node type
	 * @throws ModelException 
	 * @throws GeneratorException 
	 */
	public void validate(Model model, IEvaluatorConfiguration evalConfig, IExplorationId explorationId) throws ModelException, GeneratorException, ConstraintException {
		Map<String, String> namespaceUriByPrefix = getNamespaceUriByPrefix();
		
		// A plain configuration is required so that generator Variables and Functions are not
		// layered twice.
		assert !(evalConfig instanceof IExtendedEvaluatorConfiguration);
		IExtendedEvaluatorConfiguration extendedEvalConfig =  getExtendedEvalConfig(model, model, evalConfig, this, namespaceUriByPrefix, explorationId) ;
		
		// The top-level content types are checked against the model
		for (ContentTypeFacade contentType : getContentTypes())
			contentType.validate(model, this);
		
		// All custom constraints must hold on the source model
		for (CustomConstraintFacade constr : getCustomConstraints()) {
			// Context node is considered to be the root node itself
			constr.validate(model, model, extendedEvalConfig, this, namespaceUriByPrefix, explorationId);
		}
		
		// Each tree gets the plain evalConfig, because validateNodeTree builds its own extended
		// configuration for every node.
		for (Node tree : model.getChildren())
			validateNodeTree(model, tree, evalConfig, explorationId);			
	}
	
	public void validateNodeTree(Model model, Node node, IEvaluatorConfiguration evalConfig, IExplorationId explorationId) throws ModelException, GeneratorException, ConstraintException {
		Map<String, String> namespaceUriByPrefix = getNamespaceUriByPrefix();
		
		assert !(evalConfig instanceof IExtendedEvaluatorConfiguration);
		// Generator variables are evaluated again for every node, with that node as the context
		// node.
		IExtendedEvaluatorConfiguration extendedEvalConfig =  getExtendedEvalConfig(model, node, evalConfig, this, namespaceUriByPrefix, explorationId) ;
		
		NodeTypeFacade nodeType = getNodeType(node.getTypeName());
		if (nodeType == null)
			throw new ModelException(node, this, "Invalid node type name: '" + node.getTypeName() + "'");
		
		nodeType.validate(node.getModel(), node, extendedEvalConfig, this, namespaceUriByPrefix, explorationId);
		
		/* Validate children */
		for (Node child : node.getChildren()) {
			validateNodeTree(model, child, evalConfig, explorationId);
		}
	}
	
	/**
	 * Applies the formatting of the node type whose name matches with this of the specified node
	 */	
	public String format(Model model, Node node, IEvaluatorConfiguration evalConfig) {
		Map<String, String> namespaceUriByPrefix = getNamespaceUriByPrefix();
		
		NodeTypeFacade nodeType = getNodeType(node.getTypeName());
		
		if (nodeType != null) {
			try {
				// No exploration id is available when formatting, so null is passed.
				IExtendedEvaluatorConfiguration extendedEvalConfig = getExtendedEvalConfig(model, node, evalConfig, this, namespaceUriByPrefix, null);
				return nodeType.format(node.getModel(), node, extendedEvalConfig, this, namespaceUriByPrefix);
			} catch (GeneratorException e) {
				// Failures become the returned text, so format always yields a string and never
				// throws these exceptions.
				return (e.getMessage());
			} catch (ModelException e) {
				return (e.getMessage());
			}
		} else
			return formatInvalidTypeNode(node);
	}

	public String defaultFormat(Node node) {
		NodeTypeFacade nodeType = getNodeType(node.getTypeName());
		
		if (nodeType != null) {
			return nodeType.defaultFormat(node);
		} else
			return formatInvalidTypeNode(node);
	}

	private String formatInvalidTypeNode(Node node) {
		String typeName = node.getTypeName();
		// A null type name gets its own marker, so the output never contains the text "null".
		if (typeName == null)
			return "<Missing type name>";
		else
			return typeName + " <Invalid type name>"; 
	}
	
	@Override
	public IExtendedEvaluatorConfiguration getExtendedEvalConfig(Model srcModel, AbstractNode srcNode, 
			IEvaluatorConfiguration evalConfig, GeneratorFacade gtor, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) 
					throws GeneratorException, ModelException {
		// Evaluates the Variable and Function children of gtorModel on top of evalConfig.
		return varContainer.getExtendedEvalConfig(srcModel, srcNode, evalConfig, gtor, namespaceUriByPrefix, explorationId);
	}
	
	/**
	 * Validates the model from the point of view of the generator only starting from the given source node.
	 * @throws ModelException 
	 * @throws GeneratorException 
	 */
	public void validate(Model model, Node node, IEvaluatorConfiguration evalConfig, IExplorationId explorationId) throws ModelException, GeneratorException, ConstraintException {
		// Only the given node is checked. Children, root content types and custom constraints are
		// not validated here.
		Map<String, String> namespaceUriByPrefix = getNamespaceUriByPrefix();
		
		assert !(evalConfig instanceof IExtendedEvaluatorConfiguration);
		IExtendedEvaluatorConfiguration extendedEvalConfig =  getExtendedEvalConfig(model, node, evalConfig, this, namespaceUriByPrefix, explorationId) ;
	
		NodeTypeFacade nodeType = getNodeType(node.getTypeName());
		if (nodeType == null)
			throw new ModelException(node, this, "Unable to access node type information");
		
		nodeType.validate(model, node, extendedEvalConfig, this, namespaceUriByPrefix, explorationId);
	}

	public Model getUnderlyingModel() {
		return gtorModel;
	}

	/**
	 * Returns the possible values of the given parameter of the node, as defined by its node type
	 */
	public List<String> getParameterChoices(Model model, Node node, String paramName, IEvaluatorConfiguration evalConfig, IExplorationId explorationId) throws GeneratorException, ModelException {
		Map<String, String> namespaceUriByPrefix = getNamespaceUriByPrefix();
		
		assert !(evalConfig instanceof IExtendedEvaluatorConfiguration);
		IExtendedEvaluatorConfiguration extendedEvalConfig =  getExtendedEvalConfig(model, node, evalConfig, this, namespaceUriByPrefix, explorationId) ;
		
		NodeTypeFacade nodeType = getNodeType(node.getTypeName());
		if (nodeType == null) {
			throw new ModelException(node, this, "Unable to access node type information");
		}
		
		return nodeType.getParameterChoices(model, node, paramName, extendedEvalConfig, this, namespaceUriByPrefix, explorationId);
	}
}
