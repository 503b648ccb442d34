/*
 * Four session modes for a message, as plain constants with no attached values.
 */
package oracle.sdp.messaging;

/**
 * Message session type. 
 *
 */
public enum MessageSessionType
{
 NO_SESSION, 
 OUTBOUND_SESSION, 
 INBOUND_SESSION, 
 FULL_SESSION;
}
