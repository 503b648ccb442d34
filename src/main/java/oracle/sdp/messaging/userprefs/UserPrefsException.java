package oracle.sdp.messaging.userprefs;

/**
 * User Prefs Checked exception thrown by Prefs Manager API.
 * @deprecated
 */
@Deprecated
public class UserPrefsException extends Exception 
{
  /**
   * Fixed serialization id shared in value with the subclass ObjectAlreadyExistsException,
   * although each class serializes separately.
   */
  private static final long serialVersionUID = 1L;

  /**
   * Base checked exception; the subclasses narrow it to not-found and already-exists.
   */
  public UserPrefsException( String msg) 
  {
    super(msg);    
  }
  
  /**
   * The message comes from the cause's toString.
   */
  public UserPrefsException(Throwable cause) 
  {
    super ( cause);
  }
  
  /**
   * Keeps both the message and the cause.
   */
  public UserPrefsException( String msg, Throwable cause) 
  {
    super( msg, cause);
  }
}
