/*
 * Expression-language function `node-type-parameters` in the tortalio namespace. It lists the
 * parameter names that a generator's node types declare. An empty type name selects every node
 * type of the generator and returns a deduplicated, sorted union. Any other name returns that
 * single type's own list, and an unknown generator or type raises an error naming the argument.
 */
package tortalio.function;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import tortalio.Engine;
import tortalio.exception.DefaultTkException;
import tortalio.facade.generator.GeneratorFacade;
import tortalio.facade.generator.NodeTypeFacade;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.util.FunctionHelper;
import tortalio.util.GeneratorHelper;

public class NodeTypeParametersFunction implements IFunction {
    
    @Override
    public List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args) throws DefaultTkException {
	if(args.size() != 2) {
	    throw new DefaultTkException("2 arguments expected, arguments count: " + args.size());
	}
	String gtorName = FunctionHelper.stringValue(args.get(0));
	String nodeTypeName = FunctionHelper.stringValue(args.get(1));
	Engine engine = context.getConfiguration().getEngine();
	GeneratorFacade gtor = engine.getGenerator(gtorName);
	if(gtor == null) {
	    throw new DefaultTkException("Argument 1: Invalid generator name: '" + gtorName + "'");
	}
	// Empty type name: merges all types' names in a set to drop duplicates, then sorts them so the
	// order does not depend on set iteration. For example, types declaring `b,a` and `a,c` give
	// `a,b,c`.
	if(nodeTypeName.equals("")) {
	    Set<String> parameterNames = new HashSet<String>();
	    for(NodeTypeFacade nodeType : gtor.getNodeTypes()) {
		parameterNames.addAll(nodeType.getParameterNames());
	    }
	    List<String> sortedParameterNames = new ArrayList<String>(parameterNames);
	    Collections.sort(sortedParameterNames);
	    return sortedParameterNames;
	}else {
	    NodeTypeFacade nodeType = gtor.getNodeType(nodeTypeName);
	    if(nodeType == null) {
		throw new DefaultTkException("Argument 2: Invalid node type name: '" + nodeTypeName + "'");
	    }
	    // A single type's list is returned in the node type's own order, unsorted, unlike the
	    // all-types case.
	    return nodeType.getParameterNames();
	}
    }

    @Override
    public String getName() {
	return "node-type-parameters";
    }

    @Override
    public String getNameSpaceURI() {
	return GeneratorHelper.TORTALIO_NAMESPACE_URI;
    }
}
