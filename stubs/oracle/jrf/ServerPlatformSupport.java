// Stand-in for the server platform layer's facts about the running server (the members callers use).
package oracle.jrf;

public interface ServerPlatformSupport {
    String getPlatformName();

    String[] getSupportedPlatformNames();

    boolean isWebLogic();

    boolean isWebSphere();

    boolean isWebSphereAS();

    boolean isWebSphereND();

    boolean isJBoss();

    boolean isExalogicOptimizationsEnabled();

    String getServerName() throws PortabilityLayerException;

    String getAdminServerName() throws PortabilityLayerException;

    boolean isAdminServer() throws PortabilityLayerException;

    String getClusterName() throws PortabilityLayerException;

    String getDomainName() throws PortabilityLayerException;

    String getDomainConfigDirectory() throws PortabilityLayerException;

    String getServerConfigDirectory() throws PortabilityLayerException;

    String getServerConfigDirectory(String domainName, String serverName) throws PortabilityLayerException;

    String getServerLogPath() throws PortabilityLayerException;

    String getCommonComponentsHome() throws PortabilityLayerException;

    ApplicationIdentifier getApplicationIdentifier() throws PortabilityLayerException;

    PortConfig getPortConfig() throws PortabilityLayerException;

    PortConfig getPortConfig(String serverName) throws PortabilityLayerException;
}
