// Stand-in for the security platform's context factory: hands out named in-memory security contexts
// (one per name, made on first request; the default is named "default").
package oracle.security.jps;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class JpsContextFactory {
    private static final JpsContextFactory INSTANCE = new JpsContextFactory();

    private final Map<String, JpsContext> contexts = new ConcurrentHashMap<>();

    private JpsContextFactory() {
    }

    public static JpsContextFactory getContextFactory() throws JpsException {
        return INSTANCE;
    }

    public JpsContext getContext() throws JpsException {
        return getContext("default");
    }

    public JpsContext getContext(String name) throws JpsException {
        return contexts.computeIfAbsent(name, JpsContext::new);
    }
}
