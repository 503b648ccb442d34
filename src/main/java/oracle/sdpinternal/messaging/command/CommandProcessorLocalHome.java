/*
 * Local EJB home whose create() returns the local command processor view, or throws
 * CreateException.
 */
package oracle.sdpinternal.messaging.command;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface CommandProcessorLocalHome extends EJBLocalHome
{
    public CommandProcessorLocal create() throws CreateException;
}
