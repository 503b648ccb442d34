package oracle.sdp.messaging;

/**
 * The delivery reliability of a message
 *
 */
public enum MessageReliabilityType 
{
  /**
   * Not Reliable Messages. The Messaging Platform does not guarantee delivery in this case.
   */
  NOT_RELIABLE,
  /**
   * Reliable Messages. The Messaging Platform guarantees the delivery of a message in this case.
   */
  RELIABLE;
}
