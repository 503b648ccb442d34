/*
 * Supplies Dutch texts for delivery status names, such as TIMEOUT or OVERALL_FAILURE, as a
 * ListResourceBundle. ResourceBundle.getBundle picks this class for a Dutch locale under the
 * StatusCatalog base name. It then calls getContents once and copies the key-value rows into an
 * internal map that serves every later getString call. A key missing here is looked up in the
 * parent bundle of the chain, and a MissingResourceException follows only if no bundle has it.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Must stay public with a public no-argument constructor, here the implicit one, because getBundle
 * creates it by reflection from its class name; the _nl suffix is what ties it to the Dutch
 * locale.
 */
public class StatusCatalog_nl extends ListResourceBundle {

  static final Object[][] contents = {

    // LOCALIZE THIS

    {"TIMEOUT",
     "Er is een bezorgingstime-out opgetreden bij het wachten op bevestiging van geslaagde berichtbezorging vanaf deze ontvanger."},

    {"DELIVERY_TO_GATEWAY_SUCCESS",
     "Bezorging van uitgaand bericht naar externe gateway is gelukt."},

    {"DELIVERY_TO_CLIENT_PENDING",
     "Inkomend bericht is verwerkt door de engine en in de wachtrij geplaatst voor selectie door een clientapplicatie."},

    {"DELIVERY_TO_DRIVER_PENDING",
     "Uitgaand bericht is verwerkt door de engine en in de wachtrij geplaatst voor selectie door een driver."},

    {"READ_ACKNOWLEDGEMENT_SUCCESS",
     "Leesbevestiging van uitgaand bericht is gelukt."},
    
    {"OVERALL_SUCCESS",
     "Dit is een definitieve status ter be\u00ebindiging van definitieve bezorging: er worden geen statuswaarden meer gegenereerd voor deze bezorging."},

    {"UNKNOWN_STATUS_TYPE",
     "Er is een onbekende status ontvangen van de externe gateway."},

    {"DELIVERY_TO_GATEWAY_FAILURE",
     "Bezorging van uitgaand bericht naar externe gateway is mislukt."},

    {"CANCEL_ACKNOWLEDGEMENT_SUCCESS",
     "Annuleerbevestiging van uitgaand bericht is gelukt."},

    {"ENGINE_PROCESSING_FAILURE",
     "Er is een fout opgetreden tijdens berichtverwerking in de engine."},

    {"READ_ACKNOWLEDGEMENT_FAILURE",
     "Leesbevestiging van uitgaand bericht is mislukt."},

    {"REPLACE_ACKNOWLEDGEMENT_FAILURE",
     "Vervangbevestiging van uitgaand bericht is mislukt. "},

    {"DELIVERY_TO_CLIENT_FAILURE",
     "Bezorging van inkomend bericht naar clientapplicatie is mislukt."},

    {"DELIVERY_TO_DRIVER_FAILURE",
     "Bezorging van uitgaand bericht naar driver is mislukt."},

    {"INTERMEDIATE_NOTIFICATION",
     "Bericht wordt verwerkt door de engine."},

    {"CANCEL_ACKNOWLEDGEMENT_FAILURE",
     "Annuleerbevestiging van uitgaand bericht is mislukt."},

    {"OVERALL_PENDING",
     "De berichtbezorging heeft de status 'Wachtend': het bericht bevindt zich mogelijk in een wachtrij of wordt verwerkt door de engine."},

    {"UNKNOWN_FAILURE",
     "Er is een onbekende fout opgetreden tijdens berichtverwerking."},

    {"DELIVERY_TO_DEVICE_SUCCESS",
     "Bezorging van uitgaand bericht vanaf externe gateway naar apparaat van ontvanger is gelukt."},

    {"REPLACE_ACKNOWLEDGEMENT_SUCCESS",
     "Vervangbevestiging van uitgaand bericht is gelukt."},

    {"DELIVERY_TO_CLIENT_SUCCESS",
     "Bezorging van inkomend bericht naar clientapplicatie is gelukt."},

    {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS",
     "Bevestiging van antwoord door gebruiker van uitgaand bericht is gelukt."},

    {"DELIVERY_TO_DRIVER_SUCCESS",
     "Bezorging van uitgaand bericht naar driver is gelukt."},

    {"OVERALL_FAILURE",
     "Dit is een definitieve fout: er worden geen statuswaarden meer gegenereerd voor deze bezorging."},

    {"DELIVERY_TO_DEVICE_FAILURE",
     "Bezorging van uitgaand bericht vanaf externe gateway naar apparaat van ontvanger is mislukt."},

    {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE",
     "Bevestiging van antwoord door gebruiker van uitgaand bericht is mislukt."}

    // END OF MATERIAL TO LOCALIZE

  };

  /**
   * Returns the same array reference on every call rather than a copy; the bundle reads it once to
   * fill its map, so rows changed after the first lookup never reach getString.
   */
  public Object[][] getContents() {
    return contents;
  }

}
