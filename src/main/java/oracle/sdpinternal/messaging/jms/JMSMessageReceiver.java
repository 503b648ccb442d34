/*
 * Receives from the first queue configured for a consumer by scheduling QueueWorker tasks on a
 * work manager, all sharing one SharedJMSHandle. The constructor schedules only the primary
 * worker, and createQueueWorkers adds the remaining nrOfThreads minus one. Workers report back
 * through queueWorkerClosed, which removes them from the list. When the list empties, it releases
 * the shared handle and wakes waiting threads. release asks every worker to stop and then waits on
 * this object until that list is empty.
 */
package oracle.sdpinternal.messaging.jms;

import commonj.work.WorkEvent;
import commonj.work.WorkException;
import commonj.work.WorkListener;
import commonj.work.WorkManager;

import java.util.ArrayList;

import javax.jms.JMSException;
import javax.jms.Session;
import javax.naming.InitialContext;

import oracle.sdp.messaging.MessagingException;
import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.sdpinternal.messaging.util.MessagingUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
*  Receives messages from a JMS queue using queue workers scheduled on a
*  work manager.
*/
public class JMSMessageReceiver {

    private static final Logger<CoreLogMessages> sLogger =
        LogFactory.getLogger(JMSMessageReceiver.class);

    private WorkManager mWorkManager;
    private ArrayList<QueueWorker> mQueueWorkers = new ArrayList<QueueWorker>();

    private SharedJMSHandle mJmsConnection;
    private QueueInfo mQueueInfo;
    private boolean mTransacted;

    /**
     * The count includes the primary worker, so createQueueWorkers adds mNrOfThreads - 1 more.
     * With 4 it creates 3, and with 1 or less it creates none.
     */
    private final int mNrOfThreads;

    public JMSMessageReceiver(String consumer, String selector,
                              QueueListener listener, int nrOfThreads,
                              boolean transacted) throws MessagingException {
        mNrOfThreads = nrOfThreads;
        try {
            mWorkManager = MessagingUtil.getWorkManager();

            InitialContext context = new InitialContext();
            // Only the first QueueInfo for the consumer is used. An empty list throws here, and
            // the catch below wraps that in MessagingException.
            mQueueInfo =
                    MessagingUtil.getQueueInfoList(context, consumer).get(0);
            context.close();
            // Use same connection for all QueueReceiver in the same consumer set
            mJmsConnection = new SharedJMSHandle(mQueueInfo, Session.AUTO_ACKNOWLEDGE);

            // This must be set before createQueueWorker, because the flag is passed into the
            // QueueWorker constructor.
            mTransacted = transacted;

            // Register only the primary worker here.
            createQueueWorker(listener, selector, true);

        } catch (Exception e) {
            sLogger.log(CoreLogMessages.SDP_25700_ERROR, e);
            throw new MessagingException(e);
        }
    }

    public synchronized void setSelector(String selector) throws MessagingException {
        for (QueueWorker queueWorker : mQueueWorkers)
            queueWorker.setMessageSelector(selector);
    }

    synchronized void createQueueWorkers(QueueListener listener,
                                         String selector) throws JMSException {

        for (int i = 0; i < (mNrOfThreads - 1); i++)
            createQueueWorker(listener, selector, false);
    }

    private void createQueueWorker(QueueListener listener, String selector,
                                   boolean isPrimaryWorker) throws JMSException {

        QueueWorker worker =
            new QueueWorker(listener, mJmsConnection, selector, mTransacted,
                            this, isPrimaryWorker);

        // A worker is added to the list only if scheduling succeeds. A rejected worker is logged
        // and is never counted by release or queueWorkerClosed.
        try {
            mWorkManager.schedule(worker, new WorkLogger());
            mQueueWorkers.add(worker);
        } catch (WorkException e) {
            sLogger.log(CoreLogMessages.SDP_25500_ERROR, e);
        }
    }

    public synchronized void release() {
        //TODO How can we interrupt the thread while it is waiting in receive()?
        for (QueueWorker worker : mQueueWorkers)
            worker.release();

        // Waits until queueWorkerClosed empties the list and calls notifyAll. wait gives up this
        // monitor so workers can enter queueWorkerClosed, and an interrupt is ignored so waiting
        // resumes.
        while (!mQueueWorkers.isEmpty()) {
            try {
                wait();
            } catch (InterruptedException e) { }
        }
    }

    class WorkLogger implements WorkListener {
        @Override
        public void workAccepted(WorkEvent event) { }

        @Override
        public void workCompleted(WorkEvent event) {
            WorkException e = event.getException();
            if (e != null) {
                sLogger.log(CoreLogMessages.SDP_25700_ERROR, e);
            }
        }


        @Override
        public void workRejected(WorkEvent event) {
            Throwable e = event.getException();
            if (e != null) {
                // The rejection exception is unwrapped one level so its cause is logged when one
                // exists.
                if (e.getCause() != null)
                    e = e.getCause();
                sLogger.log(CoreLogMessages.SDP_25519_ERROR, e);                
            } else {
                sLogger.log(CoreLogMessages.SDP_25519_ERROR);
            }
        }

        @Override
        public void workStarted(WorkEvent event) { }
    }

    public synchronized void queueWorkerClosed(QueueWorker queueWorker) {
        mQueueWorkers.remove(queueWorker);

        // Close shared JMS connection when all receivers are closed
        if (mQueueWorkers.isEmpty()) {
            mJmsConnection.release();
            notifyAll();
        }
    }
}
