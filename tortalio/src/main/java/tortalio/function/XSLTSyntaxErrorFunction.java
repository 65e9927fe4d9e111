/*
 * Exposes an XSLT stylesheet syntax check as the function xslt-syntax-error in the generator
 * namespace. call turns its one argument into a string and checks it with the instance from
 * Transformer.get(), not with the context's evaluator, passing the extended configuration and
 * exploration id. A DefaultTkException from that check becomes the returned value.
 */
package tortalio.function;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.language.Transformer;
import tortalio.util.FunctionHelper;
import tortalio.util.GeneratorHelper;

/**
 * Always returns a single string: empty when the stylesheet parses, otherwise the error message.
 */
public class XSLTSyntaxErrorFunction implements IFunction {
    @Override
    public List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args) throws DefaultTkException {
        if (args.size() != 1) {
            // A wrong argument count is thrown to the caller, because this check sits outside the
            // try block that turns errors into results.
            throw new DefaultTkException("1 argument expected, arguments count: " + args.size());
        }
        String styleSheet = FunctionHelper.stringValue(args.get(0));
        try {
            // Prefixes come from the context rather than the namespaceUriByPrefix parameter.
            Transformer.get().checkSyntax(styleSheet, FunctionHelper.getExtendedEvalConfig(context), FunctionHelper.getNamespaceUriByPrefix(context), context.getExplorationId());

            return Collections.singletonList("");
        } catch (DefaultTkException e) {
            // Only DefaultTkException is caught here, so any other exception from the check still
            // propagates.
            return Collections.singletonList(e.getMessage());
        }
    }

    @Override
    public String getName() {
        return "xslt-syntax-error";
    }

    @Override
    public String getNameSpaceURI() {
        return GeneratorHelper.TORTALIO_NAMESPACE_URI;
    }
}
