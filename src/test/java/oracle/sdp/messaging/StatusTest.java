/*
 * Checks driver Status text and printing. getContent looks up the text for the status type in the
 * StatusCatalog bundle under the default locale current at the time of the call. Every StatusType
 * has an entry in several locales. toString stays stable when many threads print statuses with
 * different dates at once. The first test changes the JVM-wide default locale and restores it in
 * finally, so the change cannot leak into other tests.
 */
package oracle.sdp.messaging;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import oracle.sdp.messaging.driver.StatusFactory;
import oracle.sdpinternal.messaging.messages.StatusCatalog;

import org.junit.Test;

public class StatusTest {

    @Test
    public void statusContentIsTheCatalogTextOfItsType() throws Exception {
        Message message = MessagingFactory.createTextMessage("x");
        Address recipient = MessagingFactory.createAddress("SMS:1");
        oracle.sdp.messaging.driver.Status status = StatusFactory.createStatus(message, recipient, "gw-1");

        Locale before = Locale.getDefault();
        try {
            Locale.setDefault(Locale.ENGLISH);
            // The type is set once. Calling getContent under two default locales gives two
            // different texts.
            status.setType(StatusType.DELIVERY_TO_GATEWAY_SUCCESS);
            assertEquals("Outbound message delivery to remote gateway succeeded.", status.getContent());
            Locale.setDefault(Locale.GERMAN);
            assertEquals("Outbound-Nachrichtenzustellung zu Remote Gateway erfolgreich.", status.getContent());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void everyStatusTypeHasTextInEachLocale() {
        for (Locale locale : new Locale[] {Locale.ROOT, Locale.FRENCH, Locale.JAPANESE, new Locale("pt", "BR")}) {
            ResourceBundle bundle = ResourceBundle.getBundle(StatusCatalog.class.getName(), locale);
            // The bundle's locale equals the one requested, so each locale has its own bundle and
            // is not served by a parent fallback.
            assertEquals(locale, bundle.getLocale());
            for (StatusType type : StatusType.values()) {
                // getString throws MissingResourceException when a key is absent, which fails the
                // test. The value itself is not checked.
                bundle.getString(type.name());
            }
        }
        assertEquals("Le message sortant a été transmis à la passerelle distante.",
                ResourceBundle.getBundle(StatusCatalog.class.getName(), Locale.FRENCH).getString("DELIVERY_TO_GATEWAY_SUCCESS"));
    }

    @Test
    public void statusesPrintedOnSeveralThreadsShowTheirOwnDates() throws Exception {
        Message message = MessagingFactory.createTextMessage("x");
        Address recipient = MessagingFactory.createAddress("SMS:1");
        ExecutorService pool = Executors.newFixedThreadPool(4);
        try {
            List<String> texts = new ArrayList<String>();
            List<Future<String>> printed = new ArrayList<Future<String>>();
            for (int i = 0; i < 4; i++) {
                oracle.sdp.messaging.driver.Status status = StatusFactory.createStatus(message, recipient, "gw-" + i);
                Calendar date = Calendar.getInstance();
                // The dates are i*400 days plus i*3777777 ms apart, so date and time fields differ
                // per status. For example, i=1 adds 34560000000 + 3777777 ms. The long literals
                // keep the products from overflowing int.
                date.setTimeInMillis(1000000000000L + i * 400L * 86400000L + i * 3777777L);
                status.setDate(date);
                // The expected text is printed once on the test thread, before the task starts.
                String text = status.toString();
                texts.add(text);
                // Each task prints its status 20000 times and returns the first text that differs
                // from the expected one, and the later assertEquals fails on it.
                printed.add(pool.submit(() -> {
                    for (int n = 0; n < 20000; n++) {
                        String again = status.toString();
                        if (!text.equals(again)) {
                            return again;
                        }
                    }
                    return text;
                }));
            }
            for (int i = 0; i < 4; i++) {
                // get waits for each task, and any exception a task threw is rethrown wrapped.
                assertEquals(texts.get(i), printed.get(i).get());
            }
        } finally {
            // In finally, so the pool's threads are shut down even when an assertion fails.
            pool.shutdown();
        }
    }
}
