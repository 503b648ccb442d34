// Stand-in for the security platform's application security context: the application ID comes from
// the "application.name" system property (null when unset).
package oracle.security.jps.runtime;

public final class AppSecurityContext {
    private AppSecurityContext() {
    }

    public static String getApplicationID() {
        return System.getProperty("application.name");
    }
}
