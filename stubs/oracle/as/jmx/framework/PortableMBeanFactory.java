// Stand-in for the application server's portable MBean factory: serves the platform MBeanServer.
package oracle.as.jmx.framework;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;

public class PortableMBeanFactory {
    public MBeanServer getMBeanServer() {
        return ManagementFactory.getPlatformMBeanServer();
    }
}
