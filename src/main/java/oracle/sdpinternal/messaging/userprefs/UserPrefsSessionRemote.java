/*
 * Remote EJB view of the user preferences session, offering the operations UserPrefsRemoteProxy
 * forwards, with RemoteException added to every method so that transport failures are checked.
 * UserPrefsRemoteProxy calls the matching method here for each UserPrefsServices call and converts
 * the RemoteException back into an unchecked exception. Signatures have to stay in step with
 * UserPrefsServices. A method added there needs a matching method here and a forwarding method in
 * the proxy, or the proxy no longer compiles.
 */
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
 * Extending EJBObject makes instances container-generated stubs, which callers obtain from
 * UserPrefsSessionRemoteHome.create().
 */
public abstract interface UserPrefsSessionRemote extends EJBObject
{
  public abstract UserDevice createUserDevice(String userGuid, String deviceName)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException, RemoteException;

  public abstract Set<UserDevice> findUserDevices(String userGuid, String deviceName)
    throws UserPrefsException, RemoteException;

  public abstract DeviceAddress createDeviceAddress(UserDevice userDevice, String address)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException, RemoteException;

  public abstract RuleSet createRuleSet(String name)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException, RemoteException;

  public abstract DeviceAddress findDeviceAddress(String addrGuid)
    throws UserPrefsException, IllegalArgumentException, RemoteException;

  public abstract RuleSet getRuleSet(String name)
    throws UserPrefsException, IllegalArgumentException, RemoteException;

  public abstract void removeRuleSet(String name)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException, RemoteException;

  public abstract Set<RuleSet> findRuleSets(String[] names)
    throws UserPrefsException, RemoteException;

  /**
   * There are two overloads: one takes only an array of names, the other a user GUID plus device
   * GUIDs. The proxy maps each to the overload of the same shape here.
   */
  public abstract Set<DeviceAddress> getDeviceAddresses(String[] names)
    throws UserPrefsException, RemoteException;

  public abstract Set<DeviceAddress> getDeviceAddresses(String userGuid, String[] deviceGuids)
    throws UserPrefsException, RemoteException;

  public abstract Set<DeviceAddress> findAllDeviceAddresses(DeliveryType[] deliveryTypes, String userGuid)
    throws UserPrefsException, IllegalArgumentException, RemoteException;

  /**
   * save, delete and reload take the UserPrefsObject itself. Of the three, only delete declares
   * ObjectNotFoundException.
   */
  public abstract void save(UserPrefsObject prefsObj)
    throws UserPrefsException, IllegalArgumentException, RemoteException;

  public abstract void delete(UserPrefsObject userPrefsObject)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException, RemoteException;

  public abstract void reload(UserPrefsObject prefsObj)
    throws UserPrefsException, IllegalArgumentException, RemoteException;

  public abstract UserRuleSet createUserRuleSet(String userGuid)
    throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException, RemoteException;

  /**
   * The one-argument form and the form with the exists flag are separate remote methods. The proxy
   * calls each with its own arguments and adds no default for exists.
   */
  public abstract UserRuleSet getUserRuleSet(String userId)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException, RemoteException;

  public abstract UserRuleSet getUserRuleSet(String userId, boolean exists)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException, RemoteException;

  public abstract void removeUserRuleSet(String userId)
    throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException, RemoteException;

  public abstract Set<UserRuleSet> findUserRuleSets(String[] names)
    throws UserPrefsException, RemoteException;

  /**
   * Declares no checked exception other than RemoteException. This is why the proxy's versions of
   * this method, getValidOperations and getBusinessTermType carry no throws clause.
   */
  public abstract oracle.sdp.messaging.userprefs.BusinessRuleTerm[] getBusinessRuleTerms()
    throws RemoteException;

  public abstract TermOperationType[] getValidOperations(String term)
    throws RemoteException;

  public abstract DeviceAddress getDefaultAddress(String userGuid)
    throws UserPrefsException, RemoteException;

  public abstract DeviceAddress[] getDefaultAddresses(String userGuid)
    throws UserPrefsException, RemoteException;

  public abstract String getBusinessTermType(String term)
    throws RemoteException;

  /**
   * The content table travels as an argument of a remote call, so its keys and values need to be
   * serializable when the call really crosses JVMs.
   */
  public abstract DeliveryPreference getDeliveryPreference(String userGuid, Hashtable<String, Object> content)
    throws UserPrefsException, IllegalArgumentException, RemoteException;

  public abstract Set<DeliveryPreference> getDeliveryPreferences(String[] userGuids, Hashtable<String, Object> content)
    throws UserPrefsException, RemoteException;
}
