package oracle.sdp.messaging.driver;

import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.Message;
import oracle.sdpinternal.messaging.StatusImpl;

/**
 * Factory for creating Status instances.
 */
public final class StatusFactory
{
  /**
   * Create a Status instance.
   * @return a Status instance.
   */
  public static Status createStatus()
  {
    return (new StatusImpl());
  }

  /**
   * Create a Status instance for a Message.
   * @param message the message.
   * @param recipient the recipient.
   * @param gatewayMessageId the gateway message id, or null
   * @return a Status instance.
   */
  public static Status createStatus(final Message message, final Address recipient,
                                    final String gatewayMessageId)
  {
    // Starts from an empty status so only the message id, recipient and gateway id are set; the
    // type, date and content stay unset for the caller to fill in.
    Status status = createStatus();

    // Calls message.getId(), so a null message throws NullPointerException before any field is
    // set.
    status.setMessageId(message.getId());
    status.setAddress(recipient);
    // A null gateway message id is accepted and stored as is.
    status.setGatewayMessageId(gatewayMessageId);

    return (status);
  }
}
