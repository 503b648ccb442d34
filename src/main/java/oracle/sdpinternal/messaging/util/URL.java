package oracle.sdpinternal.messaging.util;

/**
 * Simple holder for the parts of a URL.
 */
public final class URL {

    /**
     * Port Number
     */
	public int port;

    /**
     * Host String
     */
	public String host;

    /**
     * Protocol String
     */
	public String protocol;

	/**
	 * Path String
	 */
	public String path;
	
}
