/*
 * Drives the configurator against a running host. A dispatcher bean is attached to the queue
 * jms/MdbQ, and the configurator stops it, starts it and changes its activation settings by bean
 * name. Delivery is observed through the dispatcher's log records, which a handler copies into a
 * blocking queue so the test can wait for them with a timeout. The resulting settings and state
 * are read back through the management EJB.
 */
package oracle.sdpinternal.messaging.config.mdb.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.Queue;
import javax.jms.Session;
import javax.management.ObjectName;
import javax.management.j2ee.Management;
import javax.management.j2ee.ManagementHome;
import javax.naming.InitialContext;

import oracle.sdpinternal.messaging.MessageDispatcherBean;

import org.apache.activemq.command.ActiveMQQueue;
import org.junit.Test;

import standin.Container;
import standin.Host;

public class OC4J1013MDBConfiguratorTest {

    /** Puts a text message on the application's queue; the dispatcher bean logs each one it gets. */
    private static void send(String text) throws Exception {
        InitialContext context = new InitialContext();
        Connection connection = ((ConnectionFactory) context.lookup("jms/EngineQCF")).createConnection();
        try {
            Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
            session.createProducer((Queue) context.lookup("jms/MdbQ")).send(session.createTextMessage(text));
        } finally {
            // Closing the connection in finally also closes the session and producer opened on it.
            connection.close();
        }
    }

    @Test
    public void stopStartAndReconfigureAnAttachedMdbThroughTheManagementEjb() throws Exception {
        Host.start();
        // This collects the message text of each record the dispatcher bean logs; a
        // LinkedBlockingQueue lets poll wait for records logged on other threads.
        BlockingQueue<String> received = new LinkedBlockingQueue<String>();
        Logger.getLogger("oracle.sdp.messaging.MessageDispatcherBean").addHandler(new Handler() {
            public void publish(LogRecord record) {
                received.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        Host.bind("jms/MdbQ", new ActiveMQQueue("MdbQ")); // the application's own queue
        AutoCloseable dispatcher = Container.messageDriven(MessageDispatcherBean::new, "jms/MdbQ");
        OC4J1013MDBConfigurator configurator = OC4J1013MDBConfigurator.getInstance();
        try {
            // While stopped the bean must not consume, so the message stays queued and nothing is
            // logged within one second.
            configurator.stop("MessageDispatcherBean");
            send("while stopped");
            assertNull(received.poll(1, TimeUnit.SECONDS));
            configurator.start("MessageDispatcherBean");
            // Starting again delivers the queued message; String.valueOf turns a timed-out null
            // into the text "null", so the assertion fails instead of throwing.
            assertTrue(String.valueOf(received.poll(10, TimeUnit.SECONDS)).contains("text = while stopped"));

            // Only MaxPoolSize is changed; the read-back below also checks that the existing
            // DestinationName survives the update.
            configurator.updateActivationConfig("MessageDispatcherBean", Collections.singletonMap("MaxPoolSize", "10"));
            Management mejb = ((ManagementHome) new InitialContext().lookup("ejb/mgmt/MEJB")).create();
            // This takes the first message-driven bean the management EJB reports and treats it as
            // the dispatcher.
            ObjectName name = (ObjectName) mejb.queryNames(new ObjectName("oc4j:j2eeType=MessageDrivenBean,*"), null).iterator().next();
            Map<?, ?> config = (Map<?, ?>) mejb.getAttribute(name, "activationConfigProperties");
            assertEquals("10", config.get("MaxPoolSize"));
            assertEquals("jms/MdbQ", config.get("DestinationName"));

            configurator.stop("NoSuchMDB"); // logged, nothing changes
            // An unknown bean name must leave the attached bean running.
            assertEquals("running", mejb.getAttribute(name, "state"));
        } finally {
            dispatcher.close();
        }
    }
}
