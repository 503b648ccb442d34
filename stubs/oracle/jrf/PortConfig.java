// Stand-in for the server platform layer's port configuration of a server (HTTP and HTTPS ports).
package oracle.jrf;

public class PortConfig {
    private final Port httpPort;
    private final Port httpSslPort;

    public PortConfig(Port httpPort, Port httpSslPort) {
        this.httpPort = httpPort;
        this.httpSslPort = httpSslPort;
    }

    public Port getHttpPort() {
        return httpPort;
    }

    public Port getHttpSslPort() {
        return httpSslPort;
    }
}
