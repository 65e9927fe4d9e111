package tortalio.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tortalio.facade.generator.GeneratorFacade;
import tortalio.facade.model.generatorAware.GeneratorAwareModel;
import tortalio.facade.model.generatorAware.GeneratorAwareNode;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;

/**
 * Utility to work with model nodes in engine facades,
 * which can also be aware about the current generator
 * if it was specific.
 * 
 * @see GeneratorAwareNode
 */
public class GeneratorAwareHelper
{

    /**
     * Wraps every node with the generator, keeping the order; the returned list is unmodifiable.
     */
    public static List<Node> toGeneratorAwareNodes(List<Node> objs, GeneratorFacade gtor)
    {
        List<Node> list = new ArrayList<Node>();
        for (Node obj: objs) {
            list.add(new GeneratorAwareNode(obj, gtor));
        }
        return Collections.unmodifiableList(list);
    }
    
    public static AbstractNode toGeneratorAwareAbstractNode(AbstractNode obj, GeneratorFacade gtor)
    {
        // null stays null; anything that is not a Node is cast to Model.
        if (obj == null) {
            return null;
        }

        if (obj instanceof Node) {
            return new GeneratorAwareNode((Node)obj, gtor);
        }

        return new GeneratorAwareModel((Model)obj, gtor);
    }
    
}
