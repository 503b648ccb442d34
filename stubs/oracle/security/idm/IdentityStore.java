// Stand-in for the identity management store: users in memory, added with addUser and found by ID.
package oracle.security.idm;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IdentityStore {
    /** Search type that looks a user up by ID. */
    public static final int SEARCH_BY_ID = 1;

    private final Map<String, User> users = new ConcurrentHashMap<>();

    /** Adds (or replaces) the user with the given ID and profile. */
    public User addUser(String userId, UserProfile profile) {
        User user = new User(profile);
        users.put(userId, user);
        return user;
    }

    /** The user whose ID is the value, or null; only SEARCH_BY_ID is known. */
    public User searchUser(int searchType, String value) {
        if (searchType != SEARCH_BY_ID) {
            throw new IllegalArgumentException("Unsupported search type " + searchType);
        }
        return value == null ? null : users.get(value);
    }
}
