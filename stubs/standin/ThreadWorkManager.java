// Stand-in for the container's commonj work manager: runs each scheduled Work on a thread of its
// own (a daemon thread when the work says it runs long) and tells the listener how it goes.
package standin;

import commonj.work.Work;
import commonj.work.WorkException;
import commonj.work.WorkItem;
import commonj.work.WorkListener;
import commonj.work.WorkManager;

final class ThreadWorkManager implements WorkManager {

    @Override
    public WorkItem schedule(Work work, WorkListener listener) {
        listener.workAccepted(() -> null);
        Thread thread = new Thread(() -> {
            listener.workStarted(() -> null);
            WorkException failure = null;
            try {
                work.run();
            } catch (RuntimeException | Error e) {
                failure = new WorkException(e);
            }
            WorkException result = failure;
            listener.workCompleted(() -> result);
        }, "work-" + work);
        thread.setDaemon(work.isDaemon());
        thread.start();
        return new WorkItem() {
        };
    }
}
