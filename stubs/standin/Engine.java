// Stand-in for the messaging server's engine: takes the messages clients send on its SENDING
// queue, gives each recipient a status from the drivers registered in the store (it hands nothing
// on to a driver), records it and returns it to the sending application's queue; takes what a
// driver received or reported (as oracle.sdp.messaging.driver.MessageListener) and routes it to
// the application whose access point matches, parking messages that no access point matches yet;
// records the delivery statuses clients put on its RECEIVING queue. What it puts on the queue of an
// EJB application that named listener beans carries the bean's JNDI name and home class (CBJN/CBHC).
package standin;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.Session;
import javax.naming.InitialContext;

import oracle.sdp.messaging.AccessPoint;
import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessageTrackingType;
import oracle.sdp.messaging.MessagingFactory;
import oracle.sdp.messaging.MessagingObject;
import oracle.sdp.messaging.StatusType;
import oracle.sdp.messaging.driver.MessageListener;
import oracle.sdp.messaging.driver.Status;
import oracle.sdp.messaging.driver.StatusFactory;
import oracle.sdpinternal.messaging.AccessPointImpl;
import oracle.sdpinternal.messaging.ClientType;
import oracle.sdpinternal.messaging.RequestInfo;
import oracle.sdpinternal.messaging.config.DriverInfo;
import oracle.sdpinternal.messaging.filter.MessageFilterChain;
import oracle.sdpinternal.messaging.jms.JMSUtil;
import oracle.sdpinternal.messaging.util.MessagingUtil;
import oracle.sdpinternal.messaging.util.UUIDGenerator;

public final class Engine implements MessageListener {

    private static final Logger LOG = Logger.getLogger(Engine.class.getName());

    private final Store store;
    private final Connection connection;
    /** Sends to the applications' queues; used under this object's lock. */
    private final Session session;
    private final MessageProducer producer;
    private final List<Message> parked = new ArrayList<Message>();

    Engine(Store store, ConnectionFactory factory, Queue sending, Queue receiving) throws JMSException {
        this.store = store;
        connection = factory.createConnection();
        session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        producer = session.createProducer(null);
        connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(sending).setMessageListener(this::fromClient);
        connection.createSession(false, Session.AUTO_ACKNOWLEDGE).createConsumer(receiving).setMessageListener(this::statusesFromClient);
        connection.start();
    }

    void stop() throws JMSException {
        connection.close();
    }

    /** A message a client sent: record it, and give each recipient a status. */
    private void fromClient(javax.jms.Message jms) {
        try {
            Message message = (Message) ((ObjectMessage) jms).getObject();
            message.getMessageInfo().setAcceptedDate(Calendar.getInstance());
            store.recordOutboundMessage(JMSUtil.getRequestInfo(jms), message);
            for (Address recipient : message.getRecipients()) {
                Status status = StatusFactory.createStatus(message, recipient, null);
                DriverInfo driver = store.driverFor(recipient);
                if (driver == null) {
                    status.setType(StatusType.DELIVERY_TO_DRIVER_FAILURE);
                    status.setContent("No driver is registered for " + recipient);
                } else {
                    status.setType(StatusType.DELIVERY_TO_DRIVER_SUCCESS);
                    status.setContent("Driver " + driver.getDriverName() + " serves " + recipient);
                    status.setDriver(driver.getDriverName());
                }
                onStatus(status);
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Engine stand-in could not take a message from a client", e);
        }
    }

    /** Delivery statuses a client reports for the messages it received. */
    private void statusesFromClient(javax.jms.Message jms) {
        try {
            for (Object status : (List<?>) ((ObjectMessage) jms).getObject()) {
                store.recordStatusUpdate((Status) status);
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Engine stand-in could not take statuses from a client", e);
        }
    }

    /** Records the status and returns it to the application that sent the message. */
    @Override
    public void onStatus(Status status) {
        if (status.getDate() == null) {
            status.setDate(Calendar.getInstance());
        }
        store.recordStatusUpdate(status);
        Message message = store.messages.get(status.getMessageId());
        if (message == null || message.getMessageInfo().getTracking() == MessageTrackingType.NO_TRACK) {
            return;
        }
        String correlator = message.getMetaData("SDPM", "StatusCorrelator");
        if (correlator != null) {
            status.setMetaData("SDPM", "StatusCorrelator", correlator);
        }
        try {
            send(store.owners.get(status.getMessageId()), status, status.getMessageId());
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Engine stand-in could not return a status", e);
        }
    }

    /** A message a driver received: routed to the matching applications, or parked. */
    @Override
    public void onMessage(Message message) {
        if (message.getId() == null) {
            message.setId(UUIDGenerator.getInstance().getID());
        }
        message.getMessageInfo().setAcceptedDate(Calendar.getInstance());
        synchronized (parked) {
            if (!route(message)) {
                parked.add(message);
            }
        }
    }

    /** Routes the parked messages again; those still unmatched stay parked. */
    void deliverParked() {
        synchronized (parked) {
            parked.removeIf(this::route);
        }
    }

    /** Gives the message to each application with a matching access point and accepting filters. */
    private boolean route(Message message) {
        boolean routed = false;
        for (Store.App app : store.apps.values()) {
            for (AccessPoint ap : store.getAccessPoints(app.info)) {
                try {
                    if (matches(ap, message) && chain(app).accepts(message)) {
                        String correlator = ap.getMetaData("SDPM", "MessageCorrelator");
                        if (correlator != null) {
                            message.setMetaData("SDPM", "MessageCorrelator", correlator);
                        }
                        store.recordInboundMessage(app.info, message);
                        send(new RequestInfo(ClientType.POJO, app.info.getApplicationName(), null, null), message, ap.toString());
                        routed = true;
                        break;
                    }
                } catch (Exception e) {
                    LOG.log(Level.WARNING, "Engine stand-in could not route a message", e);
                }
            }
        }
        return routed;
    }

    /** True when a recipient is one of the access point's addresses (its keyword is not checked). */
    private static boolean matches(AccessPoint ap, Message message) {
        List<String> addresses = MessagingFactory.expandAccessPoint(ap, false);
        for (Address recipient : message.getRecipients()) {
            if (addresses.contains(((AccessPointImpl) MessagingFactory.createAccessPoint(recipient)).toAddressString())) {
                return true;
            }
        }
        return false;
    }

    private static MessageFilterChain chain(Store.App app) {
        MessageFilterChain chain = new MessageFilterChain(app.info.getApplicationName());
        app.filters.forEach(chain::add);
        return chain;
    }

    /** Puts the object on the application's first receiving queue, with the properties its selectors ask for. */
    private synchronized void send(RequestInfo ri, MessagingObject object, String callback) throws Exception {
        Store.App app = store.apps.get(ri.getApplicationName());
        String queues = app.info.getParameter("sdpm/ReceivingQueuesInfo");
        Queue queue = MessagingUtil.getQueueInfoList(new InitialContext(), queues).get(0).getQueue();
        ObjectMessage jms = session.createObjectMessage((Serializable) object);
        if (app.client != null) { // the EJB application's listener bean for it, if it named one
            JMSUtil.setListenerInfo(jms, object instanceof Message ? app.client.getMessageListenerInfo() : app.client.getStatusListenerInfo());
        }
        JMSUtil.setClientMessageSelectorProperty(jms, ri);
        JMSUtil.setMessagingObjectType(jms);
        JMSUtil.setClientMessageSelectorCallbackProperty(jms, callback);
        JMSUtil.setDomain(jms);
        JMSUtil.setCluster(jms);
        producer.send(queue, jms);
    }
}
