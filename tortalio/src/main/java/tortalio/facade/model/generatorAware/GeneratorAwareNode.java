/*
 * Wraps a `Node` so that its children and parent come back as generator-aware objects and its
 * parameters are viewed through the generator's node type. `getParameterValues` returns one entry
 * for each parameter the type declares, filling in values from the wrapped node. Every mutator
 * throws `UnsupportedOperationException`, and equality and hash code come from the wrapped node.
 */
package tortalio.facade.model.generatorAware;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import tortalio.facade.generator.GeneratorFacade;
import tortalio.facade.generator.NodeTypeFacade;
import tortalio.model.AbstractNode;
import tortalio.model.Node;
import tortalio.model.ParameterValue;
import tortalio.util.GeneratorAwareHelper;

/**
 * Read-only node decorator making it aware of its generator.
 * Parameter values are exposed for every parameter declared by the node type.
 */
public class GeneratorAwareNode extends Node {
    
    /**
     * The wrapped plain node; it is also passed as the owner of every generated parameter value.
     */
    private Node delegate;
    private GeneratorFacade gtor;
    
    public GeneratorAwareNode(Node node, GeneratorFacade gtor) {
	assert (!(node instanceof GeneratorAwareNode));
	delegate = node;
	this.gtor = gtor;
    }
    
    @Override
    public List<Node> getChildren() {
	return GeneratorAwareHelper.toGeneratorAwareNodes(delegate.getChildren(), gtor);
    }

    @Override
    public List<ParameterValue> getParameterValues() {
	// With no generator or an unknown type name there are no declared parameters, so the list is
	// empty rather than falling back to the node's raw values.
	if(gtor == null) {
	    return Collections.emptyList();
	}
	NodeTypeFacade nodeType = gtor.getNodeType(getTypeName());
	if(nodeType == null) {
	    return Collections.emptyList();
	}
	List<ParameterValue> generatorAwarePvs = new ArrayList<ParameterValue>();
	List<String> parameterNames = nodeType.getParameterNames();
	for(String paramName : parameterNames) {
	    ParameterValue pv = delegate.getParameterValue(paramName);
	    String paramValue;
	    // A parameter the node lacks gets `null` here, which the `GeneratorAwareParameterValue`
	    // constructor turns into an empty string.
	    if(pv == null) {
		paramValue = null;
	    }else {
		paramValue = pv.getValue();
	    }
	    // Passes the raw `delegate`, not `this`, because the parameter value constructor asserts
	    // it is not given a wrapper.
	    generatorAwarePvs.add(new GeneratorAwareParameterValue(paramName, paramValue, delegate, gtor));
	}
	return generatorAwarePvs;
    }

    @Override
    public AbstractNode getParent() {
	// The parent is wrapped too, so walking up the tree stays in the generator-aware view.
	return GeneratorAwareHelper.toGeneratorAwareAbstractNode(delegate.getParent(), gtor);
    }
    
    @Override
    public String getTypeName() {
	return delegate.getTypeName();
    }
    
    @Override
    public void setTypeName(String typeName) {
	throw new UnsupportedOperationException();
    }

    @Override
    public void clearParameterValues() {
	throw new UnsupportedOperationException();
    }

    @Override
    public void setParent(AbstractNode newParent) {
	throw new UnsupportedOperationException();
    }

    @Override
    public void clearChildren() {
	throw new UnsupportedOperationException();
    }
    
    @Override
    public boolean equals(Object obj) {
	if(obj instanceof GeneratorAwareNode) {
	    return delegate.equals(((GeneratorAwareNode)obj).delegate);
	}else {
	    return false;
	}
    }

    @Override
    public int hashCode() {
	return delegate.hashCode();
    }	
}
