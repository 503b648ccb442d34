package oracle.sdpinternal.messaging;

/** 
 * ProcessingState of the message.  
 * The different states of a message are 
 * PENDING, FAILOVER, COMPLETE_SUCCESS, COMPLETE_FAIL, RESEND, REPLACED
 * 
 */
public enum ProcessingState {
    /**
     * Six processing states a message can have.
     */
    PENDING,
	FAILOVER,
    COMPLETE_SUCCESS,
    COMPLETE_FAIL,
    RESEND,
    REPLACED
}
