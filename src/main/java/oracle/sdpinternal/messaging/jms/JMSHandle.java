/*
 * Keeps the queue connection factory and queue for one QueueInfo, filling them from JNDI when
 * needed, and holds the queue connection and session that subclasses open. The constructor copies
 * the objects and JNDI names from the QueueInfo and calls initFromJNDI when either object is
 * missing or when both names are set, so present names take priority over supplied objects. close
 * shuts the connection and clears both connection fields. Subclasses implement recycle to rebuild
 * them.
 */
package oracle.sdpinternal.messaging.jms;

import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;
import oracle.ucsinternal.messaging.config.MessagingConfigManager;

/**
 * Base class for JMS related classes.
 */
public abstract class JMSHandle {
    private static final Logger<CoreLogMessages> sLogger =
        LogFactory.getLogger(JMSHandle.class);

    protected static final boolean sUseJNDILookup = true;
    protected static final String SYSTEM_USER =
        MessagingConfigManager.getServerConfig().getSecurityPrincipal();

    protected QueueConnectionFactory mQueueConnectionFactory;
    protected Queue mQueue;

    protected String mQueueConnectionFactoryJNDIName;
    protected String mQueueJNDIName;

    /**
     * Connection and session are transient, so a deserialized JMSReceiver has them null and builds
     * them again on its next createQueueReceiver call.
     */
    protected transient QueueConnection mQueueConnection;
    protected transient QueueSession mQueueSession;

    public JMSHandle(QueueInfo queueInfo) {
        mQueueConnectionFactory = queueInfo.getQueueConnectionFactory();
        mQueue = queueInfo.getQueue();

        mQueueConnectionFactoryJNDIName =
                queueInfo.getQueueConnectionFactoryJNDIName();
        mQueueJNDIName = queueInfo.getQueueJNDIName();

        if (mQueueConnectionFactory == null || mQueue == null ||
            (mQueueConnectionFactoryJNDIName != null &&
             mQueueJNDIName != null))
            initFromJNDI();
    }

    /**
     * Each lookup has its own catch, so a failed factory lookup is logged and the queue lookup
     * still runs. On failure a field keeps whatever value it had before.
     */
    void initFromJNDI() {
        InitialContext initialContext = null;
        try {
            try {
                initialContext = new InitialContext();

                if (sUseJNDILookup) {
                    // Queue Connection Factory
                    try {
                        sLogger.finer(new Object[] { "Performing JNDI lookup of JMS QCF: " +
                                                     mQueueConnectionFactoryJNDIName });
                        mQueueConnectionFactory =
                                (QueueConnectionFactory)initialContext.lookup(mQueueConnectionFactoryJNDIName);
                    } catch (NamingException e) {
                        sLogger.log(CoreLogMessages.SDP_25708_ERROR, e,
                                    new Object[] { mQueueConnectionFactoryJNDIName });
                    }

                    // Queue
                    try {
                        sLogger.finer(new Object[] { "Performing JNDI lookup of JMS Queue: " +
                                                     mQueueJNDIName });
                        mQueue = (Queue)initialContext.lookup(mQueueJNDIName);
                    } catch (NamingException e) {
                        sLogger.log(CoreLogMessages.SDP_25713_ERROR, e,
                                    new Object[] { mQueueJNDIName });
                    }
                }
            } catch (NamingException e) {
                // Only a failure creating the InitialContext reaches this catch, since both
                // lookups catch their own NamingException.
                sLogger.log(CoreLogMessages.SDP_25709_ERROR, e);
            }
        } finally {
            if (initialContext != null) {
                try {
                    // The context is closed in finally whether or not the lookups succeeded, and a
                    // failure to close is ignored.
                    initialContext.close();
                } catch (NamingException e) {
                }
            }
        }
    }

    /**
     * Close any/all JMS objects.
     */
    public void close() {
        if (mQueueConnection != null) {
            try {
                mQueueConnection.close();
            } catch (Exception e) {
                sLogger.throwing("Could not close JMS queue connection.",
                                 e);
            }
            // The fields are cleared even when close threw. A subclass's next createQueueReceiver
            // then sees a null connection and builds a fresh one.
            mQueueConnection = null;
            mQueueSession = null;
        }
    }

    /**
     * recycle this component
     */
    public abstract void recycle() throws JMSException;
}
