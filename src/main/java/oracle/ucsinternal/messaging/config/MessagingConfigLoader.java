package oracle.ucsinternal.messaging.config;

import java.util.TreeSet;

/** Builds configuration templates from configurations. */
public class MessagingConfigLoader
{
  /** The template of a driver configuration: its id and the names of its settings; null for none. */
  public static MessagingConfigTemplate.DriverConfigTemplate loadDriverConfigTemplate(MessagingConfig.DriverConfig config)
  {
    // A driver with no settings has a null config here, so it has no template.
    if (config == null)
    {
      return null;
    }
    // The names are copied into a sorted set, so the template does not follow later changes to the
    // properties.
    return new MessagingConfigTemplate.DriverConfigTemplate(config.getId(),
      new TreeSet<String>(config.getProperties().stringPropertyNames()));
  }
}
