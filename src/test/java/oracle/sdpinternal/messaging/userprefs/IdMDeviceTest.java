/*
 * Checks the devices read from a user's identity-store profile and the locale and time zone
 * derived from it. The static block changes the delivery type of the business mobile device before
 * the device class loads. A user is added with email, IM, mobile, language and time zone values
 * and is then read back through every device.
 */
package oracle.sdpinternal.messaging.userprefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import oracle.sdpinternal.messaging.config.ConfigPropertyStore;
import oracle.sdpinternal.messaging.config.ConfigPropertyStoreFileImpl;
import oracle.sdpinternal.messaging.util.IdentityStoreUtil;
import oracle.security.idm.UserProfile;

import org.junit.Test;

public class IdMDeviceTest {

    static {
        // Set before IdMDevice is loaded, which reads the delivery types once.
        ConfigPropertyStoreFileImpl.getInstance().setProperty(ConfigPropertyStore.IDM_BUSINESS_MOBILE_DELIVERY_TYPE, "voice");
    }

    @Test
    public void devicesAndProfileOfAUserFromTheIdentityStore() throws Exception {
        IdentityStoreUtil.getIdentityStore().addUser("jdoe", new UserProfile()
                .setPropertyVal(UserProfile.BUSINESS_EMAIL, "jdoe@example.com")
                .setPropertyVal("im", "jdoe@im.example.com")
                .setPropertyVal(UserProfile.BUSINESS_MOBILE, "+15550100")
                .setPropertyVal(UserProfile.PREFERRED_LANGUAGE, "fr-CA")
                .setPropertyVal(UserProfile.TIME_ZONE, "America/Toronto"));

        // A TreeMap orders entries by name and type so the expected string is stable; devices
        // whose profile value is absent map to null.
        Map<String, String> addresses = new TreeMap<>();
        for (IdMDevice device : IdMDevice.getAllIdMDevices()) {
            addresses.put(device.getName() + " " + device.getDeliveryType(),
                    device.getIdMDeviceAddress(IdentityStoreUtil.getUserProfile("jdoe")));
        }
        // The business mobile shows VOICE because of the setting made in the static block.
        assertEquals("{idm_business_email EMAIL=jdoe@example.com, idm_business_mobile VOICE=+15550100,"
                + " idm_business_phone VOICE=null, idm_home_phone VOICE=null, idm_im IM=jdoe@im.example.com}",
                addresses.toString());
        // The language tag fr-CA maps to Locale.CANADA_FRENCH.
        assertEquals(Locale.CANADA_FRENCH, IdentityStoreUtil.getLocale("jdoe"));
        assertEquals("America/Toronto", IdentityStoreUtil.getTimeZone("jdoe").getID());
    }

    @Test
    public void unknownUserHasNoProfile() {
        // An unknown user gives null for profile, locale and time zone instead of throwing.
        assertNull(IdentityStoreUtil.getUserProfile("nobody"));
        assertNull(IdentityStoreUtil.getLocale("nobody"));
        assertNull(IdentityStoreUtil.getTimeZone("nobody"));
    }
}
