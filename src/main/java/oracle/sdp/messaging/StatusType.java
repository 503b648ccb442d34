package oracle.sdp.messaging;

/**
 * Enumeration of status types set by the SDP Framework.
 * 
 */
public enum StatusType {

    /** A unknown failure */
    UNKNOWN_FAILURE("UNKNOWN", "FAILURE", -500), 
    /** The status type of the status is not known */
    UNKNOWN_STATUS_TYPE("UNKNOWN_STATUS", "FAILURE", -400), 
    /** A timeout */
    TIMEOUT("TIMEOUT", "FAILURE", -300), 
    /** The overall status is a failure */
    OVERALL_FAILURE("OVERALL", "FAILURE", -200),
    /** The overall status is pending */
    OVERALL_PENDING("OVERALL", "PENDING", 100),
    /** An INTERMEDIATE_NOTIFICATION */
    INTERMEDIATE_NOTIFICATION("INTERMEDIATE_NOTIFICATION", "PENDING", 0), 
    /** A engine processing failure */
    ENGINE_PROCESSING_FAILURE("ENGINE_PROCESSING", "FAILURE", -300), 
    /** A failure to deliver the message to the driver. */
    DELIVERY_TO_DRIVER_FAILURE("DELIVERY_TO_DRIVER", "FAILURE", -1000), 
    /** Delivery of the message to the driver is pending */
    DELIVERY_TO_DRIVER_PENDING("DELIVERY_TO_DRIVER", "PENDING", 900),
    /** Send to driver was successful */
    DELIVERY_TO_DRIVER_SUCCESS("DELIVERY_TO_DRIVER", "SUCCESS", 1000), 
    /** A failure to deliver the message to the client. */
    DELIVERY_TO_CLIENT_FAILURE("DELIVERY_TO_CLIENT", "FAILURE", -1000),
    /** Delivery of the message to the client is pending */
    DELIVERY_TO_CLIENT_PENDING("DELIVERY_TO_CLIENT", "PENDING", 900),
    /** A success to deliver the message to the client */
    DELIVERY_TO_CLIENT_SUCCESS("DELIVERY_TO_CLIENT", "SUCCESS", 1000), 
    /** A failure to deliver the message to the gateway. */
    DELIVERY_TO_GATEWAY_FAILURE("DELIVERY_TO_GATEWAY", "FAILURE", -1000), 
    /** A success to deliver the message to the gateway. */
    DELIVERY_TO_GATEWAY_SUCCESS("DELIVERY_TO_GATEWAY", "SUCCESS", 1000), 
    /** A failure to deliver the message to the device */
    DELIVERY_TO_DEVICE_FAILURE("DELIVERY_TO_DEVICE", "FAILURE", -1100), 
    /** A success to deliver the message to the device */
    DELIVERY_TO_DEVICE_SUCCESS("DELIVERY_TO_DEVICE", "SUCCESS", 1100), 
    /** A failure to deliver the read acknowledgement of the message */
    READ_ACKNOWLEDGEMENT_FAILURE("READ_ACKNOWLEDGEMENT", "FAILURE", -1200), 
    /** A success to deliver the read acknowledgement of the message */
    READ_ACKNOWLEDGEMENT_SUCCESS("READ_ACKNOWLEDGEMENT", "SUCCESS", 1200), 
    /** A failure to deliver the user reply acknowledgement */
    USER_REPLY_ACKNOWLEDGEMENT_FAILURE("USER_REPLY_ACKNOWLEDGEMENT", "FAILURE", -1300), 
    /** A success to deliver the user reply acknowledgement */
    USER_REPLY_ACKNOWLEDGEMENT_SUCCESS("USER_REPLY_ACKNOWLEDGEMENT", "SUCCESS", 1300), 
    /** A failure to deliver the cancel acknowledgement */
    CANCEL_ACKNOWLEDGEMENT_FAILURE("CANCEL_ACKNOWLEDGEMENT", "FAILURE", -1400), 
    /** A success to deliver the cancel acknowledgement */
    CANCEL_ACKNOWLEDGEMENT_SUCCESS("CANCEL_ACKNOWLEDGEMENT", "SUCCESS", 1400), 
    /** A failure to deliver the replace acknowledgement */
    REPLACE_ACKNOWLEDGEMENT_FAILURE("REPLACE_ACKNOWLEDGEMENT", "FAILURE", -1500), 
    /** A success to deliver the replace acknowledgement */
    REPLACE_ACKNOWLEDGEMENT_SUCCESS("REPLACE_ACKNOWLEDGEMENT", "SUCCESS", 1500), 
    /** The overall status is a success */
    OVERALL_SUCCESS("OVERALL", "SUCCESS", 2000);
    
    /**
     * Every FAILURE constant has a negative code and every SUCCESS a positive one, while PENDING
     * codes run from 0 to 900. Ordinals follow declaration order, not code order.
     */
    private StatusType(final String primaryType, final String secondaryType, final int code) {
        this.primaryType = primaryType;
        this.secondaryType = secondaryType;
        this.code = code;
    }
    
    /**
     * Get status code.
     * @return code
     */
    public int getCode() {
    	// Codes are not unique. TIMEOUT and ENGINE_PROCESSING_FAILURE share -300, and the driver,
    	// client and gateway delivery failures share -1000, so a code cannot be mapped back to a
    	// single constant.
    	return code;
    }

    /**
     * Get the primary type of the status. The primary type would describe what part of the SDP stack this status
     * corresponds to.
     * 
     * @return The primary type of the status
     */
    public String getPrimaryType() {
        return primaryType;
    }

    /**
     * Get the secondary type of the status. The secondary type describes the outcome of the status
     * (success, failure or pending).
     * 
     * @return The secondary type of the status
     */
    public String getSecondaryType() {
        return secondaryType;
    }

    /**
     * True only for a secondary type of exactly "SUCCESS". Each constant is exactly one of
     * success, failure or pending.
     */
    public boolean isSuccessType() {
        return("SUCCESS".equals(secondaryType));
    }

    /**
     * True only for a secondary type of exactly "FAILURE"; timeouts and unknown types count as
     * failures.
     */
    public boolean isFailureType() {
        return("FAILURE".equals(secondaryType));
    }
    
    /**
     * The isPendingtype returns whether the status indicates the message is still pending.
     * 
     * @return True, if the secondary type of the status is PENDING, otherwise false.
     * 
     */
    public boolean isPendingType(){
    	return("PENDING".equals(secondaryType));
    }

    private final String primaryType;
    private final String secondaryType;
    private final int code;
    
}
