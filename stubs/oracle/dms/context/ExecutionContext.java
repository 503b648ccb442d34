// Stand-in for the monitoring service's execution context: an ID per thread, carried between
// threads and processes as a string (wrapContext) and taken up again there (unwrap).
package oracle.dms.context;

import java.util.UUID;

public final class ExecutionContext {
    private static final ThreadLocal<String> CURRENT = new ThreadLocal<>();

    private ExecutionContext() {
    }

    /** The current thread's context ID, made when the thread has none. */
    public static String wrapContext() {
        String id = CURRENT.get();
        if (id == null) {
            id = UUID.randomUUID().toString();
            CURRENT.set(id);
        }
        return id;
    }

    /** Makes the wrapped context the current thread's (null or empty clears it). */
    public static void unwrap(String wrapped) {
        if (wrapped == null || wrapped.isEmpty()) {
            CURRENT.remove();
        } else {
            CURRENT.set(wrapped);
        }
    }
}
