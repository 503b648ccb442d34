// Stand-in for the server platform layer's listen port: a protocol, host and port number.
package oracle.jrf;

public class Port {
    private final String protocol;
    private final String host;
    private final int number;

    public Port(String protocol, String host, int number) {
        this.protocol = protocol;
        this.host = host;
        this.number = number;
    }

    /** The base URL of the port, e.g. http://host:8080 */
    public String getURLString() {
        return protocol + "://" + host + ":" + number;
    }
}
