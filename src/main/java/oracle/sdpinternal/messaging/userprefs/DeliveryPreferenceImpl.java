package oracle.sdpinternal.messaging.userprefs;

import java.util.Vector;

import oracle.sdp.messaging.userprefs.ActionOperationType;
import oracle.sdp.messaging.userprefs.DeliveryPreference;
import oracle.sdp.messaging.userprefs.DeviceAddress;

/**
 * The addresses a message goes to and how: the outcome of the user rule a message matched.
 */
public class DeliveryPreferenceImpl implements DeliveryPreference
{
  private final Vector<DeviceAddress> devices;
  private final ActionOperationType messageType;

  /**
   * Keeps the given vector itself, so later changes to it, by the caller or through getDevices,
   * show here.
   */
  public DeliveryPreferenceImpl(Vector<DeviceAddress> devices, ActionOperationType messageType)
  {
    this.devices = devices;
    this.messageType = messageType;
  }

  public Vector<DeviceAddress> getDevices()
  {
    return devices;
  }

  public ActionOperationType getMessageType()
  {
    return messageType;
  }
}
