/*
 * Remote EJB view of the client-facing store. It repeats the 17 methods of ClientStore, each also
 * declaring RemoteException, but it does not extend ClientStore or MessagingStore. Instances come
 * from MessagingStoreRemoteHome.create. Driver, message and runtime operations are not exposed
 * here. Arguments and results cross the remote boundary by serialization, so any change a callee
 * makes to an argument is not seen by the caller.
 */
package oracle.sdpinternal.messaging.storage;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Set;

import javax.ejb.EJBObject;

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

/**
 * This class allows the implementation of much of the Registration
 * and Retrieval methods in {@link MessagingStore}.
 */
public interface MessagingStoreRemote extends EJBObject {

    // Registration
    QueueInfoCommandMessage registerEJBApplicationInfo(ApplicationInfo applicationInfo)
            throws MessagingException, RemoteException;

    /**
     * Matches ClientStore.unregisterEJBApplicationInfo; RemoteException signals a failure in the
     * remote call itself, separate from MessagingException.
     */
    void unregisterEJBApplicationInfo( RequestInfo requestInfo )
            throws MessagingException, RemoteException;
    
    /**
     * Returns the same QueueInfoCommandMessage type as registerEJBApplicationInfo.
     */
    QueueInfoCommandMessage register( RequestInfo requestInfo )
            throws MessagingException, RemoteException;

    /**
     * Access points and filters are changed per RequestInfo; NoPermissionException lets the store
     * refuse the request.
     */
    void registerAccessPoint( RequestInfo requestInfo, AccessPoint point )
            throws MessagingException, NoPermissionException, RemoteException;

    void unregisterAccessPoint( RequestInfo requestInfo, AccessPoint point )
            throws MessagingException, NoPermissionException, RemoteException;

    /**
     * The returned list is a serialized copy, so changing it affects nothing held by the store.
     */
    List< AccessPoint > getAccessPoints( RequestInfo requestInfo )
            throws MessagingException, NoPermissionException, RemoteException;

    void registerMessageFilter( RequestInfo requestInfo, MessageFilter filter )
            throws MessagingException, NoPermissionException, RemoteException;

    void unregisterMessageFilter( RequestInfo requestInfo, MessageFilter filter )
            throws MessagingException, NoPermissionException, RemoteException;

    List< MessageFilter > getMessageFilters( RequestInfo requestInfo )
            throws MessagingException, NoPermissionException, RemoteException;

    /**
     * Unregistration takes no URL, only the RequestInfo, matching ClientStore.
     */
    void registerReceivingURL( RequestInfo requestInfo, String receivingURL )
            throws MessagingException, RemoteException;

    void unregisterReceivingURL( RequestInfo requestInfo )
            throws MessagingException, RemoteException;

    // Status
    List< Status > getStatus( RequestInfo requestInfo, String trackingStamp )
            throws MessagingException, NoPermissionException, RemoteException;

    /**
     * The same as the two-argument getStatus, but limited to the given addresses.
     */
    List< Status > getStatus( RequestInfo requestInfo, String trackingStamp,
            List< Address > addresses ) throws MessagingException, NoPermissionException,
            RemoteException;

    // Interrogatives
    Set< DeliveryType > getSupportedDeliveryTypes() throws MessagingException, RemoteException;
    
    /**
     * Channels are reported as plain strings, delivery types as DeliveryType values.
     */
    Set< String > getSupportedChannels() throws MessagingException, RemoteException;

    /**
     * Returns matching IDs only; fetch each message with retrieveMessage.
     */
    List<String> retrieveMessageIDs( RequestInfo requestInfo, MessageQuery query )
            throws MessagingException, RemoteException;

    /**
     * Unlike MessageStore.retrieveMessage, this takes a RequestInfo and may refuse it with
     * NoPermissionException.
     */
    Message retrieveMessage( RequestInfo requestInfo, String messageId )
            throws MessagingException, NoPermissionException, RemoteException;

}
