/*
 * Reads its one argument as a generator name, resolves it through the engine in the call context's
 * configuration, and passes getNodeTypeNames straight back as the result sequence. The argument
 * check and lookup match generator-root-types; only the final call differs.
 */
package tortalio.function;

import java.util.List;
import java.util.Map;

import tortalio.Engine;
import tortalio.exception.DefaultTkException;
import tortalio.facade.generator.GeneratorFacade;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.util.FunctionHelper;
import tortalio.util.GeneratorHelper;

/**
 * Expression function generator-types(generator). It returns every node type name of that
 * generator, not only the roots. An unknown generator name is an error.
 */
public class GeneratorTypesFunction implements IFunction {

    @Override
    public List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args) throws DefaultTkException {
	// Zero or two arguments both fail here with the count in the message, e.g. "1 argument
	// expected, arguments count: 2".
	if(args.size() != 1) {
	    throw new DefaultTkException("1 argument expected, arguments count: " + args.size());
	}
	String gtorName = FunctionHelper.stringValue(args.get(0));
	Engine engine = context.getConfiguration().getEngine();
	GeneratorFacade gtor = engine.getGenerator(gtorName);
	if(gtor == null) {
	    throw new DefaultTkException("Argument 1: Invalid generator name: '" + gtorName + "'");
	}
	return gtor.getNodeTypeNames();
    }

    @Override
    public String getName() {
	return "generator-types";
    }

    @Override
    public String getNameSpaceURI() {
	return GeneratorHelper.TORTALIO_NAMESPACE_URI;
    }
}
