package oracle.sdpinternal.messaging.userprefs;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Set;

import javax.ejb.EJBObject;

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
import oracle.sdp.messaging.userprefs.UserRuleSet;

/**
 * Remote view of the user preferences session. It mirrors UserPrefsServices, but every method adds
 * RemoteException. It is not a subtype of UserPrefsServices, so UserPrefsRemoteProxy adapts it.
 */
public abstract interface UserPrefsSessionRemote extends EJBObject
{
  /**
   * Declares ObjectAlreadyExistsException separately from UserPrefsException, so the proxy must
   * keep both in its own throws clause to forward them.
   */
  public abstract UserDevice createUserDevice(String paramString1, String paramString2)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException, RemoteException;

  public abstract Set<UserDevice> findUserDevices(String paramString1, String paramString2)
    throws UserPrefsException, RemoteException;

  public abstract DeviceAddress createDeviceAddress(UserDevice paramUserDevice, String paramString)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException, RemoteException;

  public abstract RuleSet createRuleSet(String paramString)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException, RemoteException;

  public abstract DeviceAddress findDeviceAddress(String paramString)
    throws UserPrefsException, IllegalArgumentException, RemoteException;

  public abstract RuleSet getRuleSet(String paramString)
    throws UserPrefsException, IllegalArgumentException, RemoteException;

  /**
   * Removal and lookup-by-name methods declare ObjectNotFoundException for a missing object.
   */
  public abstract void removeRuleSet(String paramString)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException, RemoteException;

  public abstract Set<RuleSet> findRuleSets(String[] paramArrayOfString)
    throws UserPrefsException, RemoteException;

  public abstract Set<DeviceAddress> getDeviceAddresses(String[] paramArrayOfString)
    throws UserPrefsException, RemoteException;

  public abstract Set<DeviceAddress> getDeviceAddresses(String paramString, String[] paramArrayOfString)
    throws UserPrefsException, RemoteException;

  public abstract Set<DeviceAddress> findAllDeviceAddresses(DeliveryType[] paramArrayOfDeliveryType, String paramString)
    throws UserPrefsException, IllegalArgumentException, RemoteException;

  /**
   * The argument is passed to a remote bean, so any mutation the bean makes is not assumed to
   * reach the caller's instance.
   */
  public abstract void save(UserPrefsObject paramUserPrefsObject)
    throws UserPrefsException, IllegalArgumentException, RemoteException;

  public abstract void delete(UserPrefsObject paramUserPrefsObject)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException, RemoteException;

  public abstract void reload(UserPrefsObject paramUserPrefsObject)
    throws UserPrefsException, IllegalArgumentException, RemoteException;

  public abstract UserRuleSet createUserRuleSet(String paramString)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException, RemoteException;

  public abstract UserRuleSet getUserRuleSet(String paramString)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException, RemoteException;

  public abstract UserRuleSet getUserRuleSet(String paramString, boolean paramBoolean)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException, RemoteException;

  public abstract void removeUserRuleSet(String paramString)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException, RemoteException;

  public abstract Set<UserRuleSet> findUserRuleSets(String[] paramArrayOfString)
    throws UserPrefsException, RemoteException;

  /**
   * The metadata methods here declare only RemoteException, matching the unchecked-only signatures
   * in UserPrefsServices.
   */
  public abstract oracle.sdp.messaging.userprefs.BusinessRuleTerm[] getBusinessRuleTerms()
    throws RemoteException;

  public abstract TermOperationType[] getValidOperations(String paramString)
    throws RemoteException;

  public abstract DeviceAddress getDefaultAddress(String paramString)
    throws UserPrefsException, RemoteException;

  public abstract DeviceAddress[] getDefaultAddresses(String paramString)
    throws UserPrefsException, RemoteException;

  public abstract String getBusinessTermType(String paramString)
    throws RemoteException;

  /**
   * The Hashtable is sent as an argument of a remote call, so its values are expected to cross
   * that boundary.
   */
  public abstract DeliveryPreference getDeliveryPreference(String paramString, Hashtable<String, Object> paramHashtable)
    throws UserPrefsException, IllegalArgumentException, RemoteException;

  public abstract Set<DeliveryPreference> getDeliveryPreferences(String[] paramArrayOfString, Hashtable<String, Object> paramHashtable)
    throws UserPrefsException, RemoteException;
}
