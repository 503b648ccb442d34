package oracle.sdpinternal.messaging.platform;

import oracle.jrf.ServerPlatformSupport;

/**
 * Interface for messaging platform support. A concrete implementation should be
 * returned by the MessagingPlatformFactory.
 * 
 */
public interface MessagingPlatform {
    
    /**
     * Chosen and built once by MessagingPlatformFactory; the other methods answer from the server
     * platform in use.
     */
    ServerPlatformSupport getServerPlatformSupport();
    
    String getApplicationName();
    
    String getCurrentUsername();
    
    /**
     * Maps a JNDI name to the form used to look up local beans on this platform; the WebSphere
     * version adds a prefix and the others return it unchanged.
     */
    String getLocalJNDIName(String jndiName);
    
    /**
     * Returns the name of the cluster that the server belongs to.
     * 
     * @return the cluster name
     */
    String getClusterName();
    
    /**
     * Returns the name of the current server.
     * 
     * @return the server name
     */
    String getServerName();
    
    /**
     * Returns the name of the cluster that the server specified belongs to.
     * 
     * @param serverName the server name.
     * @return the cluster name
     */
    String getClusterNameByServerName(String serverName);

}
