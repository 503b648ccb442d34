package oracle.ucsinternal.messaging.config.id;

import java.util.Objects;

/** Names one driver configuration by the application, module and name of its driver. */
public class DriverConfigId
{
  private final String application;
  private final String module;
  private final String name;

  public DriverConfigId(String application, String module, String name)
  {
    this.application = application;
    this.module = module;
    this.name = name;
  }

  public boolean equals(Object o)
  {
    if (!(o instanceof DriverConfigId))
    {
      return false;
    }
    DriverConfigId other = (DriverConfigId) o;
    // Parts may be null. Two nulls count as equal.
    return Objects.equals(application, other.application) && Objects.equals(module, other.module)
      && Objects.equals(name, other.name);
  }

  public int hashCode()
  {
    return Objects.hash(application, module, name);
  }

  /** The key prefix of this configuration's settings, application.module.name */
  public String toString()
  {
    // A null part prints as "null" in the prefix.
    return application + "." + module + "." + name;
  }
}
