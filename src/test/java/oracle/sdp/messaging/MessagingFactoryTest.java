/*
 * Checks message building and content handling without a host: text, binary and multipart bodies,
 * sender and recipient lists, metadata, parsing raw MIME, how StringDataSource picks a charset,
 * and copies made by Serializer and by clone. copy writes a message to a byte array with
 * Serializer.writeMessage and reads it back with Serializer.readMessage, so each field asserted on
 * the copy must survive that round trip. The multipart test also writes the copy as MIME and
 * parses it again, so nested parts are checked through both forms.
 */
package oracle.sdp.messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import javax.activation.DataHandler;
import javax.mail.Multipart;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

import oracle.sdp.messaging.util.ByteArrayDataSource;
import oracle.sdp.messaging.util.ContentUtil;
import oracle.sdp.messaging.util.StringDataSource;
import oracle.sdpinternal.messaging.AddressImpl;
import oracle.sdpinternal.messaging.MessageImpl;
import oracle.sdpinternal.messaging.util.Serializer;

import org.junit.Test;

public class MessagingFactoryTest {

    /**
     * A round trip through Serializer over an in-memory byte array, with no file or network.
     */
    private static Message copy(Message message) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        Serializer.writeMessage(new DataOutputStream(bytes), message);
        return Serializer.readMessage(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    }

    /**
     * Wraps the source in a DataHandler, so the part takes its content type and bytes from the
     * source.
     */
    private static MimeBodyPart part(javax.activation.DataSource source) throws Exception {
        MimeBodyPart part = new MimeBodyPart();
        part.setDataHandler(new DataHandler(source));
        return part;
    }

    @Test
    public void messagesCarryContentAddressesAndMetadata() throws Exception {
        // The charset can encode every character of the text. The content type records it in
        // quotes, and the stored bytes are encoded in it.
        Message text = MessagingFactory.createTextMessage("5 € Grüße", "ISO-8859-15");
        assertEquals("text/plain; charset=\"ISO-8859-15\"", text.getContentType());
        assertArrayEquals("5 € Grüße".getBytes("ISO-8859-15"), ContentUtil.getBytes(text.getDataHandler()));

        Message binary = MessagingFactory.createMessage();
        // (byte) 200 is negative as a Java byte. This checks that values above 127 pass through
        // unchanged.
        binary.setContent(new byte[] {1, 2, (byte) 200}, "application/octet-stream");
        assertArrayEquals(new byte[] {1, 2, (byte) 200}, (byte[]) binary.getContent());

        MimeMultipart parts = new MimeMultipart("alternative");
        parts.addBodyPart(part(new StringDataSource("plain ü", "text/plain; charset=UTF-8")));
        Message multi = MessagingFactory.createMessage();
        multi.setContent(parts);
        // MimeMultipart appends a boundary parameter, so only the start of the content type is
        // compared.
        assertTrue(multi.getContentType().startsWith("multipart/alternative"));
        assertEquals("plain ü", ContentUtil.getString(((Multipart) multi.getContent()).getBodyPart(0)));

        Address me = MessagingFactory.createAddress("EMAIL:me@x.org");
        multi.addSender(me);
        multi.addSender(MessagingFactory.createAddress("SMS:1"));
        multi.addSender(MessagingFactory.createAddress("EMAIL:me2@x.org"));
        // The expected list is SMS:1 then me2, so adding me2 removed the earlier EMAIL sender me
        // rather than just appending.
        assertEquals("[SMS:1, EMAIL:me2@x.org]", Arrays.toString(multi.getSenders()));
        multi.addRecipient(me);
        // Recipients keep duplicates: the same address added twice gives a length of 2.
        multi.addRecipient(me);
        assertEquals(2, multi.getRecipients().length);
        multi.addReplyTo(me);
        assertEquals(me, multi.getReplyTos()[0]);
        multi.setMetaData("app", "k", "v");
        // The metadata namespace is matched without regard to case: set as "app", read as "APP".
        assertEquals("v", multi.getMetaData("APP", "k"));

        // The body is quoted-printable in ISO-8859-1, and the parser has to undo both to give
        // "Grüße".
        String mime = "Content-Type: text/plain; charset=ISO-8859-1\r\nContent-Transfer-Encoding: quoted-printable\r\n"
                + "X-Foo: bar\r\n\r\nGr=FC=DFe";
        MessageImpl parsed = new MessageImpl(new ByteArrayInputStream(mime.getBytes("US-ASCII")));
        assertEquals("Grüße", parsed.getContent());
        assertEquals("bar", parsed.getHeader("X-Foo", null));

        // The MessageFactory instance builds text messages the same way. With UTF-8 the charset is
        // again quoted in the content type.
        MessageFactory factory = MessageFactory.getInstance();
        assertEquals("hi", factory.createTextMessage("hi").getContent());
        assertEquals("text/plain; charset=\"UTF-8\"", factory.createTextMessage("hé", "UTF-8").getContentType());
    }

