/*
 * Supplies Slovak descriptions of message delivery statuses as a standard Java resource bundle.
 * ResourceBundle.getBundle picks this class for a Slovak locale by adding the _sk suffix to the
 * base name StatusCatalog. It then reads the key/value pairs that getContents returns. Looking up
 * a status name such as DELIVERY_TO_DRIVER_FAILURE gives the matching sentence, and a key missing
 * here is looked up in the parent bundle instead.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Must stay public with its implicit no-argument constructor, because ResourceBundle.getBundle
 * creates it by reflection.
 */
public class StatusCatalog_sk extends ListResourceBundle
{
	/**
	 * ListResourceBundle calls this lazily, on the first key lookup, and builds its own lookup map
	 * from the returned rows.
	 */
	public java.lang.Object[][] getContents()
	{
		return contents;
	}

	/**
	 * Each row is {status key, localized text}, and keys are the same status names used by the
	 * Swedish bundle. ListResourceBundle throws a NullPointerException for a null key or value. If
	 * a key appears twice, the later row replaces the earlier one.
	 */
	static final Object[][] contents =
	{
	  {"TIMEOUT", "Pri čakaní na potvrdenie úspešného doručenia správy od tohto príjemcu uplynul časový limit doručenia."},
	  {"DELIVERY_TO_GATEWAY_SUCCESS", "Doručenie odchádzajúcej správy do vzdialenej gateway bolo úspešné."},
	  {"DELIVERY_TO_CLIENT_PENDING", "Prichádzajúca správa bola spracovaná v mechanizme a zaradená do frontu, odkiaľ si ju vyberie klientska aplikácia."},
	  {"DELIVERY_TO_DRIVER_PENDING", "Odchádzajúca správa bola spracovaná v mechanizme a zaradená do frontu, odkiaľ si ju vyberie ovládač."},
	  {"READ_ACKNOWLEDGEMENT_SUCCESS", "Potvrdenie prečítania odchádzajúcej správy bolo úspešné."},
	  {"OVERALL_SUCCESS", "Toto je posledný stav uzatvárajúci úspešné doručenie - pre toto doručenie sa nebudú generovať žiadne ďalšie stavy."},
	  {"UNKNOWN_STATUS_TYPE", "Prijatý neznámy stav zo vzdialenej gateway."},
	  {"DELIVERY_TO_GATEWAY_FAILURE", "Doručenie odchádzajúcej správy do vzdialenej gateway zlyhalo."},
	  {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "Potvrdenie zrušenia odchádzajúcej správy bolo úspešné."},
	  {"ENGINE_PROCESSING_FAILURE", "Počas spracovania správy v mechanizme nastalo zlyhanie."},
	  {"READ_ACKNOWLEDGEMENT_FAILURE", "Potvrdenie prečítania odchádzajúcej správy zlyhalo."},
	  {"REPLACE_ACKNOWLEDGEMENT_FAILURE", "Potvrdenie nahradenia odchádzajúcej správy zlyhalo. "},
	  {"DELIVERY_TO_CLIENT_FAILURE", "Doručenie prichádzajúcej správy do klientskej aplikácie zlyhalo."},
	  {"DELIVERY_TO_DRIVER_FAILURE", "Doručenie odchádzajúcej správy do ovládača zlyhalo."},
	  {"INTERMEDIATE_NOTIFICATION", "Správa sa momentálne spracováva v mechanizme."},
	  {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "Potvrdenie zrušenia odchádzajúcej správy zlyhalo."},
	  {"OVERALL_PENDING", "Doručenie správy je v stave čakania - správa sa môže nachádzať vo fronte alebo ju mechanizmus práve spracováva."},
	  {"UNKNOWN_FAILURE", "Vyskytla sa neznáma chyba počas spracovania správy."},
	  {"DELIVERY_TO_DEVICE_SUCCESS", "Doručenie odchádzajúcej správy zo vzdialenej gateway do zariadenia príjemcu bolo úspešné."},
	  {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "Potvrdenie nahradenia odchádzajúcej správy bolo úspešné."},
	  {"DELIVERY_TO_CLIENT_SUCCESS", "Doručenie prichádzajúcej správy do klientskej aplikácie bolo úspešné."},
	  {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "Potvrdenie odpovede používateľa odchádzajúcej správy bolo úspešné."},
	  {"DELIVERY_TO_DRIVER_SUCCESS", "Doručenie odchádzajúcej správy do ovládača bol úspešné."},
	  {"OVERALL_FAILURE", "Toto je posledné zlyhanie - pre toto doručenie sa nebudú generovať žiadne ďalšie stavy."},
	  {"DELIVERY_TO_DEVICE_FAILURE", "Doručenie odchádzajúcej správy zo vzdialenej gateway do zariadenia príjemcu zlyhalo."},
	  {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "Potvrdenie odpovede používateľa odchádzajúcej správy zlyhalo."}
	};
}
