package oracle.sdp.messaging.userprefs;

import java.util.Hashtable;
import java.util.Set;

import oracle.sdp.messaging.DeliveryType;

/**
 * The User Preference API is used to access user
 * preference related artifacts.
 *
 * @deprecated There is no replacement for this
 */
@Deprecated
public interface UserPrefsServices {
    /**
     * Create a new device with userGuid, name.
     *
     * @param userGuid
     * @param deviceName
     * @return
     * @throws IllegalArgumentException
     * @throws UserPrefsException
     * @throws ObjectAlreadyExistsException
     */
    UserDevice createUserDevice(String userGuid, String deviceName) throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException;

    /**
     *
     * @param userGuid
     * @param deviceName
     * @return
     * @throws UserPrefsException
     */
    Set<UserDevice> findUserDevices(String userGuid, String deviceName) throws UserPrefsException;

    /**
     * Create a new deviceAddr for the device.
     *
     * @param device
     * @param name
     * @return
     * @throws IllegalArgumentException
     * @throws UserPrefsException
     * @throws ObjectAlreadyExistsException
     */
    DeviceAddress createDeviceAddress(UserDevice device, String name) throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException;

    /**
     * Create a new rule set.
     *
     * @param name
     * @return
     * @throws IllegalArgumentException
     * @throws UserPrefsException
     * @throws ObjectAlreadyExistsException
     */
    RuleSet createRuleSet(String name) throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException;

    /**
     * Find the address based on address GUID.
     *
     * @param addrGuid
     * @return
     * @throws IllegalArgumentException
     * @throws UserPrefsException
     */
    DeviceAddress findDeviceAddress(String addrGuid) throws UserPrefsException, IllegalArgumentException;

    /**
     * Get a rule set by name
     *
     * @param name
     * @return
     * @throws IllegalArgumentException
     * @throws UserPrefsException
     */
    RuleSet getRuleSet(String name) throws UserPrefsException, IllegalArgumentException;

    /**
     * Remove a rule set by name
     *
     * @param name
     * @throws IllegalArgumentException
     * @throws UserPrefsException
     * @throws ObjectNotFoundException
     */
    void removeRuleSet(String name) throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException;

    /**
     * Find the rulesets based on partial or complete name.
     *
     *
     * @return Set (<code>RuleSet</code>) containing matching rule sets.
     * @throws UserPrefsException
     */
    Set<RuleSet> findRuleSets(String[] addresses) throws UserPrefsException;

    /**
     * Get the addresses for the given guids.
     * @param guids
     * @return
     * @throws UserPrefsException
     */
    Set<DeviceAddress> getDeviceAddresses(String[] guids) throws UserPrefsException;

    /**
     * Get the addresses for the specified deviceGuids in the specified userGuid's device.
     * @param userGuid
     * @param deviceGuids
     * @return
     * @throws UserPrefsException
     */
    Set<DeviceAddress> getDeviceAddresses(String userGuid, String[] deviceGuids) throws UserPrefsException;

    /**
     * Get all of the addresses for a specific user.
     *
     * @param types
     * @param userGuid
     * @return device addresses that qualify
     * @throws UserPrefsException
     */
    Set<DeviceAddress> findAllDeviceAddresses(DeliveryType[] types, String userGuid) throws UserPrefsException, IllegalArgumentException;

    /**
     * Save the object.
     *
     * @param obj
     * @throws IllegalArgumentException
     * @throws UserPrefsException
     */
    void save(UserPrefsObject obj) throws UserPrefsException, IllegalArgumentException;

    /**
     * Delete the object.
     *
     * @param obj
     * @throws IllegalArgumentException
     * @throws UserPrefsException
     * @throws ObjectNotFoundException
     */
    void delete(UserPrefsObject obj) throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException;

    /**
     * Re-load an object from the store.
     *
     * @param obj
     * @throws IllegalArgumentException
     * @throws UserPrefsException
     */
    void reload(UserPrefsObject obj) throws UserPrefsException, IllegalArgumentException;

    /*
     * User rule Set
     */

    /**
     * Create a rule set associated with the given Oracle Communications Services Gatekeeper user name.
     * The associated ruleset may not exist and the caller might then attempt to save it with a non-null
     * ruleset.
     *
     * @throws UserPrefsException
     */
    UserRuleSet createUserRuleSet(String userGuid) throws UserPrefsException, IllegalArgumentException, ObjectAlreadyExistsException;

