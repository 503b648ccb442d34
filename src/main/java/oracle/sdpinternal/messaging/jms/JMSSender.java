/*
 * Sends JMS messages to the queue described by a QueueInfo, through a producer on a
 * non-transacted, auto-acknowledge session that the constructor opens. Callers either build an
 * ObjectMessage or BytesMessage with the create methods, which stamp the container id, or pass a
 * MessagingObject, which is wrapped, given request info, priority and extra string properties, and
 * then sent. Every send runs as SYSTEM_USER through a privileged action that adds execution
 * context, domain and cluster properties just before the producer sends. Both message creation and
 * sending retry once after recycle() rebuilds the connection, session and producer.
 */
package oracle.sdpinternal.messaging.jms;

import java.io.Serializable;
import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;

import javax.jms.BytesMessage;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageProducer;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import oracle.sdp.messaging.MessagingObject;
import oracle.sdpinternal.messaging.RequestInfo;
import oracle.sdpinternal.messaging.TransportException;
import oracle.sdpinternal.messaging.TransportExceptionType;
import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.sdpinternal.messaging.util.SecurityUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

public class JMSSender extends JMSHandle implements Serializable {
	private static final long serialVersionUID = 340285009322559208L;
	private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger(JMSSender.class);
	public static final String JMS_PROPERTIES = "JMS_PROPERTIES";

	/**
	 * Transient, so a deserialized sender carries no producer; only createQueueSender sets it and
	 * close clears it.
	 */
	private transient MessageProducer mQueueSender;

	public JMSSender(QueueInfo queueInfo) {
		super(queueInfo);
		createQueueSender();
	}

	private void createQueueSender() {
		try {
			// Setup runs only while mQueueConnection is null; an existing connection is kept as it
			// is, with whatever session and producer it already has.
			if (mQueueConnection == null) {
				mQueueConnection = mQueueConnectionFactory.createQueueConnection();
				// false makes the session non-transacted, so each send is delivered without a
				// commit.
				mQueueSession =
					mQueueConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
				if (mQueueSession == null) {
					throw new RuntimeException("Unable to create JMS QueueSender. QueueConnection could not create QueueSession");
				}
				mQueueSender = mQueueSession.createProducer(mQueue);
				if (mQueueSender == null) {
					throw new RuntimeException("Unable to create JMS QueueSender. QueueSession could not create MessageProducer");
				}
			}
		}
		catch (JMSException jmsE) {			
			// Any JMSException while connecting closes what was opened and is rethrown unchecked
			// without its cause, so the constructor fails fast but the original error is lost.
			close();
			throw new RuntimeException("Unable to create JMS QueueSender. QueueConnection could not create QueueSession");
		}
	}

	public void close() {
		// The inherited close runs first; the producer reference is dropped afterwards so that a
		// later createQueueSender builds a fresh one.
		super.close();
		this.mQueueSender = null;
	}

	/**
	 * Tears down and reopens the connection, session and producer; this is the single reconnect
	 * done before each retry below.
	 */
	public void recycle() throws JMSException {
		close();
		createQueueSender();
	}

	/**
	 * Create ObjectMessage
	 */
	public ObjectMessage createObjectMessage() throws JMSException {
		ObjectMessage message = null;
		try {
			message = this.mQueueSession.createObjectMessage();
		} catch (JMSException jmsE) {
                        // A failed create is logged and retried once on a rebuilt session; a
                        // second JMSException reaches the caller.
                        sLogger.log(CoreLogMessages.SDP_25014_WARNING,jmsE);
                        recycle();
                        message = this.mQueueSession.createObjectMessage();
            }
		// Every message made here carries this node's container name under ContainerID.
		if (message != null)
			JMSUtil.setContainerID(message);

		return message;
	}

	public ObjectMessage createObjectMessage(Serializable obj)
		throws JMSException {
		ObjectMessage message = null;
		try {
			message = this.mQueueSession.createObjectMessage(obj);
		} catch (JMSException jmsE) {
                        sLogger.log(CoreLogMessages.SDP_25014_WARNING,jmsE);
                        recycle();
                        message = this.mQueueSession.createObjectMessage(obj);
            }

		if (message != null)
			JMSUtil.setContainerID(message);

		return message;
	}

	/**
	 * Same log, recycle and single retry as createObjectMessage, but for a byte payload.
	 */
	public BytesMessage createBytesMessage() throws JMSException {
		BytesMessage message = null;
		try {
			message = this.mQueueSession.createBytesMessage();
		} catch (JMSException jmsE) {
                        sLogger.log(CoreLogMessages.SDP_25014_WARNING,jmsE);
                        recycle();
                        message = this.mQueueSession.createBytesMessage();
            }

		if (message != null)
			JMSUtil.setContainerID(message);

		return message;
	}

	/**
	 * Send JMS Message to JMS Queue with persistent delivery,
	 * default priority and default time to live.
	 */
	public void send(Message jmsMessage) throws TransportException {
		// The JMS defaults are priority 4 and a time to live of 0, which means the message never
		// expires.
		send(jmsMessage, DeliveryMode.PERSISTENT, Message.DEFAULT_PRIORITY, Message.DEFAULT_TIME_TO_LIVE);
	}

