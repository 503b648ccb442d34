package oracle.sdp.messaging;

/**
 * Exception thrown by messaging related methods to indicate an error.<p>
 * Client usually catches this exception.
 */
public class MessagingException extends Exception {
	/**
	 * Fixed serial version so that serialized instances stay readable across builds of this class;
	 * changing it breaks deserializing exceptions written earlier.
	 */
	private static final long serialVersionUID = -6717706853490259428L;

	/**
	 * Constructs a new exception with the specified message. The cause is not initialized.
	 * @param msg the detail message
	 */
	public MessagingException(String msg) {
		super(msg);		
	}
	
	/**
	 * Constructs a new exception with the specified message and cause.
	 * @param msg the detail message
	 * @param e the cause
	 */
	public MessagingException(String msg, Throwable e) {
		super(msg, e);		
	}
	
	/**
	 * Constructs a new exception with the specified cause and no detail message. 
	 * @param e the cause
	 */
	public MessagingException(Throwable e) {
		super(e);
	}
}
