package tortalio.exception;

import tortalio.facade.generator.GeneratorFacade;
import tortalio.model.AbstractNode;

/**
 * The class <code>ModelException</code> represents an exception related to a
 * {@link AbstractNode} model.
 */
public class ModelException extends AbstractTkException {

	private static final long serialVersionUID = 1L;

	private AbstractNode node;
	private GeneratorFacade nodeModelGtor;

	/**
	 * @param node
	 *            - the node which encountered the exception.
	 * @param nodeModelGtor
	 *            - the node's corresponding generator.
	 * @param message
	 *            - the exception's message.
	 */
	public ModelException(AbstractNode node, GeneratorFacade nodeModelGtor, String message) {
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
		// The prefix is added on every call, so each failure is marked as a model error; with a
		// null message the result reads "<MODEL ERROR> null".
		return "<MODEL ERROR> " + super.getMessage();
	}
}
