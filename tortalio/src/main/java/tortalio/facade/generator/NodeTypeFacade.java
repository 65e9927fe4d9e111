package tortalio.facade.generator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import tortalio.exception.ConstraintException;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.facade.common.AbstractFacade;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.optimize.IExplorationId;
import tortalio.util.CommonHelper;
import tortalio.util.FacadeHelper;
import tortalio.util.GeneratorHelper;

/**
 * Facade over a node type definition: its parameters, content types, artefact places, models,
 * codes and custom constraints. It also executes, validates and formats source nodes of this type.
 */
public class NodeTypeFacade
extends AbstractFacade
implements IExtendedEvaluatorConfigurationFacade {

	public static final String TYPE_NAME = FacadeHelper.getTypeName(NodeTypeFacade.class);
	public static final String PARAMETER_NAME_NAME = "name";
	public static final String PARAMETER_LABEL_NAME = "customLabelValueExpression";
	public static final String PARAMETER_DOC_NAME = "documentation";
	private ExtendedEvaluatorConfigurationFacade varContainer;

	public NodeTypeFacade(Node underlyingNode) {
		super(underlyingNode);
		varContainer = new ExtendedEvaluatorConfigurationFacade(underlyingNode);
	}

	public String getName() {
		return getNodeParameterValue(PARAMETER_NAME_NAME);
	}

	public String getLabelExpression() {
		return getNodeParameterValue(PARAMETER_LABEL_NAME);
	}

	public String getDocumentation() {
		return getNodeParameterValue(PARAMETER_DOC_NAME);
	}

	public List<String> getParameterNames() {
		List<String> names = new ArrayList<>();
		for (ParameterFacade param: getParameters())
			names.add(param.getName());
		return names;
	}

	public List<String> getRequiredParameterNames() {
		List<String> names = new ArrayList<>();
		for (ParameterFacade param: getRequiredParameters())
			names.add(param.getName());
		return names;
	}

	public List<ArtefactPlaceNeedFacade> getArtefactPlaces() {
		return FacadeHelper.getChildren(underlyingNode, ArtefactPlaceNeedFacade.class);
	}

	/**
	 * Indicates whether this node type contains the given parameter
	 * @param parameterName parameter name
	 * @return true if this node type contains the given parameter,
	 *         false else
	 */
	public boolean hasParameter(String parameterName) {
		// Rebuilds the full name list on every call, then scans it linearly.
		return getParameterNames().contains(parameterName);
	}

	/**
	 * Returns a parameter of this node type given its name
	 * @param parameterName name of the parameter to return
	 * @return parameter if found, null else
	 */
	public ParameterFacade getParameter(String parameterName) {
		// If several parameters share a name, the first one in declaration order wins.
		List<ParameterFacade> params = getParameters();
		for (ParameterFacade param: params)
			if (param.getName().equals(parameterName))
				return param;
		return null;
	}

	/**
	 * Returns the required parameters of this node type
	 * @return required parameters list
	 */
	public List<ParameterFacade> getRequiredParameters() {
		List<ParameterFacade> result = new ArrayList<>();
		for (ParameterFacade param: getParameters())
			if (param.isRequired())
				result.add(param);
		return result;
	}

	/**
	 * Returns all parameters of this node type
	 * @return parameters list
	 */
	public List<ParameterFacade> getParameters() {
		return FacadeHelper.getChildren(underlyingNode, ParameterFacade.class);
	}

	public List<String> getContentTypeNames() {
		List<String> names = new Vector<>();
		for (ContentTypeFacade childType: getContentTypes())
			names.add(childType.getReferencedTypeName());
		return names;
	}

	public List<ContentTypeFacade> getContentTypes() {
		return FacadeHelper.getChildren(underlyingNode, ContentTypeFacade.class);
	}

	/**
	 * Returns the artefact model elements of this node type
	 * @return artefact model list
	 */
	public List<ArtefactModelFacade> getArtefactModels() {
		return FacadeHelper.getChildren(underlyingNode, ArtefactModelFacade.class);
	}

	/**
	 * Returns the artefact code elements of this node type
	 * @return artefact code list
	 */
	public List<ArtefactCodeFacade> getArtefactCodes() {
		return FacadeHelper.getChildren(underlyingNode, ArtefactCodeFacade.class);
	}

	/**
	 * Returns the custom constraints of this node type
	 * @return custom constraint list
	 */
	public List<CustomConstraintFacade> getCustomConstraints() {
		return FacadeHelper.getChildren(underlyingNode, CustomConstraintFacade.class);
	}

	/**
	 * Indicates if this node type represents a root node
	 * @param gtor generator
	 * @return true if this node type represents a root node,
	 *         false else
	 */
	public boolean isRoot(GeneratorFacade gtor) {
		// A type is root only when its name is listed among the generator's root node type names.
		String name = getName();
		List<String> rootTypeNames = gtor.getRootNodeTypeNames();
		return rootTypeNames.contains(name);
	}

	/**
	 * Returns the container types supposed to contain this node type
	 * @param gtor generator
	 * @return container types list
	 */
	public List<NodeTypeFacade> getContainerTypes(GeneratorFacade gtor) {
		List<NodeTypeFacade> result = new ArrayList<>();
		// A type is never reported as its own container, even if it lists itself among its content
		// types.
		for (NodeTypeFacade nodeType: gtor.getNodeTypes()) {
			if (!nodeType.equals(this)) {
				List<String> childrenTypeNames = nodeType.getContentTypeNames();
				if (childrenTypeNames.contains(getName())) {
					result.add(nodeType);
				}
			}
		}
		return result;
	}

	/**
	 * Executes this node type
	 * @param srcModel source model
	 * @param srcNode source node
	 * @param context containment context
	 * @param evalConfig evaluator configuration
	 * @param gtor generator
	 * @param namespaceUriByPrefix current declared namespaces
	 * @return containment context for the processed contents
	 * @throws GeneratorException 
	 * @throws ModelException 
	 */
	public NodeContainmentContext execute(Model srcModel, Node srcNode, List<Model> artefactModels,
			NodeContainmentContext context, IEvaluatorConfiguration evalConfig, GeneratorFacade gtor,
			Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ModelException {
		// The same extended configuration is shared by all places, models and codes of one
		// execution.
		IEvaluatorConfiguration extendedEvalConfig = getExtendedEvalConfig(srcModel, srcNode, evalConfig, gtor, namespaceUriByPrefix, explorationId);
		// A fresh context for each execution. It is returned for use when processing this node's
		// contents.
		NodeContainmentContext childrenContext = new NodeContainmentContext();
		// Filled by the places, models and codes below and read by the content types at the end,
		// so the content types must run last.
		Map<String, List<AbstractNode>> artefactNodesByQualifier = new HashMap<>();
		// process the artefact places
		for (ArtefactPlaceNeedFacade artefactPlace: getArtefactPlaces())
			artefactPlace.execute(srcModel, srcNode, context, extendedEvalConfig, artefactModels, artefactNodesByQualifier, gtor, childrenContext, this, namespaceUriByPrefix, explorationId);
		// process the artefact models
		for (ArtefactModelFacade artefactModel: getArtefactModels())
			artefactModel.execute(srcModel, srcNode, context, artefactModels, extendedEvalConfig, artefactNodesByQualifier, gtor, childrenContext, this, namespaceUriByPrefix, explorationId);
		// process the artefact codes
		for (ArtefactCodeFacade artefactCode: getArtefactCodes())
			artefactCode.execute(srcModel, srcNode, context, artefactModels, extendedEvalConfig, artefactNodesByQualifier, gtor, childrenContext, this, namespaceUriByPrefix, explorationId);
		// process the containers
		for (ContentTypeFacade contentType: getContentTypes())
			contentType.execute(childrenContext, artefactNodesByQualifier);
		return childrenContext;
	}

	/**
	 * Validates this node type
	 * @param srcModel source model
	 * @param node node to validate
	 * @param evalConfig evaluator configuration
	 * @param gtor generator
	 * @param namespaceUriByPrefix current declared namespaces
	 * @param explorationId exploration ID
	 * @throws GeneratorException 
	 * @throws ConstraintException 
	 * @throws ModelException 
	 */
	public void validate(Model srcModel, Node node, IEvaluatorConfiguration evalConfig, GeneratorFacade gtor,
			Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ConstraintException, ModelException {
		// check if valid parent
		validateParent(node, gtor);
		// validate parameters
		IExtendedEvaluatorConfiguration extendedEvalConfig = getExtendedEvalConfig(srcModel, node, evalConfig, gtor, namespaceUriByPrefix, explorationId);
		// The parent check runs first, then parameters, containers and custom constraints in that
		// order. The first failing check throws, so later checks do not run.
		for (ParameterFacade param: getParameters())
			param.validate(srcModel, node, extendedEvalConfig, gtor, this, namespaceUriByPrefix, explorationId);
		// validate containers
		for (ContentTypeFacade contentType: getContentTypes())
			contentType.validate(node, gtor);
		// validate custom constraints
		for (CustomConstraintFacade constr: getCustomConstraints())
			constr.validate(srcModel, node, extendedEvalConfig, gtor, namespaceUriByPrefix, explorationId);
	}

	/**
	 * Checks if the parent node of a node is valid
	 * @param node node to validate
	 * @param gtor generator
	 * @throws GeneratorException 
	 * @throws ConstraintException 
	 */
	private void validateParent(Node node, GeneratorFacade gtor)
			throws GeneratorException, ConstraintException {
		// A parent that is a Model marks a root node; any other parent is treated as a Node.
		AbstractNode parent = node.getParent();
		// root node
		if (parent instanceof Model) {
			List<String> rootTypes = gtor.getRootNodeTypeNames();
			if(!rootTypes.contains(node.getTypeName()))
				throw new ConstraintException(node, gtor, "Unexpected node. Allowed node types are " + rootTypes);
		} else {
			Node parentNode = (Node) parent;
			// The parent's content type names define which child types are allowed beneath it.
			NodeTypeFacade parentNodeType = gtor.getNodeType(parentNode.getTypeName());
			List<String> validTypes = parentNodeType.getContentTypeNames();
			if (!validTypes.contains(node.getTypeName()))
				throw new ConstraintException(node, gtor, "Unexpected node. Allowed node types are " + validTypes);
		}
	}

	/**
	 * Returns a text representation of a given node, which matches the corresponding model element in the model explorer.
	 * @param srcModel source model
	 * @param node node to format
	 * @param evalConfig evaluator configuration
	 * @param gtor generator
	 * @param namespaceUriByPrefix current declared namespaces
	 * @return text representation of the given node
	 * @throws GeneratorException 
	 * @throws ModelException 
	 */
	public String format(Model srcModel, Node node, IEvaluatorConfiguration evalConfig, GeneratorFacade gtor,
			Map<String, String> namespaceUriByPrefix) throws GeneratorException, ModelException {
		// Labels are evaluated without an exploration ID.
		IExtendedEvaluatorConfiguration extendedEvalConfig = getExtendedEvalConfig(srcModel, node, evalConfig, gtor, namespaceUriByPrefix, null);
		// evaluates the label expression, if provided
		String label = evaluateLabelExpression(srcModel, node, extendedEvalConfig, gtor, namespaceUriByPrefix);
		// A blank label expression yields null here, so the default format is used.
		if (label!=null)
			return label;
		// default format
		return defaultFormat(node);
	}

	/**
	 * Returns a text representation of a given node, which matches the corresponding model element in the model explorer.
	 * @param node node to format
	 * @return text representation of the given node
	 */
	public String defaultFormat(Node node) {
		// Example: the third "Foo" among its same-type siblings, with parameter a="x" and b unset,
		// gives "Foo[3]    @a='x'    @b=''". Each parameter is preceded by four spaces.
		String s = getName() + "[" + getPositionStr(node) + "]"; 
		List<ParameterFacade> parameters = getParameters();
		for (int i=0; i<parameters.size(); i++) {
			s += "    ";
			s += parameters.get(i).format(node);
		}
		return s;
	}

	/**
	 * Returns the position of a given node among its
	 * siblings of the same type
	 * @param node node to process
	 * @return position of the given node among its same-type siblings
	 */
	private String getPositionStr(Node node) {
		AbstractNode parent = node.getParent();
		String positionStr;
		// A node without a parent shows "?" as its position.
		if (parent == null)
			positionStr = "?";
		else {
			// Position is 1-based and counted only among siblings of the same type, so children of
			// other types in between do not shift it.
			int position = parent.getChildrenOfType(node.getTypeName()).indexOf(node);
			// When assertions are disabled, a node missing from the list shows position "0" (-1 +
			// 1).
			assert position!=-1;
			positionStr = Integer.toString(position+1);
		}
		return positionStr;
	}

	/**
	 * Evaluates the label of a given node
	 * @param srcModel source model
	 * @param node node to process
	 * @param extendedEvalConfig extended evaluator configuration
	 * @param gtor generator
	 * @param namespaceUriByPrefix current declared namespaces
	 * @return label expression result
	 * @throws GeneratorException 
	 * @throws ModelException 
	 */
	private String evaluateLabelExpression(Model srcModel, Node node,
			IExtendedEvaluatorConfiguration extendedEvalConfig, GeneratorFacade gtor,
			Map<String, String> namespaceUriByPrefix) throws GeneratorException, ModelException {
		String labelExpression = getLabelExpression();
		// A blank expression means there is no custom label.
		if (CommonHelper.isBlankValue(labelExpression))
			return null;
		else
			return GeneratorHelper.evaluateStringOrAttributeExpression(
					labelExpression, TYPE_NAME, PARAMETER_LABEL_NAME,
					srcModel, node, extendedEvalConfig, gtor, underlyingNode, namespaceUriByPrefix, null);
	}

	@Override
	public IExtendedEvaluatorConfiguration getExtendedEvalConfig(Model srcModel,
			AbstractNode srcNode, IEvaluatorConfiguration evalConfig, GeneratorFacade gtor,
			Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ModelException {
		return varContainer.getExtendedEvalConfig(srcModel, srcNode, evalConfig, gtor, namespaceUriByPrefix, explorationId);
	}

	/**
	 * Returns the possible values obtained with an enumeration
	 * @param model source model
	 * @param node current node
	 * @param evalConfig evaluator configuration
	 * @param gtor generator
	 * @param namespaceUriByPrefix current namespaces map
	 * @param explorationId exploration ID
	 * @return possible values
	 * @throws ModelException 
	 * @throws GeneratorException 
	 */
	public List<String> getParameterChoices(Model model, Node node, String paramName,
			IEvaluatorConfiguration evalConfig, GeneratorFacade gtor,
			Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws ModelException, GeneratorException {
		// The configuration is built before the parameter lookup, so errors from its evaluation
		// surface even for an unknown parameter name.
		IExtendedEvaluatorConfiguration extendedEvalConfig = getExtendedEvalConfig(model, node, evalConfig, gtor, namespaceUriByPrefix, explorationId);
		ParameterFacade param = getParameter(paramName);
		// An unknown parameter name is a model error, not an empty choice list.
		if (param == null)
			throw new ModelException(node, gtor, "Node type '"+getName()+"': Invalid parameter name: '"+paramName+"'");
		// Returns null when the parameter has no enumeration constraint.
		return param.getChoiceValues(model, node, extendedEvalConfig, gtor, this, namespaceUriByPrefix, explorationId);
	}

}
