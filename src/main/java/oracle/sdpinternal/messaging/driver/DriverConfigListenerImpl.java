/*
 * Adapts the configuration subsystem's listener to this package's DriverConfigListener: each
 * update notification becomes a driverConfigChanged call, and the updated configuration is not
 * passed on.
 */
package oracle.sdpinternal.messaging.driver;

import oracle.ucsinternal.messaging.config.MessagingConfig;

public class DriverConfigListenerImpl
  implements oracle.ucsinternal.messaging.config.DriverConfigListener
{

  private final DriverConfigListener mListener;
  
  public DriverConfigListenerImpl(DriverConfigListener callback)
  {
    mListener = callback;
  }

  public void driverConfigUpdated(MessagingConfig.DriverConfig config)
  {
    mListener.driverConfigChanged();
  }

}
