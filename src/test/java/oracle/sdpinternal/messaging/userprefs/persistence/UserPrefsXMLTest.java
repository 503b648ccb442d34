/*
 * Checks the XML form of user devices, their addresses and rule sets. Most tests write an object
 * into a new DOM document with toXML, read the element back into a fresh object with fromXML, and
 * compare every field. Others parse hand-written XML to check attribute names, lowercase delivery
 * modes, empty filters and a comment inside the filter. The newDocument and parse helpers supply
 * an empty document and a root element for these calls.
 */
package oracle.sdpinternal.messaging.userprefs.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.io.StringReader;
import java.util.Date;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.sdp.messaging.DeliveryType;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

public class UserPrefsXMLTest {

    @Test
    public void deviceWithAddressesReadsBack() throws Exception {
        UserDeviceImpl device = new UserDeviceImpl();
        device.setId("device1");
        device.setUserGuid("user1");
        device.setName("mobile");
        device.setDescription("my mobile");
        DeviceAddressImpl address = new DeviceAddressImpl();
        address.setId("address1");
        address.setAddress("5550100");
        address.setDeliveryType(DeliveryType.SMS);
        address.setDefault(true);
        address.setCarrier("ATT");
        address.setEncoding("GSM");
        address.setDescription("work phone");
        // The address is attached to the device but never gets a user guid of its own.
        device.addAddress(address);

        UserDeviceImpl back = new UserDeviceImpl();
        back.fromXML(device.toXML(newDocument()));
        assertEquals("device1 user1 mobile my mobile",
                back.getDeviceId() + " " + back.getUserID() + " " + back.getName() + " " + back.getDescription());
        DeviceAddressImpl backAddress = back.getDeviceAddressImplCollection().get(0);
        // The read-back address carries the device's user guid, user1, although only the device
        // had it set.
        assertEquals("user1", backAddress.getUserGuid());
        assertEquals("address1 5550100 SMS true ATT GSM work phone",
                backAddress.getId() + " " + backAddress.getAddress() + " " + backAddress.getDeliveryType() + " "
                        + backAddress.isDefault() + " " + backAddress.getCarrier() + " " + backAddress.getEncoding()
                        + " " + backAddress.getDescription());
    }

    @Test
    public void documentedDeviceXmlReads() throws Exception {
        UserDeviceImpl device = new UserDeviceImpl();
        // The hand-written form uses a guid attribute for the user, a lowercase deliverymode and
        // Y/N flags.
        device.fromXML(parse("<device id='device1' guid='user1' name='mobile'><description>my mobile</description>"
                + "<addresses><address id='address1' address='5550100' default='N' carrier='ATT' encoding='ASCII'"
                + " deliverymode='sms' valid='Y'><description>my mobile</description></address></addresses></device>"));
        assertEquals("user1", device.getUserID());
        assertEquals(DeliveryType.SMS, device.getAddresses().iterator().next().getDeliveryType());
        // getAddresses by delivery type filters the addresses: one for SMS, none for VOICE.
        assertEquals(1, device.getAddresses(DeliveryType.SMS).size());
        assertEquals(0, device.getAddresses(DeliveryType.VOICE).size());
    }

    @Test
    public void ruleSetReadsBack() throws Exception {
        RuleSetImpl ruleSet = new RuleSetImpl();
        ruleSet.setUserGuid("user1");
        ruleSet.setFilterXml("<language userId=\"user1\">IF A THEN B</language>");
        ruleSet.setDescription("my filter");

        RuleSetImpl back = new RuleSetImpl();
        back.fromXML(ruleSet.toXML(newDocument()));
        assertEquals("user1", back.getUserId());
        // The filter XML comes back as the identical string, markup included.
        assertEquals(ruleSet.getFilterXml(), back.getFilterXml());
        assertEquals("my filter", back.getDescription());
    }

    @Test
    public void deviceKeepsDatesVersionAndValidity() throws Exception {
        UserDeviceImpl device = new UserDeviceImpl();
        device.setId("device1");
        // Dates are built from fixed millisecond values, so equality after the round trip is
        // exact.
        device.setCreated(new Date(1000000000000L));
        device.setLastModified(new Date(1100000000000L));
        device.setVersion(3L);
        // A validity of false must survive the round trip for both the device and its address.
        device.setValid(false);
        DeviceAddressImpl address = new DeviceAddressImpl();
        address.setDeliveryType(DeliveryType.SMS);
        address.setDescription("work phone");
        address.setCreated(new Date(1000000000000L));
        address.setVersion(2L);
        address.setValid(false);
        device.addAddress(address);

        UserDeviceImpl back = new UserDeviceImpl();
        back.fromXML(device.toXML(newDocument()));
        assertEquals(new Date(1000000000000L), back.getCreatedDate());
        assertEquals(new Date(1100000000000L), back.getLastModifiedDate());
        assertEquals(Long.valueOf(3), back.getVersion());
        assertFalse(back.isValid());
        // A description that was never set reads back as null.
        assertNull(back.getDescription());
        DeviceAddressImpl backAddress = back.getDeviceAddressImplCollection().get(0);
        assertEquals(new Date(1000000000000L), backAddress.getCreatedDate());
        assertEquals(Long.valueOf(2), backAddress.getVersion());
        assertFalse(backAddress.isValid());
    }

    @Test
    public void ruleSetWithEmptyFilterReadsItsDescription() throws Exception {
        RuleSetImpl ruleSet = new RuleSetImpl();
        // An empty filter element must not stop the description after it from being read.
        ruleSet.fromXML(parse("<ruleset userGuid='user1'><filter/><description>my filter</description></ruleset>"));
        assertEquals("my filter", ruleSet.getDescription());
    }

    @Test
    public void ruleSetFilterAfterCommentReads() throws Exception {
        RuleSetImpl ruleSet = new RuleSetImpl();
        // The comment before the CDATA section must be skipped, so the filter text is the CDATA
        // content.
        ruleSet.fromXML(parse("<ruleset userGuid='user1'><filter><!-- mine --><![CDATA[<language>IF A THEN B</language>]]>"
                + "</filter></ruleset>"));
        assertEquals("<language>IF A THEN B</language>", ruleSet.getFilterXml());
    }

    /**
     * An empty document serves as the owner of the elements toXML creates.
     */
    private static Document newDocument() throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
    }

    /**
     * fromXML takes an element, so this returns the parsed document's root.
     */
    private static Element parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new InputSource(new StringReader(xml))).getDocumentElement();
    }
}
