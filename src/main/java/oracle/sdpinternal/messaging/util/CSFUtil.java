/*
 * Reads, writes and deletes password credentials in the credential store obtained from the current
 * JPS context. Each operation runs its store access inside AccessController.doPrivileged, logs a
 * denied permission at finest level before rethrowing it, and turns a JpsException into a
 * RuntimeException. Retrieval accepts either a bare key or a map:key pair, while storing and
 * removal work in the SDPM map with the key as given.
 */
package oracle.sdpinternal.messaging.util;

import java.security.AccessControlException;
import java.security.AccessController;
import java.security.Permission;
import java.security.PrivilegedAction;

import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.credstore.Credential;
import oracle.security.jps.service.credstore.CredentialFactory;
import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.credstore.PasswordCredential;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * Provides common CSF operations.
 *
 */
public class CSFUtil {

    private static final String CREDENTIAL_MAP_KEY_DELIMITER = ":";

    private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger(CSFUtil.class);

    /**
     * The map name to store Oracle SDP Messaging credentials in.
     */
    public static final String ALIAS = "SDPM";
    
    /**
     * Retrieves credentials with the specified key.
     * Keys can be passed in as fully qualified paths, <map_name>:<key_name>
     *
     * The credential is looked up in the credential store of the JPS context.
     * If the stored credential is not a password credential, the key name is returned.
     * @param key the key
     * @return the credential
     */
    public static char[] retrieveCredential(String key) {
        String tempMap;
        String tempKey;

        // String.split drops trailing empty tokens, so 'SDPM:smtp' gives map SDPM and key smtp,
        // 'smtp' falls to the default map, and 'smtp:' also yields one token and keeps the whole
        // 'smtp:' as the key name.
        String[] tokens = key.split(CREDENTIAL_MAP_KEY_DELIMITER);

        if (tokens.length == 1) { // map name omitted, prepend with default map name
            tempMap = ALIAS;
            tempKey = key;
        } else if (tokens.length == 2) {
            tempMap = tokens[0];
            tempKey = tokens[1];
        } else {
            // A key such as 'a:b:c' splits into three tokens and is rejected before any store
            // access.
            throw new IllegalArgumentException("The key contained to many segments. Max two segments are allowed, e.g 'map:key' or just 'key'.");
        }

        // Copied into final locals so the anonymous action below can capture them.
        final String mapName = tempMap;
        final String keyName = tempKey;

        // Permission checks made during the lookup stop at this class's protection domain, so
        // callers need not hold the credential-store permissions themselves.
        return AccessController.doPrivileged(new PrivilegedAction<char[]>() {
            public char[] run() {
                CredentialStore credStore = null;
                try {
                    credStore = JpsContextFactory.getContextFactory().getContext().getServiceInstance(CredentialStore.class);
                    Credential credential = credStore.getCredential(mapName, keyName);

                    // No entry under this map and key gives null rather than an exception.
                    if (credential == null) {
                        return null;
                    }

                    if (credential instanceof PasswordCredential) {
                        return ((PasswordCredential) credential).getPassword();
                    } else {
                        sLogger.finest("The retunred Credential was not of type PasswordCredential. Class='" + credential.getClass() + "'");
                        // For any other credential type the key name's characters come back, not a
                        // secret from the store.
                        return keyName.toCharArray();
                    }
                } catch (AccessControlException ace) {
                    // Logs the denied permission's name and actions, then rethrows the same
                    // exception to the caller.
                    sLogger.finest(ace.toString());
                    Permission p = ace.getPermission();
                    sLogger.finest(p.getName() + " " + p.getActions());
                    throw ace;
                } catch (JpsException je) {
                    sLogger.throwing("Got exception when getting the JPS context", je);
                    // The checked JpsException is wrapped because PrivilegedAction.run cannot
                    // throw checked exceptions.
                    throw new RuntimeException("Got exception when getting the JPS context", je);
                }

            }
        });
    }


    /**
     * Stores a credential in the Oracle SDP Messaging credential store.
     *
     * @param key the credential key
     * @param password the credential
     */
    public static void putCredential(final String key, final char[] password) {
        // Raw action type; the null it returns is discarded.
        AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                CredentialStore credStore = null;
                try {
                    credStore = JpsContextFactory.getContextFactory().getContext().getServiceInstance(CredentialStore.class);
                    // Gives the factory a clone, so later changes by the caller to its own array,
                    // such as clearing it, do not touch the array passed here.
                    Credential credential = CredentialFactory.newPasswordCredential(key, password.clone());
                    // Written to the SDPM map with the key taken literally, so 'x:y' lands under
                    // that name in SDPM, whereas retrieveCredential('x:y') would look in map x.
                    credStore.resetCredential(ALIAS, key, credential);
                    return null;
                } catch (AccessControlException ace) {
                    sLogger.finest(ace.toString());
                    Permission p = ace.getPermission();
                    sLogger.finest(p.getName() + " " + p.getActions());
                    throw ace;
                } catch (JpsException je) {
                    sLogger.throwing("Got exception when getting the JPS context", je);
                    throw new RuntimeException("Got exception when getting the JPS context", je);
                }
            }
        });
    }

    /**
     * Removes a credential from the Oracle SDP Messaging credential store.
     *
     * @param key the credential key
     */
    public static void removeCredential(final String key) {
        AccessController.doPrivileged(new PrivilegedAction() {
            public Object run() {
                CredentialStore credStore = null;
                try {
                    credStore = JpsContextFactory.getContextFactory().getContext().getServiceInstance(CredentialStore.class);
                    // Deletion likewise targets only the SDPM map with the literal key.
                    credStore.deleteCredential(ALIAS, key);
                    return null;
                } catch (AccessControlException ace) {
                    sLogger.finest(ace.toString());
                    Permission p = ace.getPermission();
                    sLogger.finest(p.getName() + " " + p.getActions());
                    throw ace;
                } catch (JpsException je) {
                    sLogger.throwing("Got exception when getting the JPS context", je);
                    throw new RuntimeException("Got exception when getting the JPS context", je);
                }
            }
        });
    }
}
