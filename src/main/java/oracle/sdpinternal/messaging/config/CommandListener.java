/*
 * Callback that receives a command messaging object and may fail with MessagingException.
 */
package oracle.sdpinternal.messaging.config;

import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.MessagingObject;

public interface CommandListener
{
	public void onCommand(MessagingObject mobj) throws MessagingException;
}
