/*
 * Represents one typed node of the Model Tree, linked both ways to its parent, which may be
 * another Node or the root Model. setParent keeps the parent's children list and this node's
 * parent field in step, and the upward walks in getModel and getAncestors follow those parent
 * links. Named parameter values are kept in a list and looked up by name.
 */
package tortalio.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

/**
 * A node of the target Model Tree.
 */
public class Node
    extends AbstractNode
{

	public static final String TYPE_NAME = "TkNode";
	public static final String PARAMETER_TYPE_NAME = "type";

    private String typeName;
    List<ParameterValue> parameterValues = new ArrayList<ParameterValue>();
    private AbstractNode parent;
    
    public Model getModel()
    {
        AbstractNode current = getParent();
        while (current != null) {
            if (current instanceof Model) {
                return (Model)current;
            }
            // Any parent that is not a Model is taken to be a Node; a detached chain ends at null,
            // which gives null.
            current = ((Node)current).getParent();
        }
        return null;
    }

    public String getTypeName()
    {
        return this.typeName;
    }

    public void setTypeName(String typeName)
    {
        this.typeName = typeName;
    }

    public List<ParameterValue> getParameterValues()
    {
        return Collections.unmodifiableList(this.parameterValues);
    }
    
    public ParameterValue getParameterValue(String parameterName)
    {
        for (ParameterValue pv : getParameterValues()) {
            if (parameterName.equals(pv.getName())) {
                return pv;
            }
        }
        
        return null;
    }
    
    public void clearParameterValues()
    {
        // The loop ends only if setNode(null) takes the value out of this list.
        while (this.parameterValues.size() > 0) {
            this.parameterValues.get(0).setNode(null);
        }
    }

    public AbstractNode getParent()
    {
        return this.parent;
    }

    public void setParent(AbstractNode newParent)
    {
        // Returning early when nothing changes stops the node from being added twice to the same
        // children list.
        if (this.parent == newParent) {
            return;
        }
        
        if (newParent != null) {
            newParent.children.add(this);
        }
        if (this.parent != null) {
            this.parent.children.remove(this);
        }
        this.parent = newParent;
    }
    
    public List<Node> getAncestors()
    {
        List<Node> ancestors = new Vector<Node>();
        AbstractNode nextParent = getParent();
        // Nearest parent first; the walk stops at the root Model, which is left out, or at null.
        while (nextParent instanceof Node) {
            ancestors.add((Node)nextParent);
            nextParent = ((Node)nextParent).getParent();
        }
        return ancestors;
    }
    
    public List<Node> getNodeSiblings()
    {
        if (this.parent == null) {
            return null;
        }
        return this.parent.getChildren();
    }
    
}
