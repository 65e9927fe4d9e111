/*
 * Lets expression code check a regular expression's syntax without using it: the argument is
 * compiled with java.util.regex.Pattern only to see whether it is accepted, and the compiled
 * pattern is discarded. The function is named regex-syntax-error in the tortalio namespace.
 */
package tortalio.function;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import tortalio.exception.DefaultTkException;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.util.FunctionHelper;
import tortalio.util.GeneratorHelper;

public class RegexSyntaxErrorFunction implements IFunction {
    
    @Override
    public List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args) throws DefaultTkException {
	if(args.size() != 1) {
	    throw new DefaultTkException("1 argument expected, arguments count: " + args.size());
	}
	String pattern = FunctionHelper.stringValue(args.get(0));
	// Always returns one string: "" when the pattern compiles, otherwise the syntax error message.
	// An empty result therefore means the pattern is valid.
	try {
	    Pattern.compile(pattern);
	    return Collections.singletonList("");
	}catch(PatternSyntaxException e) {
	    // For input "a(b", compilation fails on the unclosed group, and the message gives the
	    // error description together with the pattern and the error position.
	    return Collections.singletonList(e.getMessage());
	}
    }

    @Override
    public String getName() {
	return "regex-syntax-error";
    }

    @Override
    public String getNameSpaceURI() {
	return GeneratorHelper.TORTALIO_NAMESPACE_URI;
    }
}
