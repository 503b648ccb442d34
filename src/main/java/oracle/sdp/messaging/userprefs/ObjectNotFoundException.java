package oracle.sdp.messaging.userprefs;

/**
 * Checked exception thrown for requested Entity Object Not Found in persistent store.
 * @deprecated
 */
@Deprecated
public class ObjectNotFoundException extends UserPrefsException {
    
	/**
	 * Fixed serialization id; change it only with a deliberate break in serialized compatibility.
	 */
	private static final long serialVersionUID = -6933340755722225787L;

	/**
	 * Thrown when the requested entity is missing from the persistent store.
	 */
	public ObjectNotFoundException (String msg) {
    super(msg);
  }
  
  /**
   * Keeps the cause of a failed lookup for getCause.
   */
  public ObjectNotFoundException (String msg, Throwable cause) {
    super (msg, cause);
  }
  
  /**
   * Wraps a lower-level failure; the message comes from the cause.
   */
  public ObjectNotFoundException (Throwable cause) {
    super (cause);
  }
}
