// Stand-in for the security platform's credential store: credentials in memory by map name and key.
package oracle.security.jps.service.credstore;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CredentialStore {
    private final Map<String, Credential> credentials = new ConcurrentHashMap<>();

    private static String id(String mapName, String key) {
        return mapName + '\u0000' + key;
    }

    /** The credential under map and key, or null. */
    public Credential getCredential(String mapName, String key) {
        return credentials.get(id(mapName, key));
    }

    /** Stores the credential under map and key, replacing any there. */
    public void resetCredential(String mapName, String key, Credential credential) {
        credentials.put(id(mapName, key), credential);
    }

    public void deleteCredential(String mapName, String key) {
        credentials.remove(id(mapName, key));
    }
}
