/*
 * Checks that update overwrites a driver description with another description of the same driver
 * and changes its checksum. It also checks that a summary of several descriptions compares equal
 * exactly when the set of checksums matches. A summary may be built from the descriptions or from
 * bare checksums. The driver helper sets only a name and one delivery type, so every difference
 * comes from the setters each test calls.
 */
package oracle.sdpinternal.messaging.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.StatusType;
import oracle.sdp.messaging.driver.CapabilityType;

/** Driver descriptions (J33): update, checksum and the summary of a set of drivers. */
public class DriverInfoTest {

    private static DriverInfo driver(String name, DeliveryType type) {
        DriverInfo info = new DriverInfo();
        info.setDriverName(name);
        info.setDeliveryTypes(Arrays.asList(type));
        return info;
    }

    @Test
    public void updateTakesTheNewSettingsAndChangesTheChecksum() {
        DriverInfo sms = driver("sms", DeliveryType.SMS);
        sms.setCapability(CapabilityType.BOTH);
        // The checksum stays the same between reads while nothing changes.
        int checksum = sms.getChecksum();
        assertEquals(checksum, sms.getChecksum());

        DriverInfo newer = driver("sms", DeliveryType.SMS);
        newer.setSpeed(9);
        List<String> carriers = new ArrayList<String>(Arrays.asList("acme"));
        newer.setCarriers(carriers);
        newer.setStatusTypes(Arrays.asList(StatusType.DELIVERY_TO_GATEWAY_SUCCESS));
        sms.update(newer);
        assertEquals(9, sms.getSpeed());
        // The newer description never set a capability, so update replaces every setting instead
        // of merging, and BOTH becomes null.
        assertEquals(null, sms.getCapability());
        assertEquals(Arrays.asList("acme"), sms.getCarriers());
        assertEquals(Arrays.asList(StatusType.DELIVERY_TO_GATEWAY_SUCCESS), sms.getStatusTypes());
        assertNotEquals(checksum, sms.getChecksum());

        carriers.add("other"); // update copied the list
        assertEquals(Arrays.asList("acme"), sms.getCarriers());
        try {
            // The delivery type is the same but the driver name differs, so update refuses with
            // IllegalArgumentException.
            sms.update(driver("mail", DeliveryType.SMS));
            fail("another driver's description was taken");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void summariesCompareTheSetOfDrivers() {
        DriverInfo sms = driver("sms", DeliveryType.SMS);
        DriverInfo mail = driver("mail", DeliveryType.EMAIL);
        DriverInfoSummary both = new DriverInfoSummary(Arrays.asList(sms, mail));
        // The order of the drivers does not matter: sms then mail equals mail then sms.
        assertTrue(both.equals(new DriverInfoSummary(Arrays.asList(mail, sms))));
        int[] checksums = { mail.getChecksum(), sms.getChecksum() };
        // A summary of bare checksums equals one built from the descriptions, and the next line
        // checks that the caller's array keeps its mail-then-sms order afterwards.
        assertTrue(both.equals(new DriverInfoSummary(checksums)));
        assertEquals(mail.getChecksum(), checksums[0]);

        assertFalse(both.equals(new DriverInfoSummary(Arrays.asList(sms))));
        assertFalse(both.equals((DriverInfoSummary) null));
        // A null collection and a null array give equal summaries, but the next line shows that a
        // null array differs from an empty one.
        assertTrue(new DriverInfoSummary((Collection<DriverInfo>) null).equals(new DriverInfoSummary((int[]) null)));
        assertFalse(new DriverInfoSummary((int[]) null).equals(new DriverInfoSummary(new int[0])));

        mail.setSpeed(3);
        // Changing the mail driver's speed changes its checksum, so the summary taken before the
        // change no longer matches.
        assertFalse(both.equals(new DriverInfoSummary(Arrays.asList(sms, mail))));
    }
}
