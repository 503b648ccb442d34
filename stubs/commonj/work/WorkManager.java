// Stand-in for the commonj work API: runs scheduled work, telling a listener how it goes.
package commonj.work;

public interface WorkManager {
    /**
     * Only the listener form here; commonj also has schedule(Work), waitForAll and waitForAny.
     */
    WorkItem schedule(Work work, WorkListener listener) throws WorkException;
}
