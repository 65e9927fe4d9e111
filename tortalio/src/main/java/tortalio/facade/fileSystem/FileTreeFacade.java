package tortalio.facade.fileSystem;

import java.io.IOException;
import java.util.List;

import tortalio.Engine;
import tortalio.exception.DefaultTkException;
import tortalio.model.Model;
import tortalio.util.FacadeHelper;

/**
 * Wraps a whole file system model. Its root resources are the model's direct resource children,
 * and each one is written relative to the generation dir.
 */
public class FileTreeFacade {

    private Model fsModel;

    /**
     * Constructs an underlying facade model for the given model.
     * 
     * @param fsModel
     *            the underlying model
     */
    public FileTreeFacade(Model fsModel) {
        // Only models from the "tortalio.fileSystem" generator may be wrapped. This is checked
        // only with assertions enabled.
        assert fsModel.getGeneratorName().equals(Engine.FILESYSTEM_GENERATOR_NAME);
        this.fsModel = fsModel;
    }

    /**
     * Compares the underlying models for equality.
     * 
     * @param obj
     *            the object to compare
     * @return true if the two underlying models are the same
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof FileTreeFacade) {
            // Equal only when both facades wrap the same model instance.
            if (fsModel == ((FileTreeFacade) obj).fsModel)
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Returns the root resources in the tree.
     * 
     * @return the list of root resources
     */
    public List<IResourceFacade> getRootResources() {
        return FacadeHelper.getChildren(fsModel, IResourceFacade.class);
    }

    /**
     * Writes all the descendants to the disk with the generation dir as start
     * of the relative paths.
     * 
     * @param generationDir
     *            the generation dir with a String path
     * @throws IOException
     *             if an error occurs
     * @throws DefaultTkException
     *             if an error occurs
     */
    public void writeToDisk(String generationDir) throws IOException, DefaultTkException {
        // Roots are written one after another. The first failure stops the loop, and roots already
        // written stay on disk.
        for (IResourceFacade resource : getRootResources()) {
            resource.writeToDisk(generationDir);
        }
    }

    /**
     * Returns the underlying model.
     * 
     * @return the model
     */
    public Model getUnderlyingModel() {
        return fsModel;
    }

}
