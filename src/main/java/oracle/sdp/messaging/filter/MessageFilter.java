package oracle.sdp.messaging.filter;

import java.io.Serializable;

import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingException;

/**
 * Filters for accepting or rejecting messages.
 * <p>
 * Message filters utilize regular expression pattern matching to match the content of a message to
 * filter a message either in or out. A MessageFilter instance can be created to filter a text
 * string using method
 * {@link oracle.sdp.messaging.MessagingFactory#createMessageFilter(java.lang.String, MessageFilter.FieldType, java.lang.String, MessageFilter.Action)
 * MessagingFactory.createMessageFilter()}. Then the MessageFilter instance can be used to filter
 * a message instance or an email address string using method
 * {@link #matches(oracle.sdp.messaging.Message) MessageFilter.matches()}.
 * Alternatively, the static methods of {@link oracle.sdp.messaging.MessagingFactory} can be used to
 * directly determine whether a message or an email address string matches a particular filter.
 * <p>
 * A filter to accept or reject messages can be set for an OutboundMessageService or
 * ReceivedMessageService object, which is accessed using a {@link MessagingService} object, before
 * sending a message through that service or before sending an outbound message, if that service is
 * not already filtered. This enables:
 * <ul>
 *   <li>messages to be controlled as to which messages are allowed to be sent out,</li>
 *   <li>messages to be controlled as to which messages are allowed to be received,</li>
 *   <li>messages to be filtered to have certain messages to be accepted,</li>
 *   <li>messages to be filtered to have certain messages to be rejected,</li>
 *   <li>messages to be combined with other filters to refine filtering.</li>
 * </ul>
 * For example,
 * this can be used to prevent emails from being sent out to anyone other than selected persons for
 * test purposes. This can also be used to restrict the outgoing messages to belong to certain fields
 * and to restrict the incoming messages to belong to certain fields.
 *
 * @see MessageFilter.Action
 * @see MessageFilter.FieldType
 * @see oracle.sdp.messaging.OutboundMessageService#setMessageFilter(oracle.sdp.messaging.filter.MessageFilter, MessagingService, java.lang.String) OutboundMessageService.setMessageFilter()
 * @see oracle.sdp.messaging.ReceivedMessageService#setMessageFilter(oracle.sdp.messaging.filter.MessageFilter, MessagingService, java.lang.String) ReceivedMessageService.setMessageFilter()
 * @see oracle.sdp.messaging.MessagingFactory#createMessageFilter(java.lang.String, MessageFilter.FieldType, java.lang.String, MessageFilter.Action) MessagingFactory.createMessageFilter()
 */
public interface MessageFilter extends Serializable
{
  /**
   * Types of message filters for message fields.
   */
  public enum FieldType
  {
    /** The specified name for this filter applies to the message header field. */
    HEADER,
    /** The specified name for this filter applies to the message metadata field. */
    METADATA,
    /** The specified name for this filter applies to the message subject. */
    SUBJECT,
    /** The specified name for this filter applies to the message content. The name is ignored. */
    CONTENT,
    /** The specified name for this filter applies to the sender of the message. The name is ignored. */
    SENDER,
    /** The specified name for this filter applies to a recipient of the message. The name is ignored. */
    RECIPIENT,
    /** The specified name for this filter applies to the reply-to address of the message. The name is ignored. */
    REPLYTO
  }

  /** Types of actions to be applied when a filter matches. */
  public enum Action
  {
    /** Accept the message when this filter matches. */
    ACCEPT,
    /** Reject the message when this filter matches. */
    REJECT
  }

  /**
   * Get the name pattern matching string for this filter.
   * @return The name pattern matching string.
   */
  public String getPattern();

  /**
   * Get the type of this filter.
   * @return The type of this filter.
   */
  public FieldType getFieldType();

  /**
   * Get the name for this field type for this filter.
   * @return The name for this field type for this filter, or null if there is none.
   */
  public String getFieldName();

  /**
   * Get the type of action for the pattern match result.
   * @return The action to apply when the pattern matches.
   */
  public Action getAction();

  /**
   * Indicate whether this filter matches the specified message.
   * @param message the message to test.
   * @return True if this filter matches the specified message, false if not.
   * @exception MessagingException if an error occurs.
   *
   */
  public boolean matches(final Message message)
    throws MessagingException;

  /**
   * Get the filter that is the logical AND result of this filter and another filter.
   * <p>
   * The combined filter is matched when the same item matches both filters.
   * The returned filter consists of this filter and the specified filter. This and the other MessageFilter 
   * must be of the same type and the same action.
   * @param filter the other MessageFilter to combine with this one.
   * @return The new MessageFilter combined with the specified filter.
   * @exception MessagingException if the argument filter is not of the same type as this filter or an error occurs.
   */
  public MessageFilter and(final MessageFilter filter)
    throws MessagingException;

  /**
  * Get the filter that is the logical OR result of this filter and another filter.
  * <p>
  * The combined filter is matched when one item matches either filter. The returned filter
  * consists of this filter and the specified filter. This and the other MessageFilter must be
  * of the same type and the same action.
  * @param filter the other MessageFilter to combine with this one.
  * @return The new MessageFilter combined with the specified filter.
  * @exception MessagingException if the argument filter is not of the same type as this filter or an error occurs.
  */
  public MessageFilter or(final MessageFilter filter)
    throws MessagingException;
}
