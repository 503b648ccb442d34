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

    private static final String ENCODED_NAME = "=?UTF-8?Q?Gr=C3=BC=C3=9Fe.bin?=";

    @Test
    public void toMessageDecodesPartsFileNamesAndHeaders() throws Exception {
        MimeMultipart content = new MimeMultipart("mixed");
        content.addBodyPart(part("R3LDvMOfZQ==", "text/plain; charset=UTF-8"));
        MimeBodyPart file = part("AQID".getBytes(), "application/octet-stream; name=\"" + ENCODED_NAME + "\"");
        file.setHeader("Content-Disposition", "attachment; filename=\"" + ENCODED_NAME + "\"");
        content.addBodyPart(file);
        MimeHeaders soapHeaders = new MimeHeaders();
        soapHeaders.addHeader("Content-Transfer-Encoding", "7bit");
        soapHeaders.addHeader("X-Title", "=?UTF-8?Q?Gr=C3=BC=C3=9Fe?=");

        MessageImpl message = new SOAPAttachmentUtil("all").toMessage(new DataHandler(content, content.getContentType()), soapHeaders);

        assertEquals("Grüße", message.getHeader("X-Title")[0]);
        MimeMultipart parts = (MimeMultipart) message.getContent();
        assertEquals("Grüße", ContentUtil.getString(parts.getBodyPart(0).getDataHandler()));
        BodyPart attachment = parts.getBodyPart(1);
        assertArrayEquals(new byte[] {1, 2, 3}, ContentUtil.getBytes(attachment.getDataHandler()));
        assertEquals("Grüße.bin", new ContentType(attachment.getContentType()).getParameter("name"));
        assertEquals("Grüße.bin", new ContentDisposition(attachment.getHeader("Content-Disposition")[0]).getParameter("filename"));
    }

    @Test
    public void encodeContentEncodesNonAsciiFileNames() throws Exception {
        SOAPAttachmentUtil util = new SOAPAttachmentUtil("outer");
        // binary content has no charset
        DataHandler encoded = util.encodeContent(new DataHandler(new ByteArrayDataSource(new byte[] {1}, "application/octet-stream; name=\"Grüße.bin\"")));
        String name = new ContentType(encoded.getContentType()).getParameter("name");
        assertTrue(name, name.startsWith("=?") && !name.contains("ü"));
        assertEquals("Grüße.bin", new ContentType(util.decodeContent(encoded, null).getContentType()).getParameter("name"));

        MimeMultipart content = new MimeMultipart("mixed");
        content.addBodyPart(part("x", "text/plain; charset=ISO-8859-1"));
        MimeBodyPart file = part(new byte[] {1}, "application/octet-stream");
        file.setHeader("Content-Disposition", "attachment; filename=\"Grüße.bin\"");
        content.addBodyPart(file);
        MimeMultipart out = (MimeMultipart) util.encodeContent(new DataHandler(content, content.getContentType())).getContent();
        String fileName = new ContentDisposition(out.getBodyPart(1).getHeader("Content-Disposition")[0]).getParameter("filename");
        assertTrue(fileName, fileName.startsWith("=?ISO-8859-1?"));
    }

    @Test
    public void decodingRulesPickTheLevelsDecoded() throws Exception {
        String[][] rules = {{"all", "hi", "yo"}, {"none", "aGk=", "eW8="}, {"INNER", "aGk=", "yo"},
                            {"outer", "hi", "eW8="}, {"unknown", "hi", "eW8="}};
        for (String[] rule : rules) {
            SOAPAttachmentUtil util = new SOAPAttachmentUtil(rule[0]);
            DataHandler outer = util.decodeContent(new DataHandler(new StringDataSource("aGk=", "text/plain")), "base64");
            assertEquals(rule[0], rule[1], ContentUtil.getString(outer));

            MimeMultipart content = new MimeMultipart("mixed");
            content.addBodyPart(part("eW8=", "text/plain"));
            MimeMultipart inner = (MimeMultipart) util.decodeContent(new DataHandler(content, content.getContentType()), null).getContent();
            assertEquals(rule[0], rule[2], ContentUtil.getString(inner.getBodyPart(0).getDataHandler()));
            assertEquals("base64", inner.getBodyPart(0).getHeader("Content-Transfer-Encoding")[0]);
        }
    }

    /** A part with its headers, whose content is base64 text as the sender put it. */
    private static MimeBodyPart part(Object content, String type) throws Exception {
        MimeBodyPart part = new MimeBodyPart();
        part.setDataHandler(content instanceof byte[] ? new DataHandler(new ByteArrayDataSource((byte[]) content, type))
                                                      : new DataHandler(new StringDataSource((String) content, type)));
        part.setHeader("Content-Type", type);
        part.setHeader("Content-Transfer-Encoding", "base64");
        return part;
    }
}
