package oracle.sdpinternal.messaging.util;

import java.io.IOException;
import java.util.Formatter;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicLong;

import javax.mail.MessagingException;

import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.util.ContentUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;

/**
 * This is an internal class that supports instrumentation of harness/driver code.
 * There are no APIs here which are meant for endusers to take advantage of.
 * Use for throughput and latency measurements and recording summaries at
 *  configurable intervals at {@code FINER} level in a uniform format (currently TSV).
 *
 * Defaults are taken care of internally. Set parameters in messages for more control.
 *
 *  If you want end-to-end latency recording intrument both sender and receiver 
 *   with latency during sending and pass message object here for those operations
 *   and it wiil automatically record them in a correlating fashion.
 */

public class Benchmark {

    /**
     * Used to enable instrumenting specific message types in Harness and/or Drivers.
     * If enabled this means -Doracle.sdp.messaging.instrument=all
     * @returns true if it is enabled
     */
    public static final String BENCHMARK_SYS_PROPERTY = "oracle.sdp.messaging.instrument";    
    public static boolean enabled(Message msg){
        return "all".equalsIgnoreCase(System.getProperty(BENCHMARK_SYS_PROPERTY));
    }
    
    public static enum Role {
        CLIENT_SEND,
        DRIVER_SEND,
        CLIENT_RECEIVE,
        DRIVER_RECEIVE,
        CLIENT_ROUNDTRIP
    }
  
    
    /** Used by senders to append current time */
    public static final String SEND_LATENCY_HEADER_KEY = "X-OracleSDPSendTimestamp";
    /** Used by harness to append current time at receive in a roundtrip  */
    public static final String RECEIVE_LATENCY_HEADER_KEY = "X-OracleSDPReceiveTimestamp";
    /** Identifes a specific benchmark tied to a message type */
    public static String NAMESPACE = "MESSAGING_BENCHMARK";
    public static String KEY = "key";
    /** Used to signify the required starting message number for steady-state throughput reporting */
    public static String STEADY_STATE_START = "steadystate.start.count";
    /** Used to signify the required ending message number for steady-state throughput reporting*/
    public static String STEADY_STATE_END = "steadystate.end.count";
    /** Used to signify the required number of total messages for an event-based benchmark*/
    public static String TOTAL_MESSAGES = "total.message.count";
    /**
     * Used to signify the required number of seconds between sampleThroughput calculations and logOutput
     * New windows start from inception of the benchmark.
     * If set to 0 every message causes an output.
     */
    public static String SAMPLE_INTERVAL = "sample.interval";
    /** Used to signify if the driver should sendReply() or not */
    public static String REPLY_MESSAGE_FLAG = "measure.reply.message";


    private static Logger sLogger = LogFactory.getLogger(Benchmark.class);
    private static String LOG_TAG = "[[BENCHMARK]]";

// Default settings for metadata properties

    /** Multiplier so that sample interval can be expressed in seconds */
    private static int MILLIS_PER_SECOND = 1000;
    /** Default total number of messages to measure */
    private static int DEFAULT_TOTAL_MESSAGES = Integer.MAX_VALUE;
    /** Default sample interval in seconds (units is converted internally) */
    private static int DEFAULT_SAMPLE_INTERVAL = 10; // in seconds

    // Singleton instance
    private static Benchmark mRecorder = new Benchmark();
 
    private ConcurrentHashMap<String, ThroughputRecord> throughputRecords;
    private ConcurrentHashMap<String, LatencyRecord> latencyRecords;

    private Benchmark(){
        throughputRecords = new ConcurrentHashMap<>();
        latencyRecords = new ConcurrentHashMap<>();
    }

    public static Benchmark getInstance(){
        return mRecorder;
    }


