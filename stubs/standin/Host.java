// Stand-in for the Java EE application server that hosts the messaging client and the messaging
// server: its naming service (simple-jndi, in memory, shared by every new InitialContext of this
// JVM), an embedded ActiveMQ broker, the server parts bound under the names the code looks up, the
// JCA adapter deployed with the container's connection manager (a managed connection per request,
// handing out its handle), and, on a WebLogic server, the running server in the domain MBeans.
package standin;

import java.util.Arrays;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.resource.spi.ConnectionManager;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.ActiveMQXAConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQQueue;

import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.ServerPlatformSupportFactory;
import oracle.sdp.messaging.driver.MessageListener;
import oracle.sdpinternal.messaging.MessagingClientBean;
import oracle.sdpinternal.messaging.MessagingClientLocal;
import oracle.sdpinternal.messaging.MessagingClientLocalHome;
import oracle.sdpinternal.messaging.PendingQueueDeliverer;
import oracle.sdpinternal.messaging.config.QueueInfoCommandMessage;
import oracle.sdpinternal.messaging.locator.DefaultJNDIManagedConnectionFactory;
import oracle.sdpinternal.messaging.util.MessagingUtil;

public final class Host {

    private static BrokerService broker;
    private static Engine engine;
    private static ManagementEJB management;

    private Host() {
    }

    /**
     * Starts the broker, the store and the engine, and binds every name the client looks up.
     * Applications give "jms/AppQCF:jms/AppQ" as their receiving queues.
     */
    public static synchronized void start() throws Exception {
        if (broker != null) {
            return;
        }
        System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.osjava.sj.SimpleJndiContextFactory");
        System.setProperty("org.osjava.sj.jndi.shared", "true");
        System.setProperty("org.osjava.sj.jndi.ignoreClose", "true");
        System.setProperty("jndi.syntax.separator", "/");
        System.setProperty("org.osjava.sj.delimiter", "/");

        broker = new BrokerService();
        broker.setBrokerName("standin");
        broker.setPersistent(false);
        broker.setUseJmx(false);
        broker.setUseShutdownHook(false);
        broker.start();
        broker.waitUntilStarted();

        // Prefetch 0 makes each receive pull one message from the broker, so a consumer holds no
        // buffered messages that a stopped connection or an open transaction would keep from
        // others.
        bind("jms/AppQCF", ManagedJms.factory(trusting(new ActiveMQXAConnectionFactory(
                "vm://standin?create=false&jms.prefetchPolicy.queuePrefetch=0"))));
        ActiveMQConnectionFactory engineFactory = trusting(new ActiveMQConnectionFactory("vm://standin?create=false"));
        bind("jms/EngineQCF", engineFactory);
        for (String queue : new String[] { "AppQ", "EngineSendingQ", "EngineReceivingQ" }) {
            bind("jms/" + queue, new ActiveMQQueue(queue));
        }

        QueueInfoCommandMessage queues = new QueueInfoCommandMessage();
        queues.setQueueInfoList("SENDING", MessagingUtil.getQueueInfoList("jms/EngineQCF:jms/EngineSendingQ"));
        queues.setQueueInfoList("XA_SENDING", MessagingUtil.getQueueInfoList("jms/EngineQCF:jms/EngineSendingQ"));
        queues.setQueueInfoList("RECEIVING", MessagingUtil.getQueueInfoList("jms/EngineQCF:jms/EngineReceivingQ"));
        Store store = new Store(queues);
        engine = new Engine(store, engineFactory, new ActiveMQQueue("EngineSendingQ"), new ActiveMQQueue("EngineReceivingQ"));

        bind("java:comp/env/sdpm/EnableLocalStoreLookup", "true");
        bind("java:comp/env/sdpm/MessagingStore", store.bean());
        bind("ejb/ucs/PendingQueueDeliverer#" + PendingQueueDeliverer.class.getName(), new PendingDeliverer(engine));
        bind("java:comp/env/wm/default", new ThreadWorkManager());
        bind("javax.transaction.UserTransaction", new ThreadUserTransaction());
        UserPrefsBean.bind();
        DriverLocatorBean.bind(store);
        CommandProcessorBean.bind(store);
        bind("java:comp/env/MessagingClient", Container.localHome(MessagingClientLocalHome.class, MessagingClientLocal.class, MessagingClientBean::new));
        management = new ManagementEJB();
        bind("ejb/mgmt/MEJB", management.home());
        ConnectionManager container = (mcf, info) -> mcf.createManagedConnection(null, info).getConnection(null, info);
        bind("eis/sdpm/JNDIConnectionFactory", new DefaultJNDIManagedConnectionFactory().createConnectionFactory(container));
        ServerPlatformSupport platform = ServerPlatformSupportFactory.getInstance();
        if (platform.isWebLogic()) {
            ServerDomain.addServer(platform.getServerName(), platform.getClusterName());
        }
    }

    /** Stops the engine and the broker. */
    public static synchronized void stop() throws Exception {
        if (broker == null) {
            return;
        }
        engine.stop();
        broker.stop();
        broker.waitUntilStopped();
        broker = null;
        engine = null;
        management = null;
    }

    /** The engine, as a driver reaches it: hand it a received message or a status. */
    public static MessageListener engine() {
        return engine;
    }

    /** The management EJB that message-driven beans are deployed on. */
    static ManagementEJB management() {
        return management;
    }

    /**
     * ActiveMQ refuses to deserialize an ObjectMessage body whose classes lie outside the trusted
     * packages, and getObject() then fails; a container's JMS provider applies no such list.
     */
    static <T extends ActiveMQConnectionFactory> T trusting(T factory) {
        factory.setTrustedPackages(Arrays.asList("oracle.sdp", "oracle.sdpinternal", "java.util", "java.lang"));
        return factory;
    }

    /** Binds the object under the name, creating the subcontexts on its way. */
    public static void bind(String name, Object object) throws NamingException {
        Context context = new InitialContext();
        String[] parts = name.split("/");
        for (int i = 0; i < parts.length - 1; i++) {
            try {
                context = (Context) context.lookup(parts[i]);
            } catch (NameNotFoundException e) {
                context = context.createSubcontext(parts[i]);
            }
        }
        context.rebind(parts[parts.length - 1], object);
    }
}
