/*
 * Implements sequence-intersection: returns the items of the first sequence that equal some item
 * of the second, in the first sequence's order.
 */
package tortalio.function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tortalio.exception.DefaultTkException;
import tortalio.language.IFunction;
import tortalio.language.IFunctionContext;
import tortalio.util.GeneratorHelper;

public class SequenceIntersectionFunction implements IFunction {
    @Override
    public List<?> call(IFunctionContext context, Map<String, String> namespaceUriByPrefix, List<List<?>> args) throws DefaultTkException {
        if (args.size() != 2) {
            throw new DefaultTkException("2 arguments expected, arguments count: " + args.size());
        }
        // Since args holds lists, only a null argument fails this check and gets the error.
        if (!(args.get(0) instanceof List<?>)) {
            throw new DefaultTkException("1st argument is not a sequence");
        }
        List<?> seq1 = args.get(0);
        if (!(args.get(1) instanceof List<?>)) {
            throw new DefaultTkException("2nd argument is not a sequence");
        }
        List<?> seq2 = args.get(1);
        // Working on a copy leaves the argument list unchanged. retainAll keeps duplicates from
        // the first sequence, so [a, b, a, c] with [a, c] gives [a, a, c].
        List<Object> result = new ArrayList<>(seq1);
        result.retainAll(seq2);
        return result;
    }

    @Override
    public String getName() {
        return "sequence-intersection";
    }

    @Override
    public String getNameSpaceURI() {
        return GeneratorHelper.TORTALIO_NAMESPACE_URI;
    }
}
