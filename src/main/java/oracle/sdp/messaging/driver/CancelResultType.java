package oracle.sdp.messaging.driver;

/**
 * Defines the possible outcome results from a cancel operation.
 *
 * @see PeerDeliveryDriver#cancel PeerDeliveryDriver.cancel()
 */
public enum CancelResultType {
  /** Cancel operation succeeded */
  SUCCEEDED,
  /** Cancel operation failed */
  FAILED,
  /** Cancel operation is running and retry is needed. */
  RETRY;
}