    @Test
    public void stringDataSourceChoosesCharset() throws Exception {
        // Given bytes and a content type with a charset, the source decodes with that charset and
        // keeps the content type as given.
        StringDataSource given = new StringDataSource("Grüß".getBytes("UTF-16"), "text/plain; charset=UTF-16");
        assertEquals("Grüß", given.getString());
        assertEquals("text/plain; charset=UTF-16", given.getContentType());

        // A string with no charset gets one added to its type. The test reads that charset back
        // rather than fixing its value.
        StringDataSource plain = new StringDataSource("Grüß", "text/html");
        String charset = new javax.mail.internet.ContentType(plain.getContentType()).getParameter("charset");
        assertEquals("text/html", plain.getContentType().substring(0, 9));
        // MimeUtility.javaCharset turns the MIME charset name into a Java one before the expected
        // bytes are encoded.
        assertArrayEquals("Grüß".getBytes(javax.mail.internet.MimeUtility.javaCharset(charset)), plain.getInputStream().readAllBytes());
        // A type without "/" is replaced by text/plain with the same added charset, in quotes.
        assertEquals("text/plain; charset=\"" + charset + "\"", new StringDataSource("x", "no-slash").getContentType());

        // ContentUtil decodes the raw bytes by the charset named in the content type, both from
        // the handler and with an explicit type.
        DataHandler bytes = new DataHandler(new ByteArrayDataSource("Grüß".getBytes("UTF-16"), "text/plain; charset=UTF-16"));
        assertEquals("Grüß", ContentUtil.getString(bytes));
        assertEquals("Grüß", ContentUtil.getContent(bytes, "text/plain; charset=UTF-16"));
    }

    @Test
    public void serializedCopyEqualsOriginal() throws Exception {
        // The cast gives access to setHeader, getMessageInfo and normalizeRecipients.
        MessageImpl message = (MessageImpl) MessagingFactory.createTextMessage("Grüße, world");
        message.setSubject("S");
        message.setHeader("X-Foo", "bar");
        message.addSender(MessagingFactory.createAddress("EMAIL:me@x.org"));
        // One address holding two comma-separated entries. Its external format keeps both.
        message.addRecipient(MessagingFactory.createAddress("EMAIL:a@b.org,SMS:123"));
        message.addReplyTo(MessagingFactory.createAddress("SMS:9"));
        message.setMetaData("app", "k", "v");
        message.getMessageInfo().setMaxResend(3);
        // Called before copying. The expected values show the recipient and its failover address
        // both with recipient id "0".
        message.normalizeRecipients();

        Message copy = copy(message);
        assertEquals(message.getId(), copy.getId());
        assertEquals("S", copy.getSubject());
        assertEquals("bar", copy.getHeader("X-Foo", null));
        assertEquals("Grüße, world", copy.getContent());
        assertEquals(message.getContentType(), copy.getContentType());
        assertArrayEquals(message.getSenders(), copy.getSenders());
        assertArrayEquals(message.getReplyTos(), copy.getReplyTos());
        AddressImpl recipient = (AddressImpl) copy.getRecipients()[0];
        assertEquals("EMAIL:a@b.org,SMS:123", recipient.toExternalFormat());
        assertEquals("0", recipient.getRecipientId());
        assertEquals("0", recipient.getFailoverAddress().getRecipientId());
        assertEquals("v", copy.getMetaData("app", "k"));
        // MessageInfo is compared by equals, which includes the maxResend of 3 set above.
        assertEquals(message.getMessageInfo(), copy.getMessageInfo());

        // The clone shares id and content, but setting its metadata leaves the original's value
        // unchanged.
        Message clone = (Message) message.clone();
        assertEquals(message.getId(), clone.getId());
        assertEquals("Grüße, world", clone.getContent());
        clone.setMetaData("app", "k", "w");
        assertEquals("v", message.getMetaData("app", "k"));
    }

    @Test
    public void multipartContentSurvivesSerialization() throws Exception {
        // Builds a related multipart with a UTF-8 text part, a binary image part with a Content-ID
        // header, and a part that holds a nested alternative multipart.
        MimeMultipart inner = new MimeMultipart("alternative");
        inner.addBodyPart(part(new StringDataSource("inner", "text/plain")));
        MimeBodyPart nested = new MimeBodyPart();
        nested.setContent(inner);
        MimeBodyPart image = part(new ByteArrayDataSource(new byte[] {9, 8, (byte) 255}, "image/png"));
        image.setHeader("Content-ID", "<img1>");
        MimeMultipart related = new MimeMultipart("related");
        related.addBodyPart(part(new StringDataSource("plain ü", "text/plain; charset=UTF-8")));
        related.addBodyPart(image);
        related.addBodyPart(nested);
        Message message = MessagingFactory.createMessage();
        message.setContent(related);

        Message copy = copy(message);
        Multipart parts = (Multipart) copy.getContent();
        // The copy holds a new Multipart object, not the original.
        assertNotSame(related, parts);
        assertEquals(3, parts.getCount());
        assertEquals("plain ü", ContentUtil.getContent(parts.getBodyPart(0)));
        // Binary bytes, including 255, come back unchanged.
        assertArrayEquals(new byte[] {9, 8, (byte) 255}, (byte[]) ContentUtil.getContent(parts.getBodyPart(1)));
        assertEquals("<img1>", parts.getBodyPart(1).getHeader("Content-ID")[0]);
        assertEquals("inner", ((Multipart) parts.getBodyPart(2).getContent()).getBodyPart(0).getContent());

        // The copy is written as MIME text and parsed again, and the nested multipart is still
        // readable after that second round trip.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        copy.writeTo(written);
        Multipart reparsed = (Multipart) new MessageImpl(new ByteArrayInputStream(written.toByteArray())).getContent();
        assertEquals(3, reparsed.getCount());
        assertEquals("inner", ((Multipart) reparsed.getBodyPart(2).getContent()).getBodyPart(0).getContent());
    }
}
