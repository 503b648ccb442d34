/*
 * Holds the Finnish wording for the same 26 delivery status keys that the other StatusCatalog
 * bundles use, so a caller that resolves a status through ResourceBundle with a Finnish locale
 * gets one of these sentences. The standard bundle machinery loads the class by its _fi suffix,
 * reads the key/text table once through getContents, and answers later lookups from that loaded
 * table. Lookups that miss here fall through to the parent bundle chosen by getBundle.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Locale matching depends on the _fi ending of the class name, and the public implicit constructor
 * lets ResourceBundle instantiate it reflectively.
 */
public class StatusCatalog_fi extends ListResourceBundle
{
  /**
   * Returns the static table directly; the bundle copies its pairs into its own lookup map on
   * first use, so edits to the array after that point would not show in results.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Two-element rows of key then text, in the same key order as the other catalogs; a null in
   * either position makes loading fail with NullPointerException. For example
   * getString("OVERALL_PENDING") yields the pending-state sentence in this table, while an unknown
   * key is searched in the parent bundle next.
   */
  static final Object[][] contents =
  {
    {"TIMEOUT", "Odotettaessa tältä vastaanottajalta sanoman lähetyksen onnistumisen kuittausta tapahtui lähetyksen aikakatkaisu."},
    {"DELIVERY_TO_GATEWAY_SUCCESS", "Lähtevän sanoman lähetys etäyhdyskäytävälle onnistui."},
    {"DELIVERY_TO_CLIENT_PENDING", "Ohjelma käsitteli saapuvan sanoman, ja se asettiin jonoon työasemasovelluksen poimittavaksi."},
    {"DELIVERY_TO_DRIVER_PENDING", "Ohjelma käsitteli lähtevän sanoman, ja se asetettiin jonoon ajurin poimittavaksi."},
    {"READ_ACKNOWLEDGEMENT_SUCCESS", "Lähtevän sanoman luvun kuittaus onnistui."},
    {"OVERALL_SUCCESS", "Tämä on lopullinen tila, joka päätää onnistuneen lähetyksen - tälle lähetykselle ei luoda mitään muita tiloja."},
    {"UNKNOWN_STATUS_TYPE", "Vastaanotettiin tuntematon tila etäyhdyskäytävästä."},
    {"DELIVERY_TO_GATEWAY_FAILURE", "Lähtevän sanoman lähetys etäyhdyskäytävälle epäonnistui."},
    {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "Lähtevän sanoman peruutuskuittaus onnistui."},
    {"ENGINE_PROCESSING_FAILURE", "Ohjelman käsitellessä sanomaa tapahtui virhe."},
    {"READ_ACKNOWLEDGEMENT_FAILURE", "Lähtevän sanoman luvun kuittaus epäonnistui."},
    {"REPLACE_ACKNOWLEDGEMENT_FAILURE", "Lähtevän sanoman korvauskuittaus epäonnistui. "},
    {"DELIVERY_TO_CLIENT_FAILURE", "Saapuvan sanoman toimitus työasemasovellukselle epäonnistui."},
    {"DELIVERY_TO_DRIVER_FAILURE", "Lähtevän sanoman lähetys ajurille epäonnistui."},
    {"INTERMEDIATE_NOTIFICATION", "Ohjelma käsittelee sanomaa."},
    {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "Lähtevän sanoman peruutuskuittaus epäonnistui."},
    {"OVERALL_PENDING", "Sanoman lähetys on odottavassa tilassa - sanoma voi olla joko jonossa tai ohjelman käsiteltävänä."},
    {"UNKNOWN_FAILURE", "Tuntematon virhe sanoman käsittelyn aikana."},
    {"DELIVERY_TO_DEVICE_SUCCESS", "Lähtevän sanoman lähetys etäyhdyskäytävästä vastaanottolaitteeseen onnistui."},
    {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "Lähtevän sanoman korvauskuittaus onnistui."},
    {"DELIVERY_TO_CLIENT_SUCCESS", "Saapuvan sanoman lähetys työasemasovellukselle onnistui."},
    {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "Lähtevän sanoman käyttäjän vastauskuittaus onnistui."},
    {"DELIVERY_TO_DRIVER_SUCCESS", "Lähtevän sanoman lähetys ajurille onnistui."},
    {"OVERALL_FAILURE", "Tämä on lopullinen virhe - tälle lähetykselle ei luoda mitään muita tiloja."},
    {"DELIVERY_TO_DEVICE_FAILURE", "Lähtevän sanoman lähetys etäyhdyskäytävästä vastaanottolaitteeseen epäonnistui."},
    {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "Lähtevän sanoman käyttäjän vastauskuittaus epäonnistui."},
  };
}
