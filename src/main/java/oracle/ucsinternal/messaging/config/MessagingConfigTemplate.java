package oracle.ucsinternal.messaging.config;

import java.util.Set;

import oracle.ucsinternal.messaging.config.id.DriverConfigId;

/** Templates of the messaging configuration: which settings a configuration has. */
public class MessagingConfigTemplate
{
  /** The settings a driver configuration has, by name. */
  public static class DriverConfigTemplate
  {
    private final DriverConfigId id;
    /**
     * This holds the set passed in; the loader passes a sorted copy of the setting names.
     */
    private final Set<String> parameterNames;

    DriverConfigTemplate(DriverConfigId id, Set<String> parameterNames)
    {
      this.id = id;
      this.parameterNames = parameterNames;
    }

    public DriverConfigId getId()
    {
      return id;
    }

    public Set<String> getParameterNames()
    {
      return parameterNames;
    }
  }
}
