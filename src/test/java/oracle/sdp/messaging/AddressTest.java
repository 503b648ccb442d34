/*
 * Checks how addresses are parsed, built and printed through MessagingFactory and AddressFactory.
 * Comma-separated input becomes a failover chain, and several print forms are covered. It tests
 * recipient types, app-role values, the mapping of delivery-type words to address kinds, the
 * Normalizer and IMAddress helpers, rejection of bad input, and refusal of failover loops.
 */
package oracle.sdp.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import oracle.sdpinternal.messaging.AddressImpl;
import oracle.sdpinternal.messaging.IMAddress;
import oracle.sdpinternal.messaging.util.Normalizer;

import org.junit.Test;

public class AddressTest {

    @Test
    public void addressesAreParsedBuiltAndPrinted() {
        Address email = MessagingFactory.createAddress("EMAIL:John@Example.com");
        assertEquals(DeliveryType.EMAIL, email.getDeliveryType());
        assertEquals(AddressType.EMAIL, email.getAddressType());
        // getValue keeps the case as given, while toString lowercases the email.
        assertEquals("John@Example.com", email.getValue());
        assertEquals("EMAIL:john@example.com", email.toString());
        assertEquals("EMAIL", AddressImpl.getChannel(email));

        // Each comma-separated part is trimmed and normalised and becomes the failover of the one
        // before it; for IM, the network is lowercased but the id keeps its case.
        AddressImpl chain = (AddressImpl) MessagingFactory.createAddress("EMAIL:a@b.com, SMS:+1 650 555-0100 ,IM:Yahoo/Bob");
        assertEquals("EMAIL:a@b.com,SMS:16505550100,IM:yahoo/Bob", chain.toExternalFormat());
        assertEquals("EMAIL:a@b.com", chain.toCanonicalString());
        // toExternalFormat lists the whole chain and toCanonicalString only the head, while
        // toString(true) nests each failover inside its predecessor.
        assertEquals("EMAIL:a@b.com [failover=SMS:16505550100 [failover=IM:yahoo/Bob]]", chain.toString(true));

        Address[] many = MessagingFactory.createAddress(new String[] {"SMS:123", "EMAIL:q@r"});
        assertEquals("SMS:123", many[0].toString());
        assertEquals("EMAIL:q@r", many[1].toString());

        // The value is trimmed and the third argument becomes the recipient type; a parsed address
        // with no type reports To.
        Address cc = MessagingFactory.buildAddress(" c@d.com ", "EMAIL", "Cc");
        assertEquals("Cc", MessagingFactory.getRecipientType(cc));
        assertEquals("Bcc", MessagingFactory.getRecipientType(MessagingFactory.buildAddress(" c@d.com ", DeliveryType.EMAIL, "Bcc")));
        assertEquals("c@d.com", cc.getValue());
        assertEquals("To", MessagingFactory.getRecipientType(email));

        // The value is the role plus ;appId= and the application id, and toString lowercases all
        // of it.
        assertEquals("Admin;appId=hr", MessagingFactory.createAppRoleAddress("Admin", "hr").getValue());
        assertEquals("APPROLE:admin;appid=hr", MessagingFactory.createAppRoleAddress("Admin", "hr").toString());

        AddressFactory factory = AddressFactory.getInstance();
        assertEquals("SMS:1800", factory.createAddress("SMS:1-800").toString());
        assertEquals("VOICE:5", factory.buildAddress("5", DeliveryType.VOICE, null).toString());
        assertEquals("Cc", MessagingFactory.getRecipientType(factory.buildAddress("x@y", "EMAIL", "Cc")));

        // A display-name form is reduced to the lowercased address inside the angle brackets; for
        // MMS, the plus sign and the /TYPE=PLMN suffix are dropped.
        assertEquals("j@x.org", Normalizer.normalizeAddress("John <J@X.org>", AddressType.EMAIL));
        assertEquals("1234", Normalizer.normalizeAddress("+1234/TYPE=PLMN", DeliveryType.MMS));
        // Network and id are joined by a bar with the network lowercased; without a bar,
        // getNetwork falls back to jabber and getID returns the part after the bar.
        assertEquals("yahoo|bob", IMAddress.constructIMAddress("bob", "YAHOO"));
        assertEquals("jabber", IMAddress.getNetwork("bob"));
        assertEquals("bob", IMAddress.getID("yahoo|bob"));
    }

    @Test
    public void deliveryTypeWordsPickTheAddressKind() {
        Address user = MessagingFactory.createAddress("USER:jdoe");
        assertEquals(AddressType.USER, user.getAddressType());
        assertNull(user.getDeliveryType());
        assertEquals("USER:jdoe", ((AddressImpl) user).toExternalFormat());
        // Prefixes are matched regardless of case, and words with spaces map onto the enum names.
        assertEquals(AddressType.GROUP, MessagingFactory.createAddress("group:Staff").getAddressType());
        assertEquals(DeliveryType.ONE_WAY_PAGER, MessagingFactory.buildAddress("123", "One Way Pager", null).getDeliveryType());

        Address mailto = MessagingFactory.createAddress("MAILTO:x@y.com");
        assertEquals(DeliveryType.URI, mailto.getDeliveryType());
        assertEquals("mailto:x@y.com", mailto.getValue());
        assertEquals("mailto", AddressImpl.getChannel(mailto));
        assertEquals("http://h/p?q#f", MessagingFactory.createAddress("URI:http://h/p?q#f").getValue());
        // Both MAILTO and an unknown prefix become URI addresses whose value keeps the lowercased
        // scheme.
        assertEquals("foo:bar", MessagingFactory.createAddress("FOO:bar").getValue());

        // With no id given, the app id comes from this system property; clearing it in finally
        // lets the later null case fail as it should.
        System.setProperty("application.name", "hr");
        try {
            assertEquals("Admin;appId=hr", MessagingFactory.createAppRoleAddress("Admin", null).getValue());
        } finally {
            System.clearProperty("application.name");
        }
        // Rejected, in order: null, blank, no colon, a space in the prefix and an empty prefix.
        for (String bad : new String[] {null, "  ", "nocolon", "FO O:bar", ":abc"}) {
            try {
                MessagingFactory.createAddress(bad);
                fail("accepted " + bad);
            } catch (IllegalArgumentException expected) {
            }
        }
        try {
            MessagingFactory.createAppRoleAddress("Admin", null);
            fail("APPROLE without an application id");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void failoverChainMayNotLoop() {
        try {
            // The two addresses differ only in case, so together they count as an address failing
            // over to itself.
            MessagingFactory.createAddress("EMAIL:a@b,EMAIL:A@B");
            fail("self as failover");
        } catch (IllegalArgumentException expected) {
        }
        Address head = MessagingFactory.createAddress("EMAIL:a@b,SMS:1,IM:z");
        Address last = head.getFailoverAddress().getFailoverAddress();
        try {
            last.setFailoverAddress(head);
            fail("loop back to the head");
        } catch (IllegalArgumentException expected) {
        }
        // The refused loop leaves the last address with no failover.
        assertNull(last.getFailoverAddress());
        // Replacing the middle address's failover drops the old tail and appends both new
        // addresses.
        head.getFailoverAddress().setFailoverAddress(MessagingFactory.createAddress("SMS:2,SMS:3"));
        assertEquals("EMAIL:a@b,SMS:1,SMS:2,SMS:3", ((AddressImpl) head).toExternalFormat());
    }
}
