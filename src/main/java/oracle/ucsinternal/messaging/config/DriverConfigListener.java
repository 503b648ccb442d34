package oracle.ucsinternal.messaging.config;

/** Told by MessagingConfigManager when the configuration of one driver changed. */
public interface DriverConfigListener
{
  /**
   * This is called outside the manager's lock. The config is null when every setting of the driver
   * was removed.
   */
  public void driverConfigUpdated(MessagingConfig.DriverConfig config);
}
