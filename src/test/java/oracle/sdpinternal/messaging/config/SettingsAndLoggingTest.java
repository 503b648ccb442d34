/*
 * Checks the file-backed settings store and the catalogue logger. The store must answer from its
 * settings file with system properties taking precedence. It must convert values to int and
 * boolean, fall back to the given default for absent keys, and split list values into arrays. The
 * logger test hangs a collecting handler on the java.util.logging logger named
 * oracle.sdp.messaging. It then checks level filtering, message text built from the catalogue, and
 * attached throwables.
 */
package oracle.sdpinternal.messaging.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

import org.junit.Test;

public class SettingsAndLoggingTest {

    @Test
    public void settingsComeFromTheFileOverlaidBySystemProperties() {
        // This is set before newInstance, so the new store overlays the system value on the file's
        // value; it is cleared in finally so later tests see the file value again.
        System.setProperty("test.ums.overridden", "from the system");
        try {
            ConfigPropertyStore store = ConfigPropertyStoreFileImpl.newInstance();
            assertEquals("from the system", store.getProperty("test.ums.overridden"));
            // The values 42 and true for the flag come from the settings file; test.ums.none is
            // absent, so each typed getter returns the default it was given.
            assertEquals(42, store.getProperty("test.ums.count", 0));
            assertEquals(7, store.getProperty("test.ums.none", 7));
            assertTrue(store.getProperty("test.ums.flag", false));
            assertTrue(store.getProperty("test.ums.none", true));
            assertEquals("x", store.getProperty("test.ums.none", "x"));
            // A list value splits into entries without breaking the inner space of "b c"; an
            // absent list key gives an empty array, not null.
            assertArrayEquals(new String[] {"a", "b c", "d"}, store.getProperties("test.ums.list"));
            assertEquals(0, store.getProperties("test.ums.none").length);
        } finally {
            System.clearProperty("test.ums.overridden");
        }
    }

    @Test
    public void emptyListEntriesKeepTheirPlaces() {
        // Empty entries in the list come back as null at their own positions instead of being
        // dropped.
        assertArrayEquals(new String[] {"a", null, null, "b"},
            ConfigPropertyStoreFileImpl.newInstance().getProperties("test.ums.gaps"));
    }

    @Test
    public void loggerWritesCatalogueTextsThroughJavaLogging() {
        java.util.logging.Logger messaging = java.util.logging.Logger.getLogger("oracle.sdp.messaging");
        final List<LogRecord> records = new ArrayList<LogRecord>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                records.add(record);
            }
            public void flush() {
            }
            public void close() {
            }
        };
        messaging.addHandler(handler);
        try {
            // Records from this class's logger must reach the handler on oracle.sdp.messaging,
            // even though this class's package is not beneath that name.
            Logger<CoreLogMessages> logger = LogFactory.getLogger(SettingsAndLoggingTest.class);
            RuntimeException boom = new RuntimeException("boom");
            // At INFO the finer call below is dropped, which is why four records are expected from
            // five calls.
            messaging.setLevel(Level.INFO);
            logger.log(CoreLogMessages.SDP_25542_WARNING, "alice", "bob");
            // The throwable given before the arguments is attached to the record, and x.Y fills
            // the message's placeholder.
            logger.log(CoreLogMessages.SDP_25701_ERROR, boom, "x.Y");
            logger.log(CoreLogMessages.SDP_25728_NOTIFICATION);
            logger.finer("hidden");
            assertFalse(logger.isFinerLoggable());
            messaging.setLevel(Level.ALL);
            // With ALL enabled, the pieces "step " and 2 are joined into one message and the
            // trailing exception becomes the record's throwable.
            logger.finest("step ", 2, boom);

            assertEquals(4, records.size());
            // Catalogue messages are prefixed with their constant's name and have their
            // placeholders filled in order.
            assertRecord(records.get(0), Level.WARNING, "SDP_25542_WARNING: The caller principal alice does not match"
                + " the security principal bob of the application information.");
            assertRecord(records.get(1), Level.SEVERE, "SDP_25701_ERROR: Could not create an instance of x.Y.");
            assertSame(boom, records.get(1).getThrown());
            assertRecord(records.get(2), Level.INFO, "SDP_25728_NOTIFICATION: " + CoreLogMessages.SDP_25728_NOTIFICATION.getMessage());
            assertRecord(records.get(3), Level.FINEST, "step 2");
            assertSame(boom, records.get(3).getThrown());
        } finally {
            messaging.removeHandler(handler);
            // A null level makes the logger inherit its parent's level again.
            messaging.setLevel(null);
        }
    }

    private static void assertRecord(LogRecord record, Level level, String text) {
        assertEquals(level, record.getLevel());
        assertEquals(text, record.getMessage());
    }
}
