/*
 * Writes a folder node to disk: writeToDisk reads the "path" parameter, rejects a blank one and
 * creates that directory from the current directory path unless it already exists. It then passes
 * the directory's path to each child resource's writeToDisk, so nesting in the node tree becomes
 * nesting on disk.
 */
package tortalio.facade.fileSystem;

import java.io.File;
import java.io.IOException;
import java.util.List;

import tortalio.facade.common.AbstractFacade;
import tortalio.model.Node;
import tortalio.util.CommonHelper;
import tortalio.util.FacadeHelper;

public class FolderFacade extends AbstractFacade implements IResourceFacade {

    public static final String TYPE_NAME = FacadeHelper.getTypeName(FolderFacade.class);

    public static final String PARAMETER_PATH_NAME = "path";

    /**
     * Constructs a new facade over the given node.
     * 
     * @param underlyingNode
     *            the underlying node
     */
    public FolderFacade(Node underlyingNode) {
        super(underlyingNode);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToDisk(String currentDirPath) throws IOException {
        String folderPath = getPath();

        // A blank path fails before anything touches the disk.
        if (CommonHelper.isBlankValue(folderPath))
            throw new IOException("Invalid folder empty path");

        // Try to create the dir
        File dir = CommonHelper.fileFromCurrentDir(currentDirPath, folderPath);
        if (!dir.exists()) {
            // File.mkdir creates one level only and returns false instead of throwing, so a
            // missing parent directory ends up here as an IOException naming the folder path.
            boolean success = dir.mkdir();
            if (!success)
                throw new IOException(new StringBuilder("Could not write the folder '").append(folderPath)
                        .append("' to the disk").toString());
        }

        // Write the sub-resources
        for (IResourceFacade child : getResources())
            child.writeToDisk(dir.toString());
    }

    /**
     * Returns the folder path.
     * 
     * @return the folder path
     */
    public String getPath() {
        return getNodeParameterValue(PARAMETER_PATH_NAME);
    }

    public List<IResourceFacade> getResources() {
        return FacadeHelper.getChildren(underlyingNode, IResourceFacade.class);
    }

}
