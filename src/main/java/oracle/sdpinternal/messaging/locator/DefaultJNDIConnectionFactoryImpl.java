/*
 * Application-facing connection factory. getDefaultJNDIConnection asks the ConnectionManager given
 * at construction to allocate a connection for the stored managed connection factory, then casts
 * the returned handle to DefaultJNDIConnection. The Reference set through setReference is what
 * getReference returns when the factory is bound in a naming service.
 */
package oracle.sdpinternal.messaging.locator;

import javax.naming.NamingException;
import javax.naming.Reference;
import javax.resource.ResourceException;
import javax.resource.spi.ConnectionManager;
import javax.resource.spi.ManagedConnectionFactory;

import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;

public class DefaultJNDIConnectionFactoryImpl implements
      DefaultJNDIConnectionFactory {

    private static final long serialVersionUID = -7864457184251563571L;

    private static final Logger sLogger = LogFactory.getLogger(DefaultJNDIConnectionFactoryImpl.class);

    private ManagedConnectionFactory mManagedConnectionFactory;
    private ConnectionManager mConnectionManager;

    /**
     * Stays null until setReference is called, and getReference then falls back to building one.
     */
    private Reference reference;

    public DefaultJNDIConnectionFactoryImpl(ManagedConnectionFactory mcf,
                                ConnectionManager cm) {
        mManagedConnectionFactory = mcf;
        mConnectionManager = cm;
    }

    /**
     * Method creates DefaultJNDIConnection EIS connection/handle
     *
     * @return        DefaultJNDIConnection DefaultJNDIConnection
     * @exception     ResourceException ResourceException
     */
    public DefaultJNDIConnection getDefaultJNDIConnection()
    throws ResourceException {
        DefaultJNDIConnection c = null;
        if (mConnectionManager != null) {
            // The request info is passed as null; the managed connection factory in this package
            // does not read it. A handle of any other type fails the cast with ClassCastException.
            c = (DefaultJNDIConnection)
                mConnectionManager.allocateConnection(mManagedConnectionFactory,
                                                      null);
        } else {
            // A factory made without a ConnectionManager, such as by the no-argument
            // createConnectionFactory, cannot hand out connections.
            throw new ResourceException("No ConnectionManager set!");
        }
        return c;
    }

    public void setReference(Reference reference) {
        this.reference = reference;
    }

    public Reference getReference() throws NamingException {
        if (reference == null) {
            sLogger.finer("Null reference in DefaultJNDIConnectionFactoryImpl. " +
            "Returning new Reference.");
            // The fallback names only this class and has no address entries. It is not stored, so
            // each call while reference is null builds a new one.
            return new Reference(DefaultJNDIConnectionFactoryImpl.class.getName());
        }
        return reference;
    }
}
