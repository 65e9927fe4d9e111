/*
 * Describes one model node as text for expression code. The engine, reached through the call
 * context's configuration, supplies both halves: its default format of the node and the path of
 * the node's parent. The function is named format-node in the tortalio namespace.
 */
package tortalio.function;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tortalio.Engine;
import tortalio.exception.DefaultTkException;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.model.AbstractNode;
import tortalio.model.Node;
import tortalio.util.FunctionHelper;
import tortalio.util.GeneratorHelper;

public class FormatNodeFunction implements IFunction {
    
    @Override
    public List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args) throws DefaultTkException {
	if(args.size() != 1) {
	    throw new DefaultTkException("1 argument expected, arguments count: " + args.size());
	}
	// The single argument is expected to hold one node.
	Node node = FunctionHelper.checkIsSingletonSequence(args.get(0), Node.class);
	Engine engine = context.getConfiguration().getEngine();
	// For example, a node formatted as "item" whose parent's path is "/root/list" gives "item in
	// /root/list".
	String nodePath = engine.defaultFormat(node);
	AbstractNode nodeParent = node.getParent();
	String nodeParentPath = engine.getNodePath(nodeParent);
	// Always a one-element sequence: the node's default format, then " in ", then the parent's
	// path.
	return Collections.singletonList(nodePath + " in " + nodeParentPath);
    }

    @Override
    public String getName() {
	return "format-node";
    }

    @Override
    public String getNameSpaceURI() {
	return GeneratorHelper.TORTALIO_NAMESPACE_URI;
    }
}
