package oracle.sdpinternal.messaging.driver;

import oracle.ucsinternal.messaging.config.MessagingConfig;
import oracle.ucsinternal.messaging.config.MessagingConfigLoader;
import oracle.ucsinternal.messaging.config.MessagingConfigManager;
import oracle.ucsinternal.messaging.config.MessagingConfigTemplate;
import oracle.ucsinternal.messaging.config.id.DriverConfigId;

/*
 * This class allows a driver developer to manage the driver configuration easily.
 *
 * Example usage:
 *
 *  public void myDriver implements DriverConfigListener
 *  {
 *    private DriverConfigManager dcm;
 *    private DriverConfig dc;
 *
 *    public myDriver() throws Exception
 *    {
 *      dcm = new DriverConfigManager("application", "component", "name");
 *      dcm.setCallback(new DriverConfigListenerImpl(this));
 *      dc = dcm.getDriverConfig( );
 *
 *      ...
 *    }
 *
 *    public void driverConfigChanged()
 *    {
 *      if ( dcm.isCurrent(dc) == false )
 *      {
 *        // update runtime using new configuration
 *        dc = dcm.getDriverConfig();
 *
 *        // parse config values
 *        ...
 *      }
 *    }
 *  }
 */
public class DriverConfigManager
{
  private DriverConfigId mConfigId;

  public DriverConfigManager(String application, String module, String name)
  {
    mConfigId = new DriverConfigId(application, module, name);
  }

  public DriverConfigManager(DriverConfigId configId)
  {
    mConfigId = configId;
  }

  /**
   * Reads the configuration afresh on every call, so two calls can return different objects.
   */
  public MessagingConfig.DriverConfig getDriverConfig()
  {
    return MessagingConfigManager.getDriverConfig(mConfigId);
  }

  public MessagingConfigTemplate.DriverConfigTemplate getTemplate()
  {
    return MessagingConfigLoader.loadDriverConfigTemplate(getDriverConfig());
  }

  /**
   * Registers under this manager's config id; removeCallback takes only the id, so one listener
   * per id is assumed.
   */
  public void setCallback(oracle.ucsinternal.messaging.config.DriverConfigListener listener)
  {
    MessagingConfigManager.getInstance().addDriverConfigListener(mConfigId, listener);
  }

  public void removeCallback()
  {
    MessagingConfigManager.getInstance().removeDriverConfigListener(mConfigId);
  }

  /**
   * Two nulls count as current; otherwise ids must match and change numbers must be equal. The
   * configuration is read once, so every check compares against the same one.
   */
  public boolean isCurrent(MessagingConfig.DriverConfig config)
  {
    MessagingConfig.DriverConfig current = getDriverConfig();
    if ( (config == null) && (current == null) )
    {
      return true;
    }
    else if ( (config == null) && (current != null) )
    {
      return false;
    }
    else if ( (config != null) && (current == null) )
    {
      return false;
    }
    else if (config.getId().equals(current.getId()) == false)
    {
      return false;
    }
    else
    {
      return (config.getChangeNumber() == current.getChangeNumber());
    }
  }
}
