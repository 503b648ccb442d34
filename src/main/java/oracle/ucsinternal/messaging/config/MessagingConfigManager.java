package oracle.ucsinternal.messaging.config;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import oracle.sdpinternal.messaging.config.ConfigPropertyStoreFileImpl;
import oracle.ucsinternal.messaging.config.id.DriverConfigId;

/**
 * Gives the server settings and the driver configurations. A driver's settings are the
 * ConfigPropertyStore keys that start with "oracle.ums.driver." followed by its id
 * (application.module.name) and a dot; reload() reads them again and tells the listener of each
 * driver whose settings changed.
 */
public class MessagingConfigManager
{
  public static final String DRIVER_PREFIX = "oracle.ums.driver.";

  private static final MessagingConfigManager sInstance = new MessagingConfigManager();
  private static final MessagingConfig.ServerConfig sServerConfig = new MessagingConfig.ServerConfig();

  private final Map<DriverConfigId, MessagingConfig.DriverConfig> mDriverConfigs =
    new HashMap<DriverConfigId, MessagingConfig.DriverConfig>();
  private final Map<DriverConfigId, DriverConfigListener> mListeners =
    new HashMap<DriverConfigId, DriverConfigListener>();

  public static MessagingConfigManager getInstance()
  {
    return sInstance;
  }

  public static MessagingConfig.ServerConfig getServerConfig()
  {
    return sServerConfig;
  }

  /** The driver's configuration, or null when no setting names it. */
  public static MessagingConfig.DriverConfig getDriverConfig(DriverConfigId id)
  {
    // This locks the same monitor as the synchronized instance methods. Calls from inside reload
    // and addDriverConfigListener re-enter it.
    synchronized (sInstance)
    {
      if (!sInstance.mDriverConfigs.containsKey(id))
      {
        Properties settings = read(id);
        // A null is stored for a driver with no settings, so it is not read again. containsKey,
        // not get, tells "read, none" apart from "never read".
        sInstance.mDriverConfigs.put(id, settings.isEmpty() ? null : new MessagingConfig.DriverConfig(id, 1, settings));
      }
      return sInstance.mDriverConfigs.get(id);
    }
  }

  public synchronized void addDriverConfigListener(DriverConfigId id, DriverConfigListener listener)
  {
    // Reading first records the current settings, so the first reload reports only changes made
    // after this call.
    getDriverConfig(id); // the settings a later reload compares with
    mListeners.put(id, listener);
  }

  public synchronized void removeDriverConfigListener(DriverConfigId id)
  {
    mListeners.remove(id);
  }

  /** Reads the settings again; each driver configuration that changed gets the next change number and its listener is called. */
  public void reload()
  {
    ConfigPropertyStoreFileImpl.newInstance();
    List<Map.Entry<DriverConfigListener, MessagingConfig.DriverConfig>> changed =
      new ArrayList<Map.Entry<DriverConfigListener, MessagingConfig.DriverConfig>>();
    synchronized (this)
    {
      // The loop iterates over a copy of the ids because it writes into mDriverConfigs.
      Set<DriverConfigId> ids = new HashSet<DriverConfigId>(mDriverConfigs.keySet());
      for (DriverConfigId id : ids)
      {
        MessagingConfig.DriverConfig old = getDriverConfig(id);
        Properties settings = read(id);
        // A config counts as unchanged when both old and new are empty or the properties are
        // equal. For example, change number 3 with edited settings becomes 4. A driver whose
        // settings were removed starts again at 1.
        if (old == null ? settings.isEmpty() : old.getProperties().equals(settings))
        {
          continue;
        }
        MessagingConfig.DriverConfig config = settings.isEmpty() ? null
          : new MessagingConfig.DriverConfig(id, old == null ? 1 : old.getChangeNumber() + 1, settings);
        mDriverConfigs.put(id, config);
        if (mListeners.containsKey(id))
        {
          // Only drivers with a listener are collected. Each config change is stored whether or
          // not a listener exists.
          changed.add(new AbstractMap.SimpleEntry<DriverConfigListener, MessagingConfig.DriverConfig>(mListeners.get(id), config));
        }
      }
    }
    // Listeners run after the lock is released, so a listener's slow work does not block other
    // callers.
    for (Map.Entry<DriverConfigListener, MessagingConfig.DriverConfig> e : changed)
    {
      // If a listener throws, the listeners after it are not called, although every change is
      // already stored.
      e.getKey().driverConfigUpdated(e.getValue());
    }
  }

  private static Properties read(DriverConfigId id)
  {
    // For example, id hr.mod.email gives the prefix oracle.ums.driver.hr.mod.email., and the key
    // oracle.ums.driver.hr.mod.email.SMTPHost is stored as SMTPHost. The trailing dot keeps keys
    // of hr.mod.email2 out.
    String prefix = DRIVER_PREFIX + id + ".";
    Properties all = ConfigPropertyStoreFileImpl.getInstance().getProperties();
    Properties settings = new Properties();
    for (String key : all.stringPropertyNames())
    {
      if (key.startsWith(prefix))
      {
        settings.setProperty(key.substring(prefix.length()), all.getProperty(key));
      }
    }
    return settings;
  }
}
