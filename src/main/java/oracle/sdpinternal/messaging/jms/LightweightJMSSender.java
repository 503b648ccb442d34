/*
 * Wraps one JMS queue session and one producer, both opened from a SharedJMSHandle, and sends
 * messages through them. The constructor opens both at once. The message factory methods and the
 * send action each react to a JMSException by calling recycle (close, then reopen) and trying once
 * more. Every send runs as SYSTEM_USER through SecurityUtil.runAs. The send action stamps
 * execution context, domain and cluster onto the message before producing it.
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
import javax.jms.QueueSession;

import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.MessagingObject;
import oracle.sdpinternal.messaging.RequestInfo;
import oracle.sdpinternal.messaging.TransportException;
import oracle.sdpinternal.messaging.TransportExceptionType;
import oracle.sdpinternal.messaging.util.SecurityUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;
import oracle.ucsinternal.messaging.config.MessagingConfigManager;

/**
 * This class interfaces to JMS to help sending a JMS message.
 * <p>
 */
public class LightweightJMSSender
{
	private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger(LightweightJMSSender.class);
	/**
	 * Read once, when the class loads, from the server configuration; every send runs as this
	 * principal.
	 */
	protected static final String SYSTEM_USER = MessagingConfigManager.getServerConfig().getSecurityPrincipal();
	protected final SharedJMSHandle handle;
	transient protected QueueSession queueSession;
	transient protected boolean queueSessionOpen;
	transient protected MessageProducer messageProducer;
	transient protected boolean messageProducerOpen;


	/**
	 * Opens the session and producer straight away, so a new instance can build and send messages
	 * at once; a JMSException is wrapped in a MessagingException.
	 */
	public LightweightJMSSender(SharedJMSHandle handle) throws MessagingException {
		this.handle = handle;
		try {
			createQueueSender();
		}
		catch (JMSException e) {
			throw new MessagingException(e);
		}
	}


	/**
	 * Overwrites the session and producer references without closing the old ones, so callers
	 * close first, as recycle does.
	 */
	public void createQueueSender() throws JMSException {
		queueSession = handle.createQueueSession();
		queueSessionOpen=true;
		try {
			messageProducer = handle.createSender(queueSession);
		} catch (JMSException e) {
			// the session just opened has no producer; close it before giving up.
			queueSession.close();
			queueSessionOpen=false;
			throw e;
		}
		messageProducerOpen=true;
	}

	/**
	 * The producer is closed before its session, the session even when closing the producer
	 * fails, and each open flag is cleared only after its close succeeds.
	 */
	public void close() throws JMSException {
		try {
			messageProducer.close();
			messageProducerOpen=false;
		} finally {
			queueSession.close();
			queueSessionOpen=false;
		}
	}

	/**
	 * If close throws, no new session or producer is created and the exception reaches the caller.
	 */
	public void recycle() throws JMSException {
		close();
		createQueueSender();
	}


	/**
	 * A second failure after recycle propagates to the caller; on success the message gets the
	 * container ID before it is returned.
	 */
	public ObjectMessage createObjectMessage() throws JMSException {
		ObjectMessage msg = null;
		try {
			msg = queueSession.createObjectMessage();
		}
		catch (JMSException ex) {
			// try to recover once.
			recycle();
			msg = queueSession.createObjectMessage();
		}

		if (msg != null)
			JMSUtil.setContainerID(msg);
		return msg;
	}


	public ObjectMessage createObjectMessage(Serializable serializable) throws JMSException {
		ObjectMessage msg = null;
		try {
			msg = queueSession.createObjectMessage(serializable);
		}
		catch (JMSException ex) {
			// try to recover once.
			recycle();
			msg = queueSession.createObjectMessage(serializable);
		}

		if (msg != null)
			JMSUtil.setContainerID(msg);
		return msg;
	}


	public BytesMessage createBytesMessage() throws JMSException {
		BytesMessage msg = null;
		try {
			msg = queueSession.createBytesMessage();
		}
		catch (JMSException ex) {
			// try to recover once.
			recycle();
			msg = queueSession.createBytesMessage();
		}

		if (msg != null)
			JMSUtil.setContainerID(msg);
		return msg;
	}


	public void send(final Message jmsMessage) throws TransportException {
		// Defaults: persistent delivery, priority 4, no expiry.
		send(jmsMessage, DeliveryMode.PERSISTENT, Message.DEFAULT_PRIORITY, Message.DEFAULT_TIME_TO_LIVE);
	}

	/**
	 * A TransportException thrown inside the action arrives wrapped in PrivilegedActionException
	 * and is rethrown unwrapped; any other cause becomes an INTERNAL_ERROR TransportException.
	 */
	public void send(final Message jmsMessage, final int deliveryMode, final int priority, final long timeToLive) throws TransportException {
		try{
			PrivilegedExceptionAction action = getPrivilegedSendAction(jmsMessage,  deliveryMode,  priority,  timeToLive);
			SecurityUtil.runAs(SYSTEM_USER, action);
	    } catch(PrivilegedActionException e){
	    	if(e.getCause() instanceof TransportException)
	    		throw (TransportException)e.getCause();
			throw new TransportException(TransportExceptionType.INTERNAL_ERROR, "Exception occured while sending a message", e);
	    }	
	}
	

	public void send(MessagingObject mo) throws TransportException {
		send(null, mo);
	}
	
	public void send(RequestInfo reqInfo, MessagingObject mo) throws TransportException {
		try {
			final ObjectMessage msg = createObjectMessage(mo);
			if(reqInfo!=null)
				JMSUtil.setRequestInfo(msg, reqInfo);
			
			// For example, an oracle.sdp.messaging.Message is sent at its own priority level,
			// while any other MessagingObject gets Message.DEFAULT_PRIORITY.
			int priority = Message.DEFAULT_PRIORITY;
			if (mo instanceof oracle.sdp.messaging.Message ){
				priority = ((oracle.sdp.messaging.Message)mo).getMessageInfo().getPriority().getLevel();
			}
			
			send(msg, DeliveryMode.PERSISTENT, priority,Message.DEFAULT_TIME_TO_LIVE);
		} catch (JMSException e) {
			throw new TransportException(TransportExceptionType.INTERNAL_ERROR, "Exception occured while sending a message", e);
		}
	}
	
	
	/**
	 * The action sends the same message with the same delivery mode, priority and time to live on
	 * both attempts, so properties set before the first attempt stay on it for the retry.
	 */
	public PrivilegedExceptionAction<Object> getPrivilegedSendAction(final Message jmsMessage, final int deliveryMode, final int priority, final long timeToLive){
		return new PrivilegedExceptionAction<Object>(){
			public Object run() throws Exception {
				try {
					// set cluster, domain and execution context
					JMSUtil.setExecutionContext(jmsMessage);
					JMSUtil.setDomain(jmsMessage);
					JMSUtil.setCluster(jmsMessage);
					messageProducer.send(jmsMessage, deliveryMode, priority, timeToLive);
				}
				catch (JMSException e) {
					sLogger.throwing("JMSException while sending message, attempting to recover.",e);

					// recycle sits inside this try, so a failure to reopen the session or producer
					// also ends as a TransportException and no third attempt is made.
					try {
						recycle();

						messageProducer.send(jmsMessage, deliveryMode, priority, timeToLive);
					}
					catch (JMSException e2) {
						throw new TransportException(TransportExceptionType.INTERNAL_ERROR, "Exception occured while sending a message", e2);
					}
				}
				return null;
			}
		};		
	}
	
}
