/*
 * Exercises MessagingClient through its public calls: creating and removing clients, registering
 * access points and filters, sending with status callbacks, receiving by polling and by listener,
 * redelivery after a listener failure, message id queries, and messages parked before their access
 * point exists. startHost starts the host once and registers one driver, "email", that handles
 * only EMAIL, and an SMS recipient gets DELIVERY_TO_DRIVER_FAILURE. Each test builds its clients
 * through client() under its own application name, and the list of clients lets removeClients
 * remove them afterwards. Inbound mail comes from arrive feeding the engine directly, and because
 * delivery is asynchronous, the tests read results through poll or Recorder.next, which both wait
 * with a time limit.
 */
package oracle.sdp.messaging;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;

import oracle.sdp.messaging.AccessPoint.AccessPointType;
import oracle.sdp.messaging.filter.MessageFilter;
import oracle.sdpinternal.messaging.config.DriverInfo;
import oracle.sdpinternal.messaging.storage.MessagingStoreLocalHome;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Host;

/** The client jobs (J14-J20) on the stand-in host, through MessagingClientFactory and MessagingClient. */
public class MessagingClientTest {

    /**
     * Clients created during the current test. JUnit makes a new test instance for each test, so
     * the list starts empty each time.
     */
    private final List<MessagingClient> clients = new ArrayList<MessagingClient>();

    @BeforeClass
    public static void startHost() throws Exception {
        // The host must be running before the InitialContext lookup of the store home below.
        Host.start();
        // The only driver registered. getSupportedDeliveryTypes and getSupportedChannels later
        // expect exactly EMAIL because of it.
        DriverInfo email = new DriverInfo();
        email.setDriverName("email");
        email.setDeliveryTypes(Arrays.asList(DeliveryType.EMAIL));
        ((MessagingStoreLocalHome) new InitialContext().lookup("java:comp/env/sdpm/MessagingStore")).create()
                .registerDriverInfo(email);
    }

    @AfterClass
    public static void stopHost() throws Exception {
        Host.stop();
    }

    @After
    public void removeClients() {
        // Runs after each test. The remove test takes its removed client out of the list first, so
        // that client is not removed a second time.
        for (MessagingClient client : clients) {
            MessagingClientFactory.remove(client);
        }
    }

    /**
     * Every client shares instance name "1" and the same receiving queue setting. Only the
     * application name varies from test to test.
     */
    private MessagingClient client(String application) throws MessagingException {
        Map<String, Object> settings = new HashMap<String, Object>();
        settings.put("sdpm/ApplicationName", application);
        settings.put("sdpm/ApplicationInstanceName", "1");
        settings.put("sdpm/ReceivingQueuesInfo", "jms/AppQCF:jms/AppQ");
        MessagingClient client = MessagingClientFactory.createMessagingClient(settings);
        clients.add(client);
        return client;
    }

    private static Address email(String value) {
        return MessagingFactory.buildAddress(value, DeliveryType.EMAIL, null);
    }

    private static AccessPoint accessPoint(String value) {
        return MessagingFactory.createAccessPoint(AccessPointType.SINGLE_ADDRESS, DeliveryType.EMAIL, value, null);
    }

    /** Hands the engine a message to the address, as the email driver does with what it received. */
    private static void arrive(String subject, String to) throws MessagingException {
        Message message = MessagingFactory.createTextMessage(subject);
        message.setSubject(subject);
        message.addSender(email("sender@example.com"));
        message.addRecipient(email(to));
        Host.engine().onMessage(message);
    }

