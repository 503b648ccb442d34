package oracle.sdpinternal.messaging;

import java.io.Serializable;
import java.util.Iterator;

import oracle.sdp.messaging.AccessPoint;
import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.Listener;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessageQuery;
import oracle.sdp.messaging.MessagingClient;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.NoPermissionException;
import oracle.sdp.messaging.NotSupportedException;
import oracle.sdp.messaging.Status;
import oracle.sdp.messaging.filter.MessageFilter;

/**
 * This is an internal interface for the Messaging client.
 * <em>This interface is not for external use</em>
 */
public interface MessagingClientInternal extends MessagingClient
{
	
    /**
     * Internal send capability that takes request info to locate the sender
     * Id. Client application builds an instance of Message and then uses
     * this method to send the message to the addressees specified in the
     * Message object.
     *
     * @param requestInfo The internal request information object containing encrypted user identifier
     * @param message The Message object
     * @return String Messaging returned Id for this message
     *
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     **/
    String send (RequestInfo requestInfo, Message message) throws MessagingException;

	
    /**
     * Internal send capability that takes request info to locate the sender
     * Id, with a listener for the status of this message.
     *
     * @param requestInfo The internal request information object containing encrypted user identifier
     * @param message The message attributes
     * @param listener The listener for notification when the message status changes.
     * @param userData The application specific data that the listener wants to receive
     * @return String Messaging returned Id for this message
     *
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     **/
    String send (RequestInfo requestInfo, Message message, Listener listener, Serializable userData) 
      throws MessagingException;

    /**
     * Internal receive capability that takes request info to locate the receiver
     * Id. This method can be used to retrieve messages that need processing by the client application.
     *
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * @return Message[] An array of messages to be delivered. This array could be null for no messages
     *
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     * @throws NotSupportedException Operation requested cannot be performed i.e. queue not available
     */
    Message[] receive (RequestInfo requestInfo)
    throws MessagingException, NotSupportedException;
    
    /**
     * Internal receive capability that takes request info to locate the receiver
     * Id. This method can be used to retrieve messages for the given access point
     * that need processing by the client application.
     *
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * @param accessPoint The address for which messages should be received
     * @return Message[] An array of messages to be delivered. This array could be null for no messages
     *
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     * @throws NotSupportedException Operation requested cannot be performed i.e. queue not available
     *                               or the accessPoint is not registered
     */
    Message[] receive (RequestInfo requestInfo, AccessPoint accessPoint)
    throws MessagingException, NotSupportedException;
    
    /**
     * Receive messages that need to be processed by the application. 
     * This method can be used to retrieve messages that need processing by the client application.
     *
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * @param accessPoint The address for which messages should be received
     * @param limit The maximum number of messages this method would return
     * @return Message[] An array of messages to be delivered. This array could be null for no messages
     *
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     * @throws NotSupportedException Operation requested cannot be performed i.e. queue not available
     */
    Message[] receiveLimited (RequestInfo requestInfo, AccessPoint accessPoint, int limit)
    throws MessagingException, NotSupportedException;
    
    
    /**
     * Cancel the message with the given id. 
     *
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * @param messageId The messageId of the message to be canceled
     * @return boolean returns true if the message was successfully canceled or false if message was not found or message status was complete.
     *
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     * @throws NoPermissionException No permission to cancel message
     */
    boolean cancel (RequestInfo requestInfo, String messageId)
    throws MessagingException, NoPermissionException;
    
    /**
     * Replace a previously submitted message with a new message.
     *
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * @param messageId The messageId of the message to be replaced
     * @param message The message object that needs to be replaced for this message id
     * @return String Returns messageId of replaced message if successfully replaced or null
     *
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     * @throws NoPermissionException No permission to replace message
     */
    String replace (RequestInfo requestInfo, String messageId, Message message)
    throws MessagingException, NoPermissionException;
    
    /**
     * Get a list of messages by message query. 
     * Message query specifies a group of messages per interest of client
     *
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * @param query The message query to get all the messages with specific requirements
     * @return messageIds The iterator of messageIds for which messages found meet the criteria
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     */
    Iterator<String> getMessageIDs (RequestInfo requestInfo, MessageQuery query) 
    throws MessagingException;
    
    /**
     * Get status for the specified message and all its addressees.
     *
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * @param messageId The identifier of the message whose status needs to be queried
     * @return Status[] A list of status for each recipient
     * 
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     * @throws NoPermissionException No permission to read status message 
     */
    Status[] getStatus (RequestInfo requestInfo, String messageId)
    throws MessagingException, NoPermissionException;
    
    /**
     * Get status for recipients specified.
     *
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * @param messageId The identifier of the message whose status needs to be queried
     * @param to Array of addresses for whom the status needs to be queried
     * @return Status[] A list of status for each recipient
     * 
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     * @throws NoPermissionException No permission to read status.
     */
    Status[] getStatus (RequestInfo requestInfo, String messageId, Address[] to)
    throws MessagingException, NoPermissionException;

