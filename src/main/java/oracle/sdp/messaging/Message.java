package oracle.sdp.messaging;

import java.io.Externalizable;
import java.util.Set;

import javax.mail.internet.MimePart;

/**
 * Extends MimePart, so headers and content follow the javax.mail part model. As an Externalizable,
 * implementations need a public no-argument constructor and must write and read their whole state
 * themselves, including senders, recipients and MessageInfo. Cloneable alone does not make clone
 * public; callers need an implementation that exposes it.
 */
public interface Message
  extends MimePart, MessagingObject, Externalizable, Cloneable
{
  /**
   * Standard MIME header names as used by javax.mail parts.
   */
  public static final String HEADER_CONTENT_TYPE = "Content-Type";
  public static final String HEADER_CONTENT_DISPOSITION = "Content-Disposition";
  public static final String HEADER_CONTENT_TRANSFER_ENCODING = "Content-Transfer-Encoding";
  /**
   * Non-standard headers, using the X- prefix for extension headers.
   */
  public static final String HEADER_SDPM_MULTIPLE_PAYLOAD = "X-Oracle-SDPM-Multiple-Payload";
  public static final String HEADER_SDPM_PAYLOAD_PART_DELIVERY_TYPE = "X-Oracle-SDPM-Payload-Part-DeliveryType";

  /** 
   * Returns the unique ID for this message
   *
   */
  public String getId();

  /**
   * Sets a unique ID for this message
   * 
   * If this method is not called, a unique ID is assigned when the message is sent.
   */
  public void setId(String uniqueID);

  /**
   * Returns the subject for this message.
   * 
   * @return the subject for this message.
   */
  public String getSubject();

  /** 
   * Sets the subject for this message.
   * 
   * @param subject The subject to set 
   */
  public void setSubject(String subject);

  /**
   * Sets the body/subject information of this message to the Object provided as
   * the value parameter.
   * 
   * @param obj the object containing the content
   * @param type the content type
   *
   * @exception IllegalArgumentException Thrown when the passed in obj object is
   * not of the type specified by the passed in type.
   */
  public void setContent(Object obj, String type);

  /**
   * Returns the senders of this message.
   * 
   * @return the senders of this message.
   */
  public Address[] getSenders();
  
  /**
   * Adds a sender to this message.
   * 
   * @param sender the sender to add.
   */
  public void addSender(Address sender);

  /**
   * Adds all senders to this message.
   * 
   * @param senders the senders to add to this message.
   */
  public void addAllSenders(Address[] senders);

  /**
   * Removes a sender from this message.
   * 
   * @param sender The sender to remove from the messages.
   * 
   * @return true if the sender was removed, false otherwise.
   * 
   * @exception NullPointerException Thrown when the sender passed in is null
   */
  public boolean removeSender(Address sender);

  /**
   * Clears the senders from this message. 
   */
  public void clearSenders();

  /**
   * Gets the reply-to destination for this message.
   * 
   * @return the reply-to destination for this message.
   */
  public Address[] getReplyTos();
  
  /**
   * Adds a different reply-to destination for this message.
   * 
   * @param replyTo the reply-to destination for this message.
   */
  public void addReplyTo(Address replyTo);
  
  /**
   * Adds a collection of different reply-to destinations for this message.
   * 
   * @param replyTo the reply-to destinations for this message.
   */
  public void addAllReplyTos(Address[] replyTo);

  /**
   * Removes a different reply-to destination for this message.
   * 
   * @param replyTo the reply-to destination for this message.
   * 
   * @return true if the replyTo was removed, false otherwise.
   * 
   * @exception NullPointerException Thrown when the reply-to passed in is null
   */
  public boolean removeReplyTo(Address replyTo);

  /**
   * Clears the reply-tos from this message. 
   */
  public void clearReplyTos();
  
  /**
   * Gets the recipients of this message
   * 
   * @return the recipients of this message.
   */
  public Address[] getRecipients();
  
  /**
   * Adds a recipient to this message.
   * 
   * @param recipient the recipient to add.
   */
  public void addRecipient(Address recipient);

  /**
   * Adds all recipients to this message.
   * 
   * @param recipients for this message.
   */
  public void addAllRecipients(Address[] recipients);
  
  /**
   * Removes a recipient from this message.
   * 
   * @param recipient the recipient to remove.
   * 
   * @return true if the recipient was removed, false otherwise.
   * 
   * @exception NullPointerException Thrown when the recipient passed in is null
   */
  public boolean removeRecipient(Address recipient);

  /**
   * Clears the recipients from this message. 
   */
  public void clearRecipients();

  /**
   * Set the message information.
   * 
   * @param messageInfo metadata about message as an MessageInfo object.
   */
  public void setMessageInfo(MessageInfo messageInfo);

  /**
   * Get the message information 
   *
   * @return the MessageInfo object.
   */
  public MessageInfo getMessageInfo();
  
  /**
   * Returns a set of all the header names in this message.
   *
   * @return a set of all the header names in this message.
   */
  public Set<String> getAllHeaderNames();

  /**
   * Sets the Message to be of a multiple payload type. The multiple payload nature of the Message
   * need to be explicitly set to see if a Receiving Client can handle multiple payloads.
   * Multiple payloads includes receiving both headers and payloads. If a client did not
   * call this method it will receive only the first payload not including the headers.
   *
   * @param multiplePayload If true, sets the Message to be of multiple payload type.
   */
  public void setMultiplePayload(boolean multiplePayload);
  
  /**
   * Returns true if the message is of the multiple payload type. See
   * {@link #setMultiplePayload(boolean)} for details on multiple payload feature.
   *
   * @return true if the message is of the multiple payload type, false otherwise.
   */
  public boolean isMultiplePayload();
}
