// Stand-in for the monitoring service's phase event: counts and times the phases started, stopped
// and aborted under a noun.
package oracle.dms.instrument;

import java.util.concurrent.atomic.AtomicLong;

public class PhaseEvent {
    private final Noun parent;
    private final String name;
    private final String description;
    private volatile int metrics;
    private final AtomicLong active = new AtomicLong();
    private final AtomicLong completed = new AtomicLong();
    private final AtomicLong aborted = new AtomicLong();
    private final AtomicLong totalNanos = new AtomicLong();

    private PhaseEvent(Noun parent, String name, String description) {
        this.parent = parent;
        this.name = name;
        this.description = description;
    }

    public static PhaseEvent create(Noun parent, String name, String description) {
        return new PhaseEvent(parent, name, description);
    }

    /** Sets the mask of metrics derived from this event. */
    public void deriveMetric(int mask) {
        metrics = mask;
    }

    /** Starts a phase; returns its start token, passed to stop or abort. */
    public long start() {
        active.incrementAndGet();
        return System.nanoTime();
    }

    public void stop(long start) {
        active.decrementAndGet();
        completed.incrementAndGet();
        totalNanos.addAndGet(System.nanoTime() - start);
    }

    public void abort(long start) {
        active.decrementAndGet();
        aborted.incrementAndGet();
    }

    @Override
    public String toString() {
        return parent + "/" + name + " [" + description + ", metrics=" + metrics + "]: completed="
                + completed + " aborted=" + aborted + " active=" + active + " totalMillis="
                + totalNanos.get() / 1_000_000;
    }
}
