/*
 * Checks GSMDefaultConverter's mapping between Java strings and the GSM default alphabet in byte
 * and hex form. It also checks the user data headers that UDH builds for port addressing and
 * concatenation, together with the fragment sizes they leave. Conversion's hex and padding helpers
 * are covered too, including formatInt called from two threads at once.
 */
package oracle.sdpinternal.messaging.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.FutureTask;

import org.junit.Test;

public class SmsEncodingTest {

    @Test
    public void textEncodesToGsmAndBack() throws Exception {
        String text = "a{€}é ΔΑΩ";
        // 'a', ESC 28 '{', ESC 65 '€', ESC 29 '}', 'é', ' ', Greek Delta 10, Alpha as 'A', Omega 15
        assertEquals("611B281B651B290520104115", GSMDefaultConverter.stringToHex(text));
        // Alpha is sent as Latin A, so the round trip gives A in place of the Greek letter.
        assertEquals("a{€}é ΔAΩ", GSMDefaultConverter.hexToString(GSMDefaultConverter.stringToHex(text)));
        assertEquals("a{€}é ΔAΩ", GSMDefaultConverter.GSMToString(GSMDefaultConverter.stringToGSM(text)));
        // Each of these characters needs an escape, and all of them come back unchanged.
        assertEquals("[\\]^|~\f", GSMDefaultConverter.GSMToString(GSMDefaultConverter.stringToGSM("[\\]^|~\f")));
    }

    @Test
    public void unmappableCharactersAndStrayEscapes() throws Exception {
        assertTrue(GSMDefaultConverter.canStringToGSM("Σ[x]€ ?@£"));
        assertFalse(GSMDefaultConverter.canStringToGSM("a中"));
        assertFalse(GSMDefaultConverter.canStringToGSM("`"));
        // A character outside the alphabet is written as 0x3F, a question mark.
        assertArrayEquals(new byte[] {0x61, 0x3F}, GSMDefaultConverter.stringToGSM("a中"));
        // a trailing escape and ESC ESC read as spaces, an unknown extension as its base character,
        // a code outside the alphabet as '?'
        assertEquals("a ", GSMDefaultConverter.hexToString("611B"));
        assertEquals(" A", GSMDefaultConverter.hexToString("1B1B41"));
        assertEquals("A", GSMDefaultConverter.hexToString("1B41"));
        assertEquals("?", GSMDefaultConverter.hexToString("80"));
    }

    @Test
    public void udhHeadersAndFragments() {
        // The leading octet counts the octets after it. There are 4 for the port element with the
        // one-octet ports 0x50 and 0x51, and 5 for the concatenation element with reference 00,
        // total 03 and sequence 01. The first argument is the zero-based fragment index.
        assertEquals("09" + "04025051" + "0003000301", UDH.getUDHString(0, 3, 0x50, 0x51));
        // Ports 2948 and 9200 go into the 05 element as two octets each, 0B84 and 23F0, which
        // makes the header 11 octets after its length octet.
        assertEquals("0B" + "05040B8423F0" + "0003000302", UDH.getUDHString(1, 3, 2948, 9200));
        assertEquals("0605040B8423F0", UDH.getUDHString(2948, 9200));
        assertEquals("0404025051", UDH.getUDHString(0x50, 0x51));
        assertEquals("050003000202", UDH.getFragmentUDHString(1, 2));
        try {
            // 65536 does not fit in two octets and is rejected.
            UDH.getUDHString(65536, 1);
            throw new AssertionError("port 65536 accepted");
        } catch (IllegalArgumentException expected) {
        }

        StringBuilder payload = new StringBuilder();
        for (int i = 0; i < 300; i++) {
            // The cast wraps i above 127, and each of the 300 octets gives two hex digits, 600
            // digits in all.
            payload.append(Conversion.toHexString((byte) i));
        }
        String hex = payload.toString();
        // Fragments hold payload hex only. With the larger header, 300 octets split as 128+128+44,
        // giving 256, 256 and 88 digits; with the smaller header they split as 130+130+40, giving
        // 260, 260 and 80.
        assertLengths(UDH.getFragmentsUDH(hex, 2948, 9200), 256, 256, 88);   // 128 octets after a 12-octet UDH
        assertLengths(UDH.getFragmentsUDH(hex, 80, 81), 260, 260, 80);       // 130 octets after a 10-octet UDH
        assertLengths(UDH.getCDMAFragmentsUDH(hex, 2948, 9200), 238, 238, 124); // 119 octets after 21
        // A payload that fits in one fragment is not split.
        assertLengths(UDH.getFragmentsUDH("0102", 80, 81), 4);
        // Joining the fragments rebuilds the payload exactly.
        assertEquals(hex, String.join("", UDH.getFragmentsUDH(hex, 80, 81)));

        String[] cdma = UDH.getCDMAUDHString(2, 2948, 9200);
        String first = new String(Conversion.toBytes(cdma[0]));
        // The CDMA header is text: the ports in hex, a two-digit reference, then total 02 and
        // sequence 01 followed by a space. The second fragment shares the first 16 characters,
        // reference included.
        assertTrue(first, first.matches("//SCKL0B8423F0[0-9A-F]{2}0201 "));
        assertEquals(first.substring(0, 16) + "0202 ", new String(Conversion.toBytes(cdma[1])));
    }

    @Test
    public void conversionHelpers() throws Exception {
        assertEquals("00FF7F", Conversion.toHexString(new byte[] {0, -1, 127}));
        assertArrayEquals(new byte[] {0, -1, 127}, Conversion.toBytes("00ff7F"));
        assertEquals("0102AB", Conversion.toHexString(new java.io.ByteArrayInputStream(new byte[] {1, 2, (byte) 0xAB})));
        assertEquals("0007", Conversion.formatInt(7, '0', 4));
        // Only the low four bits of 0x1F are converted.
        assertEquals('F', Conversion.toHex(0x1F));
    }

    @Test
    public void formatIntOnTwoThreadsAtOnce() throws Exception {
        // The two threads ask for widths 4 and 2 at the same time, 100000 times each. Any result
        // that differs from the expected padding counts as wrong, so both counts must be zero.
        FutureTask<Integer> wide = new FutureTask<Integer>(() -> wrongFormats(4, "0007"));
        new Thread(wide).start();
        assertEquals(0, wrongFormats(2, "07"));
        assertEquals(Integer.valueOf(0), wide.get());
    }

    private static int wrongFormats(int mask, String expected) {
        int wrong = 0;
        for (int i = 0; i < 100000; i++) {
            if (!expected.equals(Conversion.formatInt(7, '0', mask))) {
                wrong++;
            }
        }
        return wrong;
    }

    private static void assertLengths(String[] fragments, int... lengths) {
        assertEquals(lengths.length, fragments.length);
        for (int i = 0; i < lengths.length; i++) {
            assertEquals(lengths[i], fragments[i].length());
        }
    }
}
