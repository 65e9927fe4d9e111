/*
 * Read-only name/value pair attached to a plain node. It rewraps that node with the generator
 * whenever the node is requested.
 */
package tortalio.facade.model.generatorAware;

import tortalio.facade.generator.GeneratorFacade;
import tortalio.model.Node;
import tortalio.model.ParameterValue;

/**
 * Read-only parameter value decorator making it aware of its generator.
 */
public class GeneratorAwareParameterValue extends ParameterValue {
    
    private GeneratorFacade gtor;
    
    public GeneratorAwareParameterValue(String paramName, String value, Node node, GeneratorFacade gtor) {
	// A missing value becomes an empty string, so `getValue` never yields `null` through this
	// class.
	super(paramName, value != null ? value : "");
	assert (!(node instanceof GeneratorAwareNode));
	// Assigns the inherited field directly, since `setNode` is overridden to throw.
	this.node = node;
	this.gtor = gtor;
    }

    @Override
    public String getName() {
	return super.getName();
    }

    @Override
    public Node getNode() {
	// Builds a new wrapper on each call; callers may rely on equality but not on identity across
	// calls.
	return new GeneratorAwareNode(super.getNode(), gtor);
    }
    
    @Override
    public String getValue() {
	return super.getValue();
    }

    @Override
    public void setName(String name) {
	throw new UnsupportedOperationException();
    }

    @Override
    public void setNode(Node newNode) {
	throw new UnsupportedOperationException();
    }

    @Override
    public void setValue(String value) {
	throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object obj) {
	if(obj instanceof GeneratorAwareParameterValue) {
	    GeneratorAwareParameterValue other = (GeneratorAwareParameterValue)obj;
	    if(node.equals(other.node) && name.equals(other.name)) {
		return true;
	    }else {
		return false;
	    }
	}else {
	    return false;
	}
    }
    
    @Override
    public int hashCode() {
	// Uses the same two fields as `equals`, keeping equal objects on equal hash codes.
	return node.hashCode() + name.hashCode();
    }
}
