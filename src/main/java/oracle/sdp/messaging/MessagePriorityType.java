package oracle.sdp.messaging;

/**
 * The priority of a message in the Oracle SDP environment. Affects the order of message processing.
 *
 */
public enum MessagePriorityType
{
  /**
   * Indicate the preferred priority for the <code>MessageInfo</code> object that is associated with 
   * emergency messages.
   */
  HIGHEST(9),
  /**
   * Indicate the preferred priority for the <code>MessageInfo</code> object that is associated with high
   * priority messages.
   */
  HIGH(6),
  /**
   * Indicate the preferred priority for the <code>MessageInfo</code> object that is associated with normal 
   * priority messages
   */
  NORMAL(4),
  /**
   * Indicate the priority preference for the <code>MessageInfo</code> object that is associated with 
   * low priority messages
   */
  LOW(2),
  /**
   * Indicate the priority preference for the <code>MessageInfo</code> object that is associated with 
   * lowest priority messages.
   */
  LOWEST(0);

  /**
   * Levels run from 0 (LOWEST) to 9 (HIGHEST), with gaps between them. Order by getLevel, not by
   * ordinal or compareTo: HIGHEST has ordinal 0 but level 9, so enum order is the reverse of
   * urgency.
   */
  private int level;
  
  MessagePriorityType(int level)
  {
    this.level = level;
  }

  public int getLevel() {
    return level;
  }
}
