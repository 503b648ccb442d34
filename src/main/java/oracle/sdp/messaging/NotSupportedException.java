package oracle.sdp.messaging;

/**
 * indication that a operation in agreement with a transport is not supported.
 * 
 */
public class NotSupportedException extends MessagingException {

	/**
	 * Fixed serial version; changing it breaks deserializing earlier instances.
	 */
	private static final long serialVersionUID = -7954453758850268863L;

	/**
	 * constructs this exception.
	 * @param msg the detail message
	 */
	public NotSupportedException(String msg) {
		super(msg);
	}
}
