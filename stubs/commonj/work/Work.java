// Stand-in for the commonj work API: a unit of work a WorkManager runs.
package commonj.work;

public interface Work extends Runnable {
    /** True if the work runs long. */
    boolean isDaemon();

    /** Asks the work to finish soon. */
    void release();
}
