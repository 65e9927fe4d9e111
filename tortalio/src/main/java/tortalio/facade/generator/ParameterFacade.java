package tortalio.facade.generator;

import java.util.List;
import java.util.Map;

import tortalio.exception.ConstraintException;
import tortalio.exception.GeneratorException;
import tortalio.exception.ModelException;
import tortalio.facade.common.AbstractFacade;
import tortalio.language.IEvaluatorConfiguration;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.optimize.IExplorationId;
import tortalio.util.CommonHelper;
import tortalio.util.FacadeHelper;

/**
 * Facade over a parameter declaration of a node type: name, required flag, initial value,
 * documentation, and at most one regex and one enumeration constraint.
 */
public class ParameterFacade
extends AbstractFacade {

	public static final String TYPE_NAME = FacadeHelper.getTypeName(ParameterFacade.class);
	public static final String PARAMETER_NAME_NAME = "name";
	public static final String PARAMETER_IS_REQUIRED_NAME = "isRequired";
	public static final String PARAMETER_INITIAL_VALUE_NAME = "initialValue";
	public static final String PARAMETER_DOC_NAME = "documentation";

	public ParameterFacade(Node underlyingNode) {
		super(underlyingNode);
	}

	public String getName() {
		return getNodeParameterValue(PARAMETER_NAME_NAME);
	}

	public String getInitialValue() {
		return getNodeParameterValue(PARAMETER_INITIAL_VALUE_NAME);
	}

	public String getDocumentation() {
		return getNodeParameterValue(PARAMETER_DOC_NAME);
	}

	public RegexConstraintFacade getRegexContraint(GeneratorFacade gtor) throws GeneratorException {
		// No constraint means the value is unconstrained (null). More than one is a definition
		// error; none of them is picked.
		List<RegexConstraintFacade> list = FacadeHelper.getChildren(underlyingNode, RegexConstraintFacade.class);
		if (list.size()>1)
			throw new GeneratorException(gtor, underlyingNode, "Unexpected regular expression constraints count: "+list.size()+". Must be 0 or 1 ");
		if (list.size()==0)
			return null;
		else
			return list.get(0);
	}

	public EnumerationConstraintFacade getEnumerationContraint(GeneratorFacade gtor) throws GeneratorException {
		// Same rule as for the regex constraint: zero gives null, more than one throws.
		List<EnumerationConstraintFacade> list = FacadeHelper.getChildren(underlyingNode, EnumerationConstraintFacade.class);
		if (list.size()>1)
			throw new GeneratorException(gtor, underlyingNode, "Unexpected enumeration constraints count: "+list.size()+". Must be 0 or 1 ");
		if (list.size()==0)
			return null;
		else
			return list.get(0);
	}

	public boolean isRequired() {
		// Only the exact string "true" makes the parameter required. "TRUE", a blank or a missing
		// value all mean optional.
		return "true".equals(getNodeParameterValue(PARAMETER_IS_REQUIRED_NAME));
	}

	public String format(Node node) {
		String s = "";
		// A missing parameter value and a null value both print as empty quotes, e.g. @name=''.
		ParameterValue pv = node.getParameterValue(getName());
		s += "@" + getName() + "='";
		if (pv != null) {
			String valStr = pv.getValue();
			if (valStr!=null)
				s += valStr;
		}
		// The closing quote is appended before truncation. A 60-character result keeps its first
		// 47 characters plus "...", 50 in total, so the closing quote is lost.
		s += "'";
		// truncate long representations to 50 characters
		if (s.length()>50)
			s = s.substring(0,47)+"...";
		return s;
	}

	/**
	 * Validates this parameter
	 * @param srcModel source model
	 * @param node node to validate
	 * @param evalConfig evaluator configuration
	 * @param gtor generator
	 * @param nodeType current node type
	 * @param namespaceUriByPrefix current declared namespaces
	 * @param explorationId exploration ID
	 * @throws GeneratorException 
	 * @throws ConstraintException 
	 * @throws ModelException 
	 */
	public void validate(Model srcModel, Node node, IEvaluatorConfiguration evalConfig, GeneratorFacade gtor,
			NodeTypeFacade nodeType, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId) throws GeneratorException, ConstraintException, ModelException {
		// The requirement check runs first because the domain check skips blank values. Otherwise
		// a missing required value would pass unreported.
		validateRequirement(node, gtor);
		validateValueDomain(srcModel, node, evalConfig, gtor, nodeType, namespaceUriByPrefix, explorationId);
	}

	/**
	 * Checks if the value of the parameter belongs to its paramater domain (enumeration and/or regular expression)
	 * @param srcModel source model
	 * @param node node containing the processed parameter
	 * @param evalConfig evaluator configuration
	 * @param gtor generator
	 * @param nodeType current node type
	 * @param namespaceUriByPrefix current declared namespaces
	 * @param explorationId exploration ID
	 * @throws GeneratorException 
	 * @throws ConstraintException 
	 * @throws ModelException 
	 */
	private void validateValueDomain(Model srcModel, Node node, IEvaluatorConfiguration evalConfig, GeneratorFacade gtor,
			NodeTypeFacade nodeType, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId)
	throws GeneratorException, ConstraintException, ModelException {
		String paramValue = null;
		ParameterValue pv = node.getParameterValue(getName());
		if (pv!=null)
			paramValue = pv.getValue();
		// Blank values are not checked against the domain; required values are enforced
		// separately.
		if (!CommonHelper.isBlankValue(paramValue)) {
			// enumeration
			List<String> choiceValues = getChoiceValues(srcModel, node, evalConfig, gtor, nodeType, namespaceUriByPrefix, explorationId);
			// Null choices means there is no enumeration constraint, so any value passes this
			// step. The enumeration is checked before the regex, so a value failing both is
			// reported as an enumeration error.
			if ((choiceValues!=null) && (!choiceValues.contains(paramValue)))
				throw new ConstraintException(node, gtor, "Parameter '"+getName()+"' invalid value '"+paramValue+"', valid values are "+choiceValues);
			// regular expression
			RegexConstraintFacade regexConstr = getRegexContraint(gtor);
			if ((regexConstr!=null) && (!regexConstr.matches(paramValue)))
				throw new ConstraintException(node, gtor, "Parameter '"+getName()+"' value does not match the regular expression pattern '"+regexConstr.getPattern()+"': '"+paramValue+"'");
		}
	}

	/**
	 * Checks if a parameter is required, and if so if
	 * the parameter is provided to the given node
	 * @param node node
	 * @param gtor generator
	 * @throws ConstraintException 
	 */
	private void validateRequirement(Node node, GeneratorFacade gtor) throws ConstraintException {
		// A value that is present but blank counts as not provided.
		if (isRequired()) {
			boolean found = false;
			ParameterValue pv = node.getParameterValue(getName());
			if (pv!=null) {
				String value = pv.getValue();
				found = !CommonHelper.isBlankValue(value);
			}
			if (!found) {
				throw new ConstraintException(node, gtor, "Parameter '"+getName()+"': Required value not found");
			}
		}
	}

	/**
	 * Returns the possible values obtained with an enumeration
	 * @param srcModel source model
	 * @param node current node
	 * @param evalConfig evaluator configuration
	 * @param gtor generator
	 * @param nodeType current node type
	 * @param namespaceUriByPrefix current namespaces map
	 * @param explorationId exploration ID
	 * @return possible values
	 * @throws ModelException 
	 * @throws GeneratorException 
	 */
	public List<String> getChoiceValues(Model srcModel, Node node, IEvaluatorConfiguration evalConfig,
			GeneratorFacade gtor, NodeTypeFacade nodeType, Map<String, String> namespaceUriByPrefix, IExplorationId explorationId)
	throws GeneratorException, ModelException {
		EnumerationConstraintFacade dynEnumConstr = getEnumerationContraint(gtor);
		// Null, unlike an empty list, signals that no enumeration exists. An empty list makes
		// validation reject every non-blank value.
		if (dynEnumConstr == null)
			return null;
		return dynEnumConstr.getValues(srcModel, node, evalConfig, gtor, nodeType, namespaceUriByPrefix, explorationId);
	}
	
}
