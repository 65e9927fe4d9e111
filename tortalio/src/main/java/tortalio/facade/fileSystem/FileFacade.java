package tortalio.facade.fileSystem;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import tortalio.model.Node;
import tortalio.util.CommonHelper;
import tortalio.util.FacadeHelper;

/**
 * A file is a text group whose writable children form the file content. writeToDisk writes each
 * child directly, so the group's own opening, closing, separator and indentation are not applied
 * here.
 */
public class FileFacade extends TextGroupFacade implements IResourceFacade {

    public static final String TYPE_NAME = FacadeHelper.getTypeName(FileFacade.class);

    public static final String PARAMETER_PATH_NAME = "path";

    /**
     * Constructs a new facade over the given node.
     * 
     * @param underlyingNode
     *            the underlying node
     */
    public FileFacade(Node underlyingNode) {
        super(underlyingNode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToDisk(String currentDirPath) throws IOException {
        String filePath = getPath();

        // A blank path fails before any file is created.
        if (CommonHelper.isBlankValue(filePath))
            throw new IOException("Invalid file empty path");

        // Try to create the file
        File file = CommonHelper.fileFromCurrentDir(currentDirPath, filePath);

        // Write the content
        FileWriter fw = new FileWriter(file);
        try {
            // Children are written in child order with nothing between them.
            for (IWritableFacade child : getWritables()) {
                child.write(fw);
            }
            fw.flush();
        } finally {
            fw.close();
        }
    }

    /**
     * Returns the file path.
     * 
     * @return the file path
     */
    public String getPath() {
        return getNodeParameterValue(PARAMETER_PATH_NAME);
    }

}
