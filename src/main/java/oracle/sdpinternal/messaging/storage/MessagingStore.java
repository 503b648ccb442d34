package oracle.sdpinternal.messaging.storage;

/**
 * Interface for the Messaging Store, the centralized store for the message
 * and the metadata. It combines the driver, client, message and runtime
 * store interfaces; this also makes composing the Local interface easier.
 */
public interface MessagingStore extends DriverStore, ClientStore, MessageStore, RuntimeStore {

}
