// Stand-in for the messaging server's user-preference session bean: its local home (bound at
// ejb/sdpm/userprefs/UserPrefsLocal) and the session in one object, over an in-memory store of the
// users' devices (with their addresses), rule sets and user rule sets. The store keeps copies (of a
// user rule set its XML), so the caller's objects change the store only through save and delete,
// and reload reads the store back. Delivery preference: the user's rules tried on the content.
package standin;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.Vector;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;
import javax.naming.NamingException;
import javax.xml.bind.UnmarshalException;

import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.userprefs.BusinessRuleTerm;
import oracle.sdp.messaging.userprefs.DeliveryPreference;
import oracle.sdp.messaging.userprefs.DeviceAddress;
import oracle.sdp.messaging.userprefs.FilterCondition;
import oracle.sdp.messaging.userprefs.FilterOperationType;
import oracle.sdp.messaging.userprefs.ObjectAlreadyExistsException;
import oracle.sdp.messaging.userprefs.ObjectNotFoundException;
import oracle.sdp.messaging.userprefs.RuleSet;
import oracle.sdp.messaging.userprefs.TermOperationType;
import oracle.sdp.messaging.userprefs.UserDevice;
import oracle.sdp.messaging.userprefs.UserPrefsException;
import oracle.sdp.messaging.userprefs.UserPrefsObject;
import oracle.sdp.messaging.userprefs.UserRule;
import oracle.sdp.messaging.userprefs.UserRuleSet;
import oracle.sdpinternal.messaging.config.ConfigPropertyStore;
import oracle.sdpinternal.messaging.config.ConfigPropertyStoreFileImpl;
import oracle.sdpinternal.messaging.userprefs.BusinessRuleProvider;
import oracle.sdpinternal.messaging.userprefs.BusinessRuleProviderImpl;
import oracle.sdpinternal.messaging.userprefs.DeliveryPreferenceImpl;
import oracle.sdpinternal.messaging.userprefs.UserPrefsSessionLocal;
import oracle.sdpinternal.messaging.userprefs.UserPrefsSessionLocalHome;
import oracle.sdpinternal.messaging.userprefs.UserRuleSetImpl;
import oracle.sdpinternal.messaging.userprefs.contactrulejaxb.ContactRuleSetType;
import oracle.sdpinternal.messaging.userprefs.contactrulejaxb.ObjectFactory;
import oracle.sdpinternal.messaging.userprefs.persistence.DeviceAddressImpl;
import oracle.sdpinternal.messaging.userprefs.persistence.RuleSetImpl;
import oracle.sdpinternal.messaging.userprefs.persistence.UserDeviceImpl;
import oracle.xml.parser.v2.DOMParser;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public final class UserPrefsBean implements UserPrefsSessionLocalHome, UserPrefsSessionLocal {
    public static final String JNDI_NAME = "ejb/sdpm/userprefs/UserPrefsLocal";

    /** Devices by id, each holding its addresses. */
    private final Map<String, UserDeviceImpl> devices = new LinkedHashMap<>();
    /** Rule sets by name (the user id). */
    private final Map<String, RuleSetImpl> ruleSets = new LinkedHashMap<>();
    /** The XML of the user rule sets by user id. */
    private final Map<String, String> userRuleSets = new LinkedHashMap<>();
    private final BusinessRuleProvider terms = new BusinessRuleProviderImpl();

    /** Binds a bean with an empty store under the name UserPrefsManager looks up. */
    public static void bind() throws NamingException {
        Host.bind(JNDI_NAME, new UserPrefsBean());
    }

    // ---- home and local object: the session is stateless, so every create gives this bean ----

    public UserPrefsSessionLocal create() {
        return this;
    }

    public void remove(Object primaryKey) throws RemoveException {
        throw new RemoveException("A session bean has no primary key");
    }

    public EJBLocalHome getEJBLocalHome() {
        return this;
    }

    public Object getPrimaryKey() {
        throw new EJBException("A session bean has no primary key");
    }

    public void remove() {
    }

    public boolean isIdentical(EJBLocalObject other) {
        return other == this;
    }

    // ---- devices and addresses ----

    public synchronized UserDevice createUserDevice(String userGuid, String deviceName) throws UserPrefsException {
        if (!findUserDevices(userGuid, deviceName).isEmpty()) {
            throw new ObjectAlreadyExistsException("User " + userGuid + " already has a device named " + deviceName);
        }
        UserDeviceImpl device = new UserDeviceImpl();
        device.setId(UUID.randomUUID().toString());
        device.setUserGuid(userGuid);
        device.setName(deviceName);
        save(device);
        return device;
    }

    /** The user's devices with the given name, or all of them for a null name. */
    public synchronized Set<UserDevice> findUserDevices(String userGuid, String deviceName) {
        Set<UserDevice> out = new LinkedHashSet<>();
        for (UserDeviceImpl device : devicesOf(userGuid)) {
            if (deviceName == null || deviceName.equals(device.getName())) {
                out.add(device);
            }
        }
        return out;
    }

    /** A new address (the given name is the address itself) on the device, refusing one it has. */
    public synchronized DeviceAddress createDeviceAddress(UserDevice device, String name) throws UserPrefsException {
        UserDeviceImpl stored = stored(device);
        for (DeviceAddressImpl address : stored.getDeviceAddressImplCollection()) {
            if (name.equals(address.getAddress())) {
                throw new ObjectAlreadyExistsException("Device " + device.getName() + " already has the address " + name);
            }
        }
        DeviceAddressImpl address = new DeviceAddressImpl();
        address.setId(UUID.randomUUID().toString());
        address.setAddress(name);
        device.addAddress(address);
        stored.addAddress((DeviceAddressImpl) address.clone());
        return address;
    }

    public synchronized DeviceAddress findDeviceAddress(String addrGuid) {
        Set<DeviceAddress> found = getDeviceAddresses(new String[] {addrGuid});
        return found.isEmpty() ? null : found.iterator().next();
    }

    /** The addresses with the given ids. */
    public synchronized Set<DeviceAddress> getDeviceAddresses(String[] guids) {
        Set<DeviceAddress> out = new LinkedHashSet<>();
        for (UserDeviceImpl device : devicesOf(null)) {
            for (DeviceAddressImpl address : device.getDeviceAddressImplCollection()) {
                if (Arrays.asList(guids).contains(address.getId())) {
                    out.add(address);
                }
            }
        }
        return out;
    }

    /** The addresses of the user's devices with the given ids. */
    public synchronized Set<DeviceAddress> getDeviceAddresses(String userGuid, String[] deviceGuids) {
        Set<DeviceAddress> out = new LinkedHashSet<>();
        for (UserDeviceImpl device : devicesOf(userGuid)) {
            if (Arrays.asList(deviceGuids).contains(device.getId())) {
                out.addAll(device.getDeviceAddressImplCollection());
            }
        }
        return out;
    }

    /** The user's addresses whose delivery type is one of the given ones. */
    public synchronized Set<DeviceAddress> findAllDeviceAddresses(DeliveryType[] types, String userGuid) {
        Set<DeviceAddress> out = new LinkedHashSet<>();
        for (UserDeviceImpl device : devicesOf(userGuid)) {
            for (DeviceAddressImpl address : device.getDeviceAddressImplCollection()) {
                for (DeliveryType type : types) {
                    if (type.name().equalsIgnoreCase(address.getDeliveryMode())) {
                        out.add(address);
                    }
                }
            }
        }
        return out;
    }

    public synchronized DeviceAddress getDefaultAddress(String userGuid) {
        DeviceAddress[] defaults = getDefaultAddresses(userGuid);
        return defaults.length == 0 ? null : defaults[0];
    }

    /** The first address marked default of each of the user's devices. */
    public synchronized DeviceAddress[] getDefaultAddresses(String userGuid) {
        List<DeviceAddress> out = new ArrayList<>();
        for (UserDeviceImpl device : devicesOf(userGuid)) {
            for (DeviceAddressImpl address : device.getDeviceAddressImplCollection()) {
                if (address.isDefault()) {
                    out.add(address);
                    break;
                }
            }
        }
        return out.toArray(new DeviceAddress[0]);
    }

    // ---- rule sets (named by the user id they belong to) ----

    public synchronized RuleSet createRuleSet(String name) throws UserPrefsException {
        if (ruleSets.containsKey(name)) {
            throw new ObjectAlreadyExistsException("Rule set " + name + " already exists");
        }
        RuleSetImpl ruleSet = new RuleSetImpl();
        ruleSet.setUserGuid(name);
        save(ruleSet);
        return ruleSet;
    }

    public synchronized RuleSet getRuleSet(String name) {
        RuleSetImpl stored = ruleSets.get(name);
        return stored == null ? null : copyFields(stored, new RuleSetImpl());
    }

    public synchronized void removeRuleSet(String name) throws ObjectNotFoundException {
        if (ruleSets.remove(name) == null) {
            throw new ObjectNotFoundException("No rule set " + name);
        }
    }

    /** The rule sets whose name contains one of the given names. */
    public synchronized Set<RuleSet> findRuleSets(String[] names) {
        Set<RuleSet> out = new LinkedHashSet<>();
        for (String name : names) {
            for (String key : ruleSets.keySet()) {
                if (key.contains(name)) {
                    out.add(getRuleSet(key));
                }
            }
        }
        return out;
    }

    // ---- save, delete, reload ----

    public synchronized void save(UserPrefsObject obj) throws UserPrefsException {
        if (obj instanceof UserRuleSet) {
            userRuleSets.put(((UserRuleSet) obj).getGuid(), ((UserRuleSet) obj).getXMLString());
            return;
        }
        switch (obj.getPrefsObjectType()) {
        case USER_DEVICE:
            UserDeviceImpl device = (UserDeviceImpl) obj;
            devices.put(device.getId(), (UserDeviceImpl) device.clone());
            break;
        case DEVICE_ADDRESS:
            DeviceAddressImpl address = (DeviceAddressImpl) obj;
            UserDeviceImpl holder = stored(address.getUserDevice());
            int index = indexOf(holder, address.getId());
            if (index < 0) {
                index = holder.getDeviceAddressImplCollection().size();
            } else {
                holder.getDeviceAddressImplCollection().remove(index);
            }
            holder.addDeviceAddressImpl(index, (DeviceAddressImpl) address.clone());
            break;
        default:
            RuleSetImpl ruleSet = (RuleSetImpl) obj;
            ruleSets.put(ruleSet.getUserId(), copyFields(ruleSet, new RuleSetImpl()));
        }
    }

    public synchronized void delete(UserPrefsObject obj) throws UserPrefsException {
        if (obj instanceof UserRuleSet) {
            removeUserRuleSet(((UserRuleSet) obj).getGuid());
            return;
        }
        switch (obj.getPrefsObjectType()) {
        case USER_DEVICE:
            stored((UserDevice) obj);
            devices.remove(((UserDevice) obj).getDeviceId());
            break;
        case DEVICE_ADDRESS:
            DeviceAddress address = (DeviceAddress) obj;
            UserDeviceImpl holder = stored(address.getUserDevice());
            holder.getDeviceAddressImplCollection().remove(storedIndex(holder, address));
            break;
        default:
            removeRuleSet(((RuleSet) obj).getUserId());
        }
    }

    /** Sets the object back to what the store holds for it. */
    public synchronized void reload(UserPrefsObject obj) throws UserPrefsException {
        if (obj instanceof UserRuleSet) {
            copyFields(getUserRuleSet(((UserRuleSet) obj).getGuid()), obj);
            return;
        }
        switch (obj.getPrefsObjectType()) {
        case USER_DEVICE:
            UserDeviceImpl device = copyFields(stored((UserDevice) obj).clone(), (UserDeviceImpl) obj);
            for (DeviceAddressImpl address : device.getDeviceAddressImplCollection()) {
                address.setUserDeviceImpl(device);
            }
            break;
        case DEVICE_ADDRESS:
            DeviceAddressImpl address = (DeviceAddressImpl) obj;
            UserDeviceImpl holder = stored(address.getUserDevice());
            UserDeviceImpl owner = address.getUserDeviceImpl();
            copyFields(holder.getDeviceAddressImplCollection().get(storedIndex(holder, address)), address);
            address.setUserDeviceImpl(owner);
            break;
        default:
            String name = ((RuleSet) obj).getUserId();
            if (!ruleSets.containsKey(name)) {
                throw new ObjectNotFoundException("No rule set " + name);
            }
            copyFields(ruleSets.get(name), obj);
        }
    }

    // ---- user rule sets (kept as their XML), business terms, delivery preference ----

    public synchronized UserRuleSet createUserRuleSet(String userGuid) throws UserPrefsException {
        if (userRuleSets.containsKey(userGuid)) {
            throw new ObjectAlreadyExistsException("User " + userGuid + " has a rule set already");
        }
        UserRuleSet ruleSet = new UserRuleSetImpl(userGuid);
        save(ruleSet);
        return ruleSet;
    }

    public UserRuleSet getUserRuleSet(String userGuid) throws UserPrefsException {
        return getUserRuleSet(userGuid, true);
    }

    /** The user's stored rule set; for none, a new empty one unless it must exist. */
    public synchronized UserRuleSet getUserRuleSet(String userGuid, boolean exists) throws UserPrefsException {
        String xml = userRuleSets.get(userGuid);
        if (xml == null && exists) {
            throw new ObjectNotFoundException("User " + userGuid + " has no rule set");
        }
        return xml == null ? new UserRuleSetImpl(userGuid) : read(xml);
    }

    public synchronized void removeUserRuleSet(String userGuid) throws ObjectNotFoundException {
        if (userRuleSets.remove(userGuid) == null) {
            throw new ObjectNotFoundException("User " + userGuid + " has no rule set");
        }
    }

    public synchronized Set<UserRuleSet> findUserRuleSets(String[] userGuids) throws UserPrefsException {
        Set<UserRuleSet> out = new LinkedHashSet<>();
        for (String userGuid : userGuids) {
            if (userRuleSets.containsKey(userGuid)) {
                out.add(getUserRuleSet(userGuid));
            }
        }
        return out;
    }

    public BusinessRuleTerm[] getBusinessRuleTerms() {
        return terms.getValidBusinessTerms().values().toArray(new BusinessRuleTerm[0]);
    }

    public TermOperationType[] getValidOperations(String businessName) {
        List<TermOperationType> out = new ArrayList<>();
        BusinessRuleTerm term = terms.ruleTermProviderFactory(businessName);
        if (term != null) {
            term.getType().getValidOperations().forEachRemaining(out::add);
        }
        return out.toArray(new TermOperationType[0]);
    }

    public String getBusinessTermType(String termDisplayName) {
        BusinessRuleTerm term = terms.ruleTermProviderFactory(termDisplayName);
        return term == null ? null : term.getBusinessTermType();
    }

    /**
     * The first of the user's rules, in order, that the content matches gives the addresses of its
     * devices (named by id or name) and its action; null when none matches.
     */
    public synchronized DeliveryPreference getDeliveryPreference(String userGuid, Hashtable<String, Object> content)
            throws UserPrefsException {
        if (!userRuleSets.containsKey(userGuid)) {
            return null;
        }
        for (Iterator<UserRule> rules = getUserRuleSet(userGuid).getUserRule(); rules.hasNext(); ) {
            UserRule rule = rules.next();
            if (matches(rule, content)) {
                Vector<DeviceAddress> addresses = new Vector<>();
                for (Iterator<String> ids = rule.getDeviceid(); ids.hasNext(); ) {
                    String id = ids.next();
                    for (UserDeviceImpl device : devicesOf(userGuid)) {
                        if (id.equals(device.getId()) || id.equals(device.getName())) {
                            addresses.addAll(device.getDeviceAddressImplCollection());
                        }
                    }
                }
                return new DeliveryPreferenceImpl(addresses, rule.getActionOperation());
            }
        }
        return null;
    }

    public synchronized Set<DeliveryPreference> getDeliveryPreferences(String[] userGuids, Hashtable<String, Object> content)
            throws UserPrefsException {
        Set<DeliveryPreference> out = new LinkedHashSet<>();
        for (String userGuid : userGuids) {
            DeliveryPreference preference = getDeliveryPreference(userGuid, content);
            if (preference != null) {
                out.add(preference);
            }
        }
        return out;
    }

    /** Whether all of the rule's conditions (any of them, for ANY_CONDITION) hold on the content. */
    private static boolean matches(UserRule rule, Hashtable<String, Object> content) {
        boolean any = rule.getFilterOperation() == FilterOperationType.ANY_CONDITION;
        for (Iterator<FilterCondition> conditions = rule.getFilterCondition(); conditions.hasNext(); ) {
            if (holds(conditions.next(), content) == any) {
                return any;
            }
        }
        return !any;
    }

    /**
     * Whether the content's value for the condition's term passes its operation; strings compare
     * ignoring case unless the match-case setting is true. No value passes no operation.
     */
    @SuppressWarnings("unchecked")
    private static boolean holds(FilterCondition condition, Hashtable<String, Object> content) {
        Object value = content.get(condition.getBusinessTermName());
        Object one = condition.getOperandOne();
        if (value == null) {
            return false;
        }
        if (value instanceof String && !ConfigPropertyStoreFileImpl.getInstance().getProperty(
                ConfigPropertyStore.UMS_USERPREFS_FILTER_MATCH_CASE, ConfigPropertyStore.DEFAULT_UMS_USERPREFS_FILTER_MATCH_CASE)) {
            value = ((String) value).toLowerCase();
            one = ((String) one).toLowerCase();
        }
        Comparable<Object> comparable = (Comparable<Object>) value;
        switch (condition.getTermOperation()) {
        case isEqual:
            return comparable.compareTo(one) == 0;
        case isNotEqual:
            return comparable.compareTo(one) != 0;
        case isGreaterThan:
            return comparable.compareTo(one) > 0;
        case isGreaterThanOrEqual:
            return comparable.compareTo(one) >= 0;
        case isLessThan:
            return comparable.compareTo(one) < 0;
        case isLessThanOrEqual:
            return comparable.compareTo(one) <= 0;
        case Between:
            return comparable.compareTo(one) >= 0 && comparable.compareTo(condition.getOperandTwo()) <= 0;
        case Contains:
            return ((String) value).contains((String) one);
        case NotContains:
            return !((String) value).contains((String) one);
        case isMultipleOf:
            return ((Number) value).longValue() % ((Number) one).longValue() == 0;
        case isNotMultipleOf:
            return ((Number) value).longValue() % ((Number) one).longValue() != 0;
        default:
            Calendar calendar = Calendar.getInstance();
            calendar.setTime((Date) value);
            int day = calendar.get(Calendar.DAY_OF_WEEK);
            boolean weekend = day == Calendar.SATURDAY || day == Calendar.SUNDAY;
            return weekend == (condition.getTermOperation() == TermOperationType.isWeekend);
        }
    }

    private static UserRuleSet read(String xml) throws UserPrefsException {
        try {
            DOMParser parser = new DOMParser();
            parser.parse(new InputSource(new StringReader(xml)));
            return new UserRuleSetImpl((ContactRuleSetType) new ObjectFactory().unmarshal(parser.getDocument().getDocumentElement()));
        } catch (SAXException | IOException | UnmarshalException e) {
            throw new UserPrefsException(e);
        }
    }

    // ---- helpers ----

    /** Copies of the user's stored devices (of every user for null), with their addresses. */
    private List<UserDeviceImpl> devicesOf(String userGuid) {
        List<UserDeviceImpl> out = new ArrayList<>();
        for (UserDeviceImpl device : devices.values()) {
            if (userGuid == null || userGuid.equals(device.getUserGuid())) {
                out.add((UserDeviceImpl) device.clone());
            }
        }
        return out;
    }

    private UserDeviceImpl stored(UserDevice device) throws ObjectNotFoundException {
        UserDeviceImpl stored = device == null ? null : devices.get(device.getDeviceId());
        if (stored == null) {
            throw new ObjectNotFoundException("No such device");
        }
        return stored;
    }

    private static int indexOf(UserDeviceImpl device, String addressId) {
        List<DeviceAddressImpl> addresses = device.getDeviceAddressImplCollection();
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).getId().equals(addressId)) {
                return i;
            }
        }
        return -1;
    }

    private static int storedIndex(UserDeviceImpl device, DeviceAddress address) throws ObjectNotFoundException {
        int index = indexOf(device, address.getId());
        if (index < 0) {
            throw new ObjectNotFoundException("No address " + address.getAddress() + " on the device");
        }
        return index;
    }

    /** Sets each instance field of the object to its value in the other, and returns the object. */
    private static <T> T copyFields(Object from, T to) {
        try {
            for (Field field : to.getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(to, field.get(from));
                }
            }
            return to;
        } catch (IllegalAccessException e) {
            throw new EJBException(e);
        }
    }
}
