package oracle.sdpinternal.messaging.jms;

import java.io.Serializable;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Collection;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.MessagingObject;
import oracle.sdpinternal.messaging.RequestInfo;
import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.sdpinternal.messaging.util.SecurityUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * Used to create JMSReceiver instances in order to receive Messages of a specific type from a JMS queue.
 */
public class JMSReceiver extends JMSHandle implements Serializable {


    private static final long serialVersionUID = 8127351881934910380L;

    @SuppressWarnings("unchecked")
    private static final Logger<CoreLogMessages> sLogger =
        LogFactory.getLogger(JMSReceiver.class);

    protected transient MessageConsumer queueReceiver;

    /** The message selector in SQL92 format */
    protected String msgSelector;

    /** Specify the type to filter on */
    protected final Class<?> objectType;

    /** The acknowledge mode of the JMS session. */
    private int mAcknowledgeMode = Session.AUTO_ACKNOWLEDGE;

    public JMSReceiver(QueueInfo queueInfo) {
        this(queueInfo, null);
    }

    public JMSReceiver(QueueInfo queueInfo,
                       RequestInfo requestInfo) {
        this(queueInfo, requestInfo, Message.class, null);
    }

    public JMSReceiver(QueueInfo queueInfo,
                       RequestInfo requestInfo, Class<?> objectType,
                       Collection<String> tags)
    {
        super(queueInfo);
        this.objectType = objectType;
        if (requestInfo != null) {
            this.msgSelector =
                    JMSUtil.createClientMessageSelector(requestInfo, objectType, tags);
        } else {
            this.msgSelector = null;
        }
    }

    /**
     * Creates a Message consumer on the specified queue.
     * @return Returns a <code>MessageConsumer</code> object.
     * @throws JMSException
     */
    public MessageConsumer createQueueReceiver() throws JMSException {
        return createQueueReceiver(null);
    }

    /**
     * Creates a Message consumer on the specified queue.
     * @param senderId not used by this implementation
     * @return Returns a <code>MessageConsumer</code> object.
     * @throws JMSException
     */
    protected MessageConsumer createQueueReceiver(String senderId) throws JMSException {
        // The connection, session and consumer are created together and only once; they are reused
        // until close or recycle sets the connection back to null. A connection left without a
        // consumer by a failed attempt is closed and built again.
        if (mQueueConnection == null || queueReceiver == null) {
            close();
            mQueueConnection =
                    mQueueConnectionFactory.createQueueConnection();
            // The session is never transacted here; the acknowledge mode must be set before the
            // first receive for it to take effect.
            mQueueSession =
                    mQueueConnection.createQueueSession(false, this.mAcknowledgeMode);
            // Starting the connection is required for the consumer to deliver messages.
            mQueueConnection.start();
            queueReceiver =
                    JMSUtil.createReceiverWithPrivileges(mQueueSession, mQueue,
                                                         msgSelector);
        }

        return queueReceiver;
    }

    public void closeQueueReceiver() {
        super.close();
        queueReceiver = null;
    }

    /**
     * Tears everything down and rebuilds it, so a changed selector or acknowledge mode takes
     * effect here.
     */
    @Override
    public void recycle() throws JMSException {
        closeQueueReceiver();
        createQueueReceiver(null);
    }
    
    /**
     * Receives a Message.
     * @param isBlocking Whether to block until the Message is received
     * @return A MessageHolder
     * @throws MessagingException
     */
    public Holder receive(boolean isBlocking) throws MessagingException {
        return receive(isBlocking, null);
    }
    /**
     * Receives a Message.
     * @param isBlocking Whether to block until the Message is received
     * @param senderId passed on to createQueueReceiver
     * @return A MessageHolder
     * @throws MessagingException
     */
    protected Holder receive(boolean isBlocking, String senderId) throws MessagingException {
        MessagingObject instance = null;
        String callbackObjectId = null;
        javax.jms.Message message = null;

        try {
            PrivilegedExceptionAction<javax.jms.Message> action =
                getPrivilegedReceiveAction(isBlocking, senderId);
            // The receive runs as the configured system principal. A MessagingException thrown
            // inside is rethrown as is; anything else is wrapped.
            message =
                    SecurityUtil.runAs(SYSTEM_USER, action);

        } catch (PrivilegedActionException e) {
            if (e.getCause() instanceof MessagingException) {
                throw (MessagingException)e.getCause();
            } else {
                throw new MessagingException("Exception occured while receiving a message from " +
                                             this.mQueue + " using " +
                                             this.mQueueConnectionFactory, e);
            }
        }

        try {
            if (message != null) {
                // Objects are read only from ObjectMessages; any other message is logged and
                // returned with a null object, and the caller can still acknowledge it.
                if (message instanceof ObjectMessage) {
                    ObjectMessage objectMessage = (ObjectMessage)message;
                    instance = (MessagingObject)objectMessage.getObject();
                    callbackObjectId =
                            objectMessage.getStringProperty("callback");
                } else {
                    // UCS always use ObjectMessage. So this is not a UCS message.
                    sLogger.log(CoreLogMessages.SDP_25712_ERROR, new Object[] { message, mQueue });
                }
            }
        } catch (JMSException e) {
            throw new MessagingException("Exception occured while receiving a message from " +
                                         this.mQueue + " using " +
                                         this.mQueueConnectionFactory, e);
        }

        // A null message, meaning none was available, still yields a Holder with all values null.
        return new Holder(message, instance, callbackObjectId);
    }

