// Stand-in for the security platform's action executor: runs an action as a Subject, or with no
// Subject (anonymous); checked exceptions of the action come wrapped in PrivilegedActionException.
package oracle.security.jps.runtime;

import java.security.AccessController;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.security.auth.Subject;

public class ActionExecutor {
    private final Subject subject;

    ActionExecutor(Subject subject) {
        this.subject = subject;
    }

    public <T> T execute(PrivilegedExceptionAction<T> action) throws PrivilegedActionException {
        return subject == null ? AccessController.doPrivileged(action) : Subject.doAs(subject, action);
    }
}
