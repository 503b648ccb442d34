// Stand-in for the server platform layer's facts about the running server (the members callers use).
package oracle.jrf;

public interface ServerPlatformSupport {
    String getPlatformName();

    boolean isWebLogic();

    boolean isWebSphere();

    boolean isJBoss();

    String getServerName() throws PortabilityLayerException;

    String getClusterName() throws PortabilityLayerException;

    String getDomainName() throws PortabilityLayerException;

    ApplicationIdentifier getApplicationIdentifier() throws PortabilityLayerException;

    PortConfig getPortConfig() throws PortabilityLayerException;

    PortConfig getPortConfig(String serverName) throws PortabilityLayerException;
}
