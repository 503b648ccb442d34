/*
 * Opens and starts one queue connection from the inherited connection factory when constructed,
 * then hands out non-transacted sessions on it using the given acknowledgement mode. Senders and
 * receivers are made on the inherited queue, receivers through JMSUtil with privileges. release
 * closes the connection and ignores any close failure.
 */
package oracle.sdpinternal.messaging.jms;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

import oracle.sdpinternal.messaging.config.QueueInfo;

/**
 * This class interfaces to JMS.  It provides sessions, senders and receivers
 * on a shared queue connection.
 * <p>
 */
public class SharedJMSHandle extends JMSHandle
{
	protected QueueInfo mQueueInfo;
	protected int mAcknowledgementMode;
	private QueueConnection mQueueConnection;
	
	public SharedJMSHandle(final QueueInfo queueInfo, final int iAcknowledgementMode) throws JMSException
	{
		super(queueInfo);
		mQueueInfo = queueInfo;
		mAcknowledgementMode = iAcknowledgementMode;
		
		mQueueConnection = mQueueConnectionFactory.createQueueConnection();
		
		// A JMS connection delivers no messages to its consumers until it is started.
		mQueueConnection.start();
	}
	
	
	public QueueSession createQueueSession() throws JMSException {
		return mQueueConnection.createQueueSession(false, mAcknowledgementMode);		
	}
	
	public QueueReceiver createReceiver(QueueSession session, String selector) throws JMSException {
		return JMSUtil.createReceiverWithPrivileges(session, mQueue, selector);
	}
	
	public QueueSender createSender(QueueSession session) throws JMSException {
		return session.createSender(mQueue);  
	}	
	
	public void recycle() throws JMSException
	{
	}


	/**
	 * The null check guards against a constructor that threw before the connection was set; errors
	 * on close are discarded.
	 */
	public void release()
	{
		if (mQueueConnection != null) {
			try {
				mQueueConnection.close();
			} catch (JMSException e) {							
			}			
		}
	}

}
