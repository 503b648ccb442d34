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

/**
 * Local UserPrefsServices facade that delegates every call to the session bean and turns
 * container-wrapped failures back into the underlying runtime exception.
 */
public class UserPrefsLocalProxy
  implements UserPrefsServices
{
  /**
   * Every method dereferences this, so it must not be null.
   */
  private UserPrefsSessionLocal localSession;
  
  public UserPrefsLocalProxy(UserPrefsSessionLocal localSession)
  {
    this.localSession = localSession;
  }
  
  /**
   * Each method below follows the same pattern: delegate, and on EJBException rethrow what
   * unwrapException returns so callers see the same unchecked exception the bean raised.
   */
  public DeviceAddress createDeviceAddress(UserDevice userDevice, String address)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.localSession.createDeviceAddress(userDevice, address);
    }
    catch (EJBException e)
    {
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
  
  public UserDevice createUserDevice(String deviceName, String address)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.localSession.createUserDevice(deviceName, address);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public UserRuleSet createUserRuleSet(String deviceName)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException
  {
    try
    {
      return this.localSession.createUserRuleSet(deviceName);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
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
  
  public Set<DeviceAddress> findAllDeviceAddresses(DeliveryType[] deliveryTypes, String deviceAddress)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.localSession.findAllDeviceAddresses(deliveryTypes, deviceAddress);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public DeviceAddress findDeviceAddress(String deviceAddress)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.localSession.findDeviceAddress(deviceAddress);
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
  
  public Set<UserDevice> findUserDevices(String search1, String search2)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.findUserDevices(search1, search2);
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
   * No checked exceptions are declared here, so only unchecked failures, unwrapped the same way,
   * can reach the caller.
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
  
  public DeviceAddress getDefaultAddress(String deviceName)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.getDefaultAddress(deviceName);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public DeviceAddress[] getDefaultAddresses(String deviceName)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.getDefaultAddresses(deviceName);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public DeliveryPreference getDeliveryPreference(String ruleSetName, Hashtable<String, Object> addressInfo)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.localSession.getDeliveryPreference(ruleSetName, addressInfo);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public Set<DeliveryPreference> getDeliveryPreferences(String[] deviceAddresses, Hashtable<String, Object> addressInfo)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.getDeliveryPreferences(deviceAddresses, addressInfo);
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
  
  public Set<DeviceAddress> getDeviceAddresses(String deviceName, String[] names)
    throws UserPrefsException
  {
    try
    {
      return this.localSession.getDeviceAddresses(deviceName, names);
    }
    catch (EJBException e)
    {
      throw unwrapException(e);
    }
  }
  
  public RuleSet getRuleSet(String deviceAddress)
    throws UserPrefsException, IllegalArgumentException
  {
    try
    {
      return this.localSession.getRuleSet(deviceAddress);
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
  
  public UserRuleSet getUserRuleSet(String userId, boolean flag)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException
  {
    try
    {
      return this.localSession.getUserRuleSet(userId, flag);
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
   * If the container wrapped a RuntimeException, such as IllegalArgumentException, it is returned
   * as is; otherwise the EJBException itself, which is also unchecked, is returned. Checked causes
   * stay wrapped.
   */
  private RuntimeException unwrapException(EJBException ejbException)
  {
    Throwable cause = ejbException.getCause();
    // instanceof is false for null, so the null check adds no further case.
    if ((cause != null) && ((cause instanceof RuntimeException))) {
      return (RuntimeException)cause;
    }
    return ejbException;
  }
}
