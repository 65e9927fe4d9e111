package tortalio.model;

/**
 * A named value of a {@link Node} of the target Model Tree.
 */
public class ParameterValue
{

    protected String name;
    protected String value;
    protected Node node;

    public ParameterValue(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getValue()
    {
        return this.value;
    }

    public void setValue(String value)
    {
        this.value = value;
    }

    public Node getNode()
    {
        return this.node;
    }

    /**
     * Keeps the parameter values list of the old and the new node in step, the way
     * Node.setParent keeps the children lists.
     */
    public void setNode(Node newNode)
    {
        if (this.node == newNode) {
            return;
        }
        if (newNode != null) {
            newNode.parameterValues.add(this);
        }
        if (this.node != null) {
            this.node.parameterValues.remove(this);
        }
        this.node = newNode;
    }

}
