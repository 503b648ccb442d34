/*
 * Declares two constants, SEND and RECEIVE, with no attached behavior.
 */
package oracle.sdpinternal.messaging;

public enum OperationType {
    SEND,
    RECEIVE
}
