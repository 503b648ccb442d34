/*
 * Singleton MessageFactory that builds MessageImpl objects, either empty, parsed from a stream, or
 * holding plain text. JavaMail or other failures are rethrown as the SDP MessagingException.
 */
package oracle.sdpinternal.messaging;

import java.io.InputStream;

import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessageFactory;
import oracle.sdp.messaging.MessagingException;

public class ConcreteMessageFactory extends MessageFactory {

  /**
   * Created eagerly at class load; the private constructor makes getInstance the only access.
   */
  private static MessageFactory instance = new ConcreteMessageFactory();

  private ConcreteMessageFactory() {}

  public static MessageFactory getInstance() {
    return instance;
  }

  public Message createMessage() {
    return new MessageImpl();
  }

  protected Message createMessage(InputStream bais) throws MessagingException {
    try {
      return new MessageImpl(bais);
    }
    catch (javax.mail.MessagingException e) {
      throw new MessagingException(e);
    }
  }

  public Message createTextMessage(String text) throws MessagingException {
    try {
      Message msg = createMessage();
      msg.setContent(text, MimeType.TEXT_PLAIN.toString());
      return msg;
    }
    catch (Exception e) {
      throw new MessagingException("Exception while creating Message: ", e);
    }
  }

  public Message createTextMessage(String text, String charset) throws MessagingException {
    try {
      Message msg = createMessage();
      // Example: charset UTF-8 gives MimeType.TEXT_PLAIN followed by ; charset="UTF-8".
      msg.setContent(text, MimeType.TEXT_PLAIN + "; charset=\"" + charset + "\"");
      return msg;
    }
    catch (Exception e) {
      throw new MessagingException("Exception while creating Message: ", e);
    }
  }

  /**
   * Nothing is held per message, so there is nothing to release.
   */
  public void dispose(Message message) {}
}