    /**
     * Tries receive up to 50 times with 100 ms pauses, about 5 seconds in all, and returns the
     * first non-null batch. A null ap means receiving from all access points. If nothing arrives
     * it returns null, and subjects then throws NullPointerException.
     */
    private static Message[] poll(MessagingClient client, AccessPoint ap) throws Exception {
        for (int i = 0; i < 50; i++) {
            Message[] messages = ap == null ? client.receive() : client.receive(ap);
            if (messages != null) {
                return messages;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /**
     * Uses List.toString, so two messages show as "[a, b]", the form the assertions compare.
     */
    private static String subjects(Message[] messages) {
        List<String> subjects = new ArrayList<String>();
        for (Message message : messages) {
            subjects.add(message.getSubject());
        }
        return subjects.toString();
    }

    /** Records every callback as "kind subject-or-address/type context". */
    static class Recorder implements Listener {
        /**
         * Filled by the delivery threads and read by the test thread. It is unbounded, so
         * recording never blocks a callback.
         */
        final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();
        /**
         * Number of upcoming onMessage calls that should fail. Each failing call lowers it by one
         * before throwing, so failures = 1 fails only the first call.
         */
        int failures;
        /**
         * Passed into ListenerException. The retry test shows that true leads to a second delivery
         * and false does not.
         */
        boolean retriable;

        public void onMessage(Message message, Serializable context) throws ListenerException {
            // Recorded before the failure check, so a failing call still shows up. That is why the
            // retry test sees the same line twice.
            calls.add("message " + message.getSubject() + " " + context);
            if (failures > 0) {
                failures--;
                throw new ListenerException("failing on purpose", retriable);
            }
        }

        public void onStatus(Status status, Serializable context) {
            calls.add("status " + status.getAddress() + "/" + status.getType() + " " + context);
        }

        String next() throws InterruptedException {
            // Returns null after 15 seconds without a callback, so an expected callback that never
            // comes fails the assertion.
            return calls.poll(15, TimeUnit.SECONDS);
        }
    }

    @Test
    public void aRemovedClientsListenerHearsNothingMoreAndTheNextClientReceives() throws Exception {
        MessagingClient client = client("remove");
        // A new client starts with no access points.
        assertEquals(0, client.getAccessPoints().length);
        Recorder listener = new Recorder();
        AccessPoint ap = accessPoint("remove@example.com");
        client.registerAccessPoint(ap, listener, "removed");
        // Removed right after registering, while its listener is still attached to ap.
        MessagingClientFactory.remove(client);
        // Taken out of the list so that removeClients does not remove it again.
        clients.remove(client);
        arrive("after remove", "remove@example.com");
        // Two seconds without any callback is taken to mean the removed client's listener is no
        // longer called.
        assertNull(listener.calls.poll(2, TimeUnit.SECONDS));
        // The new client has the same application name and never registers ap itself, yet it
        // receives the message. The registration outlived the removed client.
        assertEquals("[after remove]", subjects(poll(client("remove"), ap)));
    }

    @Test
    public void accessPointsAndFiltersRegisterAndUnregister() throws Exception {
        MessagingClient client = client("register");
        AccessPoint a = accessPoint("a@example.com");
        AccessPoint b = accessPoint("b@example.com");
        client.registerAccessPoints(new AccessPoint[] { a, b });
        assertEquals("[EMAIL:a@example.com, EMAIL:b@example.com]", Arrays.toString(client.getAccessPoints()));
        // A freshly built access point with the same address removes the first one, so
        // unregistering goes by equal value.
        client.unregisterAccessPoint(accessPoint("a@example.com"));
        assertEquals("[EMAIL:b@example.com]", Arrays.toString(client.getAccessPoints()));
        client.unregisterAccessPoints(new AccessPoint[] { b });
        assertEquals(0, client.getAccessPoints().length);

        // Two filters, one with REJECT on the subject and one with ACCEPT on the sender. Only
        // registering and unregistering are checked here, not matching.
        MessageFilter black = MessagingFactory.createMessageFilter("spam.*", MessageFilter.FieldType.SUBJECT, null,
                MessageFilter.Action.REJECT);
        MessageFilter white = MessagingFactory.createMessageFilter("boss@.*", MessageFilter.FieldType.SENDER, null,
                MessageFilter.Action.ACCEPT);
        client.registerMessageFilters(new MessageFilter[] { black, white });
        assertEquals(2, client.getMessageFilters().length);
        client.unregisterMessageFilter(black);
        // The filter that remains is compared by equals, in its original position.
        assertArrayEquals(new MessageFilter[] { white }, client.getMessageFilters());
    }

    @Test
    public void sendReturnsTheMessageIdAndRefusesAMessageWithoutRecipient() throws Exception {
        MessagingClient client = client("send");
        Message message = MessagingFactory.createTextMessage("hello");
        message.addRecipient(email("bob@example.com"));
        // send also writes the new id into the Message object itself.
        String first = client.send(message);
        assertNotNull(first);
        assertEquals(first, message.getId());
        // Sending the same Message object again returns a different id. A null listener and a null
        // context are accepted.
        assertNotEquals(first, client.send(message, null, null));
        try {
            // Only a MessagingException passes. Any other exception fails the test.
            client.send(MessagingFactory.createTextMessage("to nobody"));
            fail("a message without recipient was sent");
        } catch (MessagingException expected) {
        }
    }

    @Test
    public void statusCallbacksCarryTheSendContextAndGetStatusFiltersByRecipient() throws Exception {
        MessagingClient client = client("status");
        Recorder listener = new Recorder();
        Message message = MessagingFactory.createTextMessage("hello");
        Address bob = email("bob@example.com");
        // No driver handles SMS in this host, and this recipient's status is
        // DELIVERY_TO_DRIVER_FAILURE.
        Address phone = MessagingFactory.buildAddress("5551234", DeliveryType.SMS, null);
        message.addRecipient(bob);
        message.addRecipient(phone);
        // The listener and the context passed to send apply to this message's statuses.
        String id = client.send(message, listener, "send context");
        // One status for each recipient, in no fixed order, so the assertions use contains.
        List<String> calls = Arrays.asList(listener.next(), listener.next());
        assertTrue(calls.toString(), calls.contains("status EMAIL:bob@example.com/DELIVERY_TO_DRIVER_SUCCESS send context"));
        assertTrue(calls.toString(), calls.contains("status SMS:5551234/DELIVERY_TO_DRIVER_FAILURE send context"));

        // Without an address list both statuses are returned; with one, only those of the listed
        // recipients are.
        assertEquals(2, client.getStatus(id).length);
        Status[] phoneOnly = client.getStatus(id, new Address[] { phone });
        assertEquals(1, phoneOnly.length);
        assertEquals(phone, phoneOnly[0].getAddress());
        assertEquals(StatusType.DELIVERY_TO_DRIVER_FAILURE, phoneOnly[0].getType());
        assertEquals(id, phoneOnly[0].getMessageId());

        Recorder byDefault = new Recorder();
        // The default status listener handles messages sent without a listener. The context is
        // then null, and it prints as "null".
        client.setStatusListener(byDefault);
        Message plain = MessagingFactory.createTextMessage("hello again");
        plain.addRecipient(bob);
        client.send(plain);
        assertEquals("status EMAIL:bob@example.com/DELIVERY_TO_DRIVER_SUCCESS null", byDefault.next());
    }

    @Test
    public void receivePerAccessPointOrAllAndLimited() throws Exception {
        MessagingClient client = client("receive");
        AccessPoint one = accessPoint("one@example.com");
        client.registerAccessPoints(new AccessPoint[] { one, accessPoint("two@example.com") });
        arrive("for one", "one@example.com");
        arrive("for two", "two@example.com");
        arrive("for two again", "two@example.com");
        // poll waits for the first arrival, and receive(one) returns only that access point's
        // message.
        assertEquals("[for one]", subjects(poll(client, one)));
        // A message already taken is not returned again. An empty result is null, not an empty
        // array.
        assertNull(client.receive(one));
        assertEquals("[for two]", subjects(client.receiveLimited(1)));
        // With no access point given, receive returns the one message left.
        assertEquals("[for two again]", subjects(client.receive()));
        assertNull(client.receive());
    }

    @Test
    public void messageCallbacksCarryTheAccessPointContext() throws Exception {
        MessagingClient client = client("listen");
        Recorder byAccessPoint = new Recorder();
        Recorder byDefault = new Recorder();
        // This access point has its own listener and context. The next one has neither, so its
        // messages go to the default listener with a null context.
        client.registerAccessPoint(accessPoint("ap@example.com"), byAccessPoint, "ap context");
        client.registerAccessPoint(accessPoint("other@example.com"));
        client.setMessageListener(byDefault);
        arrive("to ap", "ap@example.com");
        arrive("to other", "other@example.com");
        assertEquals("message to ap ap context", byAccessPoint.next());
        assertEquals("message to other null", byDefault.next());
    }

    @Test
    public void aRetriableListenerFailureDeliversTheMessageAgainAnOtherDoesNot() throws Exception {
        MessagingClient client = client("retry");
        Recorder retried = new Recorder();
        // retried fails once with a retriable error, and dropped fails once with a non-retriable
        // one.
        retried.failures = 1;
        retried.retriable = true;
        Recorder dropped = new Recorder();
        dropped.failures = 1;
        client.registerAccessPoint(accessPoint("retry@example.com"), retried, "retry");
        client.registerAccessPoint(accessPoint("drop@example.com"), dropped, "drop");
        arrive("once more", "retry@example.com");
        arrive("once only", "drop@example.com");
        // The first call is the failed delivery and the second is the redelivery. Both show the
        // same subject and context.
        assertEquals("message once more retry", retried.next());
        assertEquals("message once more retry", retried.next());
        assertEquals("message once only drop", dropped.next());
        // For the non-retriable failure, no second call comes within 3 seconds.
        assertNull(dropped.calls.poll(3, TimeUnit.SECONDS));
    }

    @Test
    public void messageIdsAndSupportedDeliveryTypesAndChannels() throws Exception {
        MessagingClient client = client("query");
        Message message = MessagingFactory.createTextMessage("hello");
        message.addRecipient(email("query@example.com"));
        String id = client.send(message);
        Message other = MessagingFactory.createTextMessage("hello");
        other.addRecipient(email("else@example.com"));
        client.send(other);
        // Selects by recipient, which only the first of the two sent messages matches.
        MessageQuery query = MessagingFactory.createMessageQuery();
        query.setRecipient(email("query@example.com"));
        List<String> ids = new ArrayList<String>();
        // Retries up to 50 times, 100 ms apart, until the query finds something. The sent message
        // may not be stored yet straight after send.
        for (int i = 0; i < 50 && ids.isEmpty(); i++) {
            Thread.sleep(100);
            for (Iterator<String> found = client.getMessageIDs(query); found.hasNext();) {
                ids.add(found.next());
            }
        }
        // Exactly one id, and it is the one send returned.
        assertEquals(Arrays.asList(id), ids);
        assertArrayEquals(new DeliveryType[] { DeliveryType.EMAIL }, client.getSupportedDeliveryTypes());
        assertArrayEquals(new String[] { "EMAIL" }, client.getSupportedChannels());
    }

    @Test
    public void aMessageParkedForAnUnregisteredAccessPointArrivesOnceItIsRegistered() throws Exception {
        MessagingClient client = client("pending");
        // Arrives before any access point for this address is registered.
        arrive("waiting", "later@example.com");
        // The client gets nothing while the address is unregistered.
        assertNull(client.receive());
        AccessPoint later = accessPoint("later@example.com");
        // Registering the access point releases the parked message to this client.
        client.registerAccessPoint(later);
        assertEquals("[waiting]", subjects(poll(client, later)));
    }
}
