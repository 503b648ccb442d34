/*
 * Drives a message-driven bean through the J2EE management EJB. Each of start, stop and
 * updateActivationConfig opens a fresh management session over JNDI, finds the bean's MBean by a
 * name query, invokes one operation on it and then removes the session. The single instance is
 * reached through getInstance. Every failure, including a query that finds no bean, is logged and
 * swallowed, so callers get neither an exception nor a result.
 */
package oracle.sdpinternal.messaging.config.mdb.test;

import java.util.Map;
import java.util.Set;

import javax.management.ObjectName;
import javax.management.j2ee.Management;
import javax.management.j2ee.ManagementHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

public class OC4J1013MDBConfigurator
  implements MDBConfigurator
{

  private static final Logger<CoreLogMessages> logger = LogFactory.getLogger(OC4J1013MDBConfigurator.class);
  
  private static final OC4J1013MDBConfigurator instance =
    new OC4J1013MDBConfigurator();
  
  private OC4J1013MDBConfigurator()
  {
    super();
  }
  
  public static OC4J1013MDBConfigurator getInstance()
  {
    return instance;
  }

  /**
   * Looks up the management home, narrows it for RMI-IIOP and creates a session. The naming
   * context is closed in every case, but the session stays open until removeManagementEJB releases
   * it.
   */
  private static Management createManagementEJB() throws Exception
  {
    Context jndiContext = null;
    try {
      jndiContext = new InitialContext();
      ManagementHome mgmtHome = (ManagementHome)
        PortableRemoteObject.narrow(jndiContext.lookup("ejb/mgmt/MEJB"), 
                                    ManagementHome.class);

      return mgmtHome.create();
    } finally {
      if (jndiContext != null) {
        jndiContext.close();
      }
    }
  }

  /**
   * Errors on removal are only logged, so this cleanup in a finally block never hides the outcome
   * of the operation.
   */
  private static void removeManagementEJB(Management mgmtEJB)
  {
    try {
      mgmtEJB.remove();
    } catch (Exception e) {
      logger.log(CoreLogMessages.SDP_25700_ERROR, e);
    }
  }
  
  public void start(String mdbName)
  {
    Management mgmtEJB = null;
    try {
      mgmtEJB = createManagementEJB();

      // The pattern matches any MessageDrivenBean MBean in the oc4j domain whose name property is
      // the quoted bean name, whatever its other key properties.
      Set targetRes = mgmtEJB.queryNames(new ObjectName("oc4j:j2eeType=MessageDrivenBean,name=\"" + mdbName + "\",*"),
                                         null);
      logger.finer(new Object[] { "DEBUG: Found names: " + targetRes.toString() });
      // Only the first match is used. With no match the index throws and the call ends in the log.
      ObjectName targetObjName = (ObjectName) targetRes.toArray()[0];
      
      mgmtEJB.invoke(targetObjName, "start", new Object[] {}, new String[] {});
    } catch (Exception e) {
      logger.log(CoreLogMessages.SDP_25700_ERROR, e);
    } finally {
      if (mgmtEJB != null) {
        removeManagementEJB(mgmtEJB);
      }
    }
  }

  public void stop(String mdbName)
  {
    Management mgmtEJB = null;
    try {
      mgmtEJB = createManagementEJB();

      Set targetRes = mgmtEJB.queryNames(new ObjectName("oc4j:j2eeType=MessageDrivenBean,name=\"" + mdbName + "\",*"),
                                         null);
      logger.finer(new Object[] { "DEBUG: Found names: " + targetRes.toString() });
      ObjectName targetObjName = (ObjectName) targetRes.toArray()[0];
      
      mgmtEJB.invoke(targetObjName, "stop", new Object[] {}, new String[] {});
    } catch (Exception e) {
      logger.log(CoreLogMessages.SDP_25700_ERROR, e);
    } finally {
      if (mgmtEJB != null) {
        removeManagementEJB(mgmtEJB);
      }
    }
  }

  public void updateActivationConfig(String mdbName, Map<String, String> updates)
  {
    Management mgmtEJB = null;
    try {
      mgmtEJB = createManagementEJB();

      Set targetRes = mgmtEJB.queryNames(new ObjectName("oc4j:j2eeType=MessageDrivenBean,name=\"" + mdbName + "\",*"),
                                         null);
      logger.finer(new Object[] { "DEBUG: Found names: " + targetRes.toString() });
      ObjectName targetObjName = (ObjectName) targetRes.toArray()[0];
      
      // The signature names java.util.Map so that the operation taking one Map argument is chosen.
      mgmtEJB.invoke(targetObjName, "setactivationConfigProperties", new Object[] { updates },
                     new String[] { java.util.Map.class.getName() });
    } catch (Exception e) {
      logger.log(CoreLogMessages.SDP_25700_ERROR, e);
    } finally {
      if (mgmtEJB != null) {
        removeManagementEJB(mgmtEJB);
      }
    }
  }

}