    /**
     * Purge.
     * @return the next JMS message in this queue, received without waiting, or null.
     * @throws MessagingException
     */   
    public javax.jms.Message purge() throws MessagingException {
        javax.jms.Message message = null;
        try {
            PrivilegedExceptionAction<javax.jms.Message> action =
                getPrivilegedReceiveAction(false, null);
            message = SecurityUtil.runAs(SYSTEM_USER, action);
        } catch (PrivilegedActionException e) {
            if (e.getCause() instanceof MessagingException) {
                throw (MessagingException)e.getCause();
            } else {
                throw new MessagingException("Exception occured while receiving a message from " +
                                             this.mQueue + " using " +
                                             this.mQueueConnectionFactory, e);
            }
        }
        return message;
    }

    /**
     * Receives a Message without blocking.
     * @return the received Message, or null
     * @throws MessagingException
     */
    public Message receive() throws MessagingException {
        // Non-blocking; the result is null when no message is waiting or the message was not an
        // ObjectMessage.
        return (Message)receive(null).getReceivedObject();
    }

    /**
     * Receives a Message without blocking.
     * @param senderId passed on to createQueueReceiver
     * @return A MessageHolder
     * @throws MessagingException
     */
    protected Holder receive(String senderId) throws MessagingException {
        return receive(false, senderId);
    }

    private PrivilegedExceptionAction<javax.jms.Message> getPrivilegedReceiveAction(final boolean block,
                                                                                    final String senderId) {
        return new PrivilegedExceptionAction<javax.jms.Message>() {
                public javax.jms.Message run() throws Exception {
                    javax.jms.Message message = null;
                    boolean recycle = false;
                    try {
                        if (block)
                            message = createQueueReceiver(senderId).receive();
                        else
                            message = createQueueReceiver(senderId).receiveNoWait();
                    } catch (JMSException jmse) {
                        // After a JMS failure the whole connection is rebuilt and the receive is
                        // tried exactly once more; a second failure becomes a MessagingException.
                        sLogger.throwing("JMSException while receiving messages, attempting to recover",
                                         jmse);
                        recycle = true;
                    }

                    if (recycle) {
                        try {
                            recycle();
                            if (block) // Retry once...
                            message =
                                    createQueueReceiver(senderId).receive();
                            else
                                message = createQueueReceiver(senderId).receiveNoWait();
                        } catch (JMSException jmse) {
                            throw new MessagingException("Exception occured while receiving a message from " +
                                                         mQueue + " using " +
                                                         mQueueConnectionFactory, jmse);
                        }
                    }

                    return message;
                }
            };
    }

    /**
     * Sets the message selector used when the queue receiver is created.
     * @param value
     */
    public void setMessageSelector(String value) {
        this.msgSelector = value;
    }

    public int getAcknowledgeMode() {
        return mAcknowledgeMode;
    }

    public void setAcknowledgeMode(int acknowledgeMode) {
        // Only the four standard session modes are accepted; any other value throws and leaves the
        // mode unchanged.
        if (acknowledgeMode == Session.AUTO_ACKNOWLEDGE ||
            acknowledgeMode == Session.CLIENT_ACKNOWLEDGE ||
            acknowledgeMode == Session.DUPS_OK_ACKNOWLEDGE ||
            acknowledgeMode == Session.SESSION_TRANSACTED) {
            this.mAcknowledgeMode = acknowledgeMode;
        } else {
            throw new IllegalArgumentException("Illegal acknowledge mode=" + acknowledgeMode);
        }
    }
}
