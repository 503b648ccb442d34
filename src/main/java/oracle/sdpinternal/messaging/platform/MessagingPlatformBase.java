/*
 * Answers platform queries by delegating to a JRF ServerPlatformSupport fetched once per instance,
 * and reads the current username from the JPS subject. Subclasses supply getLocalJNDIName and
 * getClusterNameByServerName. A failed JRF lookup has its stack trace printed and becomes a
 * default return value instead of being thrown: empty strings for the application and server
 * names, null for the cluster name.
 */
package oracle.sdpinternal.messaging.platform;

import java.security.Principal;

import javax.security.auth.Subject;

import oracle.jrf.PortabilityLayerException;
import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.ServerPlatformSupportFactory;
import oracle.security.jps.util.SubjectUtil;

/**
 * Base implementation that uses JRF to return platform specific information.
 * <p>
 * Concrete derived classes should be registered in the MessagingPlatformFactory 
 */
public abstract class MessagingPlatformBase implements MessagingPlatform { 
    
    /**
     * This field is package-private. The instance initializer sets it before any constructor body
     * runs, so subclass constructors can already use it.
     */
    ServerPlatformSupport jrfHelper;

    {
        // Runs for every new instance. If this call throws, construction fails, and
        // MessagingPlatformFactory catches that failure and falls back to
        // MessagingDefaultPlatform.
        jrfHelper = ServerPlatformSupportFactory.getInstance();
    }
    
    /**
     * The body is empty because all setup happens in the instance initializer above, which runs
     * before this body.
     */
    public MessagingPlatformBase() throws PortabilityLayerException {
    }
    
    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getServerPlatformSupport()
     */
    @Override
    public ServerPlatformSupport getServerPlatformSupport() {
        return jrfHelper;
    }
    
    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getCurrentUsername()
     */
    @Override
    public String getCurrentUsername() {
        // use JPS to return the current username of the subject
        String username = null;
        // May be null. In that case the method returns null, not an empty string.
        Subject currentSubject = SubjectUtil.getCurrentSubject();

        // the subject may be null
        if ( currentSubject != null ) {  
            Principal userPrincipal = SubjectUtil.getUserPrincipal( currentSubject );
            if ( userPrincipal != null ) {
                username = userPrincipal.getName();
            }
        }
        // Null whenever the subject or its user principal is missing.
        return username;
    }
    
    
    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getApplicationName()
     */
    @Override
    public String getApplicationName() {
        // This empty default is what the caller gets if the JRF lookup throws
        // PortabilityLayerException.
        String appName = "";
        try {
            appName = jrfHelper.getApplicationIdentifier().getDeploymentName();
        } catch (PortabilityLayerException e) {
            e.printStackTrace();
        }
        return appName;
    }
    
    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getClusterName()
     */
    @Override
    public String getClusterName() {
        // Defaults to null, unlike the empty defaults that getApplicationName and getServerName
        // use on failure.
        String clusterName = null;
        try {
            clusterName = jrfHelper.getClusterName();
        } catch (PortabilityLayerException e) {
            e.printStackTrace();
        }
        return clusterName;
    }

    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getServerName()
     */
    @Override
    public String getServerName() {
        String serverName = "";
        try {
            serverName = jrfHelper.getServerName();
        } catch (PortabilityLayerException e) {
            e.printStackTrace();
        }
        return serverName;
    }


}
