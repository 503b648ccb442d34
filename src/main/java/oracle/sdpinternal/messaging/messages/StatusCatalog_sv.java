/*
 * Supplies Swedish descriptions of message delivery statuses as a ListResourceBundle.
 * ResourceBundle.getBundle loads this class when the requested locale's language is Swedish,
 * matching the _sv suffix against the base name StatusCatalog. It then asks getContents for the
 * key/value rows and answers getString calls from them. A status key that is not listed is
 * resolved through the parent bundle, and if no bundle has it, MissingResourceException is thrown.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Needs to remain public and keep its implicit no-argument constructor so that
 * ResourceBundle.getBundle can create it reflectively.
 */
public class StatusCatalog_sv extends ListResourceBundle
{
	/**
	 * Called by ListResourceBundle the first time a key is looked up, and the rows returned are
	 * turned into the bundle's internal lookup map.
	 */
	public java.lang.Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Rows pair a status key with its Swedish text and list the same status names as the Slovak
	 * bundle, so a caller can resolve any of them in either locale. Neither element of a row may
	 * be null. When a key appears twice, the later row replaces the earlier one.
	 */
	static final Object[][] contents =
	{
	  {"TIMEOUT", "Tidsgränsen för leverans överskreds vid väntan på bekräftelse på meddelandeleverans från denna mottagare."},
	  {"DELIVERY_TO_GATEWAY_SUCCESS", "Leveransen av utgående meddelande till fjärr-gateway utfördes."},
	  {"DELIVERY_TO_CLIENT_PENDING", "Det inkommande meddelandet behandlades av motorn och placerades i kö för hämtning av ett klientprogram."},
	  {"DELIVERY_TO_DRIVER_PENDING", "Det utgående meddelandet behandlades av motorn och placerades i kö för hämtning av en drivrutin."},
	  {"READ_ACKNOWLEDGEMENT_SUCCESS", "Läsbekräftelse på utgående meddelande utfördes."},
	  {"OVERALL_SUCCESS", "Detta är en slutlig status som anger en utförd leverans - inga ytterligare statusvärden kommer att skapas för denna leverans."},
	  {"UNKNOWN_STATUS_TYPE", "En okänd status togs emot från fjärr-gatewayen."},
	  {"DELIVERY_TO_GATEWAY_FAILURE", "Leveransen av utgående meddelande till fjärr-gateway utfördes inte."},
	  {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "Borttagningsbekräftelse på utgående meddelande utfördes."},
	  {"ENGINE_PROCESSING_FAILURE", "Ett fel uppstod när meddelandet behandlades i motorn."},
	  {"READ_ACKNOWLEDGEMENT_FAILURE", "Läsbekräftelse på utgående meddelande utfördes inte."},
	  {"REPLACE_ACKNOWLEDGEMENT_FAILURE", "Ersättningsbekräftelse på utgående meddelande utfördes inte. "},
	  {"DELIVERY_TO_CLIENT_FAILURE", "Leverans av inkommande meddelande till klientprogrammet utfördes inte."},
	  {"DELIVERY_TO_DRIVER_FAILURE", "Leveransen av utgående meddelande till drivrutinen utfördes inte."},
	  {"INTERMEDIATE_NOTIFICATION", "Meddelandet behandlas av motorn."},
	  {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "Borttagningsbekräftelse på utgående meddelande utfördes inte."},
	  {"OVERALL_PENDING", "Meddelandeleveransen har status som avvaktande - meddelandet kan antingen finnas i en kö eller behandlas av motorn."},
	  {"UNKNOWN_FAILURE", "Ett okänt fel inträffade vid bearbetningen av meddelanden."},
	  {"DELIVERY_TO_DEVICE_SUCCESS", "Leverans av utgående meddelande från fjärr-gateway till mottagarenheten utfördes."},
	  {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "Ersättningsbekräftelse på utgående meddelande utfördes."},
	  {"DELIVERY_TO_CLIENT_SUCCESS", "Leverans av inkommande meddelande till klientprogrammet utfördes."},
	  {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "Svarsbekräftelse från användaren på utgående meddelande utfördes."},
	  {"DELIVERY_TO_DRIVER_SUCCESS", "Leveransen av utgående meddelande till drivrutinen utfördes."},
	  {"OVERALL_FAILURE", "Detta är ett definitivt fel - inga ytterligare statusvärden kommer att skapas för denna leverans."},
	  {"DELIVERY_TO_DEVICE_FAILURE", "Leverans av utgående meddelande från fjärr-gateway till mottagarenheten utfördes inte."},
	  {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "Svarsbekräftelse från användaren på utgående meddelande utfördes inte."}
	};
}
