// Stand-in for the monitoring service's phase event: the phases started, stopped and aborted under
// a noun; no monitoring service reads them here, so it keeps no metrics.
package oracle.dms.instrument;

public class PhaseEvent {
    private PhaseEvent() {
    }

    public static PhaseEvent create(Noun parent, String name, String description) {
        return new PhaseEvent();
    }

    /** Sets the mask of metrics derived from this event. */
    public void deriveMetric(int mask) {
    }

    /** Starts a phase; returns its start token, passed to stop or abort. */
    public long start() {
        return System.nanoTime();
    }

    public void stop(long start) {
    }

    public void abort(long start) {
    }
}
