package oracle.sdpinternal.messaging.config.mdb.test;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import javax.management.ObjectName;
import javax.management.j2ee.Management;

import org.junit.Test;

import standin.Host;
import standin.ManagementEJB;

public class OC4J1013MDBConfiguratorTest {

    @Test
    public void startStopAndReconfigureMdbThroughManagementEjb() throws Exception {
        Host.start();
        ManagementEJB server = new ManagementEJB();
        Map<String, String> config = new HashMap<>();
        config.put("DestinationName", "jms/InQ");
        config.put("MaxPoolSize", "5");
        ObjectName listener = server.deploy("messagingapp", "DriverListenerMDB", config);
        ObjectName other = server.deploy("messagingapp", "OtherMDB", config);
        Host.bind("ejb/mgmt/MEJB", server.home());
        Management mejb = server.home().create();
        OC4J1013MDBConfigurator configurator = OC4J1013MDBConfigurator.getInstance();

        configurator.stop("DriverListenerMDB");
        assertEquals("stopped", mejb.getAttribute(listener, "state"));
        assertEquals("running", mejb.getAttribute(other, "state"));
        configurator.start("DriverListenerMDB");
        assertEquals("running", mejb.getAttribute(listener, "state"));

        Map<String, String> updates = new HashMap<>();
        updates.put("MaxPoolSize", "10");
        configurator.updateActivationConfig("DriverListenerMDB", updates);
        Map<?, ?> now = (Map<?, ?>) mejb.getAttribute(listener, "activationConfigProperties");
        assertEquals("10", now.get("MaxPoolSize"));
        assertEquals("jms/InQ", now.get("DestinationName"));
        assertEquals("5", ((Map<?, ?>) mejb.getAttribute(other, "activationConfigProperties")).get("MaxPoolSize"));

        configurator.stop("NoSuchMDB"); // logged, nothing changes
        assertEquals("running", mejb.getAttribute(other, "state"));
    }
}