    /**
     * Get the rule set associated with the given Oracle Communications Services Gatekeeper user name.
     * The associated ruleset may not exist and the caller might then attempt to save it with a non-null
     * ruleset.  Also, the caller must immediate save the rule set to the store.
     *
     * @param userGuid user guid
     * @return existing ruleset.
     * @throws UserPrefsException
     * @throw ObjectNotFoundException if user does not have rulesets.
     */
    UserRuleSet getUserRuleSet(String userGuid) throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException;


    /**
     * Get the rule set associated with the given Oracle Communications Services Gatekeeper user name.
     * The associated ruleset may not exist and the caller might then attempt to save it with a non-null
     * ruleset.  Also, the caller must immediate save the rule set to the store.
     *
     * @param userGuid user guid
     * @param exists if userGuid does not have any rulesets, setting this to true will create new ruleset;
     * else will throw ObjectNotFoundException.
     * @return the existing ruleset if exists, or new ruleset if exists is false: {@link UserRuleSet#getGuid()} is null.
     * @throws UserPrefsException
     * @throw ObjectNotFoundException if user does not have rulesets and exists.
     */
    UserRuleSet getUserRuleSet(String userGuid, boolean exists) throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException;


    /**
     * Delete the given {@link UserRuleSet}
     *
     * @throws UserPrefsException
     * @throws IllegalArgumentException
     * @throw ObjectNotFoundException;
     */
    void removeUserRuleSet(final String userGuid) throws UserPrefsException, IllegalArgumentException, ObjectNotFoundException;

    /**
     * Looks up the user rule sets for each of the given user GUIDs, the bulk form of
     * getUserRuleSet(String).
     */
    Set<UserRuleSet> findUserRuleSets(final String[] userGuids) throws UserPrefsException;

    /**
     * Get list of available {@link BusinessRuleTerm} that are potentials terms to build {@link UserRule} in
     * {@link UserRuleSet}.  The List of {@link BusinessRuleTerm} are key-value pairs that user can select from.
     *
     * @return list of instances {@link BusinessRuleTerm}.
     */
    public BusinessRuleTerm[] getBusinessRuleTerms();

    /**
     * For a given {@link BusinessRule} key, return return an array of Oracle Communications Services Gatekeeper Userprefs
     * supported operations for the key.  This is Business operation, and can be fed directly to the Template for selection.
     *
     * @param businessName
     * @return
     */
    public TermOperationType[] getValidOperations(String businessName);

    /**
     * Get the default address for the given user.  The default address is the device's primary address.
     * @param userGuid the user Guid.
     * @return {@link DeviceAddress} representing the default address.  Can be null.
     * @throws UserPrefsException
     * @deprecated
     */
    @Deprecated
    public DeviceAddress getDefaultAddress(String userGuid) throws UserPrefsException;

    /**
     * Get the default address for the given user.  The default addresses are the device's primary address; only one per
     * device is included.
     * @param userGuid the user Guid.
     * @return the devices' default address.  Can be null or empty.
     * @throws UserPrefsException
     */
    public DeviceAddress[] getDefaultAddresses(String userGuid) throws UserPrefsException;


    /**
     * Take the DisplayName of a {@link BusinessRuleTerm} and convert to the Term Type to be used in {@link UserRule}
     * reference Terms.
     */
    public String getBusinessTermType(String termDisplayName);

    /**
     * The method is used to obtain the appropriate delivery service based on ranked order full routing.
     * Could be used by the Oracle Communications Services Gatekeeper service to deliver the
     * inbound content.  The returned {@link oracle.sdp.messaging.userprefs.Address} object
     * will contain full routing information.
     *
     * @param userGuid
     * @param content
     * @return {@link DeliveryPreference}.  If none can be found, returns null.
     * @throws UserPrefsException
     * @throws IllegalArgumentException
     */
    public DeliveryPreference getDeliveryPreference (String userGuid, Hashtable<String, Object> content) throws UserPrefsException, IllegalArgumentException;

    /**
     * Children of Subscriptions use this function to obtain potential {@link DeliveryPreference} and deliver appropriately.
     *
     * @param userGuids
     * @param content
     * @return {@link DeliveryPreference}
     * @throws UserPrefsException
     */
    public Set<DeliveryPreference> getDeliveryPreferences (String[] userGuids, Hashtable<String, Object> content) throws UserPrefsException;
}
