/*
 * Holds two configuration views. DriverConfig is a fixed snapshot of one driver's settings
 * together with the change number it was read at. ServerConfig reads each server setting from the
 * shared ConfigPropertyStore on every call, applying a default where one is given.
 */
package oracle.ucsinternal.messaging.config;

import java.util.Properties;

import oracle.sdpinternal.messaging.config.ConfigPropertyStore;
import oracle.sdpinternal.messaging.config.ConfigPropertyStoreFileImpl;
import oracle.ucsinternal.messaging.config.id.DriverConfigId;

/** The messaging configuration: the server settings and the driver configurations. */
public class MessagingConfig
{
  /** One driver's settings, as read at one change number. */
  public static class DriverConfig
  {
    private final DriverConfigId id;
    /**
     * Starts at 1 in MessagingConfigManager and goes up by one on each reload that finds different
     * settings.
     */
    private final long changeNumber;
    /**
     * The same Properties object is kept and handed out, so a change made through getProperties
     * also alters what reload compares against.
     */
    private final Properties properties;

    DriverConfig(DriverConfigId id, long changeNumber, Properties properties)
    {
      this.id = id;
      this.changeNumber = changeNumber;
      this.properties = properties;
    }

    public DriverConfigId getId()
    {
      return id;
    }

    public long getChangeNumber()
    {
      return changeNumber;
    }

    /** The driver's settings, keyed without the id's prefix. */
    public Properties getProperties()
    {
      return properties;
    }
  }

  /** The server settings, read from the ConfigPropertyStore (usermessaging.properties and system properties). */
  public static class ServerConfig
  {
    public static final String SECURITY_PRINCIPAL = "oracle.ums.security.principal";
    public static final String RECEIVED_MESSAGE_STATUS_ENABLED = "oracle.ums.receivedmessage.status.enabled";
    public static final String APP_RECEIVING_QUEUES_INFO = "oracle.ums.app.receiving.queues.info";
    public static final String JPS_CONTEXT = "oracle.ums.jps.context";

    /**
     * The store is fetched on each call instead of being held in a field.
     */
    private ConfigPropertyStore store()
    {
      return ConfigPropertyStoreFileImpl.getInstance();
    }

    public String getSecurityPrincipal()
    {
      // An empty string when the setting is absent.
      return store().getProperty(SECURITY_PRINCIPAL, "");
    }

    public boolean isReceivedmessageStatusEnabled()
    {
      // Defaults to true when unset.
      return store().getProperty(RECEIVED_MESSAGE_STATUS_ENABLED, true);
    }

    public String getAppReceivingQueuesInfo()
    {
      // No default is passed here, unlike the two getters above.
      return store().getProperty(APP_RECEIVING_QUEUES_INFO);
    }

    public String getJpsContext()
    {
      return store().getProperty(JPS_CONTEXT);
    }
  }
}
