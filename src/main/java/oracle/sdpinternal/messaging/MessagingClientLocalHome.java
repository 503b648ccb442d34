package oracle.sdpinternal.messaging;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Local home interface for the Messaging client EJB. This interface is internal
 * to Messaging and is provided for use by the Messaging implementation itself.
 */
public interface MessagingClientLocalHome extends EJBLocalHome
{
    /**
     * Each call yields a new local reference; the factory then attaches application information to
     * it.
     */
    MessagingClientLocal create() throws CreateException;
}
