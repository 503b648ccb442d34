/*
 * Declares persistence of messages by ID: storing, updating, retrieving, invalidating and
 * replacing them. storeTransformedMessage and retrieveTransformedMessage keep a separate version
 * of a message for each delivery type. Calls that change a stored message take a RequestInfo,
 * while retrieval and the transformed-message calls take only an ID.
 */
package oracle.sdpinternal.messaging.storage;

import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.NoPermissionException;
import oracle.sdpinternal.messaging.RequestInfo;

public interface MessageStore {

    // SDPM Store
    void storeMessage( RequestInfo requestInfo, Message message )
            throws MessagingException;

    void updateStoredMessage( RequestInfo requestInfo, Message message )
            throws MessagingException;

    Message retrieveMessage( String messageId )
            throws MessagingException, NoPermissionException;

    void invalidateMessage( RequestInfo requestInfo, String messageId )
            throws MessagingException, NoPermissionException;

    void replaceMessage( RequestInfo requestInfo, String id, Message message )
            throws MessagingException, NoPermissionException;
    
    // transformed messages
    void storeTransformedMessage( String id, DeliveryType deliveryType, Message message )
            throws MessagingException, NoPermissionException;
    
    /**
     * Keyed by the same ID and delivery type pair that was given to storeTransformedMessage.
     */
    Message retrieveTransformedMessage( String id, DeliveryType deliveryType )
            throws MessagingException, NoPermissionException;

}
