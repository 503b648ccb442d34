/*
 * Checks that inbound messages and delivery statuses reach an application's listener session bean
 * through MessageDispatcherBean, which runs as a message-driven bean on the queue jms/AppQ.
 * startHost binds the JNDI entries that name the listener bean and its home interface, binds a
 * local home that builds ListenerBean, and only then starts the dispatcher. stopHost closes the
 * dispatcher before stopping the host, in reverse order of startup. ListenerBean writes each
 * callback as a string into the static CALLS queue, and nextCall reads the oldest unread entry, so
 * a callback that one test leaves unread would be seen by the next test.
 */
package oracle.sdp.messaging;

import static oracle.sdp.messaging.EJBClientIT.as;
import static oracle.sdp.messaging.EJBClientIT.email;
import static oracle.sdp.messaging.EJBClientIT.statuses;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.EJBLocalObject;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import oracle.sdpinternal.messaging.MessageDispatcherBean;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Container;
import standin.Host;

/** Message-driven dispatch (J22): MessageDispatcherBean calls the listener beans the application names. */
public class MessageDispatchIT {

    /** The application's listener session bean: records each call. */
    public static class ListenerBean implements SessionBean, MessageListener, StatusListener {
        /**
         * Static, so every bean instance the container creates writes to the one queue the tests
         * read. The queue is unbounded, so add neither blocks nor fails.
         */
        static final BlockingQueue<String> CALLS = new LinkedBlockingQueue<String>();

        public void ejbCreate() {
        }

        public void onMessage(Message message) {
            // Only the subject is recorded, so the tests expect "message " followed by the subject
            // they passed to arrive.
            CALLS.add("message " + message.getSubject());
        }

        public void onStatus(Status status) {
            CALLS.add("status " + status.getAddress() + " " + status.getType());
        }

        public void setSessionContext(SessionContext context) {
        }

        public void ejbRemove() {
        }

        public void ejbActivate() {
        }

        public void ejbPassivate() {
        }
    }

    /**
     * create returns the combined local view. The class name of this home is what startHost binds
     * for both listener kinds.
     */
    public interface ListenerHome extends EJBLocalHome {
        ListenerLocal create() throws CreateException;
    }

    /**
     * Joins both listener interfaces, so one bound bean can take message callbacks and status
     * callbacks alike.
     */
    public interface ListenerLocal extends EJBLocalObject, MessageListener, StatusListener {
    }

    /**
     * Handle returned by Container.messageDriven, kept so that stopHost can close it.
     */
    private static AutoCloseable dispatcher;

    @BeforeClass
    public static void startHost() throws Exception {
        EJBClientIT.start("mdbapp");
        // The message listener and the status listener entries both point at "ejb/AppListener"
        // with the same home class, so one bean gets both kinds of callback.
        Host.bind("java:comp/env/sdpm/MessageListenerSessionBeanJNDIName", "ejb/AppListener");
        Host.bind("java:comp/env/sdpm/MessageListenerSessionBeanHomeClassName", ListenerHome.class.getName());
        Host.bind("java:comp/env/sdpm/StatusListenerSessionBeanJNDIName", "ejb/AppListener");
        Host.bind("java:comp/env/sdpm/StatusListenerSessionBeanHomeClassName", ListenerHome.class.getName());
        // Without a bean bound at the named JNDI location, inbound messages stay pending, as the
        // second test shows.
        Host.bind("ejb/AppListener", Container.localHome(ListenerHome.class, ListenerLocal.class, ListenerBean::new));
        // Started last, after the listener it calls is already bound.
        dispatcher = Container.messageDriven(MessageDispatcherBean::new, "jms/AppQ");
    }

    @AfterClass
    public static void stopHost() throws Exception {
        dispatcher.close();
        Host.stop();
    }

    /**
     * The body and the subject are both the given text, the sender is fixed and there is one email
     * recipient. The engine takes it as an inbound arrival. The message is returned so that
     * callers can query its statuses by id.
     */
    private static Message arrive(String subject, String to) throws MessagingException {
        Message message = MessagingFactory.createTextMessage(subject);
        message.setSubject(subject);
        message.addSender(email("bob@example.com"));
        message.addRecipient(email(to));
        Host.engine().onMessage(message);
        return message;
    }

    private static String nextCall() throws InterruptedException {
        // Waits at most 20 seconds and returns null on timeout. The following assertEquals then
        // fails instead of the test hanging.
        return ListenerBean.CALLS.poll(20, TimeUnit.SECONDS);
    }

    @Test
    public void theListenerBeansGetTheStatusesAndTheInboundMessages() throws Exception {
        MessagingEJBClient client = as("alice", () -> MessagingClientFactory.createMessagingEJBClient());
        Message message = MessagingFactory.createTextMessage("hello");
        message.addRecipient(email("bob@example.com"));
        client.send(message);
        // Sending produces a DELIVERY_TO_DRIVER_SUCCESS status, which reaches the status listener
        // bean through the dispatcher.
        assertEquals("status EMAIL:bob@example.com DELIVERY_TO_DRIVER_SUCCESS", nextCall());

        client.registerAccessPoint(MessagingFactory.createAccessPoint(AccessPoint.AccessPointType.SINGLE_ADDRESS,
                DeliveryType.EMAIL, "inbox@example.com", null));
        Message inbound = arrive("hi back", "inbox@example.com");
        assertEquals("message hi back", nextCall());
        // After the bean takes the message, the inbound message holds one status:
        // DELIVERY_TO_CLIENT_SUCCESS.
        assertEquals(Arrays.asList("EMAIL:inbox@example.com DELIVERY_TO_CLIENT_SUCCESS"), statuses(client, inbound.getId(), 1));
        MessagingClientFactory.remove(client);
    }

    @Test
    public void aListenerBeanNotYetBoundLeavesTheMessagePendingUntilItIs() throws Exception {
        // Names a listener JNDI location where nothing is bound yet.
        ApplicationInfo info = new ApplicationInfo();
        info.setMessageListenerSessionBeanJNDIName("ejb/LateListener");
        MessagingEJBClient client = as("alice", () -> MessagingClientFactory.createMessagingEJBClient(info));
        client.registerAccessPoint(MessagingFactory.createAccessPoint(AccessPoint.AccessPointType.SINGLE_ADDRESS,
                DeliveryType.EMAIL, "late@example.com", null));
        Message inbound = arrive("not yet", "late@example.com");
        // With no bean at ejb/LateListener, the message is kept with status
        // DELIVERY_TO_CLIENT_PENDING rather than dropped.
        assertEquals(Arrays.asList("EMAIL:late@example.com DELIVERY_TO_CLIENT_PENDING"), statuses(client, inbound.getId(), 1));
        // Binding the bean afterwards is enough: the pending message is delivered without another
        // arrive call.
        Host.bind("ejb/LateListener", Container.localHome(ListenerHome.class, ListenerLocal.class, ListenerBean::new));
        assertEquals("message not yet", nextCall()); // delivered again
        // The earlier PENDING status stays and SUCCESS is added after it, so two statuses are
        // expected in that order.
        assertEquals(Arrays.asList("EMAIL:late@example.com DELIVERY_TO_CLIENT_PENDING", "EMAIL:late@example.com DELIVERY_TO_CLIENT_SUCCESS"),
                statuses(client, inbound.getId(), 2));
        MessagingClientFactory.remove(client);
    }
}
