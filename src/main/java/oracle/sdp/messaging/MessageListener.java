package oracle.sdp.messaging;

/**
 * Throwing ApplicationNotReadyException leaves the message on the server. It is a subclass of
 * MessagingException, so catch blocks must test for it first.
 */
public interface MessageListener
{
  /**
   * Valid onMessage callback method.
   * 
   * @param message the message sent to the onMessage callback method
   * 
   * @exception ApplicationNotReadyException the server is not running but a
   *                                         message was delivered. By throwing
   *                                         an exception the message shall not
   *                                         be removed from the server.
   * @exception MessagingException an error occurred while processing the
   *                               onMessage method
   */
  public abstract void onMessage(
    Message message) throws ApplicationNotReadyException,
                            MessagingException;
}
