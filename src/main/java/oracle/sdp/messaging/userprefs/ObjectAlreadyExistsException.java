package oracle.sdp.messaging.userprefs;

/**
 * User Prefs Checked Exception thrown for an already existing Object. This error is thrown to not to permit creation of multiple objects of same type.
 * @deprecated
 */
@Deprecated
public class ObjectAlreadyExistsException extends UserPrefsException {
	
	/**
	 * A fixed id of 1 keeps serialized forms compatible only while the fields stay unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Signals an attempt to create a second object of a kind that already exists, carrying only a
	 * message.
	 */
	public ObjectAlreadyExistsException (String msg) {
    super(msg);
  }
  
  /**
   * Keeps the underlying cause so that it can be read back through getCause.
   */
  public ObjectAlreadyExistsException (String msg, Throwable cause) {
    super (msg, cause);
  }
  
  /**
   * Wraps a lower-level failure; the detail message is taken from the cause.
   */
  public ObjectAlreadyExistsException (Throwable cause) {
    super (cause);
  }
}
