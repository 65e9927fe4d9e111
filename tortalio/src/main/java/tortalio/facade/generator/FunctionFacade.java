/*
 * Read-only view over a Function node. It exposes the node's name, namespace URI, argument list
 * and code parameters, which ExtendedEvaluatorConfigurationFacade hands to GeneratorHelper to
 * register a custom function.
 */
package tortalio.facade.generator;

import tortalio.facade.common.AbstractFacade;
import tortalio.model.Node;
import tortalio.util.FacadeHelper;

public class FunctionFacade extends AbstractFacade {
	public static final String TYPE_NAME = FacadeHelper.getTypeName(FunctionFacade.class);
	
	public static final String PARAMETER_NAME_NAME = "name";
	
	public static final String PARAMETER_ARGUMENTS_NAME = "arguments";
	
	public static final String PARAMETER_CODE_NAME = "code";

	public static final String PARAMETER_NAMESPACE_URI_NAME = "namespaceUri";
	
	public FunctionFacade(Node underlyingNode) {
		super(underlyingNode);
	}

	public String getName() {
		return getNodeParameterValue(PARAMETER_NAME_NAME);
	}
	
	public String getNamespaceUri() {
		return getNodeParameterValue(PARAMETER_NAMESPACE_URI_NAME);
	}

	/**
	 * The arguments come back as one raw parameter string, with no parsing or splitting here.
	 */
	public String getArguments() {
		return getNodeParameterValue(PARAMETER_ARGUMENTS_NAME);
	}

	public String getCode() {
		return getNodeParameterValue(PARAMETER_CODE_NAME);
	}
}
