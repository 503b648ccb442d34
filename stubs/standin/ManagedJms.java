// Stand-in for the container's managed JMS connection factory: hands out ActiveMQ XA connections
// whose sessions take part in the calling thread's UserTransaction (ThreadUserTransaction)
// whenever they receive inside one, the way a container enlists them; outside a transaction they
// acknowledge on receipt.
package standin;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.jms.MessageConsumer;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.XAQueueConnection;
import javax.jms.XASession;

import org.apache.activemq.ActiveMQXAConnectionFactory;

final class ManagedJms implements InvocationHandler {

    private final Object target;
    /** The session of a wrapped consumer, else null. */
    private final XASession session;

    private ManagedJms(Object target, XASession session) {
        this.target = target;
        this.session = session;
    }

    static QueueConnectionFactory factory(ActiveMQXAConnectionFactory factory) {
        factory.setXaAckMode(Session.AUTO_ACKNOWLEDGE);
        return wrap(factory, null, QueueConnectionFactory.class);
    }

    private static <T> T wrap(Object target, XASession session, Class<T> type) {
        return type.cast(Proxy.newProxyInstance(ManagedJms.class.getClassLoader(), new Class<?>[] { type },
                new ManagedJms(target, session)));
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (session != null && method.getName().startsWith("receive")) {
            ThreadUserTransaction.enlist(session.getXAResource());
        }
        Object result;
        try {
            // The transacted and acknowledge-mode arguments are ignored: every session is an XA
            // session, acknowledging as the factory's XA ack mode says.
            result = target instanceof XAQueueConnection && method.getName().equals("createQueueSession")
                    ? ((XAQueueConnection) target).createXAQueueSession() // (not a wrapper around it)
                    : method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (result instanceof XASession) {
            return wrap(result, (XASession) result, QueueSession.class);
        } else if (result instanceof QueueConnection) {
            return wrap(result, null, QueueConnection.class);
        } else if (result instanceof MessageConsumer && session != null) {
            Class<?> type = result instanceof QueueReceiver ? QueueReceiver.class : MessageConsumer.class;
            return wrap(result, session, type);
        }
        return result;
    }
}
