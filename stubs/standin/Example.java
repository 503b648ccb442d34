// Stand-in host demo: starts the stand-in host and uses the messaging client as an application
// does (send with a status listener, an access point with a message listener, receive), printing
// what comes back, then stops the host.
package standin;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.naming.InitialContext;

import oracle.sdp.messaging.AccessPoint;
import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.Listener;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingClient;
import oracle.sdp.messaging.MessagingClientFactory;
import oracle.sdp.messaging.MessagingFactory;
import oracle.sdp.messaging.Status;
import oracle.sdpinternal.messaging.config.DriverInfo;
import oracle.sdpinternal.messaging.storage.DriverStore;
import oracle.sdpinternal.messaging.storage.MessagingStoreLocalHome;

public final class Example {

    public static void main(String[] args) throws Exception {
        Host.start();
        // A driver for email, registered through the store as the driver locator does.
        DriverInfo email = new DriverInfo();
        email.setDriverName("email-driver");
        email.setDeliveryTypes(Arrays.asList(DeliveryType.EMAIL));
        DriverStore drivers = ((MessagingStoreLocalHome) new InitialContext().lookup("java:comp/env/sdpm/MessagingStore")).create();
        drivers.registerDriverInfo(email);

        Map<String, Object> settings = new HashMap<String, Object>();
        settings.put("sdpm/ApplicationName", "example");
        settings.put("sdpm/ApplicationInstanceName", "1");
        settings.put("sdpm/ReceivingQueuesInfo", "jms/AppQCF:jms/AppQ");
        MessagingClient client = MessagingClientFactory.createMessagingClient(settings);
        System.out.println("supported delivery types " + Arrays.toString(client.getSupportedDeliveryTypes())
                + ", channels " + Arrays.toString(client.getSupportedChannels()));

        CountDownLatch callbacks = new CountDownLatch(3);
        Listener listener = new Listener() { // held here: the client holds listeners weakly
            public void onMessage(Message message, Serializable context) {
                System.out.println("message callback (context " + context + "): " + message.getSenders()[0]
                        + " -> " + message.getRecipients()[0] + " \"" + message.getSubject() + "\"");
                callbacks.countDown();
            }

            public void onStatus(Status status, Serializable context) {
                System.out.println("status callback (context " + context + "): " + status.getAddress() + " "
                        + status.getType() + " \"" + status.getContent() + "\"");
                callbacks.countDown();
            }
        };

        AccessPoint inbox = MessagingFactory.createAccessPoint(AccessPoint.AccessPointType.SINGLE_ADDRESS,
                DeliveryType.EMAIL, "inbox@example.com", null);
        client.registerAccessPoint(inbox, listener, "inbox context");
        System.out.println("access points " + Arrays.toString(client.getAccessPoints()));

        Message message = MessagingFactory.createTextMessage("Hello");
        message.setSubject("Hello");
        Address bob = MessagingFactory.buildAddress("bob@example.com", DeliveryType.EMAIL, null);
        Address phone = MessagingFactory.buildAddress("5551234", DeliveryType.SMS, null);
        message.addRecipient(bob);
        message.addRecipient(phone);
        String id = client.send(message, listener, "send context");
        System.out.println("sent message " + id);

        Message reply = MessagingFactory.createTextMessage("Hi back");
        reply.setSubject("Re: Hello");
        reply.addSender(bob);
        reply.addRecipient(MessagingFactory.buildAddress("inbox@example.com", DeliveryType.EMAIL, null));
        Host.engine().onMessage(reply); // as the email driver hands on what it received
        if (!callbacks.await(20, TimeUnit.SECONDS)) {
            throw new IllegalStateException("callbacks missing: " + callbacks.getCount());
        }
        for (Status status : client.getStatus(id)) {
            System.out.println("getStatus: " + status.getAddress() + " " + status.getType());
        }
        System.out.println("getStatus for " + phone + ": " + client.getStatus(id, new Address[] { phone })[0].getType());

        // A message for an address nobody registered yet waits until an access point takes it.
        Message later = MessagingFactory.createTextMessage("Are you there?");
        later.setSubject("Later");
        later.addSender(bob);
        later.addRecipient(MessagingFactory.buildAddress("later@example.com", DeliveryType.EMAIL, null));
        Host.engine().onMessage(later);
        AccessPoint laterInbox = MessagingFactory.createAccessPoint(AccessPoint.AccessPointType.SINGLE_ADDRESS,
                DeliveryType.EMAIL, "later@example.com", null);
        client.registerAccessPoint(laterInbox);
        Message[] received = client.receive(laterInbox);
        System.out.println("receive: " + (received == null ? "nothing" : received.length + " message(s), \""
                + received[0].getSubject() + "\" from " + received[0].getSenders()[0]));

        MessagingClientFactory.remove(client);
        Host.stop();
        System.out.println("stopped");
    }
}
