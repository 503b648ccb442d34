package oracle.sdp.messaging;

/**
 * A factory class for MessageInfo 
 *
 * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory}
 */
@Deprecated
public final class MessageInfoFactory
{
  private static Class<?> messageInfoClass;
  private MessageInfoFactory()
  {
  }

  @Deprecated
  public static MessageInfo createMessageInfo()
  {
    // Forwards to MessagingFactory; this class keeps no instance and adds no checks.
    return MessagingFactory.createMessageInfo();
  }
}
