/*
 * Connection factory type that applications use to get DefaultJNDIConnection handles. It is
 * Serializable and Referenceable so it can be bound in a naming service.
 */
package oracle.sdpinternal.messaging.locator;

import java.io.Serializable;

import javax.resource.Referenceable;
import javax.resource.ResourceException;

public interface DefaultJNDIConnectionFactory extends Serializable, Referenceable {

    public DefaultJNDIConnection getDefaultJNDIConnection() throws ResourceException;
}
