/*
 * Reports a failure in a generator, keeping the generator and the node it was handling so callers
 * can show where generation failed, and tags its message as a generator error.
 */
package tortalio.exception;

import tortalio.facade.generator.GeneratorFacade;
import tortalio.model.AbstractNode;

/**
 * The class <code>GeneratorException</code> represents an exception related to
 * a {@link GeneratorFacade} which encountered a problem.
 */
public class GeneratorException extends AbstractTkException {

	private static final long serialVersionUID = 1L;

	private GeneratorFacade gtor;

	private AbstractNode generatorNode;

	/**
	 * Both references are stored as given, without null checks.
	 */
	public GeneratorException(GeneratorFacade gtor, AbstractNode generatorNode, String msg) {
		super(msg);
		this.gtor = gtor;
		this.generatorNode = generatorNode;
	}

	public GeneratorFacade getGenerator() {
		return this.gtor;
	}

	public AbstractNode getGeneratorNode() {
		return this.generatorNode;
	}

	@Override
	public String getMessage() {
		// The tag is added on each call, not stored.
		return "<GENERATOR ERROR> " + super.getMessage();
	}
}
