/*
 * Checks SOAPAttachmentUtil, which converts SOAP attachment content to and from a message.
 * encodeContent puts non-ASCII attachment names into MIME encoded words, while decodeContent and
 * toMessage turn encoded words and transfer encodings back into plain values. The constructor
 * argument is a rule that chooses which level of content decodeContent decodes, and under every
 * rule tried here the inner multipart parts come through with readable data. The shared fixtures
 * build a multipart from literal MIME text, so its parts carry real transfer encodings and encoded
 * names.
 */
package oracle.sdpinternal.messaging.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.activation.DataHandler;
import javax.mail.BodyPart;
import javax.mail.internet.ContentDisposition;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;
import javax.xml.soap.MimeHeaders;

import oracle.sdp.messaging.util.ByteArrayDataSource;
import oracle.sdp.messaging.util.ContentUtil;
import oracle.sdp.messaging.util.StringDataSource;
import oracle.sdpinternal.messaging.MessageImpl;

import org.junit.Test;

public class SOAPAttachmentUtilTest {

    /**
     * The encoded-word form of the name that the assertions below expect back as Grüße.bin.
     */
    private static final String ENCODED_NAME = "=?UTF-8?Q?Gr=C3=BC=C3=9Fe.bin?=";
    /**
     * Holds non-ASCII letters, an equals sign and a character outside Latin-1, so the
     * quoted-printable text in mixed() exercises each of them.
     */
    private static final String TEXT = "Grüße aus Köln, Preis=41 EUR ✓";
    private static final byte[] BYTES = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    @Test
    public void toMessageDecodesPartsFileNamesAndHeaders() throws Exception {
        MimeMultipart content = mixed();
        MimeHeaders soapHeaders = new MimeHeaders();
        // These SOAP MIME headers go onto the message, and the X-Title encoded word is decoded to
        // Grüße, as the first assertion checks.
        soapHeaders.addHeader("Content-Transfer-Encoding", "7bit");
        soapHeaders.addHeader("X-Title", "=?UTF-8?Q?Gr=C3=BC=C3=9Fe?=");

        MessageImpl message = new SOAPAttachmentUtil("all").toMessage(new DataHandler(content, content.getContentType()), soapHeaders);

        assertEquals("Grüße", message.getHeader("X-Title")[0]);
        MimeMultipart parts = (MimeMultipart) message.getContent();
        assertEquals(TEXT, ContentUtil.getString(parts.getBodyPart(0).getDataHandler()));
        BodyPart attachment = parts.getBodyPart(1);
        assertArrayEquals(BYTES, ContentUtil.getBytes(attachment.getDataHandler()));
        // Both the Content-Type name and the Content-Disposition filename parameters come back
        // decoded.
        assertEquals("Grüße.bin", new ContentType(attachment.getContentType()).getParameter("name"));
        assertEquals("Grüße.bin", new ContentDisposition(attachment.getHeader("Content-Disposition")[0]).getParameter("filename"));
    }

    @Test
    public void encodeContentEncodesNonAsciiFileNames() throws Exception {
        SOAPAttachmentUtil util = new SOAPAttachmentUtil("outer");
        // binary content has no charset
        DataHandler encoded = util.encodeContent(new DataHandler(new ByteArrayDataSource(new byte[] {1}, "application/octet-stream; name=\"Grüße.bin\"")));
        // The encoded name begins with =? and holds no raw ü, and decoding with no transfer
        // encoding given restores the original name.
        String name = new ContentType(encoded.getContentType()).getParameter("name");
        assertTrue(name, name.startsWith("=?") && !name.contains("ü"));
        assertEquals("Grüße.bin", new ContentType(util.decodeContent(encoded, null).getContentType()).getParameter("name"));

        MimeMultipart content = new MimeMultipart("mixed");
        content.addBodyPart(part("x", "text/plain; charset=ISO-8859-1"));
        MimeBodyPart file = part(new byte[] {1}, "application/octet-stream");
        file.setHeader("Content-Disposition", "attachment; filename=\"Grüße.bin\"");
        content.addBodyPart(file);
        // Within a multipart, the file part's filename is encoded with the text part's charset,
        // ISO-8859-1, which is the only charset present.
        MimeMultipart out = (MimeMultipart) util.encodeContent(new DataHandler(content, content.getContentType())).getContent();
        String fileName = new ContentDisposition(out.getBodyPart(1).getHeader("Content-Disposition")[0]).getParameter("filename");
        assertTrue(fileName, fileName.startsWith("=?ISO-8859-1?"));
    }

