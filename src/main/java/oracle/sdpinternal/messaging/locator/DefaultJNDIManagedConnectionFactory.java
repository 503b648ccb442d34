/*
 * Managed connection factory for the naming connection classes. It opens one InitialContext when
 * built and shares it with every managed connection it creates. createConnectionFactory gives
 * applications a DefaultJNDIConnectionFactoryImpl that points back here. That factory's
 * allocateConnection call leads the container to matchManagedConnections or
 * createManagedConnection, and from there to handles.
 */
package oracle.sdpinternal.messaging.locator;

import java.io.PrintWriter;
import java.util.Iterator;
import java.util.Set;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ConnectionRequestInfo;
import javax.resource.spi.ManagedConnection;
import javax.resource.spi.ManagedConnectionFactory;
import javax.security.auth.Subject;

import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;

public class DefaultJNDIManagedConnectionFactory implements ManagedConnectionFactory {


    private static final long serialVersionUID = -1767701068839277108L;

    private static final Logger sLogger = LogFactory.getLogger(DefaultJNDIManagedConnectionFactory.class);

    private PrintWriter logWriter;
    private Context jndiContext;

    public DefaultJNDIManagedConnectionFactory() {
        // A NamingException is logged and rethrown unchecked, so the factory cannot be built
        // without a working initial context.
        try {
            // The InitialContext class reads the configured properties
            // from the container's context and allows your code to access
            // the configured naming services.
            jndiContext = new InitialContext();
        }
        catch (NamingException e) {
            sLogger.throwing("", e);
            throw new RuntimeException(e);
        }
    }

    public Object createConnectionFactory(ConnectionManager cxManager)
        throws ResourceException {
        return new DefaultJNDIConnectionFactoryImpl(this, cxManager);
    }

    public Object createConnectionFactory() throws ResourceException {
        // Connection requests on the resulting factory fail with ResourceException, since it has
        // no ConnectionManager.
        return new DefaultJNDIConnectionFactoryImpl(this, null);
    }

    public ManagedConnection createManagedConnection(Subject subject,
                                                     ConnectionRequestInfo cxRequestInfo)
      throws ResourceException {
        // Subject and request info are ignored, and every managed connection from this factory
        // shares the same jndiContext.
        return new DefaultJNDIManagedConnection(jndiContext);
    }

    public ManagedConnection matchManagedConnections(Set connectionSet,
                                                     Subject subject,
                                                     ConnectionRequestInfo cxRequestInfo) throws ResourceException {
        // Every candidate counts as a match: the first element in the set's iteration order is
        // returned. An empty set gives null, which tells the container that nothing matched.
        Iterator it = connectionSet.iterator();
        if (it.hasNext()){
            sLogger.finer("connSet = " + connectionSet);
            return (ManagedConnection) it.next();
        }
        return null;
    }

    public void setLogWriter(PrintWriter out) throws ResourceException {
        logWriter = out;
    }

    public PrintWriter getLogWriter() throws ResourceException {
        return logWriter;
    }

}
