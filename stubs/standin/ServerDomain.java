// Stand-in for the application server's domain configuration MBeans: the runtime service, whose
// DomainConfiguration names the domain, whose Servers each have a Name and a Cluster (or null),
// registered in the MBean server that PortableMBeanFactory serves.
package standin;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.JMException;
import javax.management.MBeanInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import oracle.as.jmx.framework.PortableMBeanFactory;

public final class ServerDomain {
    private static final String DOMAIN = "com.bea";
    private static Bean domain;

    private ServerDomain() {
    }

    /**
     * Adds a server to the domain, in the named cluster, or in none when cluster is null; a server
     * already in the domain stays as it is.
     */
    public static synchronized void addServer(String server, String cluster) throws JMException {
        MBeanServer mbs = new PortableMBeanFactory().getMBeanServer();
        ObjectName domainName = name("Domain", "domain");
        if (domain == null) {
            domain = new Bean("Servers", new ObjectName[0]);
            mbs.registerMBean(domain, domainName);
            mbs.registerMBean(new Bean("DomainConfiguration", domainName), new ObjectName(DOMAIN
                    + ":Name=RuntimeService,Type=weblogic.management.mbeanservers.runtime.RuntimeServiceMBean"));
        }
        ObjectName serverName = name("Server", server);
        if (mbs.isRegistered(serverName)) {
            return;
        }
        ObjectName clusterName = cluster == null ? null : name("Cluster", cluster);
        if (clusterName != null && !mbs.isRegistered(clusterName)) {
            mbs.registerMBean(new Bean("Name", cluster), clusterName);
        }
        Bean bean = new Bean("Name", server);
        bean.attributes.put("Cluster", clusterName);
        mbs.registerMBean(bean, serverName);
        ObjectName[] servers = (ObjectName[]) domain.attributes.get("Servers");
        servers = Arrays.copyOf(servers, servers.length + 1);
        servers[servers.length - 1] = serverName;
        domain.attributes.put("Servers", servers);
    }

    private static ObjectName name(String type, String name) throws JMException {
        return new ObjectName(DOMAIN + ":Type=" + type + ",Name=" + ObjectName.quote(name));
    }

    /** A configuration MBean: named attributes, read-only. */
    private static final class Bean implements DynamicMBean {
        final Map<String, Object> attributes = new HashMap<>();

        Bean(String attribute, Object value) {
            attributes.put(attribute, value);
        }

        public Object getAttribute(String attribute) throws AttributeNotFoundException {
            if (!attributes.containsKey(attribute)) {
                throw new AttributeNotFoundException(attribute);
            }
            return attributes.get(attribute);
        }

        public AttributeList getAttributes(String[] names) {
            AttributeList list = new AttributeList();
            for (String n : names) {
                if (attributes.containsKey(n)) {
                    list.add(new Attribute(n, attributes.get(n)));
                }
            }
            return list;
        }

        public void setAttribute(Attribute attribute) throws AttributeNotFoundException {
            throw new AttributeNotFoundException("read-only: " + attribute.getName());
        }

        public AttributeList setAttributes(AttributeList list) {
            return new AttributeList();
        }

        public Object invoke(String operation, Object[] params, String[] signature) throws ReflectionException {
            throw new ReflectionException(new NoSuchMethodException(operation));
        }

        /**
         * The MBeanInfo lists no attributes, operations or notifications, unlike WebLogic's
         * configuration MBeans, whose MBeanInfo describes them, so a caller can read these beans
         * only by attribute names it already knows.
         */
        public MBeanInfo getMBeanInfo() {
            return new MBeanInfo(Bean.class.getName(), "configuration", null, null, null, null);
        }
    }
}
