/*
 * Lists the MIME content types known to messaging, each with its type string and a flag for binary
 * content; toString returns the type string, not the constant name. Both static helpers scan
 * values() in declaration order, collect the matches into a new list and return an iterator over
 * it.
 */
package oracle.sdpinternal.messaging;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public enum MimeType {
    TEXT_PLAIN ("text/plain", false),
    TEXT_HTML ("text/html", false),    
    TEXT_XML ("text/xml", false),
    TEXT_VXML ("text/vxml", false),
    TEXT_X_VXML ("text/x-vxml", false),
    URL ("text/x-url", false),
    MULTIPART_MIXED ("multipart/mixed", false),
    MULTIPART_RELATED ("multipart/related", false),
    MULTIPART_ALTERNATIVE ("multipart/alternative", false),    
    VCARD ("text/x-vCard", false),
    VCALENDAR ("text/x-vCalendar", false),
    RINGTONE  ("text/rtttl", false),
    WAP_SETTINGS ("application/x-wap-prov.browser-settings", false),
    BOOKMARK ("application/x-wap-prov.browser-bookmarks", false),
    APPLICATION_MSWORD ("application/msword", true),
    APPLICATION_PDF ("application/pdf", true),
    APPLICATION_POSTSCRIPT ("application/postscript", true),
    APPLICATION_OCTET_STREAM ("application/octet-stream", true),    
    IMAGE_BMP ("image/bmp", true),
    IMAGE_GIF ("image/gif", true),
    IMAGE_JPEG ("image/jpeg", true),
    IMAGE_PNG ("image/png", true),
    IMAGE_NOKIA_OP_LOGO ("image/vnd.nok-oplogo", true),
    IMAGE_NOKIA_OPLOGO_COLOR ("image/vnd.nok-oplogo-color", true),
    IMAGE_NOKIA_WALLPAPER ("image/vnd.nok-wallpaper", true),
    IMAGE_WBMP ("image/vnd.wap.wbmp", true),
    AUDIO_AMR ("audio/amr", true),
    AUDIO_MP3 ("audio/mp3", true),
    AUDIO_WAV ("audio/wav", true);

    private String type;
    private boolean isBinary;

    private MimeType (String type, boolean isBinary) {
        this.type = type;
        this.isBinary = isBinary;
    }
    
    public boolean isBinary () {
        return isBinary; 
    }
    
    /**
     * valueOf still needs the constant name, e.g. URL, while toString gives "text/x-url".
     */
    public String toString () {
        return type;
    }

    /**
     * Matches with find, so the pattern may hit anywhere in the type string: "image" selects all
     * eight image/ types, and matching is case-sensitive, so "vcard" misses "text/x-vCard".
     */
    public static Iterator<MimeType> getMimeTypes (String pattern) {
        List <MimeType> mimeTypes = new ArrayList<MimeType> ();

        Pattern p = null;
        try {
            p = Pattern.compile(pattern);
        } catch (PatternSyntaxException e) {
            // an invalid pattern matches no types
            return mimeTypes.iterator();
        }

        for (MimeType mimeType : MimeType.values()) {

            if (p.matcher(mimeType.toString()).find()) {
                mimeTypes.add(mimeType);
            }
        }

        return mimeTypes.iterator();
    }
    
    /**
     * With the flags as declared this yields 15 of the 29 constants: the four non-WAP application
     * types, eight image types and three audio types.
     */
    public static Iterator<MimeType> getBinaryMimeTypes () {
        List <MimeType> mimeTypes = new ArrayList<MimeType> ();
        for (MimeType mimeType : MimeType.values()) {
            if (mimeType.isBinary()) mimeTypes.add(mimeType);
        }
        return mimeTypes.iterator();
    }
}
