// Stand-in for the commonj work API: a stage of scheduled work, with its failure if any.
package commonj.work;

/**
 * Only getException here, unlike commonj, whose WorkEvent also gives getType and getWorkItem.
 */
public interface WorkEvent {
    /** The failure of the work (rejected, or thrown while running), or null. */
    WorkException getException();
}
