/*
 * EJB remote home whose create returns a MessagingStoreRemote. COMP_NAME, which ends in
 * MessagingStore, is the component-environment name, and JNDI_NAME, which ends in
 * MessagingStoreRemote, is the direct name.
 */
package oracle.sdpinternal.messaging.storage;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface implemented by the concrete MessagingStoreRemote bean
 */
public interface MessagingStoreRemoteHome extends EJBHome {

    String COMP_NAME = "java:comp/env/ejb/sdpm/MessagingStore";
    String JNDI_NAME = "sdpm/MessagingStoreRemote";

    public MessagingStoreRemote create() throws CreateException, RemoteException;

}
