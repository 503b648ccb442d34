// Stand-in for the security platform's password credential: a name and a password.
package oracle.security.jps.service.credstore;

public class PasswordCredential implements Credential {
    private final String name;
    private final char[] password;

    PasswordCredential(String name, char[] password) {
        this.name = name;
        this.password = password.clone();
    }

    public char[] getPassword() {
        return password.clone();
    }

    @Override
    public String toString() {
        return "PasswordCredential[" + name + "]";
    }
}
