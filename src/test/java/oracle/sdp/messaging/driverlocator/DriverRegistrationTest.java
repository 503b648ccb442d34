/*
 * Checks, from the messaging client's side, that registering and unregistering drivers changes the
 * delivery types and channels the client reports, and whether a sent message reaches a driver.
 * Drivers are registered either on the driver locator bean or by sending command messages to the
 * command processor, both found over JNDI. One client is created for the whole class after the
 * host is started and is removed after all tests. Each test unregisters what it registered, so the
 * other test starts from the same driver set. Statuses are read by polling, since a status may not
 * exist right after sending.
 */
package oracle.sdp.messaging.driverlocator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.naming.InitialContext;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingClient;
import oracle.sdp.messaging.MessagingClientFactory;
import oracle.sdp.messaging.MessagingFactory;
import oracle.sdp.messaging.MessagingObject;
import oracle.sdp.messaging.Status;
import oracle.sdp.messaging.StatusType;
import oracle.sdpinternal.messaging.command.CommandProcessorLocal;
import oracle.sdpinternal.messaging.command.CommandProcessorLocalHome;
import oracle.sdpinternal.messaging.command.CommandProcessorRemote;
import oracle.sdpinternal.messaging.command.CommandProcessorRemoteHome;
import oracle.sdpinternal.messaging.config.DriverInfo;
import oracle.sdpinternal.messaging.config.DriverRegistrationCommandMessage;
import oracle.sdpinternal.messaging.config.DriverUnregistrationCommandMessage;
import standin.CommandProcessorBean;
import standin.DriverLocatorBean;
import standin.Host;

/** Drivers registering with the messaging server (J31, J32), as the client sees them. */
public class DriverRegistrationTest {

    /**
     * Shared by both tests; created in startHost and removed in removeClient, so no test may
     * remove or replace it.
     */
    private static MessagingClient client;

    @BeforeClass
    public static void startHost() throws Exception {
        // Called before the client factory runs; the JNDI lookups in the tests are made only after
        // this has run.
        Host.start();
        Map<String, Object> settings = new HashMap<String, Object>();
        settings.put("sdpm/ApplicationName", "driver-test");
        settings.put("sdpm/ApplicationInstanceName", "1");
        // Two JNDI names joined by a colon, given as a single setting value.
        settings.put("sdpm/ReceivingQueuesInfo", "jms/AppQCF:jms/AppQ");
        client = MessagingClientFactory.createMessagingClient(settings);
    }

    @AfterClass
    public static void removeClient() throws Exception {
        MessagingClientFactory.remove(client);
    }

    /**
     * The protocols are varargs, so a call without them gives an empty protocol list, as for the
     * SMS and fax drivers below.
     */
    private static DriverInfo driver(String name, DeliveryType type, String... protocols) {
        DriverInfo info = new DriverInfo();
        info.setDriverName(name);
        info.setDeliveryTypes(Arrays.asList(type));
        info.setProtocols(Arrays.asList(protocols));
        return info;
    }

    /**
     * A set, so the checks ignore the order and repeats of the channel names the client reports.
     */
    private static Set<String> channels() throws Exception {
        return new HashSet<String>(Arrays.asList(client.getSupportedChannels()));
    }

    /**
     * Sends the message, then polls its status up to 200 times, 50 ms apart (about 10 seconds),
     * and returns the type of the first status once any exists. A null or empty status array
     * counts as not yet available; if none appears in time, an AssertionError naming the message
     * id fails the test.
     */
    private static StatusType statusOf(Message message) throws Exception {
        String id = client.send(message);
        for (int i = 0; i < 200; i++) {
            Status[] statuses = client.getStatus(id);
            if (statuses != null && statuses.length > 0) {
                return statuses[0].getType();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no status for " + id);
    }

    /**
     * Each call looks up the remote home, creates a new processor and hands it the request; the
     * reply is returned unchanged.
     */
    private static MessagingObject command(MessagingObject request) throws Exception {
        CommandProcessorRemote processor = ((CommandProcessorRemoteHome) new InitialContext()
                .lookup(CommandProcessorBean.REMOTE_JNDI_NAME)).create();
        return processor.driverCommand(request);
    }

    private static DriverRegistrationCommandMessage registration(DriverInfo info) {
        DriverRegistrationCommandMessage request = new DriverRegistrationCommandMessage();
        request.setDriverInfo(info);
        return request;
    }

    @Test
    public void registeredDriverServesItsDeliveryType() throws Exception {
        DriverLocatorRemote locator = ((DriverLocatorRemoteHome) new InitialContext().lookup(DriverLocatorBean.JNDI_NAME)).create();
        Message message = MessagingFactory.createTextMessage("Hello");
        message.addRecipient(MessagingFactory.buildAddress("5551234", DeliveryType.SMS, null));
        // With no SMS driver registered yet, delivery must fail; this is the baseline for the
        // success checked after registration.
        assertEquals(StatusType.DELIVERY_TO_DRIVER_FAILURE, statusOf(message));

        locator.registerDriver(driver("sms-driver", DeliveryType.SMS));
        locator.registerDriver(driver("xmpp-driver", DeliveryType.URI, "xmpp"));
        try {
            assertTrue(Arrays.asList(client.getSupportedDeliveryTypes()).containsAll(Arrays.asList(DeliveryType.SMS, DeliveryType.URI)));
            // The SMS driver shows up as a channel under its type name, while the URI driver shows
            // up under its protocol and never as "URI".
            assertTrue(channels().containsAll(Arrays.asList("SMS", "xmpp")));
            assertFalse(channels().contains("URI"));
            Message again = MessagingFactory.createTextMessage("Hello");
            again.addRecipient(MessagingFactory.buildAddress("5551234", DeliveryType.SMS, null));
            assertEquals(StatusType.DELIVERY_TO_DRIVER_SUCCESS, statusOf(again));
        } finally {
            locator.unregisterDriver("sms-driver");
            locator.unregisterDriver("xmpp-driver");
        }
        assertFalse(Arrays.asList(client.getSupportedDeliveryTypes()).contains(DeliveryType.SMS));
        assertFalse(channels().contains("xmpp"));
    }

    @Test
    public void driverCommandsRegisterAndUnregister() throws Exception {
        // Registration goes through the remote command processor and unregistration below through
        // the local one, so both interfaces are exercised on the same driver.
        command(registration(driver("fax-driver", DeliveryType.FAX)));
        assertTrue(Arrays.asList(client.getSupportedDeliveryTypes()).contains(DeliveryType.FAX));

        DriverUnregistrationCommandMessage unregistration = new DriverUnregistrationCommandMessage();
        unregistration.setDriverName("fax-driver");
        CommandProcessorLocal local = ((CommandProcessorLocalHome) new InitialContext()
                .lookup(CommandProcessorBean.LOCAL_JNDI_NAME)).create();
        local.driverCommand(unregistration);
        assertFalse(Arrays.asList(client.getSupportedDeliveryTypes()).contains(DeliveryType.FAX));
    }
}
