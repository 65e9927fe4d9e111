/*
 * Expression-language function `content-node-types` in the tortalio namespace. Given a generator
 * name and a node type name, it returns that type's content type names. The generator is looked up
 * through the engine reached from the call's configuration, and then the type is looked up in that
 * generator. Each lookup failure raises an error naming the argument at fault.
 */
package tortalio.function;

import java.util.List;
import java.util.Map;

import tortalio.Engine;
import tortalio.exception.DefaultTkException;
import tortalio.facade.generator.GeneratorFacade;
import tortalio.facade.generator.NodeTypeFacade;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.util.FunctionHelper;
import tortalio.util.GeneratorHelper;

public class ContentNodeTypesFunction implements IFunction {
    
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
	NodeTypeFacade nodeType = gtor.getNodeType(nodeTypeName);
	if(nodeType == null) {
	    throw new DefaultTkException("Argument 2: Invalid node type name: '" + nodeTypeName + "'");
	}
	return nodeType.getContentTypeNames();
    }

    @Override
    public String getName() {
	return "content-node-types";
    }

    @Override
    public String getNameSpaceURI() {
	return GeneratorHelper.TORTALIO_NAMESPACE_URI;
    }
}
