/*
 * Remote EJB view that declares driverCommand itself rather than extending CommandProcessor,
 * because each remote call may fail with RemoteException.
 */
package oracle.sdpinternal.messaging.command;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import oracle.sdp.messaging.MessagingObject;

public interface CommandProcessorRemote extends EJBObject
{
   public MessagingObject driverCommand(MessagingObject request) throws RemoteException;
}
