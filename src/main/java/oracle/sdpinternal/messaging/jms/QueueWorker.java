/*
 * Polls the queue of a shared JMS handle in a loop and passes each message to a QueueListener.
 * Each pass refreshes the receiver's selector, begins a UserTransaction when transacted, fetches
 * one message, and then commits or rolls back by the transaction's status. The first message can
 * make the owning JMSMessageReceiver create more workers, and only once. A failure is logged, its
 * transaction rolled back and the receiver rebuilt. When release ends the loop, the receiver is
 * closed and the owner is told through queueWorkerClosed.
 */
package oracle.sdpinternal.messaging.jms;

import commonj.work.Work;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.naming.InitialContext;
import javax.transaction.Status;
import javax.transaction.UserTransaction;

import oracle.dms.context.ExecutionContext;
import oracle.sdpinternal.messaging.util.MessagingUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * This class is a worker for processing messages on the queue of the given
 * JMS handle.
 * <P>
 */
public class QueueWorker implements Work {
    private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger(QueueWorker.class);

    /**
     * Volatile so that a release() made on another thread is seen at the loop's next check.
     */
    private volatile boolean mEnabled = true;

    private final QueueListener mListener;

    /**
     * Not final because recreateJmsReceiver replaces it after a failure.
     */
    private LightweightJMSReceiver mReceiver;

    private final SharedJMSHandle mJmsConnection;

    /**
     * Holds the selector after domain and cluster are appended; run passes it to refresh on every
     * pass, so a later setMessageSelector takes effect on the next pass.
     */
    private String mMessageSelector;

    private final boolean mTransacted;

    private final JMSMessageReceiver mJmsMessageReceiver;

    /**
     * Cleared after the first message, so extra workers are requested at most once for each
     * worker.
     */
    private boolean mShallCreateExtraQueueWorkers;

    /**
     * Constructs a new instance for processing messages on the queue of the
     * given JMS handle.
     */
    public QueueWorker(final QueueListener listener, final SharedJMSHandle jmsConnection,
            final String messageSelector, final boolean transacted,
            final JMSMessageReceiver jmsMessageReceiver,
            final boolean shallCreateExtraQueueWorkers) throws JMSException {
        mListener = listener;
        mJmsConnection = jmsConnection;
        mShallCreateExtraQueueWorkers = shallCreateExtraQueueWorkers;

        // Runs before the receiver is built, so the receiver gets the appended selector, not the
        // raw one.
        setMessageSelector(messageSelector);

        mTransacted = transacted;
        mJmsMessageReceiver = jmsMessageReceiver;

        mReceiver = new LightweightJMSReceiver(jmsConnection, mMessageSelector );
    }

    /**
     * Marks the work as a daemon for the commonj work manager, matching a loop that runs until
     * release.
     */
    public boolean isDaemon() {
        return true;
    }

    /**
     * Only clears the flag; the loop stops after the current pass, which may include a one-second
     * pause.
     */
    public void release() {
        mEnabled = false;
    }

    public void run() {
        try {
            UserTransaction userTransaction = null;
            while (mEnabled) {
                try {
                    // If selector is changed, refresh the receiver's
                    // message selector
                    mReceiver.refresh(mMessageSelector);
                    if (mTransacted) {
                        // Looked up on the first transacted pass, then reused; if the lookup
                        // throws, the catch below rolls back nothing because the reference is
                        // still null.
                        if (userTransaction == null) {
                            userTransaction = lookupUserTransaction();
                        }
                        // Begun before the receive, so taking the message and the listener's work
                        // share one transaction.
                        userTransaction.begin();
                    }
                    // Fetch a message.
                    Message m = mReceiver.receive(false);

                    // A null result means no message was taken; in transacted mode the empty
                    // transaction is still committed below.
                    if (m != null) {
                        if (mShallCreateExtraQueueWorkers) {
                            mShallCreateExtraQueueWorkers = false;
                            mJmsMessageReceiver.createQueueWorkers(mListener,
                                    mMessageSelector);
                        }
                        setExecutionContext(m);
                        mListener.onMessage(m);
                    }
                    if (mTransacted) {
                        // ACTIVE commits and MARKED_ROLLBACK rolls back; any other status throws,
                        // and the catch below then rolls back and rebuilds the receiver.
                        int txStatus = userTransaction.getStatus();
                        if (txStatus == Status.STATUS_ACTIVE) {
                            commitUserTransaction(userTransaction);
                        } else if (txStatus == Status.STATUS_MARKED_ROLLBACK) {
                            rollbackUserTransaction(userTransaction, null);
                        } else {
                            throw new IllegalStateException(
                                    "Transaction in unexpected state (status="
                                            + txStatus + ")");
                        }
                    }
                    if (m == null) {
                        // No message available, back off before polling again
                        sleep(1000);
                    }

                } catch (Exception e) {
                    // Catches listener failures too, so one bad message never ends the loop; the
                    // 500 ms pause keeps a repeating failure from spinning.
                    sLogger.log(CoreLogMessages.SDP_25730_WARNING,e);
                    if (mTransacted)
                        rollbackUserTransaction(userTransaction, e);
                    recreateJmsReceiver();
                    sleep(500);
                }
            }
        } finally {
            // Runs when the loop exits after release, and also when an Error escapes the catch.
            mReceiver.close();
            mJmsMessageReceiver.queueWorkerClosed(this);
        }
    }

