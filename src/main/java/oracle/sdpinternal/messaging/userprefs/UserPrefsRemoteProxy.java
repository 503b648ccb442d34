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
 * Adapts the remote EJB session to UserPrefsServices, so callers never see RemoteException. Every
 * method forwards its arguments unchanged and routes any RemoteException through unwrapException.
 */
public class UserPrefsRemoteProxy implements UserPrefsServices
{
  /**
   * Set once in the constructor and never replaced. A null session makes every call throw
   * NullPointerException.
   */
  private UserPrefsSessionRemote remoteSession;

  public UserPrefsRemoteProxy(UserPrefsSessionRemote remoteSession)
  {
    this.remoteSession = remoteSession;
  }

  public DeviceAddress createDeviceAddress(UserDevice paramUserDevice, String paramString)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      // Checked exceptions declared by the remote method, such as ObjectAlreadyExistsException,
      // pass straight through. Only RemoteException is caught and converted.
      return this.remoteSession.createDeviceAddress(paramUserDevice, paramString);
    }
    catch (RemoteException localRemoteException)
    {
    	// The helper returns the exception instead of throwing it, so "throw" here lets the
    	// compiler see that the method never falls through without a value.
    	throw unwrapException(localRemoteException);
    }
  }

  public RuleSet createRuleSet(String paramString)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.remoteSession.createRuleSet(paramString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public UserDevice createUserDevice(String paramString1, String paramString2)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.remoteSession.createUserDevice(paramString1, paramString2);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public UserRuleSet createUserRuleSet(String paramString)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.remoteSession.createUserRuleSet(paramString);
    }
    catch (RemoteException localRemoteException)
    {
      throw unwrapException(localRemoteException);
    }
  }

  public void delete(UserPrefsObject paramUserPrefsObject)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      this.remoteSession.delete(paramUserPrefsObject);
    }
    catch (RemoteException localRemoteException)
    {
      throw unwrapException(localRemoteException);
    }
  }

  public Set<DeviceAddress> findAllDeviceAddresses(DeliveryType[] paramArrayOfDeliveryType, String paramString)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.remoteSession.findAllDeviceAddresses(paramArrayOfDeliveryType, paramString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public DeviceAddress findDeviceAddress(String paramString)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.remoteSession.findDeviceAddress(paramString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public Set<RuleSet> findRuleSets(String[] paramArrayOfString)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.findRuleSets(paramArrayOfString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public Set<UserDevice> findUserDevices(String paramString1, String paramString2)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.findUserDevices(paramString1, paramString2);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public Set<UserRuleSet> findUserRuleSets(String[] paramArrayOfString)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.findUserRuleSets(paramArrayOfString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  /**
   * This interface method declares no checked exceptions, so a remote failure can only surface as
   * a RuntimeException from unwrapException.
   */
  public oracle.sdp.messaging.userprefs.BusinessRuleTerm[] getBusinessRuleTerms()
  {
    try
    {
      return this.remoteSession.getBusinessRuleTerms();
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public String getBusinessTermType(String paramString)
  {
    try
    {
      return this.remoteSession.getBusinessTermType(paramString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public DeviceAddress getDefaultAddress(String paramString)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.getDefaultAddress(paramString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public DeviceAddress[] getDefaultAddresses(String paramString)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.getDefaultAddresses(paramString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public DeliveryPreference getDeliveryPreference(String paramString, Hashtable<String, Object> paramHashtable)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.remoteSession.getDeliveryPreference(paramString, paramHashtable);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public Set<DeliveryPreference> getDeliveryPreferences(String[] paramArrayOfString, Hashtable<String, Object> paramHashtable)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.getDeliveryPreferences(paramArrayOfString, paramHashtable);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public Set<DeviceAddress> getDeviceAddresses(String[] paramArrayOfString)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.getDeviceAddresses(paramArrayOfString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public Set<DeviceAddress> getDeviceAddresses(String paramString, String[] paramArrayOfString)
    throws UserPrefsException
  {
    try
    {
      return this.remoteSession.getDeviceAddresses(paramString, paramArrayOfString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public RuleSet getRuleSet(String paramString)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.remoteSession.getRuleSet(paramString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public UserRuleSet getUserRuleSet(String paramString)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      return this.remoteSession.getUserRuleSet(paramString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public UserRuleSet getUserRuleSet(String paramString, boolean paramBoolean)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      return this.remoteSession.getUserRuleSet(paramString, paramBoolean);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  /**
   * Like getBusinessRuleTerms, this declares nothing, so remote failures reach the caller
   * unchecked.
   */
  public TermOperationType[] getValidOperations(String paramString)
  {
    try
    {
      return this.remoteSession.getValidOperations(paramString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public void reload(UserPrefsObject paramUserPrefsObject)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      this.remoteSession.reload(paramUserPrefsObject);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public void removeRuleSet(String paramString)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      this.remoteSession.removeRuleSet(paramString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public void removeUserRuleSet(String paramString)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      this.remoteSession.removeUserRuleSet(paramString);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }

  public void save(UserPrefsObject paramUserPrefsObject)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      this.remoteSession.save(paramUserPrefsObject);
    }
    catch (RemoteException localRemoteException)
    {
    	throw unwrapException(localRemoteException);
    }
  }
  
  /**
   * Maps a RemoteException to an unchecked exception. A RuntimeException cause is returned as is,
   * so the caller sees the server-side type. Any other Exception cause is wrapped in EJBException.
   * A null cause, or an Error cause, wraps the RemoteException itself.
   */
  private RuntimeException unwrapException(RemoteException remoteException)
  {
    Throwable cause = remoteException.getCause();
    // The null checks are redundant with instanceof, which is already false for null.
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
      return new EJBException(remoteException);
    }
  }
}
