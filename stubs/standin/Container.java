// Stand-in for the EJB container's part: EJB 2.x local homes whose create() makes a session bean
// (setSessionContext with a context that gives the caller principal, then ejbCreate) and hands
// back a local object forwarding to it (remove() calls ejbRemove); and message-driven beans
// (setMessageDrivenContext, ejbCreate) attached as the JMS listener of a queue and deployed on the
// management EJB, which stops and starts their delivery. The caller principal is the user of the
// Subject the caller runs as, or "anonymous" when it runs as none.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.Principal;
import java.util.function.Supplier;

import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.Connection;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.Session;
import javax.management.ObjectName;
import javax.naming.InitialContext;
import javax.security.auth.Subject;

import org.apache.activemq.ActiveMQConnectionFactory;

import com.sun.security.auth.UserPrincipal;

import oracle.security.jps.util.SubjectUtil;

public final class Container {

    private Container() {
    }

    /** A local home of the type: create() makes a bean and hands back its local object of the type. */
    public static Object localHome(Class<?> homeType, Class<?> localType, Supplier<? extends SessionBean> beans) {
        return proxy(homeType, (home, method, args) -> {
            if (!method.getName().equals("create")) {
                throw new UnsupportedOperationException("Container stand-in: " + method);
            }
            SessionBean bean = beans.get();
            // Only getCallerPrincipal answers here. A container's session context also answers
            // getEJBLocalObject, getRollbackOnly and the rest, which throw here.
            bean.setSessionContext(proxy(SessionContext.class, (context, m, a) -> {
                if (m.getName().equals("getCallerPrincipal")) {
                    return caller();
                }
                throw new UnsupportedOperationException("Container stand-in: " + m);
            }));
            call(bean, bean.getClass().getMethod("ejbCreate"), null);
            return proxy(localType, (local, m, a) -> {
                if (m.getName().equals("remove") && a == null) {
                    bean.ejbRemove();
                    return null;
                }
                return call(bean, bean.getClass().getMethod(m.getName(), m.getParameterTypes()), a);
            });
        });
    }

    /**
     * Attaches a new message-driven bean as the listener of the queue bound under the name, and
     * deploys it on the management EJB under its class's simple name; closing the result undeploys
     * and detaches it and removes the bean.
     */
    public static AutoCloseable messageDriven(Supplier<? extends MessageDrivenBean> beans, String queueName) throws Exception {
        MessageDrivenBean bean = beans.get();
        // Every call on this context throws, unlike a container's, which answers
        // getCallerPrincipal and the transaction methods.
        bean.setMessageDrivenContext(proxy(MessageDrivenContext.class, (context, m, a) -> {
            throw new UnsupportedOperationException("Container stand-in: " + m);
        }));
        bean.getClass().getMethod("ejbCreate").invoke(bean);
        Connection connection = Host.trusting(new ActiveMQConnectionFactory("vm://standin?create=false")).createConnection();
        Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        session.createConsumer((Queue) new InitialContext().lookup(queueName)).setMessageListener((MessageListener) bean);
        connection.start();
        ManagementEJB management = Host.management();
        ObjectName name = management.deploy(bean.getClass().getSimpleName(), queueName, connection);
        return () -> {
            management.undeploy(name);
            connection.close();
            bean.ejbRemove();
        };
    }

    private static Principal caller() {
        Subject subject = SubjectUtil.getCurrentSubject();
        Principal user = subject == null ? null : SubjectUtil.getUserPrincipal(subject);
        return user != null ? user : new UserPrincipal("anonymous");
    }

    private static Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(Container.class.getClassLoader(), new Class<?>[] { type },
                (proxy, method, args) -> method.getDeclaringClass() == Object.class
                        ? call(handler, method, args) : handler.invoke(proxy, method, args)));
    }
}
