// Stand-in for the i18n mail helpers: header texts and file names as RFC 2047 encoded words,
// handed on to javax.mail.internet.MimeUtility.
package oracle.i18n.mail;

import java.io.UnsupportedEncodingException;

public final class MimeUtility {
    private MimeUtility() {
    }

    public static String encodeText(String text, String charset, String encoding)
            throws UnsupportedEncodingException {
        return javax.mail.internet.MimeUtility.encodeText(text, charset, encoding);
    }

    public static String decodeText(String text) throws UnsupportedEncodingException {
        return javax.mail.internet.MimeUtility.decodeText(text);
    }

    public static String encodeFilename(String filename, String charset)
            throws UnsupportedEncodingException {
        return javax.mail.internet.MimeUtility.encodeText(filename, charset, null);
    }

    public static String decodeFilename(String filename) throws UnsupportedEncodingException {
        return javax.mail.internet.MimeUtility.decodeText(filename);
    }
}
