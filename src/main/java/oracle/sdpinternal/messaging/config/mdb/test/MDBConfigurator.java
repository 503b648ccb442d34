/*
 * Starts, stops or changes the activation settings of a message-driven bean chosen by its name.
 */
package oracle.sdpinternal.messaging.config.mdb.test;

import java.util.Map;

public interface MDBConfigurator
{
  public void start(String mdbName);
  public void stop(String mdbName);
  public void updateActivationConfig(String mdbName, Map<String, String> updates);
}
