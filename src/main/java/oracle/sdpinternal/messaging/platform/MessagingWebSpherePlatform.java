package oracle.sdpinternal.messaging.platform;

import oracle.jrf.PortabilityLayerException;

/**
 * Only railroading to support functions 
 * that are not present within OracleJRF 
 */
public class MessagingWebSpherePlatform extends MessagingPlatformBase implements MessagingPlatform { 
    
    /**
     * All setup comes from MessagingPlatformBase.
     */
    public MessagingWebSpherePlatform() throws PortabilityLayerException { 
    }
    
    @Override
    public String getLocalJNDIName(String jndiName) {
        // local EJB names carry the "ejblocal:" prefix
        return "ejblocal:" + jndiName;
    }

    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getClusterNameByServerName(java.lang.String)
     */
    @Override
    public String getClusterNameByServerName(final String serverName) {
        // No cluster lookup here; null for every server.
        return null;
    }
    

}
