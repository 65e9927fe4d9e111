/*
 * Answers an expression call by reaching the engine through the call context's configuration and
 * handing back its list of generator names unchanged as the result sequence; getName and
 * getNameSpaceURI together give the function's qualified name in the tortalio namespace.
 */
package tortalio.function;

import java.util.List;
import java.util.Map;

import tortalio.Engine;
import tortalio.exception.DefaultTkException;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.util.GeneratorHelper;

/**
 * Expression function tortalio:available-generators(). It takes no arguments and returns the names
 * of the generators known to the engine.
 */
public class AvailableGeneratorFunction implements IFunction {

    @Override
    public List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args) throws DefaultTkException {
	// Any argument, even an empty sequence, is rejected, because args counts arguments rather than
	// their items.
	if(args.size() != 0) {
	    throw new DefaultTkException("no argument expected, arguments count: " + args.size());
	}
	Engine engine = context.getConfiguration().getEngine();
	return engine.getGeneratorNames();
    }

    @Override
    public String getName() {
	return "available-generators";
    }

    @Override
    public String getNameSpaceURI() {
	return GeneratorHelper.TORTALIO_NAMESPACE_URI;
    }
}
