package oracle.sdp.messaging.driver;

/**
 * Defines the capabilities for a delivery driver. Some drivers can only send messages, while some can
 * only receive messages, and others can do both.
 *
 * @see DeliveryDriver#getCapability DeliveryDriver.getCapability()
 */
public enum CapabilityType {
  /** The delivery driver can only send messages. */
  SEND,
  /** The delivery driver can only receive messages. */
  RECEIVE,
  /** The delivery driver can both send and receive messages. */
  BOTH;
}
