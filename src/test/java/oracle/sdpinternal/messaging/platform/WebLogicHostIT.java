package oracle.sdpinternal.messaging.platform;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import standin.Host;

/** The stand-in host started as a WebLogic server (J35): its running server is in the domain, with its cluster. */
public class WebLogicHostIT {

    @Test
    public void theRunningServersClusterComesFromTheDomain() throws Exception {
        // Set before Host.start and before the factory picks a platform.
        System.setProperty("server.platform", "weblogic");
        System.setProperty("server.name", "ums_server1");
        System.setProperty("cluster.name", "ums_cluster");
        Host.start();
        try {
            MessagingPlatform platform = MessagingPlatformFactory.getInstance();
            assertEquals(MessagingWebLogicPlatform.class, platform.getClass());
            assertEquals("ums_cluster", platform.getClusterNameByServerName(platform.getServerName()));
            // getClusterName agrees with the cluster looked up under the running server's own
            // name.
            assertEquals(platform.getClusterName(), platform.getClusterNameByServerName(platform.getServerName()));
        } finally {
            Host.stop();
        }
    }
}
