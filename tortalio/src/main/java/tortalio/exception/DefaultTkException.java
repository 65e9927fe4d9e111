package tortalio.exception;

/**
 * The class <code>DefaultTkException</code> represents a default exception in
 * the TortaLio API.
 */
public class DefaultTkException extends AbstractTkException {

	private static final long serialVersionUID = 1L;

	/**
	 * General-purpose exception; Serializer wraps parser and I/O failures in it, usually keeping
	 * only the message.
	 */
	public DefaultTkException() {
		super();
	}

	public DefaultTkException(String message, Throwable cause) {
		super(message, cause);
	}

	public DefaultTkException(String message) {
		super(message);
	}

	public DefaultTkException(Throwable cause) {
		super(cause);
	}

}
