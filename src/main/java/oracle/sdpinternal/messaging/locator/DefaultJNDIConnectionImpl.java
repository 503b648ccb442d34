/*
 * Handle given to applications. bind forwards to the owning managed connection, and close detaches
 * from it; after close, bind throws and a second close does nothing.
 */
package oracle.sdpinternal.messaging.locator;

public class DefaultJNDIConnectionImpl implements DefaultJNDIConnection {

    private DefaultJNDIManagedConnection mc;

    public DefaultJNDIConnectionImpl(DefaultJNDIManagedConnection mc) {
        this.mc = mc;
    }

    public void bind(String name, Object obj) throws Exception {
        if (mc == null) {
            throw new Exception("DefaultJNDIManagedConnection closed or never established");
        }
        mc.bind(name, obj);
    }

    public void close() {
        if (mc == null) {
            return;
        }
        mc.removeConnection(this);
        mc = null;
    }

    /**
     * Expects a current owner, because it first detaches from that owner, which sends that owner's
     * close event, before switching to the new one.
     */
    public void associate(DefaultJNDIManagedConnection mc) {
        this.mc.removeConnection(this);
        this.mc = mc;
    }
}
