package oracle.sdp.messaging.driverlocator;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The remote home interface for DriverLocatorSession.
 */
public interface DriverLocatorRemoteHome extends EJBHome
{
  /**
   * Performs the EJB ejbCreate() and returns the remote component.
   *
   * @return component instance.
   * @exception RemoteException if an error occurs while performing this
   *  operation.
   * @exception CreateException if an error occurs while performing this
   *  operation.
   */
  DriverLocatorRemote create() throws CreateException, RemoteException;
}
