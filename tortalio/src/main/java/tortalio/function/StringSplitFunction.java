/*
 * Implements string-split: turns both arguments into strings and splits the first by the second,
 * read as a Java regular expression.
 */
package tortalio.function;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.exception.ModelException;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.util.FunctionHelper;
import tortalio.util.GeneratorHelper;

public class StringSplitFunction implements IFunction {
    @Override
    public List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args) throws DefaultTkException, ModelException {
        if (args.size() != 2) {
            throw new DefaultTkException("2 arguments expected, arguments count: " + args.size());
        }
        String s = FunctionHelper.stringValue(args.get(0));
        String regex = FunctionHelper.stringValue(args.get(1));
        // String.split drops trailing empty strings, so "a,b,," split by "," gives [a, b]. The
        // list returned by Arrays.asList is fixed-size.
        return Arrays.asList(s.split(regex));
    }

    @Override
    public String getName() {
        return "string-split";
    }

    @Override
    public String getNameSpaceURI() {
        return GeneratorHelper.TORTALIO_NAMESPACE_URI;
    }
}
