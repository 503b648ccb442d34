/*
 * Checks the JNDI connection adapter. A handle from the factory bound under
 * eis/sdpm/JNDIConnectionFactory binds names into the initial context and replaces any earlier
 * value. A closed handle binds nothing. A factory created directly, instead of being looked up
 * from the host, gives no connection.
 */
package oracle.sdpinternal.messaging.locator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import javax.naming.InitialContext;
import javax.resource.ResourceException;

import org.junit.Test;

import standin.Host;

public class DefaultJNDIConnectionTest {

    @Test
    public void bindThroughAdapterRebindsIntoJndi() throws Exception {
        Host.start();
        DefaultJNDIConnectionFactory factory = (DefaultJNDIConnectionFactory)
            new InitialContext().lookup("eis/sdpm/JNDIConnectionFactory");
        DefaultJNDIConnection connection = factory.getDefaultJNDIConnection();
        connection.bind("jcaDriverLocator", "first");
        // Binding the same name a second time replaces the value instead of failing.
        connection.bind("jcaDriverLocator", "second");
        assertEquals("second", new InitialContext().lookup("jcaDriverLocator"));
        connection.close();
        try {
            // After close the bind must throw and leave the second value bound.
            connection.bind("jcaDriverLocator", "third");
            fail("closed handle bound");
        } catch (Exception expected) {
            assertEquals("second", new InitialContext().lookup("jcaDriverLocator"));
        }
    }

    @Test(expected = ResourceException.class)
    public void unmanagedFactoryGivesNoConnection() throws Exception {
        Host.start();
        ((DefaultJNDIConnectionFactory) new DefaultJNDIManagedConnectionFactory().createConnectionFactory())
            .getDefaultJNDIConnection();
    }
}