    @Test
    public void decodingRulesPickTheOuterLevelAndKeepInnerPartsIntact() throws Exception {
        // Each rule is paired with the expected outer result. all, outer and the unrecognised rule
        // decode the base64 text to hi, while none and INNER, written in upper case, leave it as
        // it is.
        String[][] rules = {{"all", "hi"}, {"none", "aGk="}, {"INNER", "aGk="}, {"outer", "hi"}, {"unknown", "hi"}};
        for (String[] rule : rules) {
            SOAPAttachmentUtil util = new SOAPAttachmentUtil(rule[0]);
            // The second argument names the outer content's transfer encoding; the multipart call
            // below passes null.
            DataHandler outer = util.decodeContent(new DataHandler(new StringDataSource("aGk=", "text/plain")), "base64");
            assertEquals(rule[0], rule[1], ContentUtil.getString(outer));

            MimeMultipart content = mixed();
            MimeMultipart inner = (MimeMultipart) util.decodeContent(new DataHandler(content, content.getContentType()), null).getContent();
            assertEquals(rule[0], TEXT, ContentUtil.getString(inner.getBodyPart(0).getDataHandler()));
            assertArrayEquals(rule[0], BYTES, ContentUtil.getBytes(inner.getBodyPart(1).getDataHandler()));
            // The part keeps its quoted-printable header while its data reads back decoded, so
            // under every rule here the inner parts keep their headers.
            assertEquals("quoted-printable", inner.getBodyPart(0).getHeader("Content-Transfer-Encoding")[0]);
        }
    }

    /** A multipart/mixed parsed from its MIME text: TEXT quoted-printable, BYTES in base64 under ENCODED_NAME. */
    private static MimeMultipart mixed() throws Exception {
        String mime = "--b\r\nContent-Type: text/plain; charset=UTF-8\r\nContent-Transfer-Encoding: quoted-printable\r\n\r\n"
                + "Gr=C3=BC=C3=9Fe aus K=C3=B6ln, Preis=3D41 EUR =E2=9C=93\r\n--b\r\n"
                + "Content-Type: application/octet-stream; name=\"" + ENCODED_NAME + "\"\r\n"
                + "Content-Disposition: attachment; filename=\"" + ENCODED_NAME + "\"\r\n"
                + "Content-Transfer-Encoding: base64\r\n\r\nAAECAwQFBgcICQ==\r\n--b--\r\n";
        // Parsing from bytes, rather than building the parts in code, leaves each part with its
        // transfer encoding and encoded parameters exactly as written above.
        return new MimeMultipart(new ByteArrayDataSource(mime.getBytes("US-ASCII"), "multipart/mixed; boundary=b"));
    }

    /** A part with its headers, whose content is as the sender put it. */
    private static MimeBodyPart part(Object content, String type) throws Exception {
        MimeBodyPart part = new MimeBodyPart();
        // The handler is set before the headers, because setting a data handler in JavaMail drops
        // the Content-Type and transfer-encoding headers. Setting the headers afterwards makes the
        // declared type and base64 encoding the ones given.
        part.setDataHandler(content instanceof byte[] ? new DataHandler(new ByteArrayDataSource((byte[]) content, type))
                                                      : new DataHandler(new StringDataSource((String) content, type)));
        part.setHeader("Content-Type", type);
        part.setHeader("Content-Transfer-Encoding", "base64");
        return part;
    }
}
