package oracle.sdpinternal.messaging.storage;

import javax.ejb.EJBLocalObject;

/**
 * See the notes in {@link MessagingStore}
 */
public interface MessagingStoreLocal extends MessagingStore, EJBLocalObject {
    // nothing special here
}
