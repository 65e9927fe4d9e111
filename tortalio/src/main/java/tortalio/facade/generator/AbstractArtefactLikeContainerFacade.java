/*
 * Base for facades whose node holds artefact-like children; ArtefactCodeExtensionFacade runs all
 * of them once for each extension node it matches.
 */
package tortalio.facade.generator;

import java.util.List;

import tortalio.facade.common.AbstractFacade;
import tortalio.model.Node;
import tortalio.util.FacadeHelper;

public abstract class AbstractArtefactLikeContainerFacade extends AbstractFacade {

    public AbstractArtefactLikeContainerFacade(Node underlyingNode) {
        super(underlyingNode);
    }

    public List<IArtefactLikeFacade> getArtefactLikes() {
        return FacadeHelper.getChildren(underlyingNode, IArtefactLikeFacade.class);
    }

}
