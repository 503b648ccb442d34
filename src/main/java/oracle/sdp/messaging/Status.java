package oracle.sdp.messaging;

import java.util.Calendar;

/**
 * The status notification of the processing of a previously send message.
 * 
 */
public interface Status extends MessagingObject {
    /**
     * Get the a text representation of the response.
     * @return String the content
     */
    String getContent();

    /**
     * Get the type of this response.
     * @return StatusType the statusType
     * @see StatusType
     */
    StatusType getType();

    /**
     * Get the date at which this response was received.
     * @return Calendar the date
     */
    Calendar getDate();

    /**
     * Get the messageID of the original message sent.
     * @return String the string value
     */
    String getMessageId();

    /**
     * Get the gateway internal messageID of the original message sent.
     * @return String the string value
     * @see Status#getMessageId()     
     */
    String getGatewayMessageId();

    /**
     * Retrieves the address to which the original message was sent.
     * @return Address the address
     */
    Address getAddress();

    /**
     * Retrieves the recipient to which the original message was sent.
     * @return Address the address
     */
    Address getRecipient();

    /**
     * If this status is the result of a failed failover, this property can be non-null. The caught exception thrown by the plug-in becomes
     * a Status object and gets assigned to this property. This way, the full chain of failed responses can be tracked. Instead of a visitor
     * pattern, the failoveredStatus (of type status) has the same property and so on until we reach the last status. By using the
     * StatusType, the user can verify if it is decoding success, caught exception, or uncaught exception. Each of the failoveredStatus
     * instances will have the statusType set correctly as well.
     * @return Status failoverStatus
     */
    Status getFailoverStatus();

    /**
     * Gets the total number of failovers set.
     * @return the total number of failovers
     */
    int getTotalFailovers();

    /**
     * Gets the order of failover set.
     * @return the order of failover
     */
    int getFailoverOrder();

    /**
     * Gets the sender set maximum resend attempts, for this status.
     * @return the max resend attempts
     */
    int getMaxResend();

    /**
     * Gets the sender set current resend attempts, for this status.
     * @return the current resend attempts
     */
    int getCurrentResend();
    
    /**
     * Returns the driver which provided this status, if available.
     * @return String the drivername
     */
    String getDriver();
}
