/*
 * Supplies placeholder platform answers so that callers always get a usable MessagingPlatform,
 * even when no supported application server is detected. String queries return either the empty
 * string or null, boolean checks return false, and getLocalJNDIName hands its argument back
 * unchanged. getServerPlatformSupport builds a new DefaultServerPlatformSupport on each call, and
 * that object builds a new DefaultApplicationIdentifier whose values are all empty. No state is
 * kept, so the methods may be called in any order.
 */
package oracle.sdpinternal.messaging.platform;

import oracle.jrf.ApplicationIdentifier;
import oracle.jrf.PortConfig;
import oracle.jrf.PortabilityLayerException;
import oracle.jrf.ServerPlatformSupport;

/**
 * Default Messaging Platform implementation that returns minimum platform
 * information. This platform is used when another platform provider cannot be
 * initialized.
 */
public class MessagingDefaultPlatform implements MessagingPlatform {
    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getCurrentUsername()
     */
    @Override
    public String getCurrentUsername() {
        // Returns an empty string, while MessagingPlatformBase.getCurrentUsername returns null
        // when no subject or principal is found, so callers that serve both kinds of platform
        // should accept either value.
        return "";
    }

    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getApplicationName()
     */
    @Override
    public String getApplicationName() {
        // Matches the empty default that MessagingPlatformBase.getApplicationName returns when its
        // lookup throws.
        return "";
    }

    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getClusterName()
     */
    @Override
    public String getClusterName() {
        // Returns null, not empty, which mirrors MessagingPlatformBase's failure value; note that
        // getServerPlatformSupport().getClusterName() on this platform returns "" instead.
        return null;
    }

    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getServerName()
     */
    @Override
    public String getServerName() {
        return "";
    }

    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getClusterNameByServerName(java.lang.String)
     */
    @Override
    public String getClusterNameByServerName(final String serverName) {
        // No lookup is attempted: every server name, null included, yields null.
        return null;
    }

    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getServerPlatformSupport()
     */
    @Override
    public ServerPlatformSupport getServerPlatformSupport() {
        // Each call returns a new object, but the object holds no state, so the instances are
        // interchangeable.
        return new DefaultServerPlatformSupport();
    }
    
    /**
     * An application identifier whose constructor values and overridden getters all report empty
     * strings.
     */
    private static class DefaultApplicationIdentifier extends ApplicationIdentifier {
	    private static final long serialVersionUID = 1L;

		public DefaultApplicationIdentifier() {
	        // Passes empty strings for all three constructor arguments, so the base class holds no
	        // identity either.
	        super("", "", "");
	    }

		@Override
		public String getDeploymentName() {
			return "";
		}

		public String getDisplayName() {
			return "";
		}

		public String getVersion() {
			return "";
		}

		public String getRuntimeName() {
			return "";
		}
	
    }
    
    /**
     * Implements the JRF ServerPlatformSupport contract with neutral values: empty strings for
     * names and paths, an empty array of platform names, false for every check, and null for port
     * configuration and the common components home. None of the declared
     * PortabilityLayerExceptions is ever thrown.
     */
    private static class DefaultServerPlatformSupport implements ServerPlatformSupport {

		public String getAdminServerName() throws PortabilityLayerException {
			return "";
		}

		public ApplicationIdentifier getApplicationIdentifier()
				throws PortabilityLayerException {
			// A new identifier on each call; its getDeploymentName returns "", which is the value
			// MessagingPlatformBase.getApplicationName would read from it.
			return new DefaultApplicationIdentifier();
		}

		public String getClusterName() throws PortabilityLayerException {
			return "";
		}

		public String getDomainConfigDirectory() throws PortabilityLayerException {
			return "";
		}

		public String getDomainName() throws PortabilityLayerException {
			return "";
		}

		public String getPlatformName() {
			return "";
		}

		public String getServerConfigDirectory() throws PortabilityLayerException {
			return "";
		}

		public String getServerConfigDirectory(String domainName, String serverName) throws PortabilityLayerException {
			return "";
		}

		public String getServerLogPath() throws PortabilityLayerException {
			return "";	
		}

		public String getServerName() throws PortabilityLayerException {
			return "";
		}

		public String[] getSupportedPlatformNames() {
			// Returns an empty array rather than null, so callers can iterate over the result
			// without a check.
			return new String[] {};
		}

		public boolean isAdminServer() throws PortabilityLayerException {
			return false;
		}

		public boolean isExalogicOptimizationsEnabled() {
			return false;
		}

		public boolean isJBoss() {
			return false;
		}

		public boolean isWebLogic() {
			return false;
		}

		public boolean isWebSphere() {
			return false;
		}

		public boolean isWebSphereAS() {
			return false;
		}

		public boolean isWebSphereND() {
			return false;
		}

	    public PortConfig getPortConfig() throws PortabilityLayerException {
	        // Both getPortConfig overloads return null, so callers must check the result before
	        // using it.
	        return null;
	    }
	    
	    public PortConfig getPortConfig(String serverName) throws PortabilityLayerException {
	        return null;
	    }

		public String getCommonComponentsHome() throws PortabilityLayerException {
			return null;
		}
    	
    }

	/**
	 * Returns the name unchanged, as the WebLogic platform does; only the WebSphere platform adds
	 * a prefix.
	 */
	@Override
	public String getLocalJNDIName(String jndiName) {
		return jndiName;
	}
}
