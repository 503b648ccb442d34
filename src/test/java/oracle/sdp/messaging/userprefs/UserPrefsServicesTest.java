/*
 * Tests the user preference services for devices, device addresses and rule sets: creation,
 * lookup, save and reload, deletion, name uniqueness and default addresses. One services handle is
 * created after the host is started and is shared by all tests, which keep apart by using
 * different user ids in the same store. The address helper creates an address and saves its
 * delivery type and default flag, and the ids helpers reduce addresses to sets of ids, so the
 * comparisons ignore order.
 */
package oracle.sdp.messaging.userprefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Collection;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

import javax.naming.Context;

import oracle.sdp.messaging.DeliveryType;

import org.junit.BeforeClass;
import org.junit.Test;

import standin.Host;

public class UserPrefsServicesTest {

    private static UserPrefsServices services;

    @BeforeClass
    public static void startHost() throws Exception {
        Host.start();
        services = UserPrefsManager.createUserPrefsServices();
    }

    @Test
    public void serviceHandleUsesTheEnvironmentGiven() throws Exception {
        Hashtable<String, Object> env = new Hashtable<>();
        // Copies the JNDI settings from system properties; Hashtable refuses null values, so each
        // of these properties must be set when the test runs.
        for (String key : new String[] {Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.jndi.shared",
                "org.osjava.sj.delimiter", "jndi.syntax.separator"}) {
            env.put(key, System.getProperty(key));
        }
        // A rule set created through the handle built from this environment is read back through
        // the shared handle, so both reach the same store.
        UserPrefsManager.createUserPrefsServicesLocal(env).createRuleSet("j23");
        assertEquals("j23", services.getRuleSet("j23").getUserId());

        // An unknown context factory makes creating the handle fail at once with
        // UserPrefsException.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "no.such.ContextFactory");
        try {
            UserPrefsManager.createUserPrefsServicesLocal(env);
            fail("a context factory that does not exist was not used");
        } catch (UserPrefsException expected) {
        }
    }

    @Test
    public void devicesAndAddresses() throws Exception {
        UserDevice phone = services.createUserDevice("j24", "phone");
        DeviceAddress sms = address(phone, "+15550100", DeliveryType.SMS, true);
        DeviceAddress voice = address(phone, "+15550101", DeliveryType.VOICE, false);
        UserDevice mail = services.createUserDevice("j24", "mail");
        DeviceAddress email = address(mail, "j24@example.com", DeliveryType.EMAIL, false);

        // Finds by user id and device name; next() throws if nothing is found.
        UserDevice found = services.findUserDevices("j24", "phone").iterator().next();
        assertEquals(phone.getDeviceId(), found.getDeviceId());
        assertEquals(ids(sms, voice), ids(found.getAddresses()));
        assertEquals("j24", services.findDeviceAddress(voice.getId()).getUserDevice().getUserID());
        assertEquals(ids(email), ids(services.getDeviceAddresses(new String[] {email.getId()})));
        assertEquals(ids(email), ids(services.getDeviceAddresses("j24", new String[] {mail.getDeviceId()})));
        // The SMS address is the only one saved as default, so it is the user's default address.
        assertEquals(sms.getId(), services.getDefaultAddress("j24").getId());

        phone.setName("mobile");
        // The saved name survives reload, while the later local change is discarded; reload also
        // brings back both addresses.
        services.save(phone);
        phone.setName("changed here only");
        services.reload(phone);
        assertEquals("mobile", phone.getName());
        assertEquals(2, phone.getAddresses().size());

        // This change is never saved, so reload restores the stored address.
        voice.setAddress("+15550199");
        services.reload(voice);
        assertEquals("+15550101", voice.getAddress());

        services.delete(voice);
        assertEquals(ids(sms), ids(services.getDeviceAddresses("j24", new String[] {phone.getDeviceId()})));
        services.delete(phone);
        // A null device name finds every device of the user; after the phone is deleted only the
        // mail device is left.
        assertEquals(1, services.findUserDevices("j24", null).size());
    }

    @Test
    public void ruleSets() throws Exception {
        RuleSet ruleSet = services.createRuleSet("j25-user");
        ruleSet.setFilterXml("<language>IF A THEN B</language>");
        services.save(ruleSet);
        assertEquals("<language>IF A THEN B</language>", services.getRuleSet("j25-user").getFilterXml());

        ruleSet.setFilterXml("changed here only");
        services.reload(ruleSet);
        assertEquals("<language>IF A THEN B</language>", ruleSet.getFilterXml());

        services.createRuleSet("j25-other");
        // The single string "j25" finds both rule sets, so ids are not matched only exactly.
        assertEquals(2, services.findRuleSets(new String[] {"j25"}).size());
        services.removeRuleSet("j25-user");
        assertNull(services.getRuleSet("j25-user"));
        // Deleting the rule set object has the same effect as removing it by id.
        services.delete(services.getRuleSet("j25-other"));
        assertEquals(0, services.findRuleSets(new String[] {"j25"}).size());
    }

