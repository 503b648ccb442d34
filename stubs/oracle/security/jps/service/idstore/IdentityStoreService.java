// Stand-in for the security platform's identity store service: serves one in-memory identity store.
package oracle.security.jps.service.idstore;

import oracle.security.idm.IdentityStore;

public class IdentityStoreService {
    private final IdentityStore store = new IdentityStore();

    public IdentityStore getIdmStore() {
        return store;
    }
}
