// Stand-in for the server platform layer's factory: reports a plain server (not WebLogic, WebSphere
// or JBoss) unless the system property "server.platform" names one ("weblogic", "websphere",
// "jboss"); its facts come from system properties, the host name and the working directory.
package oracle.jrf;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ServerPlatformSupportFactory {
    private static final ServerPlatformSupport INSTANCE = new PlainServer();

    private ServerPlatformSupportFactory() {
    }

    public static ServerPlatformSupport getInstance() throws PortabilityLayerException {
        return INSTANCE;
    }

    /** A plain JVM server; each fact may be set by the system property named in its getter. */
    private static final class PlainServer implements ServerPlatformSupport {
        private static String prop(String name, String def) {
            String value = System.getProperty(name);
            return value == null || value.isEmpty() ? def : value;
        }

        private static String host() {
            try {
                return InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                return "localhost";
            }
        }

        private static Path domainHome() {
            return Paths.get(prop("domain.home", System.getProperty("user.dir"))).toAbsolutePath();
        }

        public String getPlatformName() { return prop("server.platform", "plain"); }
        public boolean isWebLogic() { return "weblogic".equals(getPlatformName()); }
        public boolean isWebSphere() { return "websphere".equals(getPlatformName()); }
        public boolean isJBoss() { return "jboss".equals(getPlatformName()); }

        public String getServerName() { return prop("server.name", host()); }
        /** Null when the server is in no cluster (no "cluster.name" property). */
        public String getClusterName() { return prop("cluster.name", null); }

        public String getDomainName() {
            Path name = domainHome().getFileName();
            return prop("domain.name", name == null ? "" : name.toString());
        }

        public ApplicationIdentifier getApplicationIdentifier() {
            String name = prop("application.name", "");
            return new ApplicationIdentifier(name, name, prop("application.version", ""));
        }

        public PortConfig getPortConfig() { return getPortConfig(getServerName()); }

        /** Ports of this server from "http.port" and "https.port"; null for another server. */
        public PortConfig getPortConfig(String serverName) {
            if (!getServerName().equals(serverName)) {
                return null;
            }
            return new PortConfig(new Port("http", host(), Integer.getInteger("http.port", 8080)),
                    new Port("https", host(), Integer.getInteger("https.port", 8443)));
        }
    }
}