    @Test
    public void namesAreUniqueWhereTheyMustBe() throws Exception {
        UserDevice device = services.createUserDevice("dup-user", "phone");
        // The same device name under another user is allowed; only a second "phone" for the same
        // user is refused below.
        services.createUserDevice("dup-other", "phone");
        services.createDeviceAddress(device, "+15550100");
        services.createRuleSet("dup-rules");
        try {
            services.createUserDevice("dup-user", "phone");
            fail("second device of the same name");
        } catch (ObjectAlreadyExistsException expected) {
        }
        try {
            services.createDeviceAddress(device, "+15550100");
            fail("second address of the same device with the same address");
        } catch (ObjectAlreadyExistsException expected) {
        }
        try {
            services.createRuleSet("dup-rules");
            fail("second rule set of the same name");
        } catch (ObjectAlreadyExistsException expected) {
        }
    }

    @Test
    public void defaultAddressIsOnePerDevice() throws Exception {
        UserDevice phone = services.createUserDevice("def-user", "phone");
        DeviceAddress first = address(phone, "+15550100", DeliveryType.SMS, true);
        address(phone, "+15550101", DeliveryType.VOICE, true);
        UserDevice pager = services.createUserDevice("def-user", "pager");
        address(pager, "5550102", DeliveryType.ONE_WAY_PAGER, false);
        DeviceAddress mail = address(services.createUserDevice("def-user", "mail"), "d@example.com", DeliveryType.EMAIL, true);

        // Only the first default on the phone is reported, plus the mail address, so each device
        // contributes at most one default.
        assertEquals(ids(first, mail), ids(services.getDefaultAddresses("def-user")));
        // An unknown user gives null rather than an exception.
        assertNull(services.getDefaultAddress("nobody"));
    }

    @Test
    public void addressesByDeliveryType() throws Exception {
        UserDevice phone = services.createUserDevice("type-user", "phone");
        DeviceAddress sms = address(phone, "+15550100", DeliveryType.SMS, false);
        DeviceAddress voice = address(phone, "+15550101", DeliveryType.VOICE, false);
        DeviceAddress email = address(services.createUserDevice("type-user", "mail"), "t@example.com", DeliveryType.EMAIL, false);
        address(services.createUserDevice("type-other", "mail"), "o@example.com", DeliveryType.EMAIL, false);

        // Only addresses of the listed types and of the given user are returned; the other user's
        // email address is left out.
        assertEquals(ids(sms, email), ids(services.findAllDeviceAddresses(
                new DeliveryType[] {DeliveryType.SMS, DeliveryType.EMAIL}, "type-user")));
        assertEquals(ids(voice), ids(services.findAllDeviceAddresses(new DeliveryType[] {DeliveryType.VOICE}, "type-user")));
        // The same filtering by delivery type is available on a single device.
        assertEquals(ids(sms), ids(phone.getAddresses(DeliveryType.SMS)));
    }

    @Test
    public void missingObjects() throws Exception {
        UserDevice device = services.createUserDevice("gone-user", "phone");
        DeviceAddress address = services.createDeviceAddress(device, "+15550100");
        RuleSet ruleSet = services.createRuleSet("gone-rules");
        services.delete(address);
        services.delete(device);
        services.removeRuleSet("gone-rules");

        assertNull(services.findDeviceAddress(address.getId()));
        assertNull(services.getRuleSet("gone-rules"));
        // After deletion, each kind of object must fail both a second delete and a reload with
        // ObjectNotFoundException.
        for (UserPrefsObject gone : new UserPrefsObject[] {device, address, ruleSet}) {
            try {
                services.delete(gone);
                fail("deleted twice: " + gone.getPrefsObjectType());
            } catch (ObjectNotFoundException expected) {
            }
            try {
                services.reload(gone);
                fail("reloaded after delete: " + gone.getPrefsObjectType());
            } catch (ObjectNotFoundException expected) {
            }
        }
        try {
            services.removeRuleSet("gone-rules");
            fail("removed twice");
        } catch (ObjectNotFoundException expected) {
        }
    }

    /**
     * A created address is saved only after its type and default flag are set, so callers receive
     * the stored state.
     */
    private static DeviceAddress address(UserDevice device, String address, DeliveryType type, boolean isDefault)
            throws UserPrefsException {
        DeviceAddress created = services.createDeviceAddress(device, address);
        created.setDeliveryType(type);
        created.setDefault(isDefault);
        services.save(created);
        return created;
    }

    private static Set<String> ids(DeviceAddress... addresses) {
        Set<String> ids = new HashSet<>();
        for (DeviceAddress address : addresses) {
            ids.add(address.getId());
        }
        return ids;
    }

    /**
     * Converts to an array and reuses the varargs overload.
     */
    private static Set<String> ids(Collection<DeviceAddress> addresses) {
        return ids(addresses.toArray(new DeviceAddress[0]));
    }
}
