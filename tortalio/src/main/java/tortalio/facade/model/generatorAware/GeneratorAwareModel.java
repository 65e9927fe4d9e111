/*
 * Wraps an existing `Model` so that its children come back as generator-aware nodes bound to one
 * generator. Reads of the generator name and annotation go straight to the wrapped model, and
 * every mutator throws `UnsupportedOperationException`. Equality and hash code come from the
 * wrapped model, so two wrappers around equal models compare equal.
 */
package tortalio.facade.model.generatorAware;

import java.util.List;

import tortalio.facade.generator.GeneratorFacade;
import tortalio.model.Model;
import tortalio.model.Node;
import tortalio.util.GeneratorAwareHelper;

/**
 * Read-only model decorator making it aware of its generator.
 */
public class GeneratorAwareModel extends Model {
    
    /**
     * The wrapped model; every read is forwarded to it.
     */
    private Model delegate;
    private GeneratorFacade gtor;
    
    public GeneratorAwareModel(Model model, GeneratorFacade gtor) {
	// Rejects wrapping a wrapper (checked only when assertions are enabled), so the delegate is
	// always a plain model.
	assert (!(model instanceof GeneratorAwareModel));
	delegate = model;
	this.gtor = gtor;
    }
    
    @Override
    public List<Node> getChildren() {
	// Children are re-wrapped on every call, so each call yields fresh wrapper objects; they still
	// compare equal because node equality delegates too.
	return GeneratorAwareHelper.toGeneratorAwareNodes(delegate.getChildren(), gtor);
    }

    @Override
    public String getGeneratorName() {
	return delegate.getGeneratorName();
    }

    @Override
    public String getAnnotation() {
	return delegate.getAnnotation();
    }
    
    @Override
    public void setGeneratorName(String generator) {
	throw new UnsupportedOperationException();
    }

    @Override
    public void setAnnotation(String annotation) {
	throw new UnsupportedOperationException();
    }

    @Override
    public void clearChildren() {
	throw new UnsupportedOperationException();
    }

    @Override
    public boolean equals(Object obj) {
	// Equal only to another wrapper with an equal delegate; a bare `Model` is never equal to a
	// wrapper.
	if(obj instanceof GeneratorAwareModel) {
	    return delegate.equals(((GeneratorAwareModel)obj).delegate);
	}else {
	    return false;
	}
    }

    @Override
    public int hashCode() {
	return delegate.hashCode();
    }
}
