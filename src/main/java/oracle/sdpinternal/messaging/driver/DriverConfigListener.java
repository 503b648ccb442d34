package oracle.sdpinternal.messaging.driver;

/**
 * Callback for driver code that is told the driver configuration changed, with no details passed.
 */
public interface DriverConfigListener
{
  /**
   * This method is called when the configuration of the driver changes.
   */
  public void driverConfigChanged();
}
