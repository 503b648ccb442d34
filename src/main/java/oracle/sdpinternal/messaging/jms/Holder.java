/*
 * Pairs a received JMS message with the messaging object taken from it and its callback
 * identifier, so the caller can use the payload and still acknowledge the underlying JMS message
 * later.
 */
package oracle.sdpinternal.messaging.jms;

import javax.jms.JMSException;
import javax.jms.Message;

import oracle.sdp.messaging.MessagingObject;

/**
 * Holder is used to hold a Message object plus the associated JMS tracking
 * information.
 */
public class Holder {

    private MessagingObject instance;
    private String callbackObjectId;
    private Message jmsMessage;

    public Holder(Message jmsMessage, MessagingObject object,
                  String callbackObjectId) {
        this.jmsMessage = jmsMessage;
        this.instance = object;
        this.callbackObjectId = callbackObjectId;
    }

    public MessagingObject getReceivedObject() {
        return this.instance;
    }

    public String getCallbackObjectIdentifier() {
        return this.callbackObjectId;
    }

    /**
     * Does nothing when the holder was built with a null JMS message, as happens when a receive
     * returned nothing.
     */
    public void acknowledge() throws JMSException {
        if (jmsMessage != null)
            jmsMessage.acknowledge();
    }

    public Message getJmsMessage() {
        return jmsMessage;
    }
}
