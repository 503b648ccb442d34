/*
 * Contract that turns a driver command request object into a response object.
 */
package oracle.sdpinternal.messaging.command;

import oracle.sdp.messaging.MessagingObject;

public interface CommandProcessor {
   public MessagingObject driverCommand(MessagingObject request);
}
