/*
 * Supplies English descriptions of message delivery statuses through the standard ResourceBundle
 * lookup. getString with a status name such as "TIMEOUT" returns its sentence, and a name not
 * listed throws MissingResourceException. As the base bundle, it is what lookups fall back to when
 * no locale-specific variant of the class is found.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Resource bundle of delivery status descriptions keyed by status name. Keys must be unique,
 * because ListResourceBundle silently keeps only the last entry of a duplicate key. The entries are
 * not in any particular order.
 */
public class StatusCatalog extends ListResourceBundle
{
    /**
     * Each row is a key and its text. Most keys pair a stage with an outcome. DELIVERY_TO_GATEWAY,
     * DELIVERY_TO_DRIVER, DELIVERY_TO_CLIENT, DELIVERY_TO_DEVICE and the READ, CANCEL, REPLACE and
     * USER_REPLY acknowledgements each have SUCCESS and FAILURE, and the driver and client stages
     * also have PENDING. OVERALL_SUCCESS and OVERALL_FAILURE are final and OVERALL_PENDING is not,
     * while TIMEOUT, INTERMEDIATE_NOTIFICATION, ENGINE_PROCESSING_FAILURE and the two UNKNOWN
     * entries stand alone. The array is package-visible, so other classes in this package can read
     * the rows directly.
     */
    static final Object[][] contents = {
            {"TIMEOUT",                         "A delivery timeout occurred while waiting for successful message delivery acknowledgement from this recipient."},
            {"DELIVERY_TO_GATEWAY_SUCCESS",     "Outbound message delivery to remote gateway succeeded." },
            {"DELIVERY_TO_CLIENT_PENDING",      "Inbound message was processed by the engine, and enqueued for pick up by a client application." },
            {"DELIVERY_TO_DRIVER_PENDING",      "Outbound message was processed by the engine, and enqueued for pick up by a driver."},
            {"READ_ACKNOWLEDGEMENT_SUCCESS",    "Read acknowledgement of outbound message succeeded."},
            {"OVERALL_SUCCESS",                 "This is a final status that concludes successful delivery - no further statuses will be generated for this delivery."},
            {"UNKNOWN_STATUS_TYPE",             "Received an unknown status from the remote gateway." },
            {"DELIVERY_TO_GATEWAY_FAILURE",     "Outbound message delivery to remote gateway failed."},
            {"CANCEL_ACKNOWLEDGEMENT_SUCCESS",  "Cancel acknowledgement of outbound message succeeded." },
            {"ENGINE_PROCESSING_FAILURE",       "A failure occurred during message processing in the engine."},
            {"READ_ACKNOWLEDGEMENT_FAILURE",    "Read acknowledgement of outbound message failed." },
            {"REPLACE_ACKNOWLEDGEMENT_FAILURE", "Replace acknowledgement of outbound message failed. "},
            {"DELIVERY_TO_CLIENT_FAILURE",      "Inbound message delivery to client application failed."},
            {"DELIVERY_TO_DRIVER_FAILURE",      "Outbound message delivery to driver failed."},
            {"INTERMEDIATE_NOTIFICATION",       "Message is being processed by the engine."},
            {"CANCEL_ACKNOWLEDGEMENT_FAILURE",  "Cancel acknowledgement of outbound message failed." },
            {"OVERALL_PENDING",                 "Message delivery is in a pending state - message may either be in a queue or being processed by the engine."},
            {"UNKNOWN_FAILURE",                 "An unknown error occurred during message processing." },
            {"DELIVERY_TO_DEVICE_SUCCESS",      "Outbound message delivery from remote gateway to recipient device succeeded."  },
            {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "Replace acknowledgement of outbound message succeeded."  },
            {"DELIVERY_TO_CLIENT_SUCCESS",      "Inbound message delivery to client application succeeded." },
            {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "User reply acknowledgement of outbound message succeeded."},
            {"DELIVERY_TO_DRIVER_SUCCESS",      "Outbound message delivery to driver succeeded."},
            {"OVERALL_FAILURE",                 "This is a final failure - no further statuses will be generated for this delivery."},
            {"DELIVERY_TO_DEVICE_FAILURE",      "Outbound message delivery from remote gateway to recipient device failed."  },
            {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "User reply acknowledgement of outbound message failed."}
     };

    /**
     * Returns the shared array itself, not a copy. ListResourceBundle reads it the first time a
     * key is looked up and then keeps its own map, so later changes to the array are not seen by a
     * bundle that is already loaded.
     */
    public Object[][] getContents() { return contents; }
}
