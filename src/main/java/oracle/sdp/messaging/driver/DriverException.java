package oracle.sdp.messaging.driver;

/**
 * Framework or driver error or exception, resulting from a component or subsystem error not caused
 * by normal business or operational rules.
 */
public class DriverException extends Exception{

  /**
   * Fixed serialization id; changing it makes instances serialized under the old value fail to
   * deserialize.
   */
  private static final long serialVersionUID = 5398867011291517771L;

  /** Exception type. */
  private DriverExceptionType mExceptionType;

  /**
   * Create a DriverException with an exception type of DriverExceptionType.INTERNAL_ERROR.
   * @param cause the cause (which is saved for later retrieval by the Throwable.getCause() method).
   * (A <tt>null</tt> value is permitted, and indicates that the cause is nonexistent or unknown.)
   * @see DriverExceptionType#INTERNAL_ERROR
   */
  public DriverException(final Throwable cause)
  {
    super(cause);
    // Every constructor that takes no type defaults to INTERNAL_ERROR, which callers treat as a
    // fault of the whole driver rather than of one message or recipient.
    mExceptionType = DriverExceptionType.INTERNAL_ERROR;
  }

  /**
   * Create a DriverException with an exception type of DriverExceptionType.INTERNAL_ERROR.
   * @param message the detail message. The detail message is saved for later retrieval by the
   * Throwable.getMessage() method.
   * @see DriverExceptionType#INTERNAL_ERROR
   */
  public DriverException(final String message)
  {
    super(message);
    mExceptionType = DriverExceptionType.INTERNAL_ERROR;
  }

  /**
   * Create a DriverException with an exception type of DriverExceptionType.INTERNAL_ERROR.
   * @param message the detail message. The detail message is saved for later retrieval by the
   * Throwable.getMessage() method.
   * @param cause the cause (which is saved for later retrieval by the Throwable.getCause() method).
   * (A <tt>null</tt> value is permitted, and indicates that the cause is nonexistent or unknown.)
   * @see DriverExceptionType#INTERNAL_ERROR
   */
  public DriverException(final String message, final Throwable cause)
  {
    super(message, cause);
    mExceptionType = DriverExceptionType.INTERNAL_ERROR;
  }

  /**
   * Create a DriverException with an exception type.
   * @param exceptionType the DriverExceptionType representing this exception.
   * @param cause the cause (which is saved for later retrieval by the Throwable.getCause() method).
   * (A <tt>null</tt> value is permitted, and indicates that the cause is nonexistent or unknown.)
   * @see DriverExceptionType
   */
  public DriverException(final DriverExceptionType exceptionType, final Throwable cause)
  {
    super(cause);
    // The type is stored as given with no null check, so getExceptionType can return null if a
    // caller passes null here.
    mExceptionType = exceptionType;
  }

  /**
   * Create a DriverException with an exception type.
   * @param exceptionType the DriverExceptionType representing this exception.
   * @param message the detail message. The detail message is saved for later retrieval by the
   * Throwable.getMessage() method.
   * @see DriverExceptionType
   */
  public DriverException(final DriverExceptionType exceptionType, final String message)
  {
    super(message);
    mExceptionType = exceptionType;
  }

  /**
   * Create a DriverException with an exception type.
   * @param exceptionType the DriverExceptionType representing this exception.
   * @param message the detail message. The detail message is saved for later retrieval by the
   * Throwable.getMessage() method.
   * @param cause the cause (which is saved for later retrieval by the Throwable.getCause() method).
   * (A <tt>null</tt> value is permitted, and indicates that the cause is nonexistent or unknown.)
   * @see DriverExceptionType
   */
  public DriverException(final DriverExceptionType exceptionType, final String message,
                         final Throwable cause)
  {
    super(message, cause);
    mExceptionType = exceptionType;
  }

  /**
   * Get the exception type.
   * @return DriverExceptionType for this exception
   * @see DriverExceptionType
   */
  public DriverExceptionType getExceptionType()
  {
    // Never null for the three untyped constructors; for the typed ones it is whatever the caller
    // supplied.
    return mExceptionType;
  }
}
