// Stand-in for the application server's J2EE management EJB (its home is bound at ejb/mgmt/MEJB):
// each session it creates finds the message-driven beans deployed here by name pattern, starts and
// stops them and updates their activation config properties.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;
import javax.management.ReflectionException;
import javax.management.j2ee.Management;
import javax.management.j2ee.ManagementHome;

public final class ManagementEJB implements InvocationHandler {
    /** Per deployed MDB: its "state" ("running" or "stopped"). */
    private final Map<ObjectName, String> states = new ConcurrentHashMap<>();
    /** Per deployed MDB: its "activationConfigProperties". */
    private final Map<ObjectName, Map<String, String>> configs = new ConcurrentHashMap<>();

    /** Deploys a running MDB of the application with the activation config; gives its name. */
    public ObjectName deploy(String application, String mdb, Map<String, String> config)
            throws MalformedObjectNameException {
        ObjectName name = new ObjectName("oc4j:j2eeType=MessageDrivenBean,J2EEApplication="
                + ObjectName.quote(application) + ",name=" + ObjectName.quote(mdb));
        states.put(name, "running");
        configs.put(name, new HashMap<>(config));
        return name;
    }

    /** The home to bind at ejb/mgmt/MEJB. */
    public ManagementHome home() {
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
            if ("start".equals(args[1]) || "stop".equals(args[1])) {
                states.put(name, "start".equals(args[1]) ? "running" : "stopped");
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
            throw new UnsupportedOperationException(method.getName());
        }
    }
}
