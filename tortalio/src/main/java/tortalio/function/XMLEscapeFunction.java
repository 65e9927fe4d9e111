/*
 * Implements the tortalio-namespace function xml-escape: it takes exactly one argument, turns it
 * into a string through FunctionHelper, escapes XML's five predefined characters and returns the
 * result as a one-element list.
 */
package tortalio.function;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.exception.ModelException;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.util.FunctionHelper;
import tortalio.util.GeneratorHelper;

/**
 * Returns its string argument with XML's special characters escaped.
 */
public class XMLEscapeFunction implements IFunction {
    @Override
    public List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args) throws DefaultTkException, ModelException {
        // Zero or several arguments fail alike.
        if (args.size() != 1) {
            throw new DefaultTkException("1 argument expected, arguments count: " + args.size());
        }
        String s = FunctionHelper.stringValue(args.get(0));
        // The ampersand goes first, or each entity just written would be escaped again; for a<b &
        // "c" the result is a&lt;b &amp; &quot;c&quot;.
        s = s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
        return Collections.singletonList(s);
    }

    @Override
    public String getName() {
        return "xml-escape";
    }

    @Override
    public String getNameSpaceURI() {
        return GeneratorHelper.TORTALIO_NAMESPACE_URI;
    }
}
