package tortalio.facade.common;

import tortalio.model.Node;
import tortalio.util.CommonHelper;
import tortalio.util.FacadeHelper;

/**
 * Abstract root <b>Facade</b> of all others.<br>
 * The aim of a <b>Facade</b> is to hide the real fields names and some
 * accessors tricks for particular nodes in the model tree.
 */
public abstract class AbstractFacade {
    /**
     * The underlying node to proxy.
     */
    protected Node underlyingNode;

    /**
     * Constructs a new facade for the given node.
     * 
     * @param node
     *            the underlying node
     */
    public AbstractFacade(Node node) {
        // Both checks run only with assertions enabled. The facade class's type name must equal
        // the node's type name, so a facade cannot wrap a node of another type.
        assert node != null;
        assert FacadeHelper.getTypeName(getClass()).equals(node.getTypeName());
        this.underlyingNode = node;
    }

    /**
     * Compares the underlying node for equality.
     * 
     * @param obj
     *            the object to compare
     * @return true if the two underlying nodes are the same
     */
    @Override
    public boolean equals(Object obj) {
        // Equality is identity of the wrapped node: two facades are equal only when they wrap the
        // very same node instance, whatever their facade classes.
        if (obj instanceof AbstractFacade) {
            if (underlyingNode == ((AbstractFacade) obj).underlyingNode)
                return true;
            else
                return false;
        } else
            return false;
    }

    /**
     * Identity hash of the underlying node, as equals compares it.
     */
    @Override
    public int hashCode() {
        return System.identityHashCode(underlyingNode);
    }

    /**
     * Returns the value of one particular parameter of the underlying node.
     * 
     * @param parameterName
     *            the parameter name
     * @return the parameter value if it exists. Otherwise <code>null</code>.
     */
    protected String getNodeParameterValue(String parameterName) {
        // Returns null when the node has no such parameter, so callers must tolerate null.
        return CommonHelper.getParameterValueLiteral(underlyingNode, parameterName);
    }

    /**
     * Returns the underlying node.
     * 
     * @return the node
     */
    public Node getUnderlyingNode() {
        return underlyingNode;
    }

}
