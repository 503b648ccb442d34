/*
 * Remote EJB interface whose one method may throw any exception.
 */
package oracle.sdpinternal.messaging;

import javax.ejb.Remote;

@Remote
public interface PendingQueueDeliverer {
	public void deliverMessages() throws Exception;
}
