package oracle.sdpinternal.messaging.jms;

import javax.jms.Message;

import oracle.sdp.messaging.MessagingException;

/**
 * This interface defines a Queue listener.
 * <P>
 */
public interface QueueListener {

	/**
	 * The method is called when the listener have received a message from the transport queues. 
	 */
	public void onMessage(Message message) throws MessagingException;
}
