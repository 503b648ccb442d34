// Stand-in for the security platform's subject helpers: the Subject of the current access control
// context, and a Subject's user principal.
package oracle.security.jps.util;

import java.security.AccessController;
import java.security.Principal;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

public final class SubjectUtil {
    private SubjectUtil() {
    }

    /** The Subject the current thread runs as, or null. */
    public static Subject getCurrentSubject() {
        return Subject.getSubject(AccessController.getContext());
    }

    /** The subject's UserPrincipal, else its first principal, else null. */
    public static Principal getUserPrincipal(Subject subject) {
        Principal first = null;
        for (Principal p : subject.getPrincipals()) {
            if (p instanceof UserPrincipal) {
                return p;
            }
            first = first == null ? p : first;
        }
        return first;
    }
}