	/**
	 * Send JMS Message to JMS Queue with specifid DeliverQualifer
	 *
	 * @param jmsMessage     JMS Message to Send
	 * @param deliveryMode   delivery qualifier
	 * @param priority		 priority value
	 * @param timeToLive     time to live.
	 */
	public void send(
		Message jmsMessage,
		int deliveryMode,
		int priority,
		long timeToLive)
		throws TransportException {
		try {
			PrivilegedExceptionAction action = getPrivilegedSendAction(jmsMessage, deliveryMode,priority, timeToLive);
			// A TransportException thrown inside the action after its own retry fails arrives
			// wrapped in PrivilegedActionException and is unwrapped below, so callers see it
			// directly; any other checked cause becomes an INTERNAL_ERROR TransportException.
			SecurityUtil.runAs(SYSTEM_USER, action);
		}
		catch (PrivilegedActionException e) {
			 if(e.getCause() instanceof TransportException) {
        throw (TransportException)e.getCause();
        } else {
				throw new TransportException(
					TransportExceptionType.INTERNAL_ERROR,
					"Exception occured while sending a message to "
						+ mQueue
						+ " using "
						+ mQueueConnectionFactory,
					e);
			}
		}
	}

	/**
	 * Sends without request info, so no RI* properties are written.
	 */
	public void send(MessagingObject mo) throws TransportException {
		send(null, mo);
	}

	/**
	 * Send Messaging Object to JMS End point
	 *
	 * @param mo the Messaging Object to send.
	 */
	public void send(RequestInfo ri, MessagingObject mo)
		throws TransportException {
		try {
			// createObjectMessage already retries once and adds ContainerID.
			ObjectMessage message = createObjectMessage(mo);
			if (ri != null)
				JMSUtil.setRequestInfo(message, ri);

			int priority = Message.DEFAULT_PRIORITY;
			// Only a Message carries a priority; any other MessagingObject is sent at the default
			// priority.
			if (mo instanceof oracle.sdp.messaging.Message) {
				oracle.sdp.messaging.Message msg = (oracle.sdp.messaging.Message) mo;
				priority = msg.getMessageInfo().getPriority().getLevel();

				// Metadata in the UMSJMS_PROPS namespace is copied one to one into JMS string
				// properties that receivers can select on. For example, the name region with the
				// value emea becomes the property region='emea'.
				for (String name : msg.getMetaDataNames("UMSJMS_PROPS")) {
					message.setStringProperty(name,
						msg.getMetaData("UMSJMS_PROPS", name));
				}
			}
			// Delivery is always persistent and never expires; only the priority varies per
			// message.
			send(message, DeliveryMode.PERSISTENT, priority, Message.DEFAULT_TIME_TO_LIVE);
		}
		catch (JMSException e) {
			throw new TransportException(TransportExceptionType.INTERNAL_ERROR,
				"Exception occured while sending a message to " + mQueue
				+ " using " + mQueueConnectionFactory, e);
		}
	}

	/**
	 * Returns the action instead of sending, so the caller can run it under SYSTEM_USER; the retry
	 * lives inside run and therefore also runs as that identity.
	 */
	public PrivilegedExceptionAction<Object> getPrivilegedSendAction(final Message jmsMessage, final int deliveryMode, final int priority, final long timeToLive) {
		return new PrivilegedExceptionAction<Object>() {
			  public Object run() throws Exception {
				  try {
					enqueue(jmsMessage, deliveryMode, priority, timeToLive);
				  } catch (JMSException jmsE) {
                        sLogger.log(CoreLogMessages.SDP_25014_WARNING,jmsE);
						// reconnect and retry once
						try {
                            recycle();
                            enqueue(jmsMessage, deliveryMode, priority, timeToLive);
                    } catch (JMSException jmsEx){
							// The second failure becomes a TransportException, which send(Message,
							// ...) unwraps from the PrivilegedActionException.
							throw new TransportException(TransportExceptionType.INTERNAL_ERROR,
								"Exception occured while sending a message to " + mQueue + " using " + mQueueConnectionFactory, jmsEx);
                        }
                    }
			    return null;
			  }

			  /*
			   * Enqueue Messages to JMS Provider.
			   */
			  private synchronized void enqueue(Message msg,
					  int deliveryMode,
					  int priority,
					  long timeToLive) throws JMSException {
				  //add execution context to JMS message
				  JMSUtil.setExecutionContext(msg);
				  // Properties are stamped on every attempt, so a retry overwrites the same keys.
				  // Blank domain or cluster values are skipped, and these keys are the ones
				  // appendDomainAndCluster adds to receive selectors.
				  JMSUtil.setDomain(msg);
				  JMSUtil.setCluster(msg);

				  // Reads the mQueueSender field at call time, so after recycle() the retry goes
				  // through the new producer.
				  mQueueSender.send(msg, deliveryMode, priority, timeToLive);
			  }
			};
	}


}
