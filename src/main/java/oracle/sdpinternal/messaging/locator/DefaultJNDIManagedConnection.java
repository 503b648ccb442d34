/*
 * Managed connection that binds objects into one naming Context and tracks the handles given out
 * over it. The container calls getConnection, which records each new DefaultJNDIConnectionImpl in
 * connectionSet. A handle's bind comes back to bind here, and its close comes back to
 * removeConnection, which drops it from the set and sends a CONNECTION_CLOSED event to every
 * registered listener. associateConnection moves a handle in from another managed connection, and
 * cleanup detaches all handles. Both sets are plain HashSets with no locking.
 */
package oracle.sdpinternal.messaging.locator;

import java.io.PrintWriter;
import java.util.HashSet;
import java.util.Iterator;

import javax.naming.Context;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionEvent;
import javax.resource.spi.ConnectionEventListener;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.security.auth.Subject;

public class DefaultJNDIManagedConnection implements DefaultJNDIConnection, ManagedConnection {

    private PrintWriter logWriter;

    private HashSet<DefaultJNDIConnection> connectionSet =
        new HashSet<DefaultJNDIConnection>();

    private HashSet<ConnectionEventListener> listenerSet =
        new HashSet<ConnectionEventListener>();

    private Context jndiContext;

    public DefaultJNDIManagedConnection(Context ic) {
        jndiContext = ic;
    }

    /**
     * Uses rebind, so binding a name that is already bound replaces the old object instead of
     * failing.
     */
    public void bind(String name, Object obj) throws Exception {
        jndiContext.rebind(name, obj);
    }

    public void close() {
        try {
            this.destroy();
        } catch (ResourceException ignore) {}
    }

    public Object getConnection(Subject subject, ConnectionRequestInfo cri)
      throws ResourceException {
        // A new handle is made on every call, and the subject and request info are not read.
        DefaultJNDIConnectionImpl c = new DefaultJNDIConnectionImpl(this);
        connectionSet.add(c);
        return c;
    }

    public void cleanup() throws ResourceException {
        // Iterate over a copy, removeConnection modifies connectionSet
        for (DefaultJNDIConnection c : new HashSet<DefaultJNDIConnection>(connectionSet)) {
            removeConnection(c);
        }
    }

    public void associateConnection(Object o) throws ResourceException {
        // Associate connection handler with a managed connection.
        // Upon associating, the handle is added to this ManagedConnection
        // and removed from any existing ManagedConnection that is owning it
        if (o instanceof DefaultJNDIConnectionImpl) {
            DefaultJNDIConnectionImpl c = (DefaultJNDIConnectionImpl)o;
            // associate first detaches the handle from its previous owner, which fires a close
            // event there, before it is added to this set.
            c.associate(this);
            connectionSet.add(c);
        }
    }

    public void addConnectionEventListener(ConnectionEventListener listener) {
        listenerSet.add(listener);
    }

    public void removeConnectionEventListener(ConnectionEventListener listener) {
        listenerSet.remove(listener);
    }

    public javax.transaction.xa.XAResource getXAResource()
    throws ResourceException {
        return null;
    }

    public javax.resource.spi.LocalTransaction getLocalTransaction()
    throws ResourceException {
        return null;
    }

    public javax.resource.spi.ManagedConnectionMetaData getMetaData()
    throws ResourceException {
        return null;
    }

    public void setLogWriter(PrintWriter out) throws ResourceException {
        logWriter = out;
    }

    public PrintWriter getLogWriter() throws ResourceException {
        return logWriter;
    }

    public void destroy() throws ResourceException {}

    /**
     * Called by a handle's close or associate, and by cleanup. The event carries this managed
     * connection as source and the handle, so listeners can tell which handle ended. A handle that
     * was not in the set still triggers the event.
     */
    public void removeConnection(DefaultJNDIConnection c) {
        connectionSet.remove(c);

        // Notify connection manager that the connection handler is closed
        Iterator it = listenerSet.iterator();
        ConnectionEvent ce = new ConnectionEvent(this, ConnectionEvent.CONNECTION_CLOSED);
        ce.setConnectionHandle(c);
        while (it.hasNext()) {
            ConnectionEventListener cel = (ConnectionEventListener) it.next();
            cel.connectionClosed(ce);
        }
    }

}
