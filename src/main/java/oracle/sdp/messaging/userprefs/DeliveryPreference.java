package oracle.sdp.messaging.userprefs;

import java.io.Serializable;
import java.util.Vector;

/**
 * Class representing delivery preferences for the Oracle SDP Messaging framework.
 * @deprecated
 */
@Deprecated
public interface DeliveryPreference extends Serializable 
{
  /**
   * Returns a non null vector of devices.
   * @return Vector set of devices to be traversed for the preference setting.
   */
  public Vector<DeviceAddress> getDevices();
  
  /**
   * Returns a non null Action operation.
   * @return the action operation for this Preference.
   */
  public ActionOperationType getMessageType();
}
