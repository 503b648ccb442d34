package oracle.sdpinternal.messaging.util;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.regex.Pattern;

import oracle.sdp.messaging.MessagingException;
import oracle.sdpinternal.messaging.platform.MessagingPlatformFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.jaas.AssertionException;
import oracle.security.jps.runtime.ActionExecutor;
import oracle.security.jps.runtime.SubjectSecurity;
import oracle.ucsinternal.messaging.config.MessagingConfigManager;

/**
 * A set of methods used for handling JAAS classes.
 */
public class SecurityUtil {

    /** indicates whether we're executing within the context of a Weblogic server */
    private static final boolean IS_WEBLOGIC_PLATFORM;

    /** indicates whether there is a 'run as' permission available */
    private static boolean RUNAS_PERM_ABSENT = false;

    /**
     * the String used to separate the client name from the user name when
     * creating a Authorization ID
     */
    private static final String AUTH_SEPARATOR = "/";
    /**
     * "/" has no special meaning in a regex, so this splits on the literal separator.
     */
    private static final Pattern AUTH_PATTERN;

    static {
        AUTH_PATTERN = Pattern.compile(AUTH_SEPARATOR);
        // Checked once at class load. Off WebLogic no probe runs and RUNAS_PERM_ABSENT stays
        // false.
        IS_WEBLOGIC_PLATFORM =
            MessagingPlatformFactory.getInstance().getServerPlatformSupport().isWebLogic();

        if (IS_WEBLOGIC_PLATFORM) {
            // determine whether we can acquire an action executor for the security principal that the 
            // server will use in this Java process
            try {
                // The executor is discarded. Only whether this call throws matters.
                SubjectSecurity.getInstance().getActionExecutor(MessagingConfigManager.getServerConfig()
                                                                    .getSecurityPrincipal());
            } catch (Exception e) {
                // No action executor could be acquired, so 'run as' is treated as unavailable
                RUNAS_PERM_ABSENT = true;
            }
        }
    }

    /**
     * A special principal name that means any principal can be used.
     */
    public static final String SECURITY_PRINCIPAL_ANY = "<ANY>";   // this value appended to the
    // client scheme for any authenticated principal.
    private static final String ANY_SUFFIX = "<ANY>";
    // the value that MUST appear in a password string for it to be treated as an indirection.
    private static final String INDIRECTION_IDENTIFIER = "->";
    
    private static final int INDIRECTION_IDENTIFIER_LEN = INDIRECTION_IDENTIFIER.length();

    /**
     * A base name "app" and user "bob" give "app/bob".
     */
    public static String makeAuthorizationID(String accountId, String user) {
        String baseName = MessagingUtil.getClientBaseName(accountId);
        return baseName + AUTH_SEPARATOR + user;
    }

    /**
     * returns true if the SECURITY_PRINCIPAL_ANY signature is appended to the authorization ID.
     */
    public static boolean isAnyPrincipal(String authorizationID) {
        // Null gives false. Any ID ending in "<ANY>", such as "app/<ANY>", gives true.
        return authorizationID == null ? false : authorizationID.endsWith(ANY_SUFFIX);
    }

    /** Extracts the client name from a well formed authorization ID (clientName/user).
		*	@param authorizationID the well formed authorization ID
		*/
    public static String getApplicationName(String authorizationID) {
        try {
            // "app/bob" and "app/x/y" give "app". A lone "/" splits to an empty array, so the
            // catch returns "".
            return AUTH_PATTERN.split(authorizationID)[0];
        } catch (ArrayIndexOutOfBoundsException ae) {
            return "";
        }
    }

    /** Extracts the principal (i.e. user) name from a well formed authorization ID (clientName/user).
		* If there is no separator in the parameter then an empty string is returned.
		*	@param authorizationID id from which to extract the principal name
		*/
    public static String getPrincipalName(String authorizationID) {
        try {
            // "app/bob/x" gives "bob". "app" and "app/" give "", since split drops trailing empty
            // strings.
            return AUTH_PATTERN.split(authorizationID)[1];
        } catch (ArrayIndexOutOfBoundsException ae) {
            return "";
        }
    }

    /** If the passed password is an indirection to password stored in an identity store
     *   then return the password only if it can be read from the identity store
     *  @param password the supplied password, could be an indirection "->a_password"
     */
    @Deprecated
    public static String retrievePassword(String password) throws MessagingException {
        // "->key" is looked up under "key". Any other value, including null, is returned
        // unchanged.
        if (isPasswordIndirect(password)) {
            try {
                // drop the leading indirection "->"
                String passKey = password.substring(INDIRECTION_IDENTIFIER_LEN);
                password = new String(CSFUtil.retrieveCredential(passKey));
            } catch (Exception ge) {
                // trap exceptions thrown by underlying security
                // services and re-throw as messaging exception
                throw new MessagingException("Caught exception while attempting to retrieve credential from credential store.",
                                             ge);
            }
        }
        return password;
    }

    public static char[] retrievePasswordAsChars(char[] password) {
        String passwordAsStr = null;
        // The first two chars are compared directly. A non-indirect array is returned as the same
        // array.
        if ( password.length > 1 && password[0] == INDIRECTION_IDENTIFIER.charAt(0)  && password[1] == INDIRECTION_IDENTIFIER.charAt(1)) {
            passwordAsStr = new String(password);
            // drop the leading indirection "->"
            return CSFUtil.retrieveCredential(passwordAsStr.substring(INDIRECTION_IDENTIFIER_LEN));
        }
        return password;
    }
    
    public static char[] retrievePasswordAsChars(String password) {
        if ( isPasswordIndirect(password)) {
            // Unlike the char overload, a value that is not an indirection is rejected rather than
            // returned.
            return CSFUtil.retrieveCredential(password.substring(INDIRECTION_IDENTIFIER_LEN));            
        } else {
            throw new IllegalArgumentException("Password string must be a password indirection that starts with " + INDIRECTION_IDENTIFIER );
        }
    }
    
    public static boolean isPasswordIndirect( String password ) {
        // The emptiness check comes first so startsWith is not reached for values
        // StringUtil.isEmpty rejects.
        return !StringUtil.isEmpty(password) && password.startsWith(INDIRECTION_IDENTIFIER); 
    }

    public static <T> T runAs(final String username,
                                     PrivilegedExceptionAction<T> action) throws PrivilegedActionException {
        ActionExecutor ae =
            AccessController.doPrivileged(new PrivilegedExceptionAction<ActionExecutor>() {
                // Runs as the named user only on WebLogic when the startup probe succeeded and the
                // name is not "<anonymous>". Otherwise the anonymous executor is used. Exceptions
                // from here reach the caller wrapped in PrivilegedActionException.
                public ActionExecutor run() throws AssertionException, JpsException {
                    // Run as a user on a WLS server
                    if (IS_WEBLOGIC_PLATFORM && 
                        !RUNAS_PERM_ABSENT && !"<anonymous>".equals(username)) {

                        return SubjectSecurity.getInstance().getActionExecutor(username);
                    }
                    // Run as anonymous user of server
                    else {
                        return SubjectSecurity.getInstance().getAnonymousActionExecutor();
                    }
                }
            }, null);

        return ae.execute(action);
    }

}
