package oracle.sdp.messaging.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import javax.activation.DataSource;
import javax.mail.internet.ContentType;
import javax.mail.internet.MimeUtility;
import javax.mail.internet.ParseException;

/**
 * A simple String-backed data source. This is useful for handling text data
 * when the encoding is unknown. When attempting to determine the charset 
 * for text data a number of strategies are employed:
 * <ol>
 *  <li>If the Content-Type header has a charset parameter that is used</li>
 *  <li>If "mail.mime.charset" system property is available that is used</li>
 *  <li>Otherwise the mime charset mapped from the java default charset
 *      is used</li>
 * </ol>
 */
public class StringDataSource implements DataSource {
    private static final String US_ASCII_NAME = "us-ascii";
    private static final Charset ASCII_CHARSET = Charset.forName(US_ASCII_NAME);
    /**
     * Chosen once at class load: the mail.mime.charset property if set, else the MIME name of the
     * JVM default charset.
     */
    private static String defaultCharset;
    static {
        String charset = System.getProperty("mail.mime.charset");
        if(charset == null)
            charset = MimeUtility.mimeCharset(MimeUtility.getDefaultJavaCharset());
        // Any ASCII alias is normalised to "us-ascii" so the name written into Content-Type is
        // canonical.
        if(ASCII_CHARSET.name().equalsIgnoreCase(charset) ||
           ASCII_CHARSET.aliases().contains(charset))
            defaultCharset = US_ASCII_NAME;
        else
            defaultCharset = charset;
    }  
    private String content;
    private String contentType;
    private String charset;
    private String name;

    /**
     * Construct for a String and Content-Type.
     * @param content the content
     * @param contentType the Content-Type
     */
    public StringDataSource(String content, String contentType) {
    	// Sets charset and contentType before content is stored; the other constructors depend on
    	// the same order.
    	initializeCharset(contentType);
        this.content = content;
    }
    
    /**
     * Construct for a byte[] and Content-Type.
     * @param content the content
     * @param contentType the Content-Type
     */
    public StringDataSource(byte[] content, String contentType)  {
        initializeCharset(contentType);
    	try {
			// If the charset is unknown to the JVM, content becomes null and getInputStream will
			// later throw.
			this.content = new String(content, charset);
		} catch(UnsupportedEncodingException e) {
			this.content = null;
		}
    }
    

    /**
     * Construct for an InputStream and Content-Type.
     * @param content the content
     * @param contentType the Content-Type
     */
    public StringDataSource(InputStream content, String contentType) {
    	initializeCharset(contentType);
    	// 8 KB start size and read buffer; the output stream grows as needed for larger input.
    	ByteArrayOutputStream baos = new ByteArrayOutputStream(8*1024);
		try {
			try {
				byte[] buffer = new byte[8*1024];
				int read = 0;
				// Reads until end of stream (-1); a read of 0 bytes simply loops again.
				while((read=content.read(buffer))>=0) {
					baos.write(buffer, 0, read);
				}
			} catch(IllegalStateException ex) {
				//ignore
			} finally {
	            // Runs even after an IllegalStateException, so content holds whatever bytes were
	            // read up to that point.
	            this.content = new String(baos.toByteArray(),charset);
			}
		} catch(IOException ex) {
			// A read failure or an unknown charset leaves content null instead of throwing from
			// the constructor.
			this.content = null;
		}
    }
    
    /**
     * The charset parameter wins; when it is missing, the default is added to contentType so the
     * reported type names the charset used.
     */
    private final void initializeCharset(String contentType) {
    	this.contentType = contentType;
        try {
        	ContentType type = new ContentType(contentType);
    		String value = type.getParameter(ContentUtil.CHARSET_PARAMETER);
    		if(value != null) {
    			charset = value;
    		} else {
    			charset = defaultCharset;
    			type.setParameter(ContentUtil.CHARSET_PARAMETER, charset);
    			this.contentType = type.toString();
    		}
        } catch(ParseException ex) {
        	charset = defaultCharset;
        	// An unparseable type is replaced, e.g. with default us-ascii it becomes text/plain;
        	// charset="us-ascii".
        	this.contentType = "text/plain; " +
        			           ContentUtil.CHARSET_PARAMETER + "=\"" + defaultCharset + "\"";
        }
    }
    
    public String getContentType() {
        return contentType;
    }
    
    /**
     * Re-encodes with the same charset used for decoding, so bytes round-trip when the text is
     * representable in it.
     */
    public InputStream getInputStream() throws IOException {
    	if(content != null)
    	    return new ByteArrayInputStream(content.getBytes(charset));
    	else
    		throw new IOException("No content available");
    }
    
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    /**
     * Read-only source; any attempt to write fails.
     */
    public OutputStream getOutputStream() throws IOException {
        throw new IOException("Unsupported");
    }
    
    /**
     * Get the String content.
     * @return the content
     */ 
    public String getString() {
    	return content;
    }
}
