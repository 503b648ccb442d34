package oracle.sdp.messaging;

/**
 * A factory class for MessageQuery
 * 
 * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory}
 */
@Deprecated
public class MessageQueryFactory
{

  /**
   * Retrieves the namespace-specific instance of the factory
   *
   * @return an implementation of the MessageQuery that is namespace-specific
   * 
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#createMessageQuery()}
   */
  @Deprecated
  public static MessageQuery createMessageQuery()
  {
    // Forwards to MessagingFactory; each call returns what that factory creates, and no instance
    // is kept here.
    return MessagingFactory.createMessageQuery();
  }

}
