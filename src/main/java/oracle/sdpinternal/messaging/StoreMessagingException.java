package oracle.sdpinternal.messaging;

import oracle.sdp.messaging.MessagingException;

/**
 * This exception gets thrown when an error occurs during the processing of
 * store related messaging operations.
 */

public class StoreMessagingException extends MessagingException {
  /**
   * Keep this id fixed so serialized instances stay readable across both ends.
   */
  private static final long serialVersionUID = -8439529322145613170L;

    /**
     * Instantiates a new messaging exception with the given message and the
     * given cause.
     * 
     * @param message
     *            the given exception message
     * @param cause
     *            the given exception cause
     */
    public StoreMessagingException(String message, Throwable cause) {
        // Keeps the cause so the underlying store error stays in the stack trace.
        super(message, cause);
    }

    /**
     * Instantiates a new messaging exception with the given message and no
     * cause.
     * 
     * @param message
     *            the given exception message
     */
    public StoreMessagingException(String message) {
        super(message);
    }

    /**
     * Instantiates a new messaging exception with the given cause.
     * 
     * @param cause
     *            the given exception cause
     */
    public StoreMessagingException(Throwable cause) {
        super(cause);
    }
}
