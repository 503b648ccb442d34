/*
 * EJB local home through which MessagingStoreLocal instances are created. COMP_NAME is the
 * component-environment lookup name and JNDI_NAME is the plain JNDI name.
 */
package oracle.sdpinternal.messaging.storage;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * See {@link MessagingStoreRemoteHome} for general notes.
 */
public interface MessagingStoreLocalHome extends EJBLocalHome {

    String COMP_NAME = "java:comp/env/ejb/sdpm/MessagingStoreLocal";
    String JNDI_NAME = "sdpm/MessagingStoreLocal";

    public MessagingStoreLocal create() throws CreateException;

}
