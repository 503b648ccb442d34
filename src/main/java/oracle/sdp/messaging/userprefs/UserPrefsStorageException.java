package oracle.sdp.messaging.userprefs;

/**
 * A <code>UserPrefsStorageException</code> indicates
 * a problem with persisting data storage or retrieval.
 *
 * @deprecated There is no replacement for this
 */
@Deprecated
public class UserPrefsStorageException extends UserPrefsException {

    /**
     * Fixed serial version; keep it unchanged so serialized forms of this exception stay
     * compatible.
     */
    private static final long serialVersionUID = -3958060786432643117L;

    public UserPrefsStorageException(String msg) {
        super(msg);
    }

    public UserPrefsStorageException(String msg, Throwable th) {
        super(msg, th);
    }

    public UserPrefsStorageException(Throwable th) {
        super(th);
    }

}
