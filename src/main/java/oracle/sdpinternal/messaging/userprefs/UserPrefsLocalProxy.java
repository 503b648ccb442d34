/*
 * Serves the user preferences API by forwarding each call, with its arguments unchanged, to a
 * local session object and returning that object's result as is. Every method catches only
 * EJBException and rethrows what unwrapException makes of it, so callers see the runtime exception
 * the session threw rather than the container wrapper. Other exceptions, including the ones each
 * method declares, pass straight through. The session, set once in the constructor, is the only
 * state.
 */
package oracle.sdpinternal.messaging.userprefs;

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

public class UserPrefsLocalProxy
  implements UserPrefsServices
{
  /**
   * Every call goes to this session; it is never replaced, and nothing here checks it for null, so
   * a null session shows up as a NullPointerException on the first call, which the EJBException
   * handlers don't catch.
   */
  private UserPrefsSessionLocal localSession;
  
  public UserPrefsLocalProxy(UserPrefsSessionLocal localSession)
  {
    this.localSession = localSession;
  }
  
  public DeviceAddress createDeviceAddress(UserDevice userDevice, String address)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.localSession.createDeviceAddress(userDevice, address);
    }
    catch (EJBException e)
    {
      // The throw is written here because unwrapException returns the exception rather than
      // throwing it, which also lets the compiler see that this branch ends the method.
      throw unwrapException(e);
    }
  }
  
  public RuleSet createRuleSet(String name)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.localSession.createRuleSet(name);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public UserDevice createUserDevice(String userGuid, String deviceName)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.localSession.createUserDevice(userGuid, deviceName);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public UserRuleSet createUserRuleSet(String userGuid)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.localSession.createUserRuleSet(userGuid);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  /**
   * An ObjectNotFoundException from the session reaches the caller directly; only an EJBException
   * is rewritten on its way out.
   */
  public void delete(UserPrefsObject userPrefsObject)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      this.localSession.delete(userPrefsObject);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  /**
   * The delivery types and the guid are passed on untouched; this proxy makes no checks of its own
   * on them.
   */
  public Set<DeviceAddress> findAllDeviceAddresses(DeliveryType[] deliveryTypes, String userGuid)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.localSession.findAllDeviceAddresses(deliveryTypes, userGuid);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public DeviceAddress findDeviceAddress(String addrGuid)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.localSession.findDeviceAddress(addrGuid);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public Set<RuleSet> findRuleSets(String[] names)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.findRuleSets(names);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public Set<UserDevice> findUserDevices(String userGuid, String deviceName)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.findUserDevices(userGuid, deviceName);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public Set<UserRuleSet> findUserRuleSets(String[] names)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.findUserRuleSets(names);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  /**
   * Declares no checked exception, yet session failures wrapped in EJBException still come out as
   * runtime exceptions through unwrapException.
   */
  public oracle.sdp.messaging.userprefs.BusinessRuleTerm[] getBusinessRuleTerms()
  {
    try
    {
      return this.localSession.getBusinessRuleTerms();
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public String getBusinessTermType(String term)
  {
    try
    {
      return this.localSession.getBusinessTermType(term);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public DeviceAddress getDefaultAddress(String userGuid)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.getDefaultAddress(userGuid);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public DeviceAddress[] getDefaultAddresses(String userGuid)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.getDefaultAddresses(userGuid);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public DeliveryPreference getDeliveryPreference(String userGuid, Hashtable<String, Object> content)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.localSession.getDeliveryPreference(userGuid, content);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public Set<DeliveryPreference> getDeliveryPreferences(String[] userGuids, Hashtable<String, Object> content)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.getDeliveryPreferences(userGuids, content);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public Set<DeviceAddress> getDeviceAddresses(String[] names)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.getDeviceAddresses(names);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public Set<DeviceAddress> getDeviceAddresses(String userGuid, String[] deviceGuids)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.getDeviceAddresses(userGuid, deviceGuids);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public RuleSet getRuleSet(String name)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.localSession.getRuleSet(name);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public UserRuleSet getUserRuleSet(String userId)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      return this.localSession.getUserRuleSet(userId);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  /**
   * Same as the one-argument form, except that the exists flag is also handed to the session
   * unchanged.
   */
  public UserRuleSet getUserRuleSet(String userId, boolean exists)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      return this.localSession.getUserRuleSet(userId, exists);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public TermOperationType[] getValidOperations(String term)
  {
    try
    {
      return this.localSession.getValidOperations(term);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public void reload(UserPrefsObject prefsObj)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      this.localSession.reload(prefsObj);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public void removeRuleSet(String name)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      this.localSession.removeRuleSet(name);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public void removeUserRuleSet(String userId)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      this.localSession.removeUserRuleSet(userId);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public void save(UserPrefsObject prefsObj)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      this.localSession.save(prefsObj);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  /**
   * Picks the exception to throw for an EJBException: its cause when that is a RuntimeException,
   * otherwise the EJBException itself, which is also a RuntimeException, so one return type fits
   * both.
   */
  private RuntimeException unwrapException(EJBException ejbException)
  {
    Throwable cause = ejbException.getCause();
    // Example: an EJBException around an IllegalArgumentException gives back the
    // IllegalArgumentException, matching what the methods declare.
    if ((cause != null) && ((cause instanceof RuntimeException))) {
      return (RuntimeException)cause;
    }
    // With no cause, or with a cause that is not a RuntimeException, the caller gets the
    // EJBException whole, so its cause still holds the original failure.
    return ejbException;
  }
}
