/*
 * Tests message filters, each matching a regular expression against one field of a message with an
 * accept or reject action, and chains of filters that decide whether a message is accepted.
 * Filters are built either by MessagingFactory or by MessageFilterFactory; the chain refuses a
 * filter equal to one it already holds and removes by equality, not by instance. As the assertions
 * expect, the first filter in the chain that matches decides, a message matched by none is
 * accepted, and patterns match without regard to case but must cover the whole field value.
 */
package oracle.sdp.messaging.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMultipart;

import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingFactory;
import oracle.sdp.messaging.filter.MessageFilter.Action;
import oracle.sdp.messaging.filter.MessageFilter.FieldType;
import oracle.sdpinternal.messaging.filter.MessageFilterChain;

import org.junit.Test;

public class MessageFilterTest {

    /**
     * A one-character text message whose only sender is the given address string.
     */
    private static Message from(String sender) throws Exception {
        Message message = MessagingFactory.createTextMessage("x");
        message.addSender(MessagingFactory.createAddress(sender));
        return message;
    }

    @Test
    public void chainOfBlackAndWhiteListsDecides() throws Exception {
        MessageFilterChain chain = new MessageFilterChain("app1");
        assertTrue(chain.add(MessagingFactory.createWhitelistFilter("EMAIL:.*@friend\\.com")));
        assertTrue(chain.add(MessageFilterFactory.createBlacklistFilter("EMAIL:.*@(spam|friend)\\.com")));
        // An equal filter built by the other factory is still a duplicate, so add returns false
        // and the chain keeps two filters.
        assertFalse(chain.add(MessagingFactory.createBlacklistFilter("EMAIL:.*@(spam|friend)\\.com")));
        assertEquals(2, chain.getFilters().size());

        // The sender's domain differs in case from the blacklist pattern and is still rejected.
        assertFalse(chain.accepts(from("EMAIL:Joe@Spam.com")));
        // This sender matches both the whitelist and the blacklist; the whitelist, added first,
        // decides.
        assertTrue(chain.accepts(from("EMAIL:a@friend.com")));
        // No filter matches, so the message is accepted.
        assertTrue(chain.accepts(from("EMAIL:a@other.com")));

        // A newly created equal filter removes the stored one; once it is gone, the blacklist
        // decides the same sender.
        assertTrue(chain.remove(MessagingFactory.createWhitelistFilter("EMAIL:.*@friend\\.com")));
        assertFalse(chain.accepts(from("EMAIL:a@friend.com")));
        // A filter made with a null field name keeps the action it was given.
        assertEquals(Action.REJECT, MessageFilterFactory.createMessageFilter("p", FieldType.SUBJECT, null, Action.REJECT).getAction());
    }

    @Test
    public void aChainRefusesADuplicateOfAnyFilterAndRemovesOnlyTheEqualOne() throws Exception {
        MessageFilterChain chain = new MessageFilterChain("orders-app");
        chain.add(MessagingFactory.createWhitelistFilter("EMAIL:.*@partner\\.org"));
        chain.add(MessagingFactory.createMessageFilter(".*", FieldType.SENDER, null, Action.REJECT));
        chain.add(MessagingFactory.createMessageFilter("urgent", FieldType.SUBJECT, null, Action.ACCEPT));
        assertFalse(chain.add(MessagingFactory.createWhitelistFilter("EMAIL:.*@partner\\.org")));
        assertTrue(chain.remove(MessagingFactory.createMessageFilter(".*", FieldType.SENDER, null, Action.REJECT)));
        // The remaining filters keep their insertion order, each printed as field, pattern and
        // action.
        assertEquals("[SENDER: matches \"EMAIL:.*@partner\\.org\" => ACCEPT, SUBJECT: matches \"urgent\" => ACCEPT]",
                chain.getFilters().toString());
    }

    @Test
    public void eachFieldTypeIsMatched() throws Exception {
        Message message = MessagingFactory.createTextMessage("Win a FREE prize");
        message.setSubject("Hello Bob");
        message.setHeader("X-Spam", "yes");
        message.setMetaData("app", "score", "9");
        message.addSender(MessagingFactory.createAddress("EMAIL:Joe@Spam.com"));
        message.addRecipient(MessagingFactory.createAddress("SMS:+1 555 0100"));
        message.addReplyTo(MessagingFactory.createAddress("EMAIL:r@ok.org"));
        // Each row is pattern, field type, field name and expected result. The field name is the
        // header name for HEADER and namespace.key for METADATA, so "score" alone finds nothing;
        // an absent header never matches. "bob" fails on the subject because the pattern must
        // match the whole value, and the recipient pattern without the plus sign and spaces is
        // expected to match the address as written with them.
        Object[][] cases = {
            {".*free.*", FieldType.CONTENT, null, true},
            {"yes", FieldType.HEADER, "X-Spam", true}, {"no", FieldType.HEADER, "X-Spam", false},
            {"y.*", FieldType.HEADER, "X-None", false},
            {"9", FieldType.METADATA, "app.score", true}, {"9", FieldType.METADATA, "score", false},
            {"hello.*", FieldType.SUBJECT, null, true}, {"bob", FieldType.SUBJECT, null, false},
            {".*@spam\\.com", FieldType.SENDER, null, true}, {"SMS:15550100", FieldType.RECIPIENT, null, true},
            {"EMAIL:r@ok\\.org", FieldType.REPLYTO, null, true}, {"EMAIL:r@ok\\.org", FieldType.SENDER, null, false},
        };
        for (Object[] c : cases) {
            MessageFilter filter = MessagingFactory.createMessageFilter((String) c[0], (FieldType) c[1], (String) c[2], Action.REJECT);
            // The filter's own text is the assertion message, so a failure names the row.
            assertEquals(filter.toString(), c[3], filter.matches(message));
        }

        // A multipart body is matched through the text of its parts.
        MimeMultipart parts = new MimeMultipart();
        MimeBodyPart part = new MimeBodyPart();
        part.setText("second part");
        parts.addBodyPart(part);
        Message multi = MessagingFactory.createMessage();
        multi.setContent(parts);
        assertTrue(MessagingFactory.createMessageFilter("second.*", FieldType.CONTENT, null, Action.ACCEPT).matches(multi));

        MessageFilterChain chain = new MessageFilterChain("app2");
        chain.add(MessagingFactory.createMessageFilter("hello.*", FieldType.SUBJECT, null, Action.ACCEPT));
        chain.add(MessagingFactory.createMessageFilter(".*", FieldType.CONTENT, null, Action.REJECT));
        assertTrue(chain.accepts(message));
        // The multipart message has no subject, so the first filter does not match and the content
        // filter rejects it.
        assertFalse(chain.accepts(multi));

        // An invalid pattern fails when the filter is created, not when it is first matched.
        try {
            MessagingFactory.createMessageFilter("[", FieldType.SUBJECT, null, Action.ACCEPT);
            fail("bad pattern");
        } catch (java.util.regex.PatternSyntaxException expected) {
        }
    }
}
