package oracle.sdp.messaging.driver;

import oracle.sdp.messaging.Message;

/**
 * Specialized MessageService listener for dealing with receiving messages and status events from
 * the ReceivedMessageService. Used with {@link ReceivedMessageService}.
 *
 * @see ReceivedMessageService#registerMessageListener
 *      ReceivedMessageService.registerMessageListener()
 */
public interface MessageListener
{
  /**
   * Invoked when a message is received.
   * @param message the received message.
   */
  void onMessage(final Message message);

  /**
   * Invoked when a message status event is received.
   * <p>
   * For a sent message, the original message's status will be set with the status code indicating the reason of
   * delivery progress (i.e. send or not), such as, StatusCode.DELIVERED, StatusCode.DELIVERED,
   * StatusCode.FAILED_UNKNOWN_RECIPIENT, etc.
   * <p>
   * For a received message, the received message's status code will be set to StatusCode.READ. A receiving
   * driver can report the read status of a previously sent message in a single chat session. This received
   * message will have the originating message id set. If the Status returns a static address and does not
   * contain a user, a driver may not be able to associate the read message to the sender or thread. In such
   * cases, the status code will be set to StatusCode.UNASSOCIATED_MESSAGE. If the receiving driver can
   * associate the read message to another sent message, the sent message's status code will be set to
   * StatusCode.READ.
   * <p>
   * A status that has a status date older than another status indicates that it is outdated and is from a
   * previous message in which the message id was reused by a driver. This can occur when a driver reuses a
   * message id for a different conversation with the same user(s).

   * @param status the received status.
   */
  void onStatus(final Status status);
}
