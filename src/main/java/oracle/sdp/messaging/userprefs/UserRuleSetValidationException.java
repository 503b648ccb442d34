package oracle.sdp.messaging.userprefs;

/**
 * A <code>UserRuleSetValidationException</code> indicates
 * that UserPrefsServices layer determined some aspect of data
 * provided by the caller was invalid.
 *
 * @deprecated There is no replacement for this
 */
@Deprecated
public class UserRuleSetValidationException extends UserPrefsException {
    
	/**
	 * Fixed serial version; keep it stable for serialization compatibility.
	 */
	private static final long serialVersionUID = 908445360057888908L;

	public UserRuleSetValidationException(String message) {
        super(message);
    }

    public UserRuleSetValidationException(Throwable th) {
        super(th);
    }

    public UserRuleSetValidationException(String message, Throwable th) {
        super(message, th);
    }
}
