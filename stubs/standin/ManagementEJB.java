// Stand-in for the application server's J2EE management EJB, its home bound at ejb/mgmt/MEJB by
// Host.start(): each session it creates finds the message-driven beans that Container.messageDriven
// deployed here by name pattern, stops them (their queue delivers nothing to them until they are
// started again), starts them and updates their activation config properties.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.jms.Connection;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.j2ee.Management;
import javax.management.j2ee.ManagementHome;

public final class ManagementEJB implements InvocationHandler {
    /** Per deployed MDB: the connection its listener receives on, started while it runs. */
    private final Map<ObjectName, Connection> connections = new ConcurrentHashMap<>();
    /** Per deployed MDB: its "state" ("running" or "stopped"). */
    private final Map<ObjectName, String> states = new ConcurrentHashMap<>();
    /** Per deployed MDB: its "activationConfigProperties". */
    private final Map<ObjectName, Map<String, String>> configs = new ConcurrentHashMap<>();

    /** Deploys a running MDB, receiving from the named queue on the connection; gives its name. */
    ObjectName deploy(String mdb, String queueName, Connection connection) throws MalformedObjectNameException {
        ObjectName name = new ObjectName("oc4j:j2eeType=MessageDrivenBean,name=" + ObjectName.quote(mdb));
        connections.put(name, connection);
        states.put(name, "running");
        configs.put(name, new HashMap<>(Map.of("DestinationName", queueName)));
        return name;
    }

    /** Undeploys the MDB. */
    void undeploy(ObjectName name) {
        connections.remove(name);
        states.remove(name);
        configs.remove(name);
    }

    /** The home to bind at ejb/mgmt/MEJB. */
    ManagementHome home() {
        return proxy(ManagementHome.class);
    }

    private <T> T proxy(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, this));
    }

    private ObjectName deployed(Object name) throws InstanceNotFoundException {
        if (!states.containsKey(name)) {
            throw new InstanceNotFoundException(String.valueOf(name));
        }
        return (ObjectName) name;
    }

    @SuppressWarnings("unchecked")
    public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
        switch (method.getName()) {
        case "create":
            return proxy(Management.class);
        case "remove":
            return null;
        case "queryNames":
            Set<ObjectName> found = new HashSet<>();
            for (ObjectName name : states.keySet()) {
                // The query expression in args[1] is ignored, unlike MBeanServer.queryNames, which
                // also filters by it; a null pattern matches every deployed bean, as it does
                // there.
                if (args[0] == null || ((ObjectName) args[0]).apply(name)) {
                    found.add(name);
                }
            }
            return found;
        case "getAttribute":
            ObjectName name = deployed(args[0]);
            if ("state".equals(args[1])) {
                return states.get(name);
            } else if ("activationConfigProperties".equals(args[1])) {
                return new HashMap<>(configs.get(name));
            }
            throw new AttributeNotFoundException((String) args[1]);
        case "invoke":
            name = deployed(args[0]);
            if ("start".equals(args[1])) {
                connections.get(name).start();
                states.put(name, "running");
                return null;
            } else if ("stop".equals(args[1])) {
                connections.get(name).stop();
                states.put(name, "stopped");
                return null;
            } else if ("setactivationConfigProperties".equals(args[1])) {
                configs.get(name).putAll((Map<String, String>) ((Object[]) args[2])[0]);
                return null;
            }
            throw new ReflectionException(new NoSuchMethodException((String) args[1]));
        case "hashCode":
            return System.identityHashCode(proxy);
        case "equals":
            return proxy == args[0];
        case "toString":
            return "MEJB" + states.keySet();
        default:
            // Other Management members, such as isRegistered or getMBeanCount, throw here instead
            // of answering as the real MEJB does.
            throw new UnsupportedOperationException(method.getName());
        }
    }
}
