// Stand-in for the commonj work API: told of each stage of scheduled work.
package commonj.work;

public interface WorkListener {
    void workAccepted(WorkEvent event);

    void workRejected(WorkEvent event);

    void workStarted(WorkEvent event);

    void workCompleted(WorkEvent event);
}
