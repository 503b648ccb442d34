/*
 * Local EJB view exposing driverCommand by combining CommandProcessor with EJBLocalObject.
 */
package oracle.sdpinternal.messaging.command;

import javax.ejb.EJBLocalObject;

public interface CommandProcessorLocal extends CommandProcessor, EJBLocalObject
{
}
