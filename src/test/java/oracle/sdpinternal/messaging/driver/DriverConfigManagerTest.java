/*
 * Checks that a driver's configuration manager reads that driver's settings from system properties
 * under a fixed prefix and reacts to each reload. Tests add settings through setting, which
 * remembers every key. The @After method clears those keys and reloads, leaving the shared
 * configuration as it was. Listeners append their name to calls, which records how many changes
 * were reported and to whom. isCurrent tells whether a configuration object still matches what the
 * manager would now return.
 */
package oracle.sdpinternal.messaging.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;

import oracle.ucsinternal.messaging.config.MessagingConfig;
import oracle.ucsinternal.messaging.config.MessagingConfigManager;

/** Driver configuration (J34): settings from usermessaging.properties and system properties, re-read on reload. */
public class DriverConfigManagerTest {

    /**
     * Keys under this prefix hold the driver settings for the test/drivers pair; the driver name
     * and setting name follow it, as in sms.port.
     */
    private static final String PREFIX = "oracle.ums.driver.test.drivers.";
    private final List<String> set = new ArrayList<String>();
    private final List<String> calls = new ArrayList<String>();

    private void setting(String key, String value) {
        set.add(PREFIX + key);
        System.setProperty(PREFIX + key, value);
    }

    private static void reload() {
        MessagingConfigManager.getInstance().reload();
    }

    /**
     * Each callback appends the given name, so calls lists the notifications in the order they
     * came.
     */
    private DriverConfigListenerImpl listener(String name) {
        return new DriverConfigListenerImpl(() -> calls.add(name));
    }

    @After
    public void clearSettings() {
        for (String key : set) {
            System.clearProperty(key);
        }
        // Reloading after clearing keeps any test's settings from being visible to the next test.
        reload();
    }

    @Test
    public void driverReadsItsConfigurationAndIsToldOfChanges() {
        setting("sms.host", "localhost");
        setting("sms.port", "2775");
        reload();
        // The driver name sms selects the keys under PREFIX plus "sms.", and the properties are
        // keyed by the rest of the key, so sms.port is read as port.
        DriverConfigManager manager = new DriverConfigManager("test", "drivers", "sms");
        manager.setCallback(listener("sms"));
        MessagingConfig.DriverConfig config = manager.getDriverConfig();
        assertEquals("2775", config.getProperties().getProperty("port"));
        // The template's parameter names are the setting names that were found, host and port.
        assertEquals(new TreeSet<String>(Arrays.asList("host", "port")), manager.getTemplate().getParameterNames());
        assertTrue(manager.isCurrent(config));

        setting("sms.port", "2776");
        reload();
        // One changed setting yields exactly one callback, and the configuration obtained earlier
        // stops being current.
        assertEquals(Arrays.asList("sms"), calls);
        assertFalse(manager.isCurrent(config));
        config = manager.getDriverConfig();
        assertEquals("2776", config.getProperties().getProperty("port"));
        assertTrue(manager.isCurrent(config));
        manager.removeCallback();
    }

    @Test
    public void isCurrentWithNullAndOtherConfigs() {
        // A driver with no settings has no configuration and no template, and null counts as
        // current for it.
        DriverConfigManager unset = new DriverConfigManager("test", "drivers", "unset");
        assertNull(unset.getDriverConfig());
        assertNull(unset.getTemplate());
        assertTrue(unset.isCurrent(null));

        setting("mail.host", "localhost");
        reload();
        DriverConfigManager mail = new DriverConfigManager("test", "drivers", "mail");
        assertFalse(mail.isCurrent(null));
        // A manager with no configuration does not treat another driver's configuration as
        // current.
        assertFalse(unset.isCurrent(mail.getDriverConfig()));
        MessagingConfig.DriverConfig config = mail.getDriverConfig();
        // The key is cleared directly; it stays in set, so clearing it again after the test does
        // no harm.
        System.clearProperty(PREFIX + "mail.host");
        reload();
        // Once its only setting is gone the configuration disappears, and the earlier one is no
        // longer current.
        assertNull(mail.getDriverConfig());
        assertFalse(mail.isCurrent(config));
    }

    @Test
    public void listenerIsCalledOncePerChange() {
        DriverConfigManager fax = new DriverConfigManager("test", "drivers", "fax");
        DriverConfigManager voice = new DriverConfigManager("test", "drivers", "voice");
        DriverConfigListenerImpl shared = listener("shared");
        // Callbacks registered before any settings exist are still called once a reload brings the
        // settings in.
        fax.setCallback(shared); // before the settings were ever read
        voice.setCallback(shared);
        setting("fax.host", "a");
        setting("voice.host", "a");
        reload();
        // One shared listener registered on two managers is called once for each manager.
        assertEquals(Arrays.asList("shared", "shared"), calls);

        // A reload with nothing changed calls no listener.
        reload();
        assertEquals(2, calls.size());
        setting("fax.host", "b");
        reload();
        assertEquals(3, calls.size());
        // After the first read and one change, the fax configuration's change number is 2.
        assertEquals(2, fax.getDriverConfig().getChangeNumber());

        fax.removeCallback();
        voice.removeCallback();
        setting("fax.host", "c");
        // With the callbacks removed, a change is no longer reported.
        reload();
        assertEquals(3, calls.size());
    }
}
