// Stand-in for the messaging server's store (the MessagingStore session bean and its local home):
// the registered applications with their access points and filters, the messages, their statuses
// and the registered drivers, kept in memory. Members nobody calls throw UnsupportedOperationException.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import oracle.sdp.messaging.AccessPoint;
import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.ApplicationInfo;
import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessageQuery;
import oracle.sdp.messaging.Status;
import oracle.sdp.messaging.filter.MessageFilter;
import oracle.sdpinternal.messaging.ClientType;
import oracle.sdpinternal.messaging.RequestInfo;
import oracle.sdpinternal.messaging.config.ClientInfo;
import oracle.sdpinternal.messaging.config.DriverInfo;
import oracle.sdpinternal.messaging.config.QueueInfoCommandMessage;
import oracle.sdpinternal.messaging.storage.MessagingStoreLocal;
import oracle.sdpinternal.messaging.storage.MessagingStoreLocalHome;
import oracle.sdpinternal.messaging.util.MessagingUtil;

public final class Store {

    /** What one application (by name) registered. */
    static final class App {
        volatile RequestInfo info;
        /** For an EJB application, what it registered (its listener beans among it), else null. */
        volatile ClientInfo client;
        final Map<String, AccessPoint> accessPoints = new LinkedHashMap<String, AccessPoint>();
        final List<MessageFilter> filters = new CopyOnWriteArrayList<MessageFilter>();
    }

    final Map<String, App> apps = new ConcurrentHashMap<String, App>();
    final Map<String, Message> messages = new ConcurrentHashMap<String, Message>();
    /** The request info of the application that sent, or was given, each message. */
    final Map<String, RequestInfo> owners = new ConcurrentHashMap<String, RequestInfo>();
    private final Map<String, List<Status>> statuses = new ConcurrentHashMap<String, List<Status>>();
    private final Map<String, DriverInfo> drivers = new ConcurrentHashMap<String, DriverInfo>();
    private final QueueInfoCommandMessage engineQueues;

    Store(QueueInfoCommandMessage engineQueues) {
        this.engineQueues = engineQueues;
    }

    /** The bean as its local home and local object at once: create() gives the same object. */
    Object bean() {
        return DriverLocatorBean.view(this, false, MessagingStoreLocalHome.class, MessagingStoreLocal.class);
    }

    private App app(RequestInfo ri) {
        return apps.computeIfAbsent(ri.getApplicationName(), name -> new App());
    }

    // Client store

    public QueueInfoCommandMessage register(RequestInfo ri) {
        app(ri).info = ri;
        return engineQueues;
    }

    /** Registers an EJB application: its request info as its EJB client sends it, and its listener beans. */
    public QueueInfoCommandMessage registerEJBApplicationInfo(ApplicationInfo appInfo) {
        RequestInfo ri = new RequestInfo(ClientType.EJB, appInfo.getApplicationName(), appInfo.getApplicationInstanceName(),
                appInfo.getSecurityPrincipal(), appInfo.getProperty(ApplicationInfo.VERSION));
        ri.setParameter("sdpm/ReceivingQueuesInfo", appInfo.getReceivingQueuesInfo());
        app(ri).client = new ClientInfo(appInfo);
        return register(ri);
    }

    public void registerAccessPoint(RequestInfo ri, AccessPoint ap) {
        App app = app(ri);
        synchronized (app) {
            app.accessPoints.put(ap.toString(), ap);
        }
    }

    public void unregisterAccessPoint(RequestInfo ri, AccessPoint ap) {
        App app = app(ri);
        synchronized (app) {
            app.accessPoints.remove(ap.toString());
        }
    }

    public List<AccessPoint> getAccessPoints(RequestInfo ri) {
        App app = app(ri);
        synchronized (app) {
            return new ArrayList<AccessPoint>(app.accessPoints.values());
        }
    }

    public void registerMessageFilter(RequestInfo ri, MessageFilter filter) {
        app(ri).filters.add(filter);
    }

