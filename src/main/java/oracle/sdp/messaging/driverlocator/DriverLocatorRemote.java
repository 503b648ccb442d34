package oracle.sdp.messaging.driverlocator;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

import oracle.sdpinternal.messaging.config.DriverInfo;

/**
 * The remote interface for DriverLocatorSession.
 */
public interface DriverLocatorRemote extends EJBObject
{
  /**
   * Register driver information
   * 
   * @param driverInfo driver information.
   * @exception RemoteException if an error occurs while performing this
   *  operation.
   */
  public void registerDriver(final DriverInfo driverInfo) 
    throws RemoteException;

  /**
   * Unregister driver information
   * 
   * @param driverName driver name.
   * @exception RemoteException if an error occurs while performing this
   *  operation.
   */
  public void unregisterDriver(final String driverName) 
    throws RemoteException;
  
}
