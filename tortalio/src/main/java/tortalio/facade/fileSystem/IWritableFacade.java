package tortalio.facade.fileSystem;

import java.io.Writer;

/**
 * Content that appends its text to a writer; files and text groups build on it.
 */
public interface IWritableFacade {
    /**
     * Writes the element to an output.
     * 
     * @param out
     *            the output
     */
    void write(Writer out);
}
