/*
 * Runs the EJB messaging client against Host, which starts with only an email driver registered
 * and with the application's JNDI entries bound. One test sends to an email and an SMS recipient,
 * polls the statuses, registers an access point and receives an injected inbound message. Another
 * shows a JMSReceiver recovering after a bad message selector. The last one captures the bean's
 * logger to check that a caller other than the configured principal is warned about.
 */
package oracle.sdp.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.naming.InitialContext;
import javax.security.auth.Subject;

import oracle.sdpinternal.messaging.config.DriverInfo;
import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.sdpinternal.messaging.jms.JMSReceiver;
import oracle.sdpinternal.messaging.storage.MessagingStoreLocalHome;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.security.auth.UserPrincipal;

import standin.Host;

/** The EJB client (J21) on the stand-in host, through MessagingClientFactory.createMessagingEJBClient. */
public class EJBClientIT {

    /** Held here: the logging framework keeps loggers only weakly, and a fresh one would lack the handler. */
    private static final Logger BEAN_LOGGER = Logger.getLogger("oracle.sdp.messaging.MessagingClientBean");

    @BeforeClass
    public static void startHost() throws Exception {
        // Starts the host under the application name ejbapp.
        start("ejbapp");
    }

    /** Starts the host with an email driver, and binds the application's environment entries. */
    static void start(String application) throws Exception {
        Host.start();
        // Email is the only driver registered, so sends to any other delivery type fail.
        DriverInfo email = new DriverInfo();
        email.setDriverName("email");
        email.setDeliveryTypes(Arrays.asList(DeliveryType.EMAIL));
        ((MessagingStoreLocalHome) new InitialContext().lookup("java:comp/env/sdpm/MessagingStore")).create()
                .registerDriverInfo(email);
        Host.bind("java:comp/env/sdpm/ApplicationName", application);
        Host.bind("java:comp/env/sdpm/ApplicationInstanceName", "1");
        // The value is a connection factory JNDI name, then a colon, then a queue JNDI name.
        Host.bind("java:comp/env/sdpm/ReceivingQueuesInfo", "jms/AppQCF:jms/AppQ");
    }

    @AfterClass
    public static void stopHost() throws Exception {
        Host.stop();
    }

    static Address email(String value) {
        return MessagingFactory.buildAddress(value, DeliveryType.EMAIL, null);
    }

    /** The statuses of the message once there are at least n, as a list of "address type". */
    static List<String> statuses(MessagingClient client, String id, int n) throws Exception {
        List<String> found = new ArrayList<String>();
        // Polls up to 100 times at 100 ms; each round clears the list so that only the latest
        // statuses count, and after a timeout fewer than n are returned and the assertion shows
        // them.
        for (int i = 0; i < 100 && found.size() < n; i++) {
            Thread.sleep(100);
            found.clear();
            for (Status status : client.getStatus(id)) {
                found.add(status.getAddress() + " " + status.getType());
            }
        }
        // Sorting makes the comparison independent of the order the statuses arrive in.
        Collections.sort(found);
        return found;
    }

    /** Runs the action as the user, as a container runs the calls of an authenticated caller. */
    static <T> T as(String user, PrivilegedExceptionAction<T> action) throws Exception {
        // The subject carries one UserPrincipal, and Subject.doAs runs the action with that
        // subject.
        Subject subject = new Subject();
        subject.getPrincipals().add(new UserPrincipal(user));
        return Subject.doAs(subject, action);
    }

    @Test
    public void anEJBClientSendsGetsTheStatusAndReceives() throws Exception {
        MessagingEJBClient client = as("alice", () -> MessagingClientFactory.createMessagingEJBClient());
        Message message = MessagingFactory.createTextMessage("hello");
        message.addRecipient(email("bob@example.com"));
        message.addRecipient(MessagingFactory.buildAddress("5551234", DeliveryType.SMS, null));
        String id = client.send(message);
        // The email recipient succeeds because its driver is registered, and SMS fails for lack of
        // one; sorting puts EMAIL first.
        assertEquals(Arrays.asList("EMAIL:bob@example.com DELIVERY_TO_DRIVER_SUCCESS", "SMS:5551234 DELIVERY_TO_DRIVER_FAILURE"),
                statuses(client, id, 2));

        client.registerAccessPoint(MessagingFactory.createAccessPoint(AccessPoint.AccessPointType.SINGLE_ADDRESS,
                DeliveryType.EMAIL, "inbox@example.com", null));
        Message inbound = MessagingFactory.createTextMessage("hi back");
        inbound.setSubject("hi back");
        inbound.addSender(email("bob@example.com"));
        inbound.addRecipient(email("inbox@example.com"));
        // The engine is handed the message directly, as if it had arrived for the registered
        // access point.
        Host.engine().onMessage(inbound);
        Message[] received = null;
        // Keeps calling receive every 100 ms, up to 50 times, until it returns something other
        // than null.
        for (int i = 0; i < 50 && received == null; i++) {
            Thread.sleep(100);
            received = client.receive();
        }
        assertEquals(1, received.length);
        assertEquals("hi back", received[0].getSubject());
        // Handing the message to the client records a client-delivery status for its recipient.
        assertEquals(Arrays.asList("EMAIL:inbox@example.com DELIVERY_TO_CLIENT_SUCCESS"), statuses(client, inbound.getId(), 1));
        MessagingClientFactory.remove(client);
    }

    @Test
    public void aReceiverWhoseConsumerCouldNotBeMadeReceivesOnceTheSelectorIsRight() throws Exception {
        QueueInfo queue = new QueueInfo();
        queue.setQueueConnectionFactoryJNDIName("jms/AppQCF");
        queue.setQueueJNDIName("jms/AppQ");
        JMSReceiver receiver = new JMSReceiver(queue);
        // A selector missing its value cannot make a consumer, so receive must throw; the valid
        // selector that follows shows the same receiver recovers and returns null when nothing
        // matches.
        receiver.setMessageSelector("appName=");
        try {
            receiver.receive();
            fail("a selector without its value was taken");
        } catch (MessagingException expected) {
        }
        receiver.setMessageSelector("appName='nobody'");
        assertNull(receiver.receive());
        receiver.closeQueueReceiver();
    }

    @Test
    public void aCallerOtherThanTheApplicationsPrincipalIsWarnedAbout() throws Exception {
        List<String> warnings = new ArrayList<String>();
        // Collects the text of every record the bean's logger publishes.
        BEAN_LOGGER.addHandler(new Handler() {
            public void publish(LogRecord record) {
                warnings.add(record.getMessage());
            }

            public void flush() {
            }

            public void close() {
            }
        });
        ApplicationInfo second = new ApplicationInfo();
        // Instance names 2 and 3 keep these clients apart from the one bound as instance 1.
        second.setApplicationInstanceName("2");
        second.setSecurityPrincipal("alice");
        // Created as alice, which matches the configured principal, so nothing is logged.
        MessagingClientFactory.remove(as("alice", () -> MessagingClientFactory.createMessagingEJBClient(second)));
        assertEquals(Collections.emptyList(), warnings);
        ApplicationInfo third = new ApplicationInfo();
        third.setApplicationInstanceName("3");
        third.setSecurityPrincipal("alice");
        // Without a subject the caller is reported as anonymous, which gives exactly one SDP_25542
        // record whose message is the constant name, a colon and the formatted text.
        MessagingClientFactory.remove(MessagingClientFactory.createMessagingEJBClient(third)); // as no user
        assertEquals(Arrays.asList("SDP_25542_WARNING: The caller principal anonymous does not match the security principal alice"
                + " of the application information."), warnings);
    }
}
