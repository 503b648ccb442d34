// Stand-in for the identity management user: holds the user's profile.
package oracle.security.idm;

public class User {
    private final UserProfile profile;

    User(UserProfile profile) {
        this.profile = profile;
    }

    public UserProfile getUserProfile() {
        return profile;
    }
}
