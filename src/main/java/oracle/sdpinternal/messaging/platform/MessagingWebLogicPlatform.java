/*
 * The WebLogic variant of the JRF-backed platform, filling in the two methods that
 * MessagingPlatformBase leaves to subclasses. JNDI names pass through unchanged. The cluster
 * lookup walks WebLogic's domain configuration through JMX: it matches the requested server name
 * against each configured server and reads that server's cluster name. Any failure is logged and
 * yields null.
 */
package oracle.sdpinternal.messaging.platform;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import oracle.as.jmx.framework.PortableMBeanFactory;
import oracle.jrf.PortabilityLayerException;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * Only railroading to support functions 
 * that are not present within OracleJRF 
 */
public class MessagingWebLogicPlatform extends MessagingPlatformBase implements MessagingPlatform { 
    
    private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger( MessagingWebLogicPlatform.class );
    
    public MessagingWebLogicPlatform() throws PortabilityLayerException { 
    }
    
    /**
     * No prefix is added here, unlike the WebSphere variant's "ejblocal:".
     */
    @Override
    public String getLocalJNDIName(String jndiName) {
        // no change
        return jndiName;
    }


    /* (non-Javadoc)
     * @see oracle.sdpinternal.messaging.platform.MessagingPlatform#getClusterNameByServerName(java.lang.String)
     */
    @Override
    public String getClusterNameByServerName(final String serverName) {
        // Stays null when no server has the given name, when the matching server has no cluster,
        // or when the lookup fails.
        String result = null;
        try {
            // obtain the domain config mbean
            PortableMBeanFactory mBeanFactory = new PortableMBeanFactory();
            MBeanServer mbeanServer = mBeanFactory.getMBeanServer();
            // The runtime-service MBean. Its DomainConfiguration attribute gives the ObjectName of
            // the domain configuration MBean queried next.
            ObjectName runtimeServiceObj = new ObjectName( "com.bea:Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean");
            ObjectName domainObject = (ObjectName)mbeanServer.getAttribute( runtimeServiceObj, "DomainConfiguration");
            // loop over servers in domain
            ObjectName[] serverObjects = (ObjectName[])mbeanServer.getAttribute(domainObject, "Servers");
            // A linear scan over every configured server in the domain.
            for (int i = 0; i < serverObjects.length; i++) {
                ObjectName server = serverObjects[i];
                String thisServerName = (String)mbeanServer.getAttribute( server, "Name" );
                // An exact, case-sensitive comparison. Because equals is called on the MBean's
                // name, a null serverName matches nothing and the result is null.
                if ( thisServerName.equals( serverName ) ) {
                    sLogger.fine("Found server, look for Cluster info");
                    ObjectName cluster = (ObjectName)mbeanServer.getAttribute(server, "Cluster");
                    // A null Cluster attribute means the server belongs to no cluster, so result
                    // stays null.
                    if (cluster != null) {
                        String clusterName = (String)mbeanServer.getAttribute(cluster, "Name");
                        result = clusterName;
                    }
                    // Stops at the first server with a matching name, even when that server has no
                    // cluster.
                    break;
                }
                
            }
            sLogger.fine( "Resulting clustername = " + result );
        } catch (Exception e) {
            // Covers JMX errors, a malformed ObjectName and bad casts alike. The requested server
            // name is logged with the exception, and result is still null unless the cluster name
            // was read before the failure.
            sLogger.log( CoreLogMessages.SDP_25703_ERROR, e, serverName );
        }
        
        return result;
    }
    

}
