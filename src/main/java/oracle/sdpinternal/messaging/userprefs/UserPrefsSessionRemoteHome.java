/*
 * Remote EJB home whose create() returns a UserPrefsSessionRemote stub, suitable for wrapping in
 * UserPrefsRemoteProxy.
 */
package oracle.sdpinternal.messaging.userprefs;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public abstract interface UserPrefsSessionRemoteHome extends EJBHome
{
  public abstract UserPrefsSessionRemote create() throws RemoteException, CreateException;
}
