package oracle.sdp.messaging.driver;

/**
 * Lists DriverException exception types.
 *
 * @see DriverException
 * @see DriverException#getExceptionType DriverException.getExceptionType()
 */
public enum DriverExceptionType {
  /** An exception of unknown type occurred. */
  UNKNOWN_EXCEPTION,
  /** Attempt to perform a function that is not supported by the API. */
  NOT_SUPPORTED,
  /** Attempt to perform an unsupported operation */
  NOT_IMPLEMENTED,
  /**
   * Cannot perform this action because some permission is lacking to perform this action.
   * The error message should indicate the missing permission.
   */
  NOT_ALLOWED,
  /**
   * A failure occurred that indicates a complete failure within the delivery driver. Settings
   * or failures are global and are not specified to any specific condition, recipient or message.
   * These errors result in the driver being set to a FATAL state.
   */
  INTERNAL_ERROR,
  /**
   * The recipient address is invalid. This can occur when a message was created with recipients
   * that are not supported by the gateway driver being used.
   */
  INVALID_RECIPIENT,
  /**
   * A message is invalid and can never be successfully sent from messaging platform to the recipient.
   */
  INVALID_MESSAGE,
  /** An attempt was made to operate on an invalid message Id. */
  INVALID_MESSAGE_ID,
  /** An operation was attempted while the Driver is not configured, attempted to create a
   * configuration when the Driver is already configured, or the Driver has been configured but
   * the requested operation is not supported in configured state.
   */
  NOT_CONFIGURED;
}
