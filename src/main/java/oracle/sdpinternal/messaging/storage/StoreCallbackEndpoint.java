package oracle.sdpinternal.messaging.storage;

/**
 * Contract between a class that uses a messaging store and a store
 * implementation that is able to send notifications back to it.
 * <p>
 * The store notifies changes of information it owns (driver info,
 * client access points and filters).
 */
public interface StoreCallbackEndpoint {

    /**
     * The three kinds of data the store reports changes for.
     */
    enum CallbackType {
        CLIENT_ACCESS_POINT, CLIENT_FILTER, DRIVER_INFO;
    }

    /**
     * When the backing store wishes to notify this Endpoint of a specific event
     * related to the CallbackType, it invokes this method.
     * 
     * @param callbackType the kind of information that changed
     */
    void notify( CallbackType callbackType );

    /**
     * Tells whether this endpoint is currently active.
     * @return <code>true</code> if the endpoint is active
     */
    boolean isActive();

}
