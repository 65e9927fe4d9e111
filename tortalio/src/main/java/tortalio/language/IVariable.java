/*
 * A named variable whose value is a sequence.
 */
package tortalio.language;

import java.util.List;

public interface IVariable {
    String getName();

    List<?> getValue();
}
