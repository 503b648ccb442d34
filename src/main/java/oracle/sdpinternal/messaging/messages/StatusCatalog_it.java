/*
 * Provides the Italian wording of the messaging status catalog through the standard
 * ListResourceBundle mechanism. A caller asks for the bundle with an Italian locale, for example
 * ResourceBundle.getBundle("oracle.sdpinternal.messaging.messages.StatusCatalog", Locale.ITALIAN),
 * and receives an instance of this class. Calling getString("TIMEOUT") on it then yields the
 * Italian timeout sentence from the table below.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * The _it suffix in the class name is what ties it to the Italian language; renaming the class
 * would stop getBundle from finding it for that locale.
 */
public class StatusCatalog_it extends ListResourceBundle {
    /**
     * Kept empty and public so that getBundle can create it by reflection; all state lives in the
     * static table.
     */
    public StatusCatalog_it() {
    }

    /**
     * Called by ListResourceBundle when it first needs a value, not on every lookup, so the table
     * is read once per bundle instance.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Keys here must match the status names callers pass to getString exactly, including case. A
     * key absent from this table is looked up in the parent bundle, and if no bundle has it,
     * getString throws MissingResourceException.
     */
    static final Object[][] contents = {
        {"TIMEOUT", "Si è verificato un timeout di consegna durante l'attesa di conferma della consegna del messaggio da questo destinatario."},
        {"DELIVERY_TO_GATEWAY_SUCCESS", "Consegna al gateway remoto del messaggio in uscita riuscita."},
        {"DELIVERY_TO_CLIENT_PENDING", "Il messaggio in entrata è stato elaborato dal motore e inserito in coda per essere recuperato da un'applicazione client."},
        {"DELIVERY_TO_DRIVER_PENDING", "Il messaggio in uscita è stato elaborato dal motore e inserito in coda per essere recuperato da un driver."},
        {"READ_ACKNOWLEDGEMENT_SUCCESS", "Conferma della lettura del messaggio in uscita riuscita."},
        {"OVERALL_SUCCESS", "Questo è lo stato finale che conclude la consegna. Non verranno generati altri stati per questa consegna."},
        {"UNKNOWN_STATUS_TYPE", "È stato ricevuto uno stato sconosciuto dal gateway remoto."},
        {"DELIVERY_TO_GATEWAY_FAILURE", "Consegna al gateway remoto del messaggio in uscita non riuscita."},
        {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "Conferma dell'annullamento del messaggio in uscita riuscita."},
        {"ENGINE_PROCESSING_FAILURE", "Si è verificato un errore durante l'elaborazione del messaggio nel motore."},
        {"READ_ACKNOWLEDGEMENT_FAILURE", "Conferma della lettura del messaggio in uscita non riuscita."},
        {"REPLACE_ACKNOWLEDGEMENT_FAILURE","Conferma della sostituzione del messaggio in uscita non riuscita. "},
        {"DELIVERY_TO_CLIENT_FAILURE", "Consegna all'applicazione client del messaggio in entrata non riuscita."},
        {"DELIVERY_TO_DRIVER_FAILURE", "Consegna al driver del messaggio in uscita non riuscita."},
        {"INTERMEDIATE_NOTIFICATION", "Messaggio in corso di elaborazione da parte del motore."},
        {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "Conferma dell'annullamento del messaggio in uscita non riuscita."},
        {"OVERALL_PENDING", "La consegna del messaggio è in sospeso. Il messaggio potrebbe trovarsi in coda o essere elaborato dal motore."},
        {"UNKNOWN_FAILURE", "Si è verificato un errore sconosciuto durante l'elaborazione del messaggio."},
        {"DELIVERY_TO_DEVICE_SUCCESS", "Consegna del messaggio in uscita dal gateway remoto al dispositivo del destinatario riuscita."},
        {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "Conferma della sostituzione del messaggio in uscita riuscita."},
        {"DELIVERY_TO_CLIENT_SUCCESS", "Consegna all'applicazione client del messaggio in entrata riuscita."},
        {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "Conferma della risposta utente al messaggio in uscita riuscita."},
        {"DELIVERY_TO_DRIVER_SUCCESS", "Consegna al driver del messaggio in uscita riuscita."},
        {"OVERALL_FAILURE", "Errore definitivo. Non verranno generati altri stati per questa consegna."},
        {"DELIVERY_TO_DEVICE_FAILURE", "Consegna del messaggio in uscita dal gateway remoto al dispositivo del destinatario non riuscita."},
        {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "Conferma della risposta utente al messaggio in uscita non riuscita."},};
}
