/*
 * Remote EJB home whose create() returns the remote command processor view; creation and transport
 * failures surface as the declared exceptions.
 */
package oracle.sdpinternal.messaging.command;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CommandProcessorRemoteHome extends EJBHome 
{
    public CommandProcessorRemote create() throws CreateException, RemoteException;
}
