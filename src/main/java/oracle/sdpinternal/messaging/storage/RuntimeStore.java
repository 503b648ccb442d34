/*
 * Declares the store operations used while messages are in flight. These record outbound and
 * inbound messages and status updates, track processing state and resend counts for each message
 * and channel, map message IDs to gateway IDs, and keep session IDs per address for applications
 * and drivers. The interface also reads client, access point, filter and status data, and lets a
 * StoreCallbackEndpoint register for a CallbackType. Recording calls report failures as
 * TransportException.
 */
package oracle.sdpinternal.messaging.storage;

import java.util.List;

import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.Status;
import oracle.sdp.messaging.filter.MessageFilter;
import oracle.sdpinternal.messaging.ProcessingState;
import oracle.sdpinternal.messaging.RequestInfo;
import oracle.sdpinternal.messaging.RoutingInfo;
import oracle.sdpinternal.messaging.TransportException;
import oracle.sdpinternal.messaging.config.ClientInfo;

public interface RuntimeStore {

    // SDPM Store
    void recordOutboundMessage( RequestInfo requestInfo, Message message ) throws TransportException;

    void recordInboundMessage( RequestInfo requestInfo, Message message ) throws TransportException;
    
    Status recordStatusUpdate( Status status ) throws TransportException;
    
    void updateRecordedInboundMessage( RequestInfo requestInfo, Message message )
            throws TransportException;
    
    /**
     * Takes the previous Status in a failover chain and returns an Address from it.
     */
    Address getFailoverAddressChainRoot( Status previousStatus );
    
    /**
     * Processing state is keyed by the pair of message ID and channel Address, which
     * getProcessingState reads back.
     */
    void recordProcessingUpdate(String messageId, Address channel, ProcessingState state) throws TransportException;
    
    ProcessingState getProcessingState(String messageId, Address channel);
    
    String getMessageId( String messageId ) throws TransportException;

    List<String> getGatewayMessageIds( String messageId, Address gatewayAddress );
    
    /**
     * Application sessions are keyed by address plus application name, and
     * lookupApplicationSession returns the stored session ID.
     */
    void establishApplicationSession( Address address, String applicationName, String sessionId );
    
    void endApplicationSession( Address address, String applicationName );

    String lookupApplicationSession( Address address, String applicationName );

    /**
     * Driver sessions are keyed by address only, so ending or looking one up needs no driver name.
     */
    void establishDriverSession( Address address, String driverName );

    void endDriverSession( Address address );

    String lookupDriverSession( Address address );
    
    // Internal Store
    ClientInfo getClientInfo( String clientName );
    
    /**
     * Filters by delivery type and client ID, whereas getAllAccessPoints returns every one.
     */
    List<RoutingInfo> getAccessPoints( DeliveryType deliveryType, String clientId );
    
    List<RoutingInfo> getAllAccessPoints();
    
    List< MessageFilter > getAllMessageFilters();
    
    /**
     * Unlike ClientStore.getStatus, this takes no RequestInfo and declares no
     * NoPermissionException.
     */
    List< Status > getStatus( String trackingStamp );

    List< Status > getStatus( String trackingStamp, List<Address> addresses );
    
    /**
     * Takes one CallbackType per call; the handler's own notify method receives that type.
     */
    void registerStoreCallback( StoreCallbackEndpoint callbackHandler, StoreCallbackEndpoint.CallbackType type );
    
    /**
     * These three methods work on one resend counter per message ID and channel: increment it,
     * reset it, or read it.
     */
    void incrementCurrentResend(String messageId, Address channel);
    
    void resetCurrentResend(String messageId, Address channel);
    
    int getCurrentResend(String messageId, Address channel);

}
