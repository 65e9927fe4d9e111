/*
 * Describes a custom function callable from expressions: call takes the argument sequences and
 * returns a sequence, and the name and namespace URI identify the function.
 */
package tortalio.language;

import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.exception.ModelException;

public interface IFunction {
    List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args) throws DefaultTkException, ModelException;

    String getName();

    String getNameSpaceURI();
}
