/*
 * Exercises three utilities: DMSUtil's sensor levels, read from the oracle.dms.sensors system
 * property; Benchmark's throughput and latency logging, driven by metadata on a message; and the
 * content handler that carries application/octet-stream data as raw bytes. The tests that change
 * system properties or logger state restore them in finally blocks so that later tests start
 * clean.
 */
package oracle.sdpinternal.messaging.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;

import javax.activation.CommandMap;
import javax.activation.DataHandler;
import javax.mail.internet.MimeBodyPart;

import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingFactory;
import oracle.sdp.messaging.util.ByteArrayDataSource;
import oracle.sdpinternal.messaging.handlers.ByteArrayDataContentHandler;

import org.junit.Test;

public class InstrumentationTest {

    @Test
    public void dmsLevelsFollowTheSensorWeight() {
        // Each case pairs a property value with the flags isLoggable, Normal, Heavy and All. The
        // levels add up from none to all, and a value that is not a level name, such as 7, gives
        // the same flags as normal.
        String[][] cases = {{"none", "false false false false"}, {"normal", "true true false false"},
                            {"heavy", "true true true false"}, {"all", "true true true true"}, {"7", "true true false false"}};
        try {
            for (String[] c : cases) {
                // The flags change from case to case within one run, so DMSUtil reads the property
                // on each call rather than once.
                System.setProperty("oracle.dms.sensors", c[0]);
                assertEquals(c[0], c[1], DMSUtil.isLoggable() + " " + DMSUtil.isLoggableNormal() + " "
                    + DMSUtil.isLoggableHeavy() + " " + DMSUtil.isLoggableAll());
            }
        } finally {
            System.clearProperty("oracle.dms.sensors");
        }
    }

