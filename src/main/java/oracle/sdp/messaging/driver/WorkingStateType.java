package oracle.sdp.messaging.driver;

/**
 * Defines the states that a delivery driver can be in related to being able to send and/or receive
 * messages.
 *
 * @see DeliveryDriver#getState DeliveryDriver.getState()
 * @see InboundDeliveryDriver#getState InboundDeliveryDriver.getState()
 * @see OutboundDeliveryDriver#getState OutboundDeliveryDriver.getState()
 */
public enum WorkingStateType {
  /**
   * The driver is initializing. The driver is not ready to process messages in this state.
   * Initialization may include the Gateway association and activation for accepting submitted
   * messages and delivering inbound messages.
   */
    INITIALIZING,
  /** The driver is working normally. */
  RUNNING,
  /**
   * The occurrence of an error that is recoverable without user intervention that prevents
   * the driver from sending and/or receiving or the full specified capabilities. If its capability
   * is BOTH send and receive and both conditions occur, the driver is set to this state. If
   * only either of the conditions occur, however, the driver is set to either the
   * SENDING_ONLY_NON_FATAL_FAILURE or RECEIVING_ONLY_NON_FATAL_FAILURE state.
   */
  NON_FATAL_FAILURE,
  /**
   * The occurrence of an error that is recoverable without user intervention that prevents
   * the driver from sending.
   */
  SENDING_ONLY_NON_FATAL_FAILURE,
  /**
   * The occurrence of an error that is recoverable without user intervention that prevents
   * the driver from receiving.
   */
  RECEIVING_ONLY_NON_FATAL_FAILURE,
  /**
   * The occurrence of an error that is not recoverable without user intervention that prevents
   * the driver from sending and/or receiving or the full specified capabilities. If its capability
   * is BOTH send and receive and both conditions occur, the driver is set to this state. If
   * only either of the conditions occur, however, the driver is set to either the
   * SENDING_ONLY_FATAL_FAILURE or RECEIVING_ONLY_FATAL_FAILURE state.
   */
  FATAL_FAILURE,
  /**
   * The occurrence of an error that is not recoverable without user intervention that prevents
   * the driver from sending.
   */
  SENDING_ONLY_FATAL_FAILURE,
  /**
   * The occurrence of an error that is not recoverable without user intervention that prevents
   * the driver from receiving.
   */
  RECEIVING_ONLY_FATAL_FAILURE,
  /** The driver is administratively stopped and is not processing any messages. */
  STOPPED;
}
