package oracle.sdp.messaging;

import static org.junit.Assert.assertEquals;

import oracle.sdp.messaging.util.ContentUtil;

import org.junit.Test;

public class MessagingFactoryTest {

    @Test
    public void textMessageContentReadsBack() throws Exception {
        Message message = MessagingFactory.createTextMessage("Grüße, world");
        assertEquals("Grüße, world", ContentUtil.getString(message.getDataHandler()));
    }
}
