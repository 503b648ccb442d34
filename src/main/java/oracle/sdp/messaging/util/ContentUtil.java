/*
 * Pulls the payload of a JavaMail body part or an Activation data handler out as a String, a byte
 * array or a content object. Each BodyPart overload hands its part's DataHandler to the matching
 * handler overload. When the handler already wraps a StringDataSource or ByteArrayDataSource, that
 * source's content is returned directly; otherwise the handler's stream is read into a new source
 * and closed through safeclose. A null handler yields null from every handler overload.
 */
package oracle.sdp.messaging.util;

import java.io.IOException;
import java.io.InputStream;

import javax.activation.DataHandler;
import javax.activation.DataSource;
import javax.mail.BodyPart;
import javax.mail.MessagingException;
import javax.mail.Multipart;
import javax.mail.internet.ContentType;

import oracle.sdpinternal.messaging.util.ActivationUtil;

/**
 * Utility functions for dealing with the contents of parts.
 */
public class ContentUtil {
    /**
     * match compares only the primary type and subtype, and "*" accepts any subtype, so
     * multipart/mixed and multipart/related both match.
     */
    public static final ContentType ANY_MULTIPART_TYPE = new ContentType("multipart", "*", null);
    public static final ContentType ANY_TEXT_TYPE = new ContentType("text", "*", null);
    public static final ContentType TEXT_PLAIN_TYPE = new ContentType("text", "plain", null);
    public static final String NAME_PARAMETER = "name"; 
    /**
     * StringDataSource reads this parameter to pick a charset, and adds it when it is absent.
     */
    public static final String CHARSET_PARAMETER = "charset";
    
	public static String getString(BodyPart part) throws MessagingException, IOException {
		return getString(part.getDataHandler());
	}
	
	public static String getString(DataHandler dataHandler) throws MessagingException, IOException {
		if(dataHandler == null) {
			return null;
		} else if(ActivationUtil.isObjectDataHandler(dataHandler)) {
			if(dataHandler.getContent() instanceof String) {
				return (String) dataHandler.getContent();
		    } else {
				throw new MessagingException("No String content available");
			}
	    } else {
	       	DataSource dataSource = dataHandler.getDataSource();
	       	// Reusing the source's decoded text avoids reading and decoding the bytes a second
	       	// time.
	       	if(dataSource instanceof StringDataSource) {
	       		return ((StringDataSource)dataSource).getString();
	       	} else {
	        	InputStream stream = dataHandler.getInputStream();
	        	try {
		         	// Decoding uses the charset parameter of the handler's content type, or the
		         	// default charset if there is none. For example, text/plain; charset=UTF-8
		         	// decodes as UTF-8, and a read failure gives null rather than an exception.
		         	return new StringDataSource(stream, dataHandler.getContentType()).getString();
	        	} finally {
	        		safeclose(stream);
	        	}
	       	}
	    }
	}
	
	public static byte[] getBytes(BodyPart part) throws MessagingException, IOException {
		return getBytes(part.getDataHandler());
	}
	
	public static byte[] getBytes(DataHandler dataHandler) throws MessagingException, IOException {
		if(dataHandler == null) {
			return null;
		} else if(ActivationUtil.isObjectDataHandler(dataHandler)) {
			// Object-backed handlers never yield bytes here, even when their content is a byte
			// array.
			throw new MessagingException("No byte[] content available");
	    } else {
	       	DataSource dataSource = dataHandler.getDataSource();
	       	if(dataSource instanceof ByteArrayDataSource) {
	       		return ((ByteArrayDataSource)dataSource).getBytes();
	       	} else {
	        	InputStream stream = dataHandler.getInputStream();
	        	try {
		         	return new ByteArrayDataSource(stream, dataHandler.getContentType()).getBytes();
	        	} finally {
	        		safeclose(stream);
	        	}
	       	}
	    }
	}
	
	public static Object getContent(BodyPart part) throws MessagingException, IOException {
		return getContent(part.getDataHandler(),
				          part.getContentType());
	}
	
	public static Object getContent(DataHandler dataHandler, String contentType) throws MessagingException, IOException {
		if(dataHandler == null) {
			return null;
		} else {
			// Parsing happens before any branch, so a malformed type string fails even for an
			// object-backed handler.
			ContentType type = new ContentType(contentType);
			if(ActivationUtil.isObjectDataHandler(dataHandler)) {
				return dataHandler.getContent();
			} else if(ANY_MULTIPART_TYPE.match(type)) {
				return (Multipart)dataHandler.getContent();
			} else {
				DataSource dataSource = dataHandler.getDataSource();
				// The stream stays null when the data source already holds the content, which
				// makes the finally block a no-op in that case.
				InputStream stream = null;
				try {
					if(ANY_TEXT_TYPE.match(type)) {
						if(dataSource instanceof StringDataSource) {
		    			    return ((StringDataSource)dataSource).getString();
						} else {
							stream = dataHandler.getInputStream();
		        	        return new StringDataSource(stream, dataHandler.getContentType()).getString();
						}
					} else {
						if(dataSource instanceof ByteArrayDataSource) {
		    			    return ((ByteArrayDataSource)dataSource).getBytes();
						} else {
							stream = dataHandler.getInputStream();
		         	        return new ByteArrayDataSource(stream, dataHandler.getContentType()).getBytes();
						}
					}
				} finally {
					safeclose(stream);
        	    }
			}
	    }		
	}
	
	/**
	 * A null stream is skipped. Close failures are swallowed so they never replace the value being
	 * returned or an exception already in flight.
	 */
	private static void safeclose(InputStream stream) {
		if(stream != null) {
			try {
				stream.close();
			} catch(IOException ex) {
				//Ignore
			}
		}
	}
}
