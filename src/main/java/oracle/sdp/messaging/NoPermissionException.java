package oracle.sdp.messaging;

/**
 * indication that a operation in agreement with a transport is not allowed.
 * For example a destination is not allowed, or an Account UID and/or Password don't match.
 * 
 */
public class NoPermissionException extends MessagingException {

	/**
	 * Fixed serial version keeps serialized instances compatible; changing it breaks
	 * deserialization.
	 */
	private static final long serialVersionUID = -8978074906612171278L;

	/**
	 * Constructs this exception.
	 * @param msg the detail message
	 */
	public NoPermissionException(String msg) {
		super(msg);
	}
}
