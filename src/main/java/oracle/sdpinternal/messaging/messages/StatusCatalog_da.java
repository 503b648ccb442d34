/*
 * Supplies the Danish messages for delivery-status keys as a ListResourceBundle, and its _da
 * suffix lets ResourceBundle.getBundle select it for Danish locales. Its only data is the static
 * key/message table. getContents hands that table to the base class, which reads it into its own
 * lookup map and answers getString or getObject from that map. Callers pass a status name such as
 * OVERALL_SUCCESS and get back the Danish sentence for it.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * A key not found in this table is looked up in the parent bundle that ResourceBundle assigned.
 * getString throws MissingResourceException if no bundle in that chain has the key.
 */
public class StatusCatalog_da extends ListResourceBundle
{
    /**
     * Returns the static table itself. The base class calls this method once, when it builds its
     * lookup map, not on every getString call.
     */
    public Object[][] getContents(){
        return contents;
    }

    static final Object[][] contents = {
        {"TIMEOUT", "Der opstod et leveringstimeout, mens der blev ventet "   
                    + "p\u00e5 en bekr\u00e6ftelse fra denne modtager p\u00e5, at "   
                    + "meddelelsen var leveret."},
        {"DELIVERY_TO_GATEWAY_SUCCESS", "Levering af udg\u00e5ende "   
                    + "meddelelse til ekstern gateway er udf\u00f8rt."},
        {"DELIVERY_TO_CLIENT_PENDING", "Indg\u00e5ende meddelelse blev "   
                    + "behandlet af programmodulet, og sat i k\u00f8 til at blive "   
                    + "samlet op af en klientapplikation."},
        {"DELIVERY_TO_DRIVER_PENDING", "Udg\u00e5ende meddelelse blev "   
                    + "behandlet af programmodulet og sat i k\u00f8 til at blive "   
                    + "samlet op af en driver."},
        {"READ_ACKNOWLEDGEMENT_SUCCESS", "L\u00e6sning af bekr\u00e6ftelse af "   
                    + "udg\u00e5ende meddelelse er udf\u00f8rt."},
        {"OVERALL_SUCCESS", "Dette er en endelig status, der konkluderer, at "   
                    + "leveringen er udf\u00f8rt - der genereres ingen "   
                    + "yderligere statusangivelser for denne levering."},
        {"UNKNOWN_STATUS_TYPE", "Modtog en ukendt status fra den eksterne "   
                    + "gateway."},
        {"DELIVERY_TO_GATEWAY_FAILURE", "Levering af udg\u00e5ende meddelelse "   
                    + "til ekstern gateway fejlede."},
        {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "Annullering af bekr\u00e6ftelse af "   
                    + "udg\u00e5ende meddelelse er udf\u00f8rt."},
        {"ENGINE_PROCESSING_FAILURE", "Der opstod en fejl under behandling af "   
                    + "meddelelsen i programmodulet."},
        {"READ_ACKNOWLEDGEMENT_FAILURE", "L\u00e6sning af bekr\u00e6ftelse af "   
                    + "udg\u00e5ende meddelelse fejlede."},
        {"REPLACE_ACKNOWLEDGEMENT_FAILURE", "Erstatning af bekr\u00e6ftelse af "   
                    + "udg\u00e5ende meddelelse fejlede. "},
        {"DELIVERY_TO_CLIENT_FAILURE", "Levering af indg\u00e5ende meddelelse "   
                    + "til klientapplikation fejlede."},
        {"DELIVERY_TO_DRIVER_FAILURE", "Levering af udg\u00e5ende meddelelse "   
                    + "til driver fejlede."},
        {"INTERMEDIATE_NOTIFICATION", "Meddelelsen behandles af programmodulet."},
        {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "Annullering af bekr\u00e6ftelse af "   
                    + "udg\u00e5ende meddelelse fejlede."},
        {"OVERALL_PENDING", "Meddelelseslevering er i ventetilstand - "   
                    + "meddelelsen er enten sat i k\u00f8 eller behandles af "   
                    + "programmodulet."},
        {"UNKNOWN_FAILURE", "Der opstod en uventet fejl under behandling af "   
                    + "meddelelse."},
        {"DELIVERY_TO_DEVICE_SUCCESS", "Levering af udg\u00e5ende meddelelse "   
                    + "fra ekstern gateway til modtagerenhed er udf\u00f8rt."},
        {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "Erstatning af bekr\u00e6ftelse af "   
                    + "udg\u00e5ende meddelelse er udf\u00f8rt."},
        {"DELIVERY_TO_CLIENT_SUCCESS", "Levering af indg\u00e5ende meddelelse "   
                    + "til klientapplikation er udf\u00f8rt."},
        {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "Brugers svar p\u00e5 bekr\u00e6ftelse af "   
                    + "udg\u00e5ende meddelelse er udf\u00f8rt."},
        {"DELIVERY_TO_DRIVER_SUCCESS", "Levering af udg\u00e5ende meddelelse "   
                    + "til driver er udf\u00f8rt."},
        {"OVERALL_FAILURE", "Dette er en endelig fejl - der genereres ingen "   
                    + "yderligere statusangivelser for denne levering."},
        {"DELIVERY_TO_DEVICE_FAILURE", "Levering af udg\u00e5ende meddelelse "   
                    + "fra ekstern gateway til modtagerenhed fejlede."},
        {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "Brugers svar p\u00e5 bekr\u00e6ftelse af "   
                    + "udg\u00e5ende meddelelse fejlede."}

};}