    @Test
    public void benchmarkLogsThroughputAndLatency() throws Exception {
        Message message = MessagingFactory.createTextMessage("benchmark run");
        // The metadata names the run bench, expects three messages in all, marks messages 1 and 2
        // as the steady-state window and sets a sample interval.
        message.setMetaData(Benchmark.NAMESPACE, Benchmark.KEY, "bench");
        message.setMetaData(Benchmark.NAMESPACE, Benchmark.TOTAL_MESSAGES, "3");
        message.setMetaData(Benchmark.NAMESPACE, Benchmark.STEADY_STATE_START, "1");
        message.setMetaData(Benchmark.NAMESPACE, Benchmark.STEADY_STATE_END, "2");
        message.setMetaData(Benchmark.NAMESPACE, Benchmark.SAMPLE_INTERVAL, "3600");
        // Without the benchmark system property, the metadata alone does not enable benchmarking.
        assertFalse(Benchmark.enabled(message));
        System.setProperty(Benchmark.BENCHMARK_SYS_PROPERTY, "all");
        java.util.logging.Logger log = java.util.logging.Logger.getLogger("oracle.sdp.messaging.util.Benchmark");
        final List<String> lines = new ArrayList<String>();
        Handler handler = new Handler() {
            public void publish(LogRecord record) {
                // Only benchmark lines are collected; anything else the logger emits is ignored.
                if (record.getMessage().startsWith("[[BENCHMARK]]")) {
                    lines.add(record.getMessage());
                }
            }
            public void flush() {
            }
            public void close() {
            }
        };
        log.addHandler(handler);
        // FINER lets the logger pass records at that level and above to the handler.
        log.setLevel(Level.FINER);
        try {
            assertTrue(Benchmark.enabled(message));
            Benchmark benchmark = Benchmark.getInstance();
            for (int i = 0; i < 3; i++) {
                assertFalse(benchmark.isComplete("bench", Benchmark.Role.CLIENT_SEND, "sms"));
                // The test i != 1 makes the second message a failure, giving 2 successes and 1
                // failure out of 3. isComplete turns true only once the count reaches the total of
                // 3.
                benchmark.recordThroughputMessage(message, i != 1, Benchmark.Role.CLIENT_SEND, "sms");
            }
            assertTrue(benchmark.isComplete("bench", Benchmark.Role.CLIENT_SEND, "sms"));
            // one line at the steady-state start, one at its end, one at the total
            assertEquals(3, lines.size());
            // The overall line is keyed by the run name, the role and the last argument, joined
            // with underscores.
            assertTrue(lines.get(2), lines.get(2).startsWith("[[BENCHMARK]]\tbench_CLIENT_SEND_sms\t"));
            assertTrue(lines.get(2), lines.get(2).contains("\toverall_messages:\t3\t"));
            assertTrue(lines.get(2), lines.get(2).contains("\toverall_success_messages:\t2\t"));
            assertTrue(lines.get(2), lines.get(2).contains("\toverall_failure_messages:\t1\t"));

            long t0 = 1000000;
            // Three updates of 10, 20 and 60 ms, spread over 10 s of timestamps, average
            // (10+20+60)/3 = 30.0 over 3 messages, and the third update is the one that logs the
            // sample line.
            benchmark.recordLatencyUpdate(message, "lat", 10, t0);
            benchmark.recordLatencyUpdate(message, "lat", 20, t0 + 4000);
            benchmark.recordLatencyUpdate(message, "lat", 60, t0 + 10000); // closes a 10 s sample
            assertEquals(4, lines.size());
            assertTrue(lines.get(3), lines.get(3).contains("bench_lat\tsample_latency(msec):\t30.0\tsample_messages:\t3\t"));

            long now = System.currentTimeMillis();
            // An update stamped 20 s back opens the e2esend sample. The send-latency header, set 5
            // s back, gives an end-to-end latency near 5000 ms, which recordEndToEndLatency for
            // DRIVER_SEND adds under that key. Averaged with the earlier 0, that is near 2500, so
            // the logged figure begins with 2.
            benchmark.recordLatencyUpdate(message, "e2esend", 0, now - 20000);
            message.addHeader(Benchmark.SEND_LATENCY_HEADER_KEY, Long.toString(now - 5000));
            benchmark.recordEndToEndLatency(message, Benchmark.Role.DRIVER_SEND);
            assertEquals(5, lines.size());
            assertTrue(lines.get(4), lines.get(4).contains("bench_e2esend\tsample_latency(msec):\t2"));
        } finally {
            log.removeHandler(handler);
            // A null level makes the logger inherit its parent's level again.
            log.setLevel(null);
            System.clearProperty(Benchmark.BENCHMARK_SYS_PROPERTY);
        }
    }

    @Test
    public void octetStreamContentIsHandledAsBytes() throws Exception {
        // The octet-stream writes and reads below go through this handler, which the default
        // command map returns for that type.
        assertTrue(CommandMap.getDefaultCommandMap().createDataContentHandler("application/octet-stream")
            instanceof ByteArrayDataContentHandler);
        MimeBodyPart part = new MimeBodyPart();
        part.setContent(new byte[] {1, 2, 3}, "application/octet-stream");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        part.getDataHandler().writeTo(out);
        assertArrayEquals(new byte[] {1, 2, 3}, out.toByteArray());

        DataHandler read = new DataHandler(new ByteArrayDataSource(new byte[] {9, 8, 7}, "application/octet-stream"));
        // Reading returns the source's bytes as a byte[], both as content and as the first
        // transfer flavor, and an empty source gives an empty array.
        assertArrayEquals(new byte[] {9, 8, 7}, (byte[]) read.getContent());
        assertArrayEquals(new byte[] {9, 8, 7}, (byte[]) read.getTransferData(read.getTransferDataFlavors()[0]));
        assertArrayEquals(new byte[0], (byte[]) new DataHandler(new ByteArrayDataSource(new byte[0], "application/octet-stream")).getContent());
        out.reset();
        // A String is written as the bytes of its characters, here A and B.
        new DataHandler("AB", "application/octet-stream").writeTo(out);
        assertArrayEquals(new byte[] {'A', 'B'}, out.toByteArray());
        try {
            // Content that is neither byte[] nor String makes writeTo throw IOException.
            new DataHandler(42, "application/octet-stream").writeTo(out);
            fail("an Integer was written as octets");
        } catch (IOException expected) {
        }
    }
}
