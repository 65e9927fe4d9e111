package tortalio.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Abstract {@link Node} of the target Model Tree, which can be a {@link Node}
 * or a root {@link Model} abstract node.
 */
public class AbstractNode
{

    /**
     * Kept in step with each child's parent field by Node.setParent, which adds and removes
     * entries here.
     */
    protected List<Node> children = new ArrayList<Node>();

    public List<Node> getChildren()
    {
        return Collections.unmodifiableList(this.children);
    }

    public void clearChildren()
    {
        // Each setParent(null) removes index 0 from this list, so the loop ends once the list is
        // empty.
        while (this.children.size() > 0) {
            this.children.get(0).setParent(null);
        }
    }

    public List<Node> getChildrenOfType(String typeName)
    {
        List<Node> result = new ArrayList<Node>();
        for (Node child : getChildren()) {
            if (typeName.equals(child.getTypeName())) {
                result.add(child);
            }
        }
        return result;
    }
    
}
