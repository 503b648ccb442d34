package oracle.sdp.messaging.userprefs;

/**
 * Enumeration representing types of delivery actions traversal types supported for Delivery
 * preferences for the Oracle SDP Messaging framework.
 * @deprecated
 */
@Deprecated
public enum ActionOperationType 
{
  /** Broadcast to all the device addresses in set
  */
  BROADCAST,
  /** If devices in the preference succeed delivery, stop, else if fail, try ones in next set to get delivery
  */
  FAIL_OVER,
  /** Do not send the message.
  */
  DO_NOT_SEND
}
