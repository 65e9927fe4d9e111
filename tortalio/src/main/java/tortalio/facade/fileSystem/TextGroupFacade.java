package tortalio.facade.fileSystem;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

import tortalio.facade.common.AbstractFacade;
import tortalio.model.Node;
import tortalio.util.CommonHelper;
import tortalio.util.FacadeHelper;

/**
 * A text group is composed of a set of texts that will be concatened. It is
 * used also to impose an indentation to a set of text facades.
 */
public class TextGroupFacade extends AbstractFacade implements IWritableFacade {

    public static final String TYPE_NAME = FacadeHelper.getTypeName(TextGroupFacade.class);

    public static final String PARAMETER_OPENING_TEXT_NAME = "openingText";
    public static final String PARAMETER_CLOSING_TEXT_NAME = "closingText";
    public static final String PARAMETER_SEPARATOR_NAME = "separator";
    public static final String PARAMETER_INDENTATION_NAME = "indentation";

    /**
     * Constructs a new facade over the given node.
     * 
     * @param underlyingNode
     *            the underlying node
     */
    public TextGroupFacade(Node underlyingNode) {
        super(underlyingNode);
    }

    /**
     * Returns the text children.
     * 
     * @return the children
     */
    public List<TextFacade> getTexts() {
        return FacadeHelper.getChildren(underlyingNode, TextFacade.class);
    }

    /**
     * Returns the text groups children.
     * 
     * @return the children
     */
    public List<TextGroupFacade> getTextGroups() {
        return FacadeHelper.getChildren(underlyingNode, TextGroupFacade.class);
    }

    /**
     * Returns the writable children (<code>TextGroup</code> or
     * <code>Text</code>).
     * 
     * @return the children
     */
    public List<IWritableFacade> getWritables() {
        return FacadeHelper.getChildren(underlyingNode, IWritableFacade.class);
    }

    /**
     * Returns the indentation prepended to each non-empty line of the content.
     * 
     * @return the indentation
     */
    public String getIndentation() {
        return getNodeParameterValue(PARAMETER_INDENTATION_NAME);
    }

    /**
     * Returns the separator between two elements.
     * 
     * @return the separator
     */
    public String getSeparator() {
        return getNodeParameterValue(PARAMETER_SEPARATOR_NAME);
    }

    /**
     * Returns the text which opens the writable.
     * 
     * @return the text before the writable
     */
    public String getOpeningText() {
        return getNodeParameterValue(PARAMETER_OPENING_TEXT_NAME);
    }

    /**
     * Returns the text which closes the writable.
     * 
     * @return the text after the writable
     */
    public String getClosingText() {
        return getNodeParameterValue(PARAMETER_CLOSING_TEXT_NAME);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(Writer out) {
        try {
            // All children are rendered into a buffer first, so indentation can be applied to the
            // joined content, including lines that span several children.
            StringWriter sOut = new StringWriter();

            boolean someTextBefore = false;
            List<IWritableFacade> writables = new ArrayList<>();
            writables.addAll(getWritables());
            String separator = getSeparator();
            String indentation = getIndentation();
            for (int i = 0; i < writables.size(); i++) {
                IWritableFacade child = writables.get(i);

                // We write the content first on a separate text stream
                StringWriter childTextOut = new StringWriter();
                // Each child renders on its own so that blank output can be detected before any
                // separator is written for it.
                child.write(childTextOut);
                String childText = childTextOut.toString();

                // If the text is not empty we write it. Otherwise, it has no
                // sense to continue, i.e, to add the separator.
                if (!CommonHelper.isBlankValue(childText)) {
                    // Add the separator between two last none empty texts.
                    // Except between empty texts.
                    if (someTextBefore && !CommonHelper.isBlankValue(separator) && i > 0 && i < writables.size()) {
                        // The separator goes only between two non-blank child texts. For example,
                        // children "a", blank, "b" with separator "," give "a,b".
                        sOut.write(separator);
                    }
                    sOut.write(childText);

                    someTextBefore = true;
                }
            }

            // First text
            String firstText = getOpeningText();
            if (!CommonHelper.isBlankValue(firstText)) {
                // Opening and closing texts are written as is, outside the indentation.
                out.write(firstText);
            }

            String s = sOut.toString();
            if (!CommonHelper.isBlankValue(s)) {
                if (!CommonHelper.isBlankValue(indentation)) {
                    // A limit of -1 keeps trailing empty strings, so a final "\n" survives. For
                    // example, "x\n\ny\n" with indentation "  " gives "  x\n\n  y\n".
                    String[] lines = s.split("\n", -1);
                    for (int iLine = 0; iLine < lines.length; iLine++) {
                        String line = lines[iLine];

                        // Do not print an indentation for empty lines!
                        if (!line.equals(""))
                            out.write(new StringBuilder(indentation).append(line).toString());

                        // Add the \n char only in the between and not for the
                        // last element
                        if (iLine < lines.length - 1)
                            out.write("\n");
                    }
                } else
                    out.write(s);
            }

            // Last text
            String lastText = getClosingText();
            if (!CommonHelper.isBlankValue(lastText)) {
                out.write(lastText);
            }
        } catch (IOException e) {
            // Same reasoning as for the text: the IOException is wrapped because write(Writer)
            // declares no checked exception.
            throw new AssertionError(e);
        }
    }

}
