/*
 * Checks which messaging platform is chosen and what it reports. The default platform is expected
 * on a plain server, the WebLogic platform looks up clusters from the domain's server records, and
 * the WebSphere platform produces local JNDI names. The session customizer must leave an
 * EclipseLink session on NoServerPlatform when no server platform is named. Otherwise it must set
 * the platform class matching the server.platform property. Sessions use an in-memory H2 database,
 * so a customized session can actually log in.
 */
package oracle.sdpinternal.messaging.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import oracle.sdpinternal.messaging.util.MessagingUtil;
import oracle.sdpinternal.messaging.util.UmsSessionCustomizer;

import org.eclipse.persistence.platform.server.NoServerPlatform;
import org.eclipse.persistence.platform.server.jboss.JBossPlatform;
import org.eclipse.persistence.platform.server.was.WebSphere_7_Platform;
import org.eclipse.persistence.platform.server.wls.WebLogic_10_Platform;
import org.eclipse.persistence.sessions.DatabaseLogin;
import org.eclipse.persistence.sessions.DatabaseSession;
import org.eclipse.persistence.sessions.Project;
import org.junit.Test;

import standin.ServerDomain;

public class MessagingPlatformTest {

    @Test
    public void plainServerGetsTheDefaultPlatform() {
        // With no server properties set, the factory picks the default platform, which has no
        // cluster and leaves JNDI names as given.
        MessagingPlatform platform = MessagingPlatformFactory.getInstance();
        assertTrue(platform instanceof MessagingDefaultPlatform);
        assertEquals("", platform.getServerName());
        assertNull(platform.getClusterName());
        assertEquals("ejb/x", platform.getLocalJNDIName("ejb/x"));
        assertNull(MessagingUtil.getClusterNameByServerName("ms1"));
    }

    @Test
    public void webLogicReadsClusterOfServerFromDomainMBeans() throws Exception {
        // The domain gets two servers, one in a cluster and one without, and server.name tells the
        // platform which one is running.
        ServerDomain.addServer("ms1", "cluster1");
        ServerDomain.addServer("admin", null);
        System.setProperty("server.name", "ms1");
        try {
            MessagingWebLogicPlatform platform = new MessagingWebLogicPlatform();
            assertEquals("ms1", platform.getServerName());
            assertEquals("cluster1", platform.getClusterNameByServerName(platform.getServerName()));
            // A server outside any cluster and an unknown server both give null.
            assertNull(platform.getClusterNameByServerName("admin"));
            assertNull(platform.getClusterNameByServerName("nosuch"));
            assertEquals("ejb/x", platform.getLocalJNDIName("ejb/x"));
        } finally {
            System.clearProperty("server.name");
        }
    }

    @Test
    public void webSphereUsesLocalNames() throws Exception {
        MessagingWebSpherePlatform platform = new MessagingWebSpherePlatform();
        // WebSphere local names get the ejblocal: prefix.
        assertEquals("ejblocal:ejb/x", platform.getLocalJNDIName("ejb/x"));
        assertNull(platform.getClusterNameByServerName("ms1"));
    }

    /**
     * Builds a new session on each call over an in-memory H2 database, so each use starts from an
     * unconnected session.
     */
    private static DatabaseSession session() {
        DatabaseLogin login = new DatabaseLogin();
        login.setDriverClassName("org.h2.Driver");
        login.setConnectionString("jdbc:h2:mem:customizer");
        login.setUserName("sa");
        login.setPassword("");
        return new Project(login).createDatabaseSession();
    }

    @Test
    public void customizerKeepsSessionUsableOnPlainServer() {
        DatabaseSession session = session();
        new UmsSessionCustomizer().customize(session);
        assertTrue(session.getServerPlatform() instanceof NoServerPlatform);
        // Logging in shows the customized session still works without a server platform.
        session.login();
        assertTrue(session.isConnected());
        session.logout();
    }

    @Test
    public void customizerSetsPlatformPerServerAnswer() {
        // answers and platforms are parallel arrays: answer i must produce platform class i.
        String[] answers = { "weblogic", "websphere", "jboss" };
        Class<?>[] platforms = { WebLogic_10_Platform.class, WebSphere_7_Platform.class, JBossPlatform.class };
        try {
            for (int i = 0; i < answers.length; i++) {
                System.setProperty("server.platform", answers[i]);
                DatabaseSession session = session();
                new UmsSessionCustomizer().customize(session);
                assertEquals(platforms[i], session.getServerPlatform().getClass());
            }
        } finally {
            // Cleared so that later tests see no server platform.
            System.clearProperty("server.platform");
        }
    }
}
