package tortalio.exception;

import tortalio.facade.generator.GeneratorFacade;
import tortalio.model.AbstractNode;

/**
 * The class <code>ConstraintException</code> represents an exception related to
 * the constraints of a {@link GeneratorFacade}.
 */
public class ConstraintException extends AbstractTkException {

	private static final long serialVersionUID = 1L;

	private AbstractNode node;
	/**
	 * Package-private, unlike node, so classes in this package can read it directly.
	 */
	GeneratorFacade nodeModelGtor;

	public ConstraintException(AbstractNode node, GeneratorFacade nodeModelGtor, String message) {
		super(message);
		this.node = node;
		this.nodeModelGtor = nodeModelGtor;
	}

	/**
	 * @return the node which caused this exception.
	 */
	public AbstractNode getNode() {
		return this.node;
	}

	/**
	 * @return the generator which encountered the exception.
	 */
	public GeneratorFacade getNodeModelGenerator() {
		return this.nodeModelGtor;
	}

	@Override
	public String getMessage() {
		// The prefix is added on every call; with a null message the result reads "<CONSTRAINT
		// ERROR> null".
		return "<CONSTRAINT ERROR> " + super.getMessage();
	}
}
