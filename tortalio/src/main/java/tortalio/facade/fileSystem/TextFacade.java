package tortalio.facade.fileSystem;

import java.io.IOException;
import java.io.Writer;

import tortalio.facade.common.AbstractFacade;
import tortalio.model.Node;
import tortalio.util.CommonHelper;
import tortalio.util.FacadeHelper;

/**
 * A text element in a text.
 */
public class TextFacade extends AbstractFacade implements IWritableFacade {

    public static final String TYPE_NAME = FacadeHelper.getTypeName(TextFacade.class);

    public static final String PARAMETER_VALUE_NAME = "value";

    /**
     * Constructs a new facade over the given node.
     * 
     * @param underlyingNode
     *            the underlying node
     */
    public TextFacade(Node underlyingNode) {
        super(underlyingNode);
    }

    /**
     * Returns the text value.
     * 
     * @return the text value
     */
    public String getValue() {
        return getNodeParameterValue(PARAMETER_VALUE_NAME);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(Writer out) {
        String s = getValue();
        // A blank value writes nothing, so the enclosing group sees this text as empty and puts no
        // separator for it.
        if (!CommonHelper.isBlankValue(s)) {
            try {
                out.write(s);
            } catch (IOException e) {
                // write(Writer) declares no checked exception, so an IOException is rethrown as an
                // AssertionError, which propagates as an Error.
                throw new AssertionError(e);
            }
        }
    }

}