    /**
     * Simple feature to record latency of some measured activity of a message in some manner.
     * Will aggregate samples with a running mean
     * (Do not instrument code paths significantly effecting overall throughout, 
     * where you'd wish to see significant impact in stats).
     * 
     * Note: Recorded metrics based upon a name (which is currently accurately determined 
     * by messages with a defined benchmark, exception are simple test message without
     * a content-handler would not have a body to introspect for a name, so would require 
     * subject to act as a standard naming mechanism as unnamed benchmarks would co-mingle).
     * 
     * THREAD-SAFETY: ASSUMES internally messages are tracked to and from 
     * one send/receive thread.
     * 
     * Will output the sample and overall mean latency.
     * 
     * @param msg Used interrogate name of the measurement
     * @param latency an existing latency number in MILLISECONDS (doesn't assume auto-boxing will happen)
     */
    public void recordLatencyUpdate(Message msg, String topic, long latency, long endTime){
        String key = getRecordKey(msg, topic);
        // Get-then-put is not atomic, so two threads first seeing a key can each create a record
        // and one set of samples is lost; callers are expected to use one thread per message flow.
        LatencyRecord record = latencyRecords.get(key);

        if (null == record) {
            record = new LatencyRecord(key, endTime);
            latencyRecords.put(key, record);
        }
        record.addSample(latency, endTime);
        // The boundary is checked after adding the sample, so the message that crosses the
        // interval is counted in the period it closes.
        if (record.sampleBoundary()) { // detect from last sample/ bound
            record.logOutput();  // log latency for the current "period" after sampleThroughput().
            record.newSample(endTime);
        }
    }
    
    /**
     * Record a latency update and time will be inferred from current time.
     */
    public void recordLatencyUpdate(Message msg, String topic, long latency){
        long endTime = System.currentTimeMillis();
        String key = getRecordKey(msg, topic);
        LatencyRecord record = latencyRecords.get(key);

        if (null == record) {
            record = new LatencyRecord(key, endTime);
            latencyRecords.put(key, record);
        }
        record.addSample(latency, endTime);
        if (record.sampleBoundary()) { // detect from last sample/ bound
            record.logOutput();  // log latency for the current "period" after sampleThroughput().
            record.newSample(endTime);
        }
    }

    /**
     * Records a processed message for throughput measurement.
     * It will monitor total, failed and successful throughput
     *
     * If you format and then unformat a message you lose metadata (hence some params in the signature).
     * You are responsible for providing benchmark properties from your message to this class to enable future benchmark efforts.
     */
    public void recordThroughputMessage(Message msg, boolean success, Role role, String topic){
        long timeStamp = System.currentTimeMillis();
        String key = getRecordKey(msg, role, topic);

        ThroughputRecord record = throughputRecords.get(key);
        if (null == record) {
            record = throughputRecords.computeIfAbsent(key, k -> new ThroughputRecord(k, msg, timeStamp));
        }

        record.accumulate(timeStamp, success);
    }

    public void initializeThroughput(Message msg, Role role, String topic){
        String key = getRecordKey(msg, role, topic);
        ThroughputRecord record = throughputRecords.get(key);
        if (null == record) {
            record = new ThroughputRecord(key, msg, 0);
            throughputRecords.putIfAbsent(key, record);
        }

    }

    /**
     * If timestamps are configured on by manipulation of header in sender and receiver then it will calculate those
     * and follow through on same receive path so it can be related to a recorded benchmark.
     *
     * @param msg the message from inception for Send or Roundtrip or the received message for Receive
     */
    public void recordEndToEndLatency(Message msg, Role role){
        // Only DRIVER_SEND and CLIENT_RECEIVE are measured; other roles record nothing.
        if (Role.DRIVER_SEND == role) {
            try {
                String sTS= null;
                String[] value = msg.getHeader(Benchmark.SEND_LATENCY_HEADER_KEY);
                if (null != value) {
                    if (value.length > 0) {
                        sTS = value[0]; // save first header value
                    }
                }

                if (null != sTS){
                    // A non-numeric header throws NumberFormatException, which the
                    // MessagingException handler does not catch, so it reaches the caller.
                    long sendTS = Long.parseLong(sTS);
                    long now = System.currentTimeMillis();
                    // assume now is receive timestamp
                    long latency = now-sendTS;
                    recordLatencyUpdate(msg, "e2esend", latency);
                }
            } catch (MessagingException e){

            }
        } else if (Role.CLIENT_RECEIVE == role){
            try {
                String sTS= null;
                String[] value = msg.getHeader(Benchmark.RECEIVE_LATENCY_HEADER_KEY);
                if (null != value) {
                    if (value.length > 0) {
                        sTS = value[0]; // save first header value
                    }
                }

                if (null != sTS){
                    long sendTS = Long.parseLong(sTS);
                    long now = System.currentTimeMillis();
                    // assume now is receive timestamp
                    long latency = now-sendTS;
                    recordLatencyUpdate(msg, "e2ereceive", latency);
                }
            } catch (MessagingException e){

            }
        }

    }

