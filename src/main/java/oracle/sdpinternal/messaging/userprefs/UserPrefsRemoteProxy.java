/*
 * Adapts a remote EJB session to the UserPrefsServices interface, so callers can use the same API
 * whether they hold a local session or a remote one. Every public method forwards its arguments
 * unchanged to the one UserPrefsSessionRemote held since construction, and returns its result as
 * is. Each forward catches only RemoteException and passes it to unwrapException, which turns it
 * into an unchecked exception, since the proxy's methods do not declare RemoteException. Anything
 * else the session throws reaches the caller untouched.
 */
package oracle.sdpinternal.messaging.userprefs;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Set;

import javax.ejb.EJBException;

import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.userprefs.DeliveryPreference;
import oracle.sdp.messaging.userprefs.DeviceAddress;
import oracle.sdp.messaging.userprefs.ObjectAlreadyExistsException;
import oracle.sdp.messaging.userprefs.ObjectNotFoundException;
import oracle.sdp.messaging.userprefs.RuleSet;
import oracle.sdp.messaging.userprefs.TermOperationType;
import oracle.sdp.messaging.userprefs.UserDevice;
import oracle.sdp.messaging.userprefs.UserPrefsException;
import oracle.sdp.messaging.userprefs.UserPrefsObject;
import oracle.sdp.messaging.userprefs.UserPrefsServices;
import oracle.sdp.messaging.userprefs.UserRuleSet;

/**
 * Keeps no cache or per-call state; each call goes straight to the remote session, so results
 * reflect whatever the session returns at that moment.
 */
public class UserPrefsRemoteProxy implements UserPrefsServices
{
  /**
   * Set once by the constructor and never replaced. There is no null check, so a null here makes
   * the first forwarded call fail with NullPointerException.
   */
  private UserPrefsSessionRemote remoteSession;

  /**
   * The session must already be created, for example through UserPrefsSessionRemoteHome.create(),
   * before it is handed in.
   */
  public UserPrefsRemoteProxy(UserPrefsSessionRemote remoteSession)
  {
    this.remoteSession = remoteSession;
  }

  public DeviceAddress createDeviceAddress(UserDevice userDevice, String address)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      // Every method below follows the same pattern. Arguments go through unchanged and the return
      // value comes back unchanged, with no validation or defaulting on this side, so
      // IllegalArgumentException and ObjectAlreadyExistsException only ever come from the session.
      return this.remoteSession.createDeviceAddress(userDevice, address);
    }
    catch (RemoteException localRemoteException)
    {
    	// The throw is written here, not inside unwrapException, so the compiler sees that the
    	// catch block always ends abruptly and does not demand a return value.
    	throw unwrapException(localRemoteException);
    }
  }

  public RuleSet createRuleSet(String name)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.remoteSession.createRuleSet(name);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public UserDevice createUserDevice(String userGuid, String deviceName)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.remoteSession.createUserDevice(userGuid, deviceName);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public UserRuleSet createUserRuleSet(String userGuid)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.remoteSession.createUserRuleSet(userGuid);
    }
    catch (RemoteException localRemoteException)
    {
      throw unwrapException(localRemoteException);
    }
  }

  public void delete(UserPrefsObject userPrefsObject)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      this.remoteSession.delete(userPrefsObject);
    }
    catch (RemoteException localRemoteException)
    {
      throw unwrapException(localRemoteException);
    }
  }

  public Set<DeviceAddress> findAllDeviceAddresses(DeliveryType[] deliveryTypes, String userGuid)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.remoteSession.findAllDeviceAddresses(deliveryTypes, userGuid);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public DeviceAddress findDeviceAddress(String addrGuid)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.remoteSession.findDeviceAddress(addrGuid);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public Set<RuleSet> findRuleSets(String[] names)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.findRuleSets(names);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public Set<UserDevice> findUserDevices(String userGuid, String deviceName)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.findUserDevices(userGuid, deviceName);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public Set<UserRuleSet> findUserRuleSets(String[] names)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.findUserRuleSets(names);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public oracle.sdp.messaging.userprefs.BusinessRuleTerm[] getBusinessRuleTerms()
  {
    try
    {
      // This method declares no checked exceptions. That works because unwrapException hands back
      // a RuntimeException, and the same holds for getBusinessTermType and getValidOperations.
      return this.remoteSession.getBusinessRuleTerms();
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public String getBusinessTermType(String term)
  {
    try
    {
      return this.remoteSession.getBusinessTermType(term);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public DeviceAddress getDefaultAddress(String userGuid)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.getDefaultAddress(userGuid);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public DeviceAddress[] getDefaultAddresses(String userGuid)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.getDefaultAddresses(userGuid);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public DeliveryPreference getDeliveryPreference(String userGuid, Hashtable<String, Object> content)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      // The content table is passed on as received; this proxy neither copies nor inspects it.
      return this.remoteSession.getDeliveryPreference(userGuid, content);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public Set<DeliveryPreference> getDeliveryPreferences(String[] userGuids, Hashtable<String, Object> content)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.getDeliveryPreferences(userGuids, content);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public Set<DeviceAddress> getDeviceAddresses(String[] names)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.getDeviceAddresses(names);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public Set<DeviceAddress> getDeviceAddresses(String userGuid, String[] deviceGuids)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.getDeviceAddresses(userGuid, deviceGuids);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public RuleSet getRuleSet(String name)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.remoteSession.getRuleSet(name);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public UserRuleSet getUserRuleSet(String userId)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      return this.remoteSession.getUserRuleSet(userId);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public UserRuleSet getUserRuleSet(String userId, boolean exists)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      // Passes the exists flag through as given. How it changes the lookup is decided by the
      // session, not here.
      return this.remoteSession.getUserRuleSet(userId, exists);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public TermOperationType[] getValidOperations(String term)
  {
    try
    {
      return this.remoteSession.getValidOperations(term);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public void reload(UserPrefsObject prefsObj)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      this.remoteSession.reload(prefsObj);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public void removeRuleSet(String name)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      this.remoteSession.removeRuleSet(name);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public void removeUserRuleSet(String userId)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      this.remoteSession.removeUserRuleSet(userId);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public void save(UserPrefsObject prefsObj)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      // save, reload and delete return nothing, so the caller sees a failure only as an exception.
      this.remoteSession.save(prefsObj);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }
  
  /**
   * Picks the exception to rethrow from the RemoteException's cause. A RuntimeException cause is
   * returned as is. For example, a RemoteException caused by an IllegalArgumentException surfaces
   * as that IllegalArgumentException, the type the UserPrefsServices signatures declare. A checked
   * Exception cause, say an IOException, is wrapped in an EJBException. With no cause, or a cause
   * that is an Error or another non-Exception Throwable, the RemoteException itself is wrapped.
   * The result is therefore always unchecked and never null.
   */
  private RuntimeException unwrapException(RemoteException remoteException)
  {
    Throwable cause = remoteException.getCause();
    if (cause != null && cause instanceof RuntimeException)
    {
      return (RuntimeException)cause;
    }
    else if (cause != null && cause instanceof Exception)
    {
      return new EJBException((Exception)cause);
    }
    else
    {
      // Reached for a missing cause and for Error causes; wrapping keeps the RemoteException
      // attached to the EJBException.
      return new EJBException(remoteException);
    }
  }
}
