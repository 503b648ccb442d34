/*
 * Provides Czech descriptions for the messaging status codes, stored as key-value rows in a list
 * resource bundle. Asking ResourceBundle.getBundle for the StatusCatalog base name with a Czech
 * locale selects this class. After that, getString with a status key such as
 * DELIVERY_TO_DRIVER_SUCCESS returns the matching sentence. The same 26 keys appear as in the
 * Arabic catalog, so a status resolves in either language. A key missing here falls through to the
 * parent bundle, if any, or raises MissingResourceException.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Must remain public with a no-argument constructor, since getBundle instantiates the class
 * reflectively; the _cs suffix matches the language code cs in the candidate bundle names.
 */
public class StatusCatalog_cs extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this lazily, on the first key lookup, and loads every row into a map;
   * with a duplicate key the later row would win, and none of the 26 keys repeats.
   */
  public Object[][] getContents()
  {
    // Returns the single static array shared by all instances, so each instance sees the same
    // entries; the key column must stay identical across language variants for lookups to line up.
    return contents;
  }
/**
 * The mapping of info ids and catalog items.
 */
  static final Object[][] contents = {
      { "TIMEOUT", "Při čekání na potvrzení úspěšného doručení zprávy od tohoto příjemce vypršel časový limit pro doručení."},
       { "DELIVERY_TO_GATEWAY_SUCCESS", "Odchozí zpráva byla úspěšně doručena vzdálené bráně."},
       { "DELIVERY_TO_CLIENT_PENDING", "Příchozí zpráva byla zpracována modulem a zařazena do fronty k vyzvednutí klientskou aplikací."},
       { "DELIVERY_TO_DRIVER_PENDING", "Odchozí zpráva byla zpracována modulem a zařazena do fronty k vyzvednutí ovladačem."},
       { "READ_ACKNOWLEDGEMENT_SUCCESS", "Potvrzení o přečtení u odchozí zprávy bylo úspěšně odesláno."},
       { "OVERALL_SUCCESS", "Jedná se o konečný status, který uzavírá úspěšné doručení - žádné další statusy nebudou pro toto doručení generovány."},
       { "UNKNOWN_STATUS_TYPE", "Byl přijat neznámý status ze vzdálené brány."},
       { "DELIVERY_TO_GATEWAY_FAILURE", "Doručení odchozí zprávy na vzdálenou bránu se nezdařilo."},
       { "CANCEL_ACKNOWLEDGEMENT_SUCCESS", "Potvrzení o zrušení u odchozí zprávy bylo úspěšně odesláno."},
       { "ENGINE_PROCESSING_FAILURE", "Při zpracování zprávy v modulu došlo k chybě."},
       { "READ_ACKNOWLEDGEMENT_FAILURE", "Potvrzení o přečtení u odchozí zprávy selhalo."},
       { "REPLACE_ACKNOWLEDGEMENT_FAILURE", "Potvrzení o nahrazení u odchozí zprávy selhalo. "},
       { "DELIVERY_TO_CLIENT_FAILURE", "Doručení příchozí zprávy klientské aplikaci se nezdařilo."},
       { "DELIVERY_TO_DRIVER_FAILURE", "Doručení odchozí zprávy ovladači se nezdařilo."},
       { "INTERMEDIATE_NOTIFICATION", "Probíhá zpracování zprávy v modulu."},
       { "CANCEL_ACKNOWLEDGEMENT_FAILURE", "Potvrzení o zrušení u odchozí zprávy selhalo."},
       { "OVERALL_PENDING", "Doručení zprávy čeká na vyřízení - je možné, že je zpráva ve frontě nebo že je zpracovávána modulem."},
       { "UNKNOWN_FAILURE", "Při zpracování zprávy došlo k neznámé chybě."},
       { "DELIVERY_TO_DEVICE_SUCCESS", "Odchozí zpráva byla úspěšně doručena ze vzdálené brány do zařízení příjemce."},
       { "REPLACE_ACKNOWLEDGEMENT_SUCCESS", "Potvrzení o nahrazení u odchozí zprávy bylo úspěšně odesláno."},
       { "DELIVERY_TO_CLIENT_SUCCESS", "Příchozí zpráva byla úspěšně doručena klientské aplikaci."},
       { "USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "Potvrzení o odpovědi uživatele u odchozí zprávy bylo úspěšně odesláno."},
       { "DELIVERY_TO_DRIVER_SUCCESS", "Odchozí zpráva byla úspěšně doručena ovladači."},
       { "OVERALL_FAILURE", "Jde o konečné selhání - pro toto doručení nebudou generovány žádné další statusy."},
       { "DELIVERY_TO_DEVICE_FAILURE", "Odchozí zprávu se nepodařilo doručit ze vzdálené brány do zařízení příjemce."},
       { "USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "Potvrzení o odpovědi uživatele u odchozí zprávy selhalo."}
  };
}
