package oracle.sdp.messaging;

/**
 * A StatusListener can asynchronously receive the response of a previously send message.
 */
public interface StatusListener {
    /**
     * Hook to respond to the arrival of a new response.
     * @param response the response
     * @throws ApplicationNotReadyException if the application is not ready
     * @throws MessagingException On errors
     * @see MessagingException
     */
    void onStatus(Status response) throws ApplicationNotReadyException, MessagingException;
}
