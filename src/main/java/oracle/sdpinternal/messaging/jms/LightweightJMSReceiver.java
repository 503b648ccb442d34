/*
 * Receives messages from a queue through a session and consumer opened on a SharedJMSHandle,
 * filtering them with a JMS message selector. The constructor opens both. receive runs as
 * SYSTEM_USER and either waits up to one second or returns at once, yielding null when nothing
 * matches. refresh replaces the consumer only when it is given a different non-empty selector, and
 * close releases the session, which in JMS also closes its consumer.
 */
package oracle.sdpinternal.messaging.jms;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.QueueSession;

import oracle.sdp.messaging.MessagingException;
import oracle.sdpinternal.messaging.util.SecurityUtil;
import oracle.sdpinternal.messaging.util.StringUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

public class LightweightJMSReceiver {
	private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger(LightweightJMSReceiver.class);

	/**
	 * The shared handle that supplies sessions and receivers; this class closes only its own
	 * session, never the handle.
	 */
	protected final SharedJMSHandle mQueueConnection;
	protected transient QueueSession  mQueueSession;
	protected transient MessageConsumer mMessageConsumer;


	public LightweightJMSReceiver(SharedJMSHandle queueConnection, String msgSelector) throws JMSException {
		mQueueConnection = queueConnection;

		try {
			createQueueReceiver(msgSelector);
		} catch (JMSException jmsE) {
			sLogger.throwing("Exception while creating queue receiver.", jmsE);

			throw jmsE;
		}
	}

	public void createQueueReceiver(String msgSelector) throws JMSException {
			mQueueSession = mQueueConnection.createQueueSession();

			try {
				mMessageConsumer = mQueueConnection.createReceiver(mQueueSession, msgSelector);
			} catch (JMSException jmsE) {
				// the session just opened has no consumer; close it before giving up.
				close();
				throw jmsE;
			}
	}

	public Message receive(boolean preEmptiveWait) throws MessagingException  {
		try {
			// Any failure inside the action is rethrown as a MessagingException, with the action's
			// exception as its cause.
			PrivilegedExceptionAction action = this.getPrivilegedReceiveAction(preEmptiveWait);
			return (Message) SecurityUtil.runAs(JMSHandle.SYSTEM_USER, action);	
		}
		catch (PrivilegedActionException e) {
			throw new MessagingException("Exception occured while receiving a message from " + this.mQueueConnection.mQueue
							   + " using " + this.mQueueConnection.mQueueConnectionFactory, e.getCause());
		}
		
	}

	public void refresh(String msgSelector) throws JMSException {
		String currentMessageSelector = null;
		try {
			currentMessageSelector = mMessageConsumer.getMessageSelector();
		}
		catch (Exception ex) {
			//ignored; the current selector is then treated as unknown.
		}

		// Rebuilds only for a non-empty selector that differs from the current one: current
		// appName='A' with new appName='B' rebuilds, while an empty or equal selector keeps the
		// consumer. If reading the current selector failed, it is null, so any non-empty selector
		// triggers a rebuild.
		if ( (StringUtil.isEmpty(msgSelector) || msgSelector.equals(currentMessageSelector))
				== false) {
			//Clean up this resource before creating a new JMS resource.
			this.close();

			createQueueReceiver(msgSelector);
		}

	}

	public void close() {
		sLogger.finer(new Object[]{"Closing LightweightJMSReceiver " + this});
		try {
			// Exceptions are logged, not thrown, so refresh still goes on to open a new session
			// when closing the old one fails.
			mQueueSession.close();
		}
		catch (Exception ex) {
			sLogger.throwing("Exception when closing session.", ex);
		}
	}

	private PrivilegedExceptionAction<Message> getPrivilegedReceiveAction(final boolean preEmptiveWait) {
		return new PrivilegedExceptionAction<Message>() {
			public Message run() throws Exception {
				Message msg = null;
				if (preEmptiveWait) {
					// A timeout of 1000 ms; receive returns null if no matching message arrives
					// within that time.
					msg = mMessageConsumer.receive(TimeUnit.SECONDS.toMillis(1));
				} else {
					msg = mMessageConsumer.receiveNoWait();
				}
				return msg;
			}
		};
	}
}
