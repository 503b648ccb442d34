// Stand-in for the security platform's subject security: gives executors that run actions as a
// named user (a Subject holding that user's principal) or anonymously.
package oracle.security.jps.runtime;

import java.util.Collections;

import javax.security.auth.Subject;

import com.sun.security.auth.UserPrincipal;

import oracle.security.jps.jaas.AssertionException;

public final class SubjectSecurity {
    private static final SubjectSecurity INSTANCE = new SubjectSecurity();

    private SubjectSecurity() {
    }

    public static SubjectSecurity getInstance() {
        return INSTANCE;
    }

    public ActionExecutor getActionExecutor(String user) throws AssertionException {
        if (user == null || user.trim().isEmpty()) {
            throw new AssertionException("No user to run as");
        }
        Subject subject = new Subject(true, Collections.singleton(new UserPrincipal(user)),
                Collections.emptySet(), Collections.emptySet());
        return new ActionExecutor(subject);
    }

    public ActionExecutor getAnonymousActionExecutor() {
        return new ActionExecutor(null);
    }
}
