package oracle.sdp.messaging;

/**
 * All the constants needed to configure UMS
 */
public class MessagingConstants {

	/**
	 * number of listener threads to configure for messages
	 */
	public static final String MESSAGE_LISTENER_THREADS = "ums/MessageListenerThreads";

	/**
	 * number of listener threads to configure for status
	 */
	public static final String STATUS_LISTENER_THREADS = "ums/StatusListenerThreads"; 

	/**
	 * Receive Acknowledgement configuration
	 * @deprecated
	 */
	@Deprecated	
	public static final String RECEIVE_ACKNOWLEDGEMENT_MODE = "ums/ReceiveAcknowledgementMode";
	
	/**
	 * Listener Acknowledgement
	 * @deprecated
	 */
	@Deprecated
	public static final String LISTENER_ACKNOWLEDGEMENT_MODE = "ums/ListenerAcknowledgementMode";

	/**
	 * Listener transacted mode configuration
	 */
	public static final String LISTENER_TRANSACTED_MODE = "ums/ListenerTransactedMode";

	/**
	 * If security principal is set to this value, all messages are received irrespective of the recipient address
	 */
	public static final String SECURITY_PRINCIPAL_ANY = "<ANY>";
	
}