    /**
     * Errors from closing are logged and ignored; if building the new receiver fails, mReceiver
     * still holds the closed one.
     */
    private void recreateJmsReceiver() {
        try {
            mReceiver.close();
        } catch (Exception ex) {
            sLogger.log(CoreLogMessages.SDP_25730_WARNING,ex);
        }
        try {
            mReceiver = new LightweightJMSReceiver(mJmsConnection,
                    mMessageSelector);
        } catch (JMSException e) {
            sLogger.log(CoreLogMessages.SDP_25730_WARNING,e);
        }
    }

    /**
     * Uses the java:comp name when MessagingUtil reports the WAS container and the other name in
     * every other case; the naming context is closed once the lookup returns.
     */
    private UserTransaction lookupUserTransaction() throws Exception {
        String jndiName = "javax.transaction.UserTransaction";
        if (MessagingUtil.isContainerWAS()) {
            jndiName = "java:comp/UserTransaction";
        }
        InitialContext context = new InitialContext();
        UserTransaction userTransaction = (UserTransaction) context
                .lookup(jndiName);
        context.close();
        return userTransaction;
    }

    /**
     * Commit failures are only logged, so the loop goes on to the next message.
     */
    private void commitUserTransaction(UserTransaction userTransaction) {
        if (userTransaction != null) {
            try {
                userTransaction.commit();
            } catch (Exception ex) {
                sLogger.log(CoreLogMessages.SDP_25730_WARNING,ex);
            }
        }
    }

    /**
     * A null exception means the rollback comes from the MARKED_ROLLBACK status, which is logged
     * at finer level; a real exception is logged as a warning.
     */
    private void rollbackUserTransaction(UserTransaction userTransaction,
            Exception e) {
        if (userTransaction != null) {
            if (e != null) {
                sLogger.log(CoreLogMessages.SDP_25710_WARNING,e);
            } else {
                sLogger.finer("Transaction marked for rollback during onMessage(), will rollback transaction");
            }
            try {
                userTransaction.rollback();
            } catch (Exception ex) {
                sLogger.log(CoreLogMessages.SDP_25730_WARNING,ex);
            }
        }
    }

    /**
     * Sets the ExecutionContext as stored on the given message. Failures are
     * logged and ignored.
     * 
     * @param m
     *            The message.
     */
    private void setExecutionContext(Message m) {
        // Called just before onMessage, so the listener runs after the stored context has been
        // passed to ExecutionContext.unwrap.
        try {
            String ec = JMSUtil.getExecutionContext(m);
            ExecutionContext.unwrap(ec);
        } catch (Exception e) {
            sLogger.throwing("Could not get ExecutionContext and unwrap it.",e);
        }
    }

    public void setMessageSelector(final String messageSelector) {
        // appending value of domain so that messages on common queue are
        // correctly routed on this domain.
        mMessageSelector = JMSUtil.appendDomainAndCluster(messageSelector);
    }

    /**
     * Interruption is swallowed, so only mEnabled decides whether the loop stops.
     */
    private void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException ex) {
        }
    }
}
