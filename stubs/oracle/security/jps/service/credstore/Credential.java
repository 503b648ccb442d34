// Stand-in for the security platform's credential (what a credential store holds).
package oracle.security.jps.service.credstore;

public interface Credential {
}
