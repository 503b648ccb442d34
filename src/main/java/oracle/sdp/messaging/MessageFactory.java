package oracle.sdp.messaging;

import java.io.InputStream;

import oracle.sdpinternal.messaging.ConcreteMessageFactory;

/**
 * Abstract class used by SDP/M implementation for implementing the Message
 * Factory pattern
 * 
 *
 * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory}
 */
@Deprecated
public abstract class MessageFactory
{

  /**
   * Default constructor for a MessageFactory
   */
  protected MessageFactory()
  {
  }

  /**
   * Retrieves the namespace-specific instance of the factory
   * 
   * @return a reference to a concrete MessageFactory instance
   *
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#createMessage()}
   */
  @Deprecated
  public static MessageFactory getInstance()
  {
    // Returns the concrete implementation's instance rather than one built here. The class is
    // abstract and its constructor protected, so only subclasses exist. createMessage(InputStream)
    // is protected, so callers outside the package and subclasses cannot reach it.
    return ConcreteMessageFactory.getInstance();
  }
  
  /**
   * Create a Message
   * 
   * @return a newly created Message object
   *
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#createMessage()}
   */
  @Deprecated
  abstract public Message createMessage();

  /**
   * Create an Message from the given input stream
   * 
   * @param is the InputStream from which the Message is created
   * 
   * @return a newly created Message object
   *
   * @exception MessagingException Thrown when there was an error in creating the Message.
   *
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#createMessage()}
   */  
  @Deprecated
  abstract protected Message createMessage(
    InputStream is) throws MessagingException;
  
  /**
   * Creates a text Message with just the message contents specified create the
   * Message
   * 
   * @param message the contents of the Message
   * 
   * @return a newly created text Message object
   * 
   * @exception MessagingException Thrown when there was an error in setting the 
   *             text.
   *
   * @see #createTextMessage(String, String)
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#createTextMessage(String)}
   */
  @Deprecated
  abstract public Message createTextMessage(
    String message) throws MessagingException;
  
  /**
   * Creates a text Message with message contents and a specific content type
   * (like text/plain)
   * 
   * @param message the contents of the Message
   * @param contentType the contents type of the Message
   * 
   * @return a newly created text Message object
   * 
   * @exception MessagingException Thrown when there was an error in setting the 
   *             text or setting the content type.
   *
   * @see #createTextMessage(String)
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#createTextMessage(String, String)}
   */
  @Deprecated
  abstract public Message createTextMessage(
    String message, String contentType) throws MessagingException;
}
