package tortalio.exception;

/**
 * The class <code>AbstractTkException</code> represents an abstract exception
 * in the TortaLio API.
 */
public abstract class AbstractTkException extends Exception {

	/**
	 * Base of the API's checked exceptions; all constructors simply delegate to Exception.
	 */
	private static final long serialVersionUID = 1L;

	public AbstractTkException() {
		super();
	}

	public AbstractTkException(String message, Throwable cause) {
		super(message, cause);
	}

	public AbstractTkException(String message) {
		super(message);
	}

	public AbstractTkException(Throwable cause) {
		super(cause);
	}
}
