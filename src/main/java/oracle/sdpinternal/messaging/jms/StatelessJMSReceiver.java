package oracle.sdpinternal.messaging.jms;

import java.util.Collections;
import java.util.Set;

import javax.jms.JMSException;
import javax.jms.MessageConsumer;
import javax.jms.Session;

import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingException;
import oracle.sdpinternal.messaging.RequestInfo;
import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.sdpinternal.messaging.util.StringUtil;

public class StatelessJMSReceiver extends JMSReceiver  {

	private static final long serialVersionUID = -7743903125513295105L;

	private RequestInfo requestInfo;		
	private String mLastListenerEndpoint;

	
	public StatelessJMSReceiver(QueueInfo queueInfo){
		super(queueInfo);
	}
	
	public StatelessJMSReceiver(QueueInfo queueInfo,RequestInfo requestInfo){
		super(queueInfo,requestInfo,Message.class,null);
		this.requestInfo = requestInfo;
	}	

	/**
	 * The connection and auto-acknowledge session are created lazily on first call and then
	 * reused; a failure part way closes the connection, so the next call builds both again.
	 */
	public MessageConsumer createQueueReceiver(String listenerEndpoint) throws JMSException {
		if (mQueueConnection == null) {
			try {
				mQueueConnection = mQueueConnectionFactory.createQueueConnection();
				mQueueSession = mQueueConnection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
				mQueueConnection.start();
			} catch (JMSException e) {
				closeQueueReceiver();
				throw e;
			}
		}
		// without a listener endpoint no destination set is passed to the selector.
		Set<String> listenerDest = null;
		if(listenerEndpoint!=null)
			listenerDest = Collections.singleton(listenerEndpoint);
		
	    // recreate the consumer only if listener endpoint changed or if the queueReceiver has been reset.
		if(!StringUtil.same(mLastListenerEndpoint,listenerEndpoint)){
			mLastListenerEndpoint = listenerEndpoint;
			// The previous consumer is closed before being replaced, so only one consumer per
			// receiver stays open.
			if (queueReceiver != null)
				queueReceiver.close();
			String selector = JMSUtil.createClientMessageSelector(requestInfo,objectType, listenerDest);
	        queueReceiver = JMSUtil.createReceiverWithPrivileges(mQueueSession, mQueue, selector);
		}
		else if(queueReceiver==null){
			String selector = JMSUtil.createClientMessageSelector(requestInfo,objectType, listenerDest);
	        queueReceiver = JMSUtil.createReceiverWithPrivileges(mQueueSession, mQueue, selector);			
		}
	    return queueReceiver;	
	}


	public Holder receive(boolean blockingReceive,String selector) throws MessagingException {		
		return super.receive(blockingReceive,selector);
	}


	public Holder receive(String selector) throws MessagingException {		
		return super.receive(selector);
	}	
	
	/**
	 * Acknowledges the given holder; acknowledgement failures are ignored.
	 */
	public void acknowledge(Holder holder){
		try {
			holder.acknowledge();
		} catch (JMSException e) {
		}
	}

}
