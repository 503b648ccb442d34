/*
 * Runs the two command-line programs with System.out captured and checks what they print. The id
 * generator must print four distinct 32-digit lowercase hex ids that share a middle section. The
 * message utility must print a catalogue class as XML with one message element per constant, and
 * must cope with no argument and with an unknown class name. Its XML escaping and level mapping
 * helpers are also checked directly.
 */
package oracle.sdpinternal.messaging.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.sdpinternal.messaging.util.UUIDGenerator;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The two command-line programs: UUIDGenerator and MessageUtils. */
public class CommandLineTest {

    @Test
    public void uuidGeneratorPrintsDistinctIds() {
        // \R splits on any line break, so the check does not depend on the platform's line
        // separator.
        String[] ids = run(() -> UUIDGenerator.main(new String[0])).split("\\R");
        assertEquals(4, ids.length);
        for (String id : ids) {
            assertTrue(id, id.matches("[0-9a-f]{32}"));
            assertEquals(ids[0].substring(8, 24), id.substring(8, 24)); // address and JVM part
        }
        // Four distinct ids fill a set of four; any repeat would shrink it.
        assertEquals(4, new HashSet<String>(java.util.Arrays.asList(ids)).size());
    }

    @Test
    public void messageUtilsPrintsTheCatalogueAsXml() throws Exception {
        String out = run(() -> MessageUtils.main(new String[] {CoreLogMessages.class.getName()}));
        Document xml = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(out.getBytes(StandardCharsets.UTF_8)));
        Element component = (Element) xml.getElementsByTagName("component").item(0);
        assertEquals("17130", component.getAttribute("number"));
        NodeList messages = component.getElementsByTagName("message");
        assertEquals(CoreLogMessages.values().length, messages.getLength());
        // Message ids use a hyphen where the constant names use an underscore, and the type comes
        // from the name's suffix.
        assertMessage((Element) messages.item(0), "SDP-25001", "ERROR", "Could not get the destination of a JMS message.");
        assertMessage((Element) messages.item(1), "SDP-25014", "WARNING", CoreLogMessages.SDP_25014_WARNING.getMessage());
        // The message checked here is the element before the last one.
        Element last = (Element) messages.item(messages.getLength() - 2);
        assertMessage(last, "SDP-25728", "NOTIFICATION", CoreLogMessages.SDP_25728_NOTIFICATION.getMessage());
        assertEquals("1", last.getAttribute("level"));

        assertEquals("I did nothing", run(() -> MessageUtils.main(new String[0])).trim());
        // An unknown class name still prints its source comment and closes an empty component.
        assertTrue(run(() -> MessageUtils.main(new String[] {"no.such.Catalogue"})).contains("<!-- Source: no.such.Catalogue -->\n </component>"));
        // Every ampersand is escaped, including one that already starts an entity, so &amp;
        // becomes &amp;amp;.
        assertEquals("a &lt;b&gt; &amp;amp; c", MessageUtils.escapeXML("a <b> &amp; c"));
        // FINER maps to the type TRACE and the level 16.
        assertEquals("TRACE 16", MessageUtils.getODLType(Level.FINER) + " " + MessageUtils.getODLLevel(Level.FINER));
    }

    private static void assertMessage(Element message, String id, String type, String text) {
        assertEquals(id, message.getAttribute("id"));
        assertEquals(type, message.getAttribute("type"));
        assertEquals(text, message.getElementsByTagName("text").item(0).getTextContent());
    }

    /**
     * Swaps System.out for an auto-flushing stream over a buffer and restores it in finally, so a
     * program that throws does not leave output redirected; the bytes are decoded with the default
     * charset.
     */
    private static String run(Runnable program) {
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            program.run();
        } finally {
            System.setOut(out);
        }
        return new String(bytes.toByteArray());
    }
}
