// Stand-in for the commonj work API: the handle of scheduled work.
package commonj.work;

/**
 * Empty in this stub, unlike commonj, whose WorkItem also gives getStatus and getResult.
 */
public interface WorkItem {
}
