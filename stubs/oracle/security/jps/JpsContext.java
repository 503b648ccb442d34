// Stand-in for the security platform's context: a name and its services (credential store,
// identity store service, policy store), each held in memory.
package oracle.security.jps;

import java.util.HashMap;
import java.util.Map;

import oracle.security.jps.service.credstore.CredentialStore;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.security.jps.service.policystore.PolicyStore;

public class JpsContext {
    private final String name;
    private final Map<Class<?>, Object> services = new HashMap<>();

    JpsContext(String name) {
        this.name = name;
        services.put(CredentialStore.class, new CredentialStore());
        services.put(IdentityStoreService.class, new IdentityStoreService());
        services.put(PolicyStore.class, new PolicyStore());
    }

    public String getName() {
        return name;
    }

    /** The service of the given type, or null if this context has none. */
    public <T> T getServiceInstance(Class<T> type) {
        return type.cast(services.get(type));
    }
}
