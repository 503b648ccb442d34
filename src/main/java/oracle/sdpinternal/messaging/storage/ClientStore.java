/*
 * Declares the store operations performed for messaging clients. These cover registering
 * applications along with their access points, message filters and receiving URLs; querying
 * delivery status; listing supported delivery types and channels; and retrieving stored messages
 * or their IDs. Most calls take a RequestInfo, and the calls that declare NoPermissionException
 * may refuse a request. MessagingStoreRemote repeats the same set of methods for remote EJB
 * callers.
 */
package oracle.sdpinternal.messaging.storage;

import java.util.List;
import java.util.Set;

import oracle.sdp.messaging.AccessPoint;
import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.ApplicationInfo;
import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessageQuery;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.NoPermissionException;
import oracle.sdp.messaging.Status;
import oracle.sdp.messaging.filter.MessageFilter;
import oracle.sdpinternal.messaging.RequestInfo;
import oracle.sdpinternal.messaging.config.QueueInfoCommandMessage;

public interface ClientStore {

    // Registration
    QueueInfoCommandMessage register( RequestInfo requestInfo )
            throws MessagingException;
    
    /**
     * Registers from an ApplicationInfo instead of a RequestInfo, and returns queue information
     * just as register does.
     */
    QueueInfoCommandMessage registerEJBApplicationInfo(ApplicationInfo applicationInfo)
            throws MessagingException;
    
    /**
     * The counterpart of registerEJBApplicationInfo, but it is keyed by a RequestInfo instead.
     */
    void unregisterEJBApplicationInfo( RequestInfo requestInfo )
            throws MessagingException;

    /**
     * Paired with unregisterAccessPoint; getAccessPoints reads the registered points back for the
     * same RequestInfo.
     */
    void registerAccessPoint( RequestInfo requestInfo, AccessPoint point )
            throws MessagingException, NoPermissionException;

    void unregisterAccessPoint( RequestInfo requestInfo, AccessPoint point )
            throws MessagingException, NoPermissionException;

    List< AccessPoint > getAccessPoints( RequestInfo requestInfo )
            throws MessagingException, NoPermissionException;

    /**
     * Filters follow the same register, unregister and list pattern as access points.
     */
    void registerMessageFilter( RequestInfo requestInfo, MessageFilter filter )
            throws MessagingException, NoPermissionException;

    void unregisterMessageFilter( RequestInfo requestInfo, MessageFilter filter )
            throws MessagingException, NoPermissionException;

    List< MessageFilter > getMessageFilters( RequestInfo requestInfo )
            throws MessagingException, NoPermissionException;

    /**
     * unregisterReceivingURL takes only the RequestInfo, with no URL argument.
     */
    void registerReceivingURL(RequestInfo requestInfo, String receivingURL )
            throws MessagingException;

    void unregisterReceivingURL( RequestInfo requestInfo )
            throws MessagingException;

    // Status
    List< Status > getStatus( RequestInfo requestInfo, String trackingStamp )
            throws MessagingException, NoPermissionException;

    /**
     * The same as the two-argument getStatus, but narrowed to the given addresses.
     */
    List< Status > getStatus( RequestInfo requestInfo, String trackingStamp,
            List< Address > addresses ) throws MessagingException, NoPermissionException;

    // Interrogatives
    Set< DeliveryType > getSupportedDeliveryTypes() throws MessagingException;
    
    Set< String > getSupportedChannels() throws MessagingException;

    /**
     * Takes a RequestInfo, unlike MessageStore.retrieveMessage, which takes only the ID.
     * MessagingStore inherits both overloads.
     */
    Message retrieveMessage( RequestInfo requestInfo, String messageId )
            throws MessagingException, NoPermissionException;

    /**
     * Returns message IDs that match the query, not the messages themselves.
     */
    List<String> retrieveMessageIDs(RequestInfo requestInfo, MessageQuery query)
            throws MessagingException;

}
