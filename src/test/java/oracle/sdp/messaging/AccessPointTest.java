/*
 * Checks how access points are built through MessagingFactory and AccessPointFactory. It covers
 * the normalised value and keyword, identifier strings, equality across construction routes, and
 * inclusive expansion of number ranges with or without the keyword. It also checks that malformed
 * ranges and addresses without a delivery type are rejected with IllegalArgumentException.
 */
package oracle.sdp.messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.Arrays;

import oracle.sdp.messaging.AccessPoint.AccessPointType;
import oracle.sdpinternal.messaging.AccessPointImpl;

import org.junit.Test;

public class AccessPointTest {

    @Test
    public void accessPointsAreCreatedAndRangesExpanded() {
        // Surrounding spaces, the plus sign, parentheses, inner spaces and dashes are all removed,
        // leaving only digits.
        AccessPoint single = MessagingFactory.createAccessPoint(AccessPointType.SINGLE_ADDRESS, DeliveryType.SMS, " +1 (650) 555-0100 ");
        assertEquals("16505550100", single.getValue());
        assertEquals("SMS:16505550100", single.toString());

        // The keyword is trimmed, its inner run of spaces collapses to one, and it is lowercased;
        // its tokens split on that single space.
        AccessPoint keyword = MessagingFactory.createAccessPoint(AccessPointType.SINGLE_ADDRESS, DeliveryType.SMS, "555", "  STOP  Now ");
        assertEquals("stop now", keyword.getKeyword());
        assertEquals("SMS:555 stop now", ((AccessPointImpl) keyword).getIdentifier());
        assertArrayEquals(new String[] {"stop", "now"}, ((AccessPointImpl) keyword).getKeywordTokens());

        Address address = MessagingFactory.createAddress("EMAIL:Info@Example.COM");
        // The access point lowercases the whole email value, although the Address keeps the
        // original case.
        assertEquals("EMAIL:info@example.com", MessagingFactory.createAccessPoint(address).toString());
        AccessPoint fromAddress = MessagingFactory.createAccessPoint(address, "Sales");
        assertEquals("EMAIL:info@example.com sales", ((AccessPointImpl) fromAddress).getIdentifier());
        // Equality ignores the case of value and keyword, whether an access point is built from an
        // Address or from type and value.
        assertEquals(MessagingFactory.createAccessPoint(AccessPointType.SINGLE_ADDRESS, DeliveryType.EMAIL, "Info@Example.COM", "Sales"), fromAddress);
        assertEquals("EMAIL:info@example.com sales", new AccessPointImpl(AccessPointType.SINGLE_ADDRESS, DeliveryType.EMAIL, "Info@Example.COM", "Sales").getIdentifier());

        AccessPoint range = MessagingFactory.createAccessPoint(AccessPointType.NUMBER_RANGE, DeliveryType.SMS, "100,103", "Kw");
        assertEquals("SMS:[100,103] kw", range.toString());
        // Expansion is inclusive, so 100 to 103 gives four identifiers, each followed by the
        // keyword unless false is passed.
        assertEquals(Arrays.asList("SMS:100 kw", "SMS:101 kw", "SMS:102 kw", "SMS:103 kw"), MessagingFactory.expandAccessPoint(range));
        assertEquals(Arrays.asList("SMS:100", "SMS:101", "SMS:102", "SMS:103"), MessagingFactory.expandAccessPoint(range, false));
        // A single address expands to just its own identifier.
        assertEquals(Arrays.asList("SMS:555 stop now"), MessagingFactory.expandAccessPoint(keyword));

        assertEquals(range, AccessPointFactory.createAccessPoint(AccessPointType.NUMBER_RANGE, DeliveryType.SMS, "100,103", "kw"));
        assertEquals(single, AccessPointFactory.createAccessPoint(MessagingFactory.createAddress("SMS:16505550100")));
        assertEquals(4, AccessPointFactory.expandAccessPoint(range).size());
    }

    @Test
    public void numberRangeMustBePositiveAscendingPair() {
        assertEquals(Arrays.asList("SMS:5"), MessagingFactory.expandAccessPoint(
                MessagingFactory.createAccessPoint(AccessPointType.NUMBER_RANGE, DeliveryType.SMS, "5,5")));
        // Both bounds exceed the range of a long and still expand to their two numbers.
        assertEquals(Arrays.asList("SMS:99999999999999999998", "SMS:99999999999999999999"), MessagingFactory.expandAccessPoint(
                MessagingFactory.createAccessPoint(AccessPointType.NUMBER_RANGE, DeliveryType.SMS, "99999999999999999998,99999999999999999999")));
        // In order, these are: a zero start, a negative start, descending bounds, a non-number, an
        // empty bound on either side, one value and three values.
        for (String bad : new String[] {"0,5", "-1,5", "5,4", "a,5", ",5", "5,", "5", "1,2,3"}) {
            try {
                MessagingFactory.createAccessPoint(AccessPointType.NUMBER_RANGE, DeliveryType.SMS, bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            // A USER address has no delivery type, so no access point can be made from it.
            MessagingFactory.createAccessPoint(MessagingFactory.createAddress("USER:x"));
            fail("address without a delivery type");
        } catch (IllegalArgumentException expected) {
        }
    }
}
