package oracle.sdp.messaging;

import java.io.Serializable;
import java.util.Iterator;

import oracle.sdp.messaging.filter.MessageFilter;

/**
 * This interface exposes methods for sending and receiving messages using the
 * Messaging Client.  A MessagingClient is capable of sending and receiving
 * messages and status updates.
 * 
 * @see oracle.sdp.messaging.MessagingClientFactory#createMessagingClient(java.util.Map)
 * @see oracle.sdp.messaging.MessagingEJBClient
 * 
 */
public interface MessagingClient
  extends Serializable
{
  /**
   * Version of this Messaging Client API.
   */
  @Deprecated
  public static final String VERSION_NUMBER = "12.1.3.0.0";

  /**
   * Returns the Implementation version of this Messaging Client
   * 
   * @return the Implementation version of this Messaging Client
   */
  public String getVersion();

  /**
   * Sends a Message using its addresses and delivery type(s).
   * 
   * @param message The Message to send.
   * 
   * @return The ID of the Message that was sent (for tracking purposes).
   * 
   * @exception MessagingException The Message failed to send.
   */
  public String send(Message message)
    throws MessagingException;
  
  /**
   * Receives all incoming messages with their corresponding statuses and returns them.
   * The returning Message array can have null elements.
   * <p>
   *  If the messages use keywords then a Message Listener must be registered using the setMessageListener method.
   * 
   * @return A Message object array with all the Messages received.
   * 
   * @exception MessagingException An error occurred retrieving the Messages.
   * @exception NotSupportedException The method was invoked on an environment that does not support keywords.
   */
  public Message[] receive()
    throws MessagingException, NotSupportedException;

  /**
   * Receives up to maxNumbMessages of incoming messages with their
   * corresponding statuses and returns them.
   * 
   * @param maxNumbMessages The maximum number of Messages to retrieve.
   * 
   * @return A Message object array with up to maxNumbMessages Messages received. This can 
   *         have null elements.
   * 
   * @exception MessagingException An error occurred retrieving the Messages.
   * @exception NotSupportedException The method was invoked on an environment that does not support keywords.
   * <p>
   * If the messages use keywords then a Message Listener must be registered using the setMessageListener method.
   */
  public Message[] receiveLimited(
    int maxNumbMessages)
      throws MessagingException, NotSupportedException;

  /**
   * Cancel the specified message.
   * 
   * @param messageID The ID of the Message to cancel.
   * 
   * @return true if the Message was cancelled, false otherwise. 
   * 
   * @exception MessagingException The Message failed to be cancelled.
   * @exception NoPermissionException The Sender does not have permission to cancel this Message.
   */
  public boolean cancel(
    String messageID) 
      throws MessagingException, NoPermissionException;

 
  /**
   * Replace the specified message with the new message.  
   * <P>Only pending messages can be replaced. All attributes of the new
   * message will be applied to the replaced message; any attributes not set on an
   * outgoing message will not replace an existing value from the original message.  
   * The recipients of the new message apply only to those messages which were not 
   * previously sent for the replaced message.</P>
   * 
   * <P>Note: Not all message attributes and all driver types support
   * message replacement. A <code>MessagingException</code> will be 
   * thrown if this method is invoked on message attributes or
   * a driver that can not support message replacement.</P>
   * 
   * @param messageID The ID of the Message to replace.
   * @param newMessage The Message that will replace the old.
   * 
   * @return the replaced Message ID.
   *
   * @throws MessagingException The Message failed to be replaced.
   * @throws NoPermissionException The Sender does not have permission to replace this Message.
   */
  public String replace(
    String messageID,
    Message newMessage)
      throws MessagingException, NoPermissionException;
  
  /**
   * Get a list of the message IDs matching query.
   * 
   * @param query The query criteria
   * 
   * @return An iterator over the message IDs matching query
   * 
   * @exception MessagingException An error occurred retrieving the Message IDs.
   */
  public Iterator<String> getMessageIDs(
    MessageQuery query)
      throws MessagingException;

  /**
   * Retrieve the current status of the Message specified by the given Message
   * ID.
   * 
   * @param messageID The ID of the Message to retrieve.
   * 
   * @return An array with all the current statuses.
   * 
   * @exception MessagingException There was a problem retrieving the status.
   * @exception NoPermissionException The user did not have permission to view this message.
   */
  public Status[] getStatus(
    String messageID)
      throws MessagingException, NoPermissionException;

  /**
   * Retrieve the current status of the Message specified by the given Message
   * ID providing a subset of recipients.
   * 
   * @param messageID The ID of the Message to retrieve.
   * @param includedRecipients A subset of the recipients to check status
   * 
   * @return An array with all the current statuses.
   * 
   * @exception MessagingException There was a problem retrieving the status.
   * @exception NoPermissionException The user did not have permission to view this message.
   */
  public Status[] getStatus(
    String messageID, Address[] includedRecipients)
      throws MessagingException, NoPermissionException;
  
  /**
   * Register an AccessPoint for the MessagingEJBClient.
   * 
   * @param accessPoint the AccessPoint to register.
   * 
   * @exception MessagingException An error occurred registering the AccessPoint.
   * @exception NoPermissionException The user is not allowed to register access points.
   * <p>
   * If the messages use keywords then a Message Listener must be registered using the setMessageListener method.
   */
  public void registerAccessPoint(
    AccessPoint accessPoint)
      throws MessagingException, NoPermissionException;

  /**
   * Registers a set of access points.
   * 
   * @param accessPoint The AccessPoints to register.
   * 
   * @exception MessagingException An error occurred registering the AccessPoints.
   * @exception NoPermissionException The user is not allowed to register access points.
   * <p>
   * If the messages use keywords then a Message Listener must be registered using the setMessageListener method.
   */
  public void registerAccessPoints(
    AccessPoint[] accessPoint)
      throws MessagingException, NoPermissionException;

  /**
   * Unregister an AccessPoint for the MessagingEJBClient.
   * 
   * @param accessPoint the AccessPoint to unregister.
   * 
   * @exception MessagingException An error occurred unregistering the AccessPoint.
   * @exception NoPermissionException The user is not allowed to unregister access points.
   */
  public void unregisterAccessPoint(
    AccessPoint accessPoint)
      throws MessagingException, NoPermissionException;

  /**
   * Unregisters a set of access points.
   * 
   * @param accessPoint The AccessPoints to unregister.
   * 
   * @exception MessagingException An error occurred unregistering the
   *                               AccessPoints.
   * @exception NoPermissionException The user is not allowed to unregister access points.
   */
  public void unregisterAccessPoints(
    AccessPoint[] accessPoint)
      throws MessagingException, NoPermissionException;

  /**
   * Returns an array of all access points registered for this Messaging Client.
   * 
   * @return Array of all access points registered for this Messaging Client.
   * 
   * @exception MessagingException An error occurred retrieving the AccessPoints.
   * @exception NoPermissionException The user is not allowed to get access points.
   */
  public AccessPoint[] getAccessPoints()
    throws MessagingException, NoPermissionException;

  /**
   * Registers a MessageFilter object for filtering out messages received.  
   * Filters execute before Message Listeners are executed.
   * <p>
   * Message Filter Framework is not support for Embedded Messaging
   * 
   * @param messageFilter the MessageFilter
   * 
   * @exception MessagingException An error occurred registering the MessageFilter.
   * @exception NoPermissionException The user is not allowed to register message filters.
   */
  public void registerMessageFilter(
    MessageFilter messageFilter)
      throws MessagingException, NoPermissionException;

  /**
   * Registers a Message filters.  
   * 
   * Message Filter Framework is not support for Embedded Messaging
   * 
   * @param messageFilters The MessageFilters array to register.
   * 
   * @exception MessagingException An error occurred registering the MessageFilters.
   * @exception NoPermissionException The user is not allowed to register message filters.
   */
  public void registerMessageFilters(
    MessageFilter[] messageFilters)
      throws MessagingException, NoPermissionException;

  /**
   * Unregisters a MessageFilter.
   * 
   * Message Filter Framework is not support for Embedded Messaging
   * 
   * @param messageFilter the MessageFilter
   * 
   * @exception MessagingException An error occurred unregistering MessageFilter.
   * @exception NoPermissionException The user is not allowed to unregister message filters.
   */
  public void unregisterMessageFilter(
    MessageFilter messageFilter)
      throws MessagingException, NoPermissionException;

  /**
   * Unregisters a MessageFilter array.
   * 
   * Message Filter Framework is not support for Embedded Messaging
   * 
   * @param messageFilters The MessageFilters array to unregister.
   * 
   * @exception MessagingException An error occurred unregistering the MessageFilters.
   * @exception NoPermissionException The user is not allowed to unregister message filters.
   */
  public void unregisterMessageFilters(
    MessageFilter[] messageFilters)
      throws MessagingException, NoPermissionException;

  /**
   * Returns all MessageFilters for this Messaging Client.
   * 
   * Message Filter Framework is not support for Embedded Messaging
   * 
   * @return all MessageFilters for this Messaging Client.
   * 
   * @exception MessagingException An error occurred retrieving the MessageFilters.
   * @exception NoPermissionException The user is not allowed to get message filters.
   */
  public MessageFilter[] getMessageFilters()
    throws MessagingException, NoPermissionException;

  /**
   * Provides a list of all the DeliveryTypes that are currently supported by SDPM.  See the DeliveryType 
   * class for a definition of each Delivery Type.
   * 
   * @return The list of supported DeliveryType objects
   * 
   * @exception MessagingException An error occurred retrieving the DeliveryTypes
   */
  public DeliveryType[] getSupportedDeliveryTypes()
    throws MessagingException;

  /**
   * Provides a list of all the channels that are currently supported by SDPM for message delivery.
   * 
   * @return The list of supported channels
   * 
   * @exception MessagingException An error occurred retrieving the supported channels
   */
  public String[] getSupportedChannels() throws MessagingException;
  
  /**
   * Sends a Message using a Listener.
   * 
   * @param message The Message to send.
   * @param listener The Listener used for this send
   * @param context The object whose class implements java.io.Serializable
   * 
   * @return The ID of the Message that was sent (for tracking purposes).
   * 
   * @exception MessagingException An error occurred sending the Message.
   */
  public String send(
    Message message,
    Listener listener,
    Serializable context)
      throws MessagingException;
  
  /**
   * Receives all messages received at the specified access point and returns them.
   * 
   * <p>
   * If the messages use keywords then a Message Listener must be registered using the setMessageListener method.
   * 
   * @param accessPoint The AccessPoint to receive from.
   * 
   * @return A Message object array with all the Messages received.
   * 
   * @exception MessagingException An error occurred retrieving the Messages.
   */
  public Message[] receive(
    AccessPoint accessPoint)
      throws MessagingException;
  
  /**
   * Receives all messages received at the specified access point and returns them.
   * 
   * @param accessPoint The AccessPoint to receive from.
   * @param maxNumbMessages The maximum number of Messages to retrieve.
   * 
   * @return A Message object array with all the Messages received.
   * 
   * @exception MessagingException An error occurred retrieving the Messages.
   * <p>
   * If the messages use keywords then a Message Listener must be registered using the setMessageListener method.
   */
  public Message[] receiveLimited(
    AccessPoint accessPoint, int maxNumbMessages)
      throws MessagingException;
  
  /**
   * Acknowledges messages consumed when using persistent queues.
   * 
   * @exception MessagingException An error occurred retrieving the Messages.
   * 
   * @deprecated received messages in pull mode are acknowledged immediately.
   */
  @Deprecated
  public void acknowledge()
    throws MessagingException;
  
  /**
   * Registers a particular Listener for the specified Access Point.
   * 
   * @param accessPoint The AccessPoint.
   * @param listener The Listener 
   * @param context The object whose class implements java.io.Serializable
   * 
   * @exception MessagingException An error occurred register the AccessPoint with the listener.
   */
  public void registerAccessPoint(
    AccessPoint accessPoint,
    Listener listener,
    Serializable context)
      throws MessagingException;
  
  /**
   * Sets the Listener to "onMessage" to receive automatically.
   *    
   * @param listener The Listener 
   * 
   * @exception MessagingException An error occurred register the listener.
   */
  public void setMessageListener(
    Listener listener)
      throws MessagingException;
  
  /**
   * Get the Listener to "onMessage" to receive automatically.
   *    
   * @return the registered message Listener.
   * 
   * @exception MessagingException An error occurred retrieving the listener.
   */
  public Listener getMessageListener()
    throws MessagingException;
  
  /**
   * Sets the Listener to "onStatus" to receive automatically.
   *    
   * @param listener The Listener 
   * 
   * @exception MessagingException An error occurred register the listener.
   */
  public void setStatusListener(
     Listener listener)
       throws MessagingException;
   
  /**
   * Get the Listener to "onStatus" to receive automatically.
   *    
   * @return the registered status Listener.
   * 
   * @exception MessagingException An error occurred retrieving the listener.
   */
  public Listener getStatusListener()
    throws MessagingException;
}
