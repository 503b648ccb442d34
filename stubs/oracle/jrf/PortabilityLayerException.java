// Stand-in for the server platform layer's failure: raised when a platform fact cannot be had.
package oracle.jrf;

public class PortabilityLayerException extends Exception {
    private static final long serialVersionUID = 1L;

    public PortabilityLayerException(String message) {
        super(message);
    }

    public PortabilityLayerException(String message, Throwable cause) {
        super(message, cause);
    }
}
