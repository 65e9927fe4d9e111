/*
 * Expression-language function `eval` in the tortalio namespace. It evaluates a string produced at
 * run time as a new expression. The nested evaluation reuses the caller's model, context value,
 * configuration, prefix map and exploration id, so it sees the same context the call was made in.
 */
package tortalio.function;

import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.exception.ModelException;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.util.FunctionHelper;
import tortalio.util.GeneratorHelper;

public class EvalFunction implements IFunction {
    
    @Override
    public List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args) throws DefaultTkException, ModelException {
	if(args.size() != 1) {
	    throw new DefaultTkException("1 argument expected, arguments count: " + args.size());
	}
	String xpathRequest = FunctionHelper.stringValue(args.get(0));
	return context.getEvaluator().execute(xpathRequest, context.getModel() , context.getContextValue(), context.getConfiguration(), namespaceUriByPrefix, context.getExplorationId());
    }

    @Override
    public String getName() {
	return "eval";
    }

    @Override
    public String getNameSpaceURI() {
	return GeneratorHelper.TORTALIO_NAMESPACE_URI;
    }
}