    /**
     * Use this to determine whether the benchmark has met it's specified number of compleed messages (acks or failed)
     *
     * @param msgKey  Generate this key using the getRecordKey() method using the msg being benchmarked
     * @param role The role (CLIENT_SEND, CLIENT_RECEIVE, etc.) for the benchmarked msg
     * @param topic The topic for the benchmarked msg
     */
    public boolean isComplete(String msgKey, Role role, String topic) {
        // This must build the same key as getRecordKey with a role, so msgKey is the name part
        // before the role.
        String key = msgKey + "_" + role.toString() + "_" + topic;
        ThroughputRecord record = throughputRecords.get(key);
        if ((null != record) && record.isComplete()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Will inspect message for a matching unique name (based on a strict naming convention)
     * Returned key is based on unique name of benchmark and topic. Strongly consider to always use
     * topic as part of message name. If you have two sendAndForgetBenchmarks on same topic, they will
     * curerntly interleave (we should support reported througput for same topic but different message
     * name.)
     */
    private String getRecordKey(Message msg, String topic) {
        // Name lookup order is benchmark metadata, then subject, then first word of a text body;
        // with none of these the key starts with "null", so unnamed benchmarks share one record.
        String msgName = msg.getMetaData(NAMESPACE, KEY);
        if (null == msgName) { // try to get benchmarking name from subject
             msgName = msg.getSubject();
        }
        if (null == msgName) { // Still no name so use first word from message body
            try {
                String typeStr = msg.getContentType();
                if (ContentUtil.ANY_TEXT_TYPE.match(typeStr)) {
                    String contents = ContentUtil.getString(msg.getDataHandler());
                    // An empty or whitespace-only body has no first word and leaves the name null.
                    msgName = new StringTokenizer(contents).nextToken();
                }
            } catch (MessagingException e){
            } catch (IOException ioEx){
            } catch (NoSuchElementException e){
            }
        }
        return msgName + "_" + topic;
    }

    private String getRecordKey(Message msg, Role role, String topic){
        String msgName = msg.getMetaData(NAMESPACE, KEY);
        if (null == msgName) { // try to get benchmarking name from subject
            msgName = msg.getSubject();
        }
        if (null == msgName) { // Still no name so use first word from message body
            try {
                String typeStr = msg.getContentType();
                if (ContentUtil.ANY_TEXT_TYPE.match(typeStr)) {
                    String contents = ContentUtil.getString(msg.getDataHandler());
                    msgName = new StringTokenizer(contents).nextToken();
                }
            } catch (MessagingException e){
            } catch (IOException ioEx){
            } catch (NoSuchElementException e){
            }
        }
        return msgName + "_" + role.toString()  + "_" + topic;
    }


    // State and Type Classes

    /**
     * Encapsulates running state of latency recording
     */
    private class LatencyRecord {
        String name;
        long startTime, currentTime, sampleStartTime;
        double sampleMean;
        int sampleK; // number of samples in current sample 

        double overallMean;
        int overallK;

        int sampleInterval;
        LatencyRecord(String key, long firstTime){
            name = key;
            startTime = firstTime;
            sampleStartTime = firstTime;
            sampleMean = 0.0;
            sampleK = 0;
            overallMean = 0.0;
            overallK = 0;
            sampleInterval = DEFAULT_SAMPLE_INTERVAL;
        }

        /**
         * Called on every message
         * @param sampleLatency
         * @param now
         */
        public void addSample(long sampleLatency, long now) {
            currentTime = now;
            sampleK += 1;
            // Running mean, e.g. samples 10 then 20 give 10, then 10 + (20-10)/2 = 15, without
            // storing a sum that could overflow.
            sampleMean += (sampleLatency - sampleMean)/sampleK;
            overallK += 1;
            overallMean += (sampleLatency - overallMean)/overallK;
        }

        public boolean sampleBoundary() {
            // Check if it's time to sample
            if (currentTime - sampleStartTime >= sampleInterval * MILLIS_PER_SECOND) {
                return true;
            }
            return false;
        }

        /**
         * Outputs the latency as a TSV to logging class
         */
        private void logOutput(){
            try {
                Formatter f = new Formatter();
                f.out().append(LOG_TAG).append("\t");
                f.out().append(name).append("\t");

                // Sample Latency
                Benchmark.format(f, "sample_latency(msec)", sampleMean);
                Benchmark.format(f, "sample_messages", sampleK);
                Benchmark.format(f, "sample_interval", currentTime - sampleStartTime);
                Benchmark.format(f, "overall_latency(msec)", overallMean);
                Benchmark.format(f, "overall_messages", overallK);
                Benchmark.format(f, "overall_interval", currentTime - startTime);
                Benchmark.format(f, "start_time", startTime);

                f.out().append(LOG_TAG);
                // The whole line is built before the level check, so it costs the same even when
                // FINER is off.
                sLogger.finer(f.out().toString());
            } catch (IOException ioEx) {
                sLogger.throwing(ioEx.getMessage(), ioEx);
            }
        }

        /**
         * Should be called every sampleBoundary
         * @param refTime
         */
        public void newSample(long refTime){
            sampleMean = 0.0;
            sampleK = 0;
            sampleStartTime = refTime;
        }
    }


    /**
     * Encapsulates the running state of throughput calculation for some message that has many "instances"
     * And totalles samples, failed, and success streams.
     *
     * THREAD-SAFETY:
     * This class is designed so that threads can update the conter variables safely in parallel.
     * Sampling is guarded so that only one thread at a time computes and logs a sample.
     *
     * If you need stricter synchronization the public methods should be guarded in whole, but will be infrequenctly
     * called to be less worried.
     */
    private class ThroughputRecord {

        final String name;
        long totalMessages;
        int sampleInterval;
        // Should the calling client send a reply or not
        boolean replyFlag;

        long ssStartCount, ssEndCount, startTime;
        AtomicLong currentCount;
        AtomicLong currentSuccessCount;
        AtomicLong currentFailureCount;

        long currentTime, sampleStartCount, sampleStartSuccessCount, sampleStartFailureCount, sampleStartTime;
        double sampleThroughput, sampleSuccessThroughput,sampleFailureThroughput;
        double maxThroughput, overallThroughput, overallSuccessThroughput, overallFailureThroughput;
        double ssThroughput;
        Long ssStartTime, ssEndTime;
        Semaphore boundarySemaphore;

        ThroughputRecord(String key, Message msg, long startTime){
            name = key;
            this.startTime = startTime;
            currentCount = new AtomicLong(0);
            currentSuccessCount = new AtomicLong(0);
            currentFailureCount = new AtomicLong(0);
            sampleStartTime = startTime;
            ssStartTime = null;
            ssEndTime = null;
            boundarySemaphore = new Semaphore(1);

            // Default Values for settings
            totalMessages = DEFAULT_TOTAL_MESSAGES;
            // Defaults put steady state between 10% and 90% of the total, e.g. 1000 total gives
            // start 100 and end 900.
            ssStartCount = totalMessages/10;
            ssEndCount = ssStartCount*9;
            sampleInterval = DEFAULT_SAMPLE_INTERVAL;
            replyFlag = false;

            // Check if msg has some useful  metadata
            String totalMsgsStr = msg.getMetaData(Benchmark.NAMESPACE, Benchmark.TOTAL_MESSAGES);
            String ssSCountStr = msg.getMetaData(Benchmark.NAMESPACE, Benchmark.STEADY_STATE_START);
            String ssECountStr = msg.getMetaData(Benchmark.NAMESPACE, Benchmark.STEADY_STATE_END);
            String sampIntStr = msg.getMetaData(Benchmark.NAMESPACE, Benchmark.SAMPLE_INTERVAL);
            String replyFlagStr = msg.getMetaData(Benchmark.NAMESPACE, Benchmark.REPLY_MESSAGE_FLAG);
            // A missing value keeps its default; all four numbers are parsed in one try, so a
            // bad value leaves it and every later one at its default.
            try {
                // Integer.parseInt is used, so totals above Integer.MAX_VALUE fail and fall back
                // to defaults.
                if (null != totalMsgsStr) {
                    totalMessages = Integer.parseInt(totalMsgsStr);
                }
                if (null != ssSCountStr) {
                    ssStartCount = Integer.parseInt(ssSCountStr);
                }
                if (null != ssECountStr) {
                    ssEndCount = Integer.parseInt(ssECountStr);
                }
                if (null != sampIntStr) {
                    sampleInterval = Integer.parseInt(sampIntStr);
                }
                if (null != replyFlagStr && replyFlagStr.equals("true")) {
                    replyFlag = true;
                }
                // Only display on fine logging
                if (sLogger.isFinerLoggable()) {
                    sLogger.finer("Initializing benchmark \"" + name + "\":\n" +
                            "Benchmark Length (msgs): "    + totalMessages + "\n" +
                            "SteadyState Start (msgs): " + ssStartCount + "\n" +
                            "SteadState End (msgs): "   + ssEndCount + "\n" +
                            "Sample Interval (sec): "   + sampleInterval + "\n" +
                            "Send Reply Message: " + replyFlag);
                }
            } catch (NumberFormatException e) {
                sLogger.throwing("Error parsing benchmark parameters from metadata", e);
            }
        }

        /*
         * Checks to see if the correct number of successful and failed messages are accounted for
         */
        public boolean isComplete(){
            long number = currentCount.get();
            if (number >= totalMessages) {
                return true;
            }
            return false;
        }

        public void accumulate(long now, boolean success){
            // Mark process state
            if (startTime == 0) { // first "call" to to this object
                startTime = now;
                sampleStartTime = now;
            }

            // Update according to parameters
            int successVal = success ? 1 : 0;
            int failedVal  = success ? 0 : 1;
            // The atomic increments return this message's own ordinal and totals, so each thread
            // passes consistent numbers into the sampling step even when others keep incrementing.
            final long messageNumber = currentCount.incrementAndGet();
            currentTime = now;
            final long timeNow = now;
            final long successNumber = currentSuccessCount.addAndGet(successVal);
            final long failureNumber = currentFailureCount.addAndGet(failedVal);

            // Everything is accumulated in a thread-safe way, but sampling has to be done
            // by one thread at a time for correct results
            if (sampleBoundary(messageNumber, timeNow) && boundarySemaphore.tryAcquire()) { // is it time to sampleThroughput
                // Successfully entered critical section, now do work
                updateThroughput(messageNumber, timeNow, successNumber, failureNumber);
                logOutput(messageNumber, timeNow, successNumber, failureNumber);  // log latency for the current "period" after sampleThroughput().
                newSample(messageNumber, timeNow, successNumber, failureNumber); // sets period details, namely sampleStartCount, startTime, etc.
                boundarySemaphore.release(); // finish new sample
            }
        }

        public boolean sampleBoundary(long messageNumber, long now) {
            // Steady-state and total counts force a sample on the exact message number, so the
            // steady-state times are taken at those counts and not up to one interval later.
            if ((messageNumber == ssEndCount) || (messageNumber == ssStartCount)
                    || (messageNumber == totalMessages)) {
                return true;
            } else if (now - sampleStartTime >= sampleInterval * MILLIS_PER_SECOND) {
                return true;
            }
            return false;
        }


        /**
         * Updates throughput fields within the record.
         * Does not check for boundaries.
         * If there have been a batch of messages received, then account for that by
         * changing numNewMessages.
         */
        public void updateThroughput(long messageNumber, long timeNow, long numSuccess, long numFailed){
            /**
             * Calculate the throughput
             * Easier to collect throughput BEFORE processing
             */
            long sampleMessages = messageNumber - sampleStartCount;
            // This local hides the sampleInterval field and holds the elapsed sample time in
            // milliseconds.
            long sampleInterval = timeNow-sampleStartTime;
            sampleThroughput = calculateThroughput(sampleMessages, sampleInterval); // sample is over previous period/w
            overallThroughput = calculateThroughput(messageNumber, timeNow - startTime);

            sampleSuccessThroughput = calculateThroughput(numSuccess - sampleStartSuccessCount, sampleInterval);
            overallSuccessThroughput = calculateThroughput(numSuccess, timeNow - startTime);

            sampleFailureThroughput = calculateThroughput(numFailed - sampleStartFailureCount, sampleInterval);
            overallFailureThroughput = calculateThroughput(numFailed, timeNow - startTime);


            if (sampleThroughput > maxThroughput) {
                maxThroughput = sampleThroughput;
            }
            // Steady state calcs
            if (null == ssStartTime) { // hasn't been marked
                // The steady-state start is only taken at a boundary, so without the exact-count
                // boundary it could fall late and the steady-state window would shrink.
                if (messageNumber >= ssStartCount) { // see if we can mark it
                    ssStartTime = new Long(timeNow); // 1st time w/ new sample
                }
            }
            if (null == ssEndTime) {
                if (messageNumber >= ssEndCount) {
                    ssEndTime = new Long(timeNow);
                    // With defaults totalMessages is Integer.MAX_VALUE, so start is 214748364 and
                    // end 1932735276; steady-state throughput stays 0.0 unless metadata gives
                    // smaller counts.
                    ssThroughput = calculateThroughput(ssEndCount - ssStartCount, ssEndTime - ssStartTime);
                }
            }
        }

        /**
         * Outputs the throughput as a TSV (key-value pair)
         */
        private void logOutput(long messageNumber, long timeNow, long numSuccess, long numFailed){
            try {
                Formatter f = new Formatter();

                f.out().append(LOG_TAG).append("\t");
                f.out().append(name).append("\t");

                Benchmark.format(f, "sample_throughput(msg/sec)", sampleThroughput);
                Benchmark.format(f, "sample_messages", messageNumber - sampleStartCount);
                Benchmark.format(f, "sample_interval", timeNow - sampleStartTime);

                Benchmark.format(f, "overall_throughput(msg/sec)", overallThroughput);
                Benchmark.format(f, "overall_messages", messageNumber);
                Benchmark.format(f, "overall_interval", timeNow - startTime);
                Benchmark.format(f, "start_time", startTime);
                Benchmark.format(f, "max_throughput(msg/sec)", maxThroughput);
                Benchmark.format(f, "steady_state_throughput(msg/sec)", ssThroughput);

                Benchmark.format(f, "sample_success_throughput(msg/sec)", sampleSuccessThroughput);
                Benchmark.format(f, "sample_success_messages", numSuccess - sampleStartSuccessCount);
                Benchmark.format(f, "overall_success_throughput(msg/sec)", overallSuccessThroughput);
                Benchmark.format(f, "overall_success_messages", numSuccess );
                Benchmark.format(f, "sample_failure_throughput(msg/sec)", sampleFailureThroughput);
                Benchmark.format(f, "sample_failure_messages", numFailed - sampleStartFailureCount);
                Benchmark.format(f, "overall_failure_throughput(msg/sec)", overallFailureThroughput);
                Benchmark.format(f, "overall_failure_messages", numFailed );

                f.out().append(LOG_TAG);
                sLogger.finer(f.out().toString());

            } catch (IOException ioEx) {
                sLogger.throwing(ioEx.getMessage(), ioEx);
            }
        }

        /**
         * Should be called every sampleBoundary
         * @param refCount, usually currentCount if called at regular times
         * @param refTime
         */
        public void newSample(long refCount, long refTime, long refSuccessCount, long refFailureCount){
            sampleStartCount = refCount;
            sampleStartSuccessCount = refSuccessCount;
            sampleStartFailureCount = refFailureCount;
            sampleStartTime = refTime;
        }

        /**
         *
         * @param msgs number of messages
         * @param refTime in miliseconds reference during which messages arrived
         * @return equivalent messages in per second
         */
        private double calculateThroughput(long msgs,long refTime){
            // Converts count per millisecond to per second, e.g. 50 messages in 2000 ms gives
            // 25.0; a zero interval gives Infinity or NaN rather than an exception.
            return (double ) (msgs * MILLIS_PER_SECOND)/refTime;
        }
    }


    // Private Helpers
    @SuppressWarnings("all")
    static void format(Formatter f, final String LABEL, double value) {
        try {
            f.out().append(LABEL).append(":\t");
            // Doubles are logged with one decimal place, counts and times as whole numbers, each
            // label and value ending in a tab to form TSV.
            f.format("%.1f", value);
            f.out().append("\t");
        } catch (IOException ioEx) {
        }
    }

    @SuppressWarnings("all")
    static void format(Formatter f, final String LABEL, long value) {
        try {
            f.out().append(LABEL).append(":\t");
            f.out().append(Long.toString(value)).append("\t");
        } catch (IOException ioEx) {
        }
    }
}