    /**
     * Register accessPoint for receive. This will enable this accessPoint to be used during receive
     * 
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * @param accessPoint The accessPoint to be used to receive messages
     * 
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     */
    void registerAccessPoint (RequestInfo requestInfo, AccessPoint accessPoint) 
    throws MessagingException, NoPermissionException;

    /**
     * Register accessPoint together with a listener.
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * @param accessPoint The accessPoint to associate with the listener
     * @param listener The listener to be registered
     * @param userData The application specific data that the listener wants to receive 
     * during notification. This data needs to be serializable.
     * @throws MessagingException Exception raised for any setup, infrastructure
     * and messaging engine processing failure
     */
    void registerAccessPoint (RequestInfo requestInfo, AccessPoint accessPoint, Listener listener, Serializable userData) 
    throws MessagingException;
    
    
    /**
     * Register access points for receive.
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * 
     * @param accessPoint The accessPoints to be registered for receiving messages
     * 
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure. 
     */
    void registerAccessPoints (RequestInfo requestInfo, AccessPoint[] accessPoint) 
    throws MessagingException, NoPermissionException;
    
    /**
     * Unregister accesspoint for receive. This will unregister access point 
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * 
     * @param accessPoint The accessPoint to be removed
     * 
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     */
    void unregisterAccessPoint (RequestInfo requestInfo, AccessPoint accessPoint) 
    throws MessagingException, NoPermissionException;
    
    /**
     * Unregister accesspoints for receive. This will unregister access points 
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * 
     * @param accessPoints The accessPoints to be removed
     * 
     * @throws MessagingException Exception raised for any setup, infrastructure 
     * and messaging engine processing failure
     */
    void unregisterAccessPoints (RequestInfo requestInfo, AccessPoint[] accessPoints) 
    throws MessagingException, NoPermissionException;
    
	/**
	 * Get all registered access point. This will return all registered access point 
	 * @param requestInfo The internal request info object that contains encrypted user identifier
	 * 
	 * @return accessPoints All registered access points 
	 * @throws MessagingException Exception raised for any setup, infrastructure 
	 * and messaging engine processing failure
	 */
	AccessPoint[] getAccessPoints (RequestInfo requestInfo)
	throws MessagingException, NoPermissionException;
	
	/**
	 * Register a message filter.
	 * @param requestInfo The internal request info object that contains encrypted user identifier
	 * 
	 * @param messageFilter The filter to be registered to filter messages
	 * @throws MessagingException Exception raised for any setup, infrastructure 
	 * and messaging engine processing failure
	 */
	void registerMessageFilter (RequestInfo requestInfo, MessageFilter messageFilter) 
	throws MessagingException, NoPermissionException;
	
	/**
	 * Register one or more message filters.
	 * @param requestInfo The internal request info object that contains encrypted user identifier
	 * 
	 * @param messageFilters An array of filters to be registered to filter messages
	 * @throws MessagingException Exception raised for any setup, infrastructure 
	 * and messaging engine processing failure.	 
	 */
	void registerMessageFilters (RequestInfo requestInfo, MessageFilter[] messageFilters) 
	throws MessagingException, NoPermissionException;
	
	/**
	 * Unregister a message filter.
	 * @param requestInfo The internal request info object that contains encrypted user identifier
	 * 
	 * @param messageFilter The filter to be unregistered 
	 * @throws MessagingException Exception raised for any setup, infrastructure 
	 * and messaging engine processing failure
	 */
	void unregisterMessageFilter (RequestInfo requestInfo, MessageFilter messageFilter) 
	throws MessagingException, NoPermissionException;
	
	/**
	 * Unregister one or more message filters.
	 * @param requestInfo The internal request info object that contains encrypted user identifier
	 * 
	 * @param messageFilters An array of filters to be unregistered
	 * @throws MessagingException Exception raised for any setup, infrastructure 
	 * and messaging engine processing failure.
	 */
	void unregisterMessageFilters (RequestInfo requestInfo, MessageFilter[] messageFilters) 
	throws MessagingException, NoPermissionException;
	
	/**
	 * Get all registered message filters for given request
	 * @param requestInfo The internal request info object that contains encrypted user identifier
	 * 
	 * @return The registered message filters
	 * @throws MessagingException Exception raised for any setup, infrastructure 
	 * and messaging engine processing failure.
	 */
	MessageFilter[] getMessageFilters (RequestInfo requestInfo)
	throws MessagingException, NoPermissionException;
	
    /**
     * Get the message of the message id
     * @param requestInfo The internal request info object that contains encrypted user identifier
     * @param messageId The message id of the message to retrieve
     * @return The message of the message id
     * @throws MessagingException Exception raised for any setup,  
     * infrastructure, messages store and messaging engine processing failure.
     */
    Message retrieveMessage (RequestInfo requestInfo, String messageId) 
    throws MessagingException, NoPermissionException;
    

    /**
     * Register this client with messaging engine.
     *
     * @param requestInfo The request info object containing client location and security credentials 
     * @throws MessagingException Exception raised for any setup,
     * infrastructure, and messaging engine processing failure.
     */
    void register (RequestInfo requestInfo)
    throws MessagingException;

}
