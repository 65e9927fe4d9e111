package tortalio.util;

import tortalio.facade.generator.GeneratorFacade;
import tortalio.model.AbstractNode;
import tortalio.model.Model;
import tortalio.model.Node;

public class EngineHelper
{

    /**
     * Finds the position of the last dot (.), function to split a type unique
     * name. It splits the full node type name (its last part is the short
     * platform specific name) for the generator unique name and its platform
     * specific short name.
     * @param fullNodeTypeName A full node type name to split.
     * @return The generator unique name. Returns <code>null</code> if there is
     * no dot (.) in the specified name, i.e. the specified string is the platform
     * specific name and doesn't contain the generator unique name part.
     */
    public static String extractGeneratorName(String fullNodeTypeName)
    {
        // For "a.b.Foo" the result is "a.b"; for "Foo" it is null.
        int lastDotIndex = fullNodeTypeName.lastIndexOf('.');
        if (lastDotIndex == -1) {
            return null;
        }
        
        return fullNodeTypeName.substring(0, lastDotIndex);
    }
    
    /**
     * Finds the position of the last dot (.), function to split a type unique
     * name. It extracts the generator platform specific name of node type 
     * from the full node type name.
     * @param fullNodeTypeName A full node type name to split.
     * @return The generator platform specific node type name. Returns <code>null</code>
     * if there is no dot (.) in the specified name, i.e. the specified string is just
     * the name. Or, returns an empty string if the specified string ends on a dot character (.). 
     */
    public static String extractNodeTypeShortName(String fullNodeTypeName)
    {
        int lastDotIndex = fullNodeTypeName.lastIndexOf('.');
        if (lastDotIndex == -1) {
            return null;
        }
        
        // For "a.b.Foo" the result is "Foo".
        return fullNodeTypeName.substring(lastDotIndex+1);
    }

    /**
     * Builds the path from the node up to its Model, prefixing each parent, e.g. "<gen
     * Model>/A/B". The node must sit under a Model. Passing the Model itself gives "<gen Model>/".
     */
    public static String getNodePath(AbstractNode node, GeneratorFacade gtor)
    {
        String path = "";
        AbstractNode current = node;
        boolean first = true;
        // The loop ends only at a Model; each step before that casts to Node.
        while (current instanceof Model == false) {
            String nodeStr = defaultFormat((Node)current, gtor);
            if (first) {
                path = nodeStr;
                first = false;
            }
            else {
                path = nodeStr + "/" + path;
            }
            current = ((Node)current).getParent();
        }
        
        return format((Model) current) + "/" + path;
    }

    public static String format(Model model)
    {
        String gtorName = model.getGeneratorName();
        // A missing generator name yields "< Model>".
        if (gtorName == null) {
            gtorName = "";
        }
        return "<"+gtorName+" Model>";
    }

    public static String defaultFormat(Node node, GeneratorFacade gtor)
    {
        return gtor.defaultFormat(node);
    }
    
}
