package tortalio.facade.fileSystem;

import java.io.IOException;

/**
 * Anything in the file tree that writes itself to disk relative to a given directory.
 */
public interface IResourceFacade {

    /**
     * Write the current resource plus nested elements on the disk using the
     * current location as relative path.
     * 
     * @param currentDirPath
     *            the current dir path as string
     * @throws IOException
     *             if an error occurs
     */
    void writeToDisk(String currentDirPath) throws IOException;

}
