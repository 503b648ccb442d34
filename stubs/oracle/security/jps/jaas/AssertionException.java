// Stand-in for the security platform's failure to assert (run as) an identity.
package oracle.security.jps.jaas;

public class AssertionException extends Exception {
    private static final long serialVersionUID = 1L;

    public AssertionException(String message) {
        super(message);
    }
}