    public void unregisterMessageFilter(RequestInfo ri, MessageFilter filter) {
        app(ri).filters.remove(filter);
    }

    public List<MessageFilter> getMessageFilters(RequestInfo ri) {
        return new ArrayList<MessageFilter>(app(ri).filters);
    }

    public List<Status> getStatus(RequestInfo ri, String messageId) {
        return new ArrayList<Status>(statuses.getOrDefault(messageId, new ArrayList<Status>()));
    }

    public List<Status> getStatus(RequestInfo ri, String messageId, List<Address> recipients) {
        List<Status> result = getStatus(ri, messageId);
        result.removeIf(status -> !recipients.contains(status.getAddress()));
        return result;
    }

    public Message retrieveMessage(RequestInfo ri, String messageId) {
        return messages.get(messageId);
    }

    /** Ids of the application's messages whose recipient, sender and accepted time fit the query. */
    public List<String> retrieveMessageIDs(RequestInfo ri, MessageQuery query) {
        List<String> ids = new ArrayList<String>();
        for (Map.Entry<String, Message> entry : messages.entrySet()) {
            Message m = entry.getValue();
            Calendar accepted = m.getMessageInfo().getAcceptedDate();
            if (owners.get(entry.getKey()).getApplicationName().equals(ri.getApplicationName())
                    && (query.getRecipient() == null || Arrays.asList(m.getRecipients()).contains(query.getRecipient()))
                    && (query.getSender() == null || Arrays.asList(m.getSenders()).contains(query.getSender()))
                    && (query.getFromTime() == null || !accepted.before(query.getFromTime()))
                    && (query.getToTime() == null || !accepted.after(query.getToTime()))) {
                ids.add(entry.getKey());
            }
        }
        return ids;
    }

    public Set<DeliveryType> getSupportedDeliveryTypes() {
        Set<DeliveryType> types = new HashSet<DeliveryType>();
        for (DriverInfo driver : drivers.values()) {
            types.addAll(driver.getDeliveryTypes());
        }
        return types;
    }

    /** Delivery type names, and for URI the driver's protocols (the URI schemes it serves). */
    public Set<String> getSupportedChannels() {
        Set<String> channels = new HashSet<String>();
        for (DriverInfo driver : drivers.values()) {
            channels.addAll(channels(driver));
        }
        return channels;
    }

    private static Set<String> channels(DriverInfo driver) {
        Set<String> channels = new HashSet<String>();
        for (DeliveryType type : driver.getDeliveryTypes()) {
            if (type == DeliveryType.URI) {
                channels.addAll(driver.getProtocols());
            } else {
                channels.add(type.name());
            }
        }
        return channels;
    }

    /** A registered driver serving the address's channel, or null. */
    DriverInfo driverFor(Address address) {
        for (MessagingUtil.ChannelPartition channel : MessagingUtil.partitionByChannel(new Address[] { address })) {
            for (DriverInfo driver : drivers.values()) {
                if (channels(driver).contains(channel.scheme != null ? channel.scheme : String.valueOf(channel.deliveryType))) {
                    return driver;
                }
            }
        }
        return null;
    }

    // Runtime store (the engine's side)

    public void recordOutboundMessage(RequestInfo ri, Message message) {
        messages.put(message.getId(), message);
        owners.put(message.getId(), ri);
    }

    public void recordInboundMessage(RequestInfo ri, Message message) {
        recordOutboundMessage(ri, message);
    }

    public Status recordStatusUpdate(Status status) {
        statuses.computeIfAbsent(status.getMessageId(), id -> new CopyOnWriteArrayList<Status>()).add(status);
        return status;
    }

    // Driver store

    /** True when the driver is new or its description changed. */
    public boolean registerDriverInfo(DriverInfo driverInfo) {
        return !driverInfo.equals(drivers.put(driverInfo.getDriverName(), driverInfo));
    }

    public boolean unregisterDriverInfo(String driverName) {
        return drivers.remove(driverName) != null;
    }
}
