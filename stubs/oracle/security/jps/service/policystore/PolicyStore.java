// Stand-in for the security platform's policy store (callers only fetch it from a context).
package oracle.security.jps.service.policystore;

public class PolicyStore {
}
