/*
 * Holds the German messages for the same delivery-status keys as the Danish catalog, in a
 * ListResourceBundle whose _de suffix lets ResourceBundle.getBundle choose it for German locales.
 * getContents exposes the static table, and the base class turns it into a key-to-message map the
 * first time a lookup is made. Callers then ask for a status name such as TIMEOUT and receive the
 * German sentence.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * The class keeps no state beyond the static table. A status name missing here falls through to
 * the parent bundle, and getString throws MissingResourceException if no bundle has it.
 */
public class StatusCatalog_de extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this once, while building its lookup map. The returned array is
   * therefore read at that point and not on each lookup.
   */
  public Object[][] getContents() {
    return contents;
  }

  static final Object[][] contents = {
    {"TIMEOUT", 
       "Zustellungs-Timeout beim Warten auf Best\u00e4tigung f\u00fcr erfolgreiche "   
       + "Nachrichtenzustellung von diesem Empf\u00e4nger."},
    {"DELIVERY_TO_GATEWAY_SUCCESS", 
       "Outbound-Nachrichtenzustellung zu Remote Gateway erfolgreich."},
    {"DELIVERY_TO_CLIENT_PENDING", 
       "Inbound-Nachricht wurde von der Engine verarbeitet und f\u00fcr die "   
       + "Auswahl durch eine Client-Anwendung in die Queue gestellt."},
    {"DELIVERY_TO_DRIVER_PENDING", 
       "Outbound-Nachricht wurde von der Engine verarbeitet und f\u00fcr die "   
       + "Auswahl von einem Treiber in die Queue gestellt."},
    {"READ_ACKNOWLEDGEMENT_SUCCESS", 
       "Lesen von Best\u00e4tigung von Outbound-Nachricht erfolgreich."},
    {"OVERALL_SUCCESS", 
       "Dies ist ein endg\u00fcltiger Status f\u00fcr die erfolgreiche Zustellung: "   
       + "Es werden f\u00fcr diese Zustellung keine weiteren Statusangaben generiert."},
    {"UNKNOWN_STATUS_TYPE", 
       "Es wurde ein unbekannter Status vom Remote Gateway empfangen."},
    {"DELIVERY_TO_GATEWAY_FAILURE", 
       "Outbound-Nachrichtenzustellung zu Remote Gateway nicht erfolgreich."},
    {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", 
       "Abbruch der Best\u00e4tigung von Outbound-Nachricht erfolgreich."},
    {"ENGINE_PROCESSING_FAILURE", 
       "Bei der Nachrichtenverarbeitung ist in der Engine ein Fehler aufgetreten."},
    {"READ_ACKNOWLEDGEMENT_FAILURE", 
       "Lesen der Best\u00e4tigung von Outbound-Nachricht nicht erfolgreich."},
    {"REPLACE_ACKNOWLEDGEMENT_FAILURE", 
       "Ersetzen der Best\u00e4tigung von Outbound-Nachricht nicht erfolgreich. "},
    {"DELIVERY_TO_CLIENT_FAILURE", 
       "Inbound-Nachrichtenzustellung zu Client-Anwendung nicht erfolgreich."},
    {"DELIVERY_TO_DRIVER_FAILURE", 
       "Outbound-Nachrichtenzustellung zu Treiber nicht erfolgreich."},
    {"INTERMEDIATE_NOTIFICATION", 
       "Nachricht wird gerade von der Engine verarbeitet."},
    {"CANCEL_ACKNOWLEDGEMENT_FAILURE", 
       "Abbruch der Best\u00e4tigung von Outbound-Nachricht nicht erfolgreich."},
    {"OVERALL_PENDING", 
       "Die Nachrichtenzustellung ist ausstehend: Die Nachricht befindet sich "   
       + "entweder in einer Queue oder sie wird gerade von der Engine verarbeitet."},
    {"UNKNOWN_FAILURE", 
       "W\u00e4hrend der Nachrichtenverarbeitung ist ein unbekannter Fehler aufgetreten."},
    {"DELIVERY_TO_DEVICE_SUCCESS", 
       "Outbound-Nachrichtenzustellung vom Remote Gateway an das Empf\u00e4ngerger\u00e4t erfolgreich."},
    {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", 
       "Ersetzen der Best\u00e4tigung von Outbound-Nachricht erfolgreich."},
    {"DELIVERY_TO_CLIENT_SUCCESS", 
       "Inbound-Nachrichtenzustellung zu Client-Anwendung erfolgreich."},
    {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", 
       "Benutzerantwort zur Best\u00e4tigung von Outbound-Nachricht erfolgreich."},
    {"DELIVERY_TO_DRIVER_SUCCESS", 
       "Outbound-Nachrichtenzustellung zu Treiber erfolgreich."},
    {"OVERALL_FAILURE", 
       "Dies ist ein endg\u00fcltiger Fehler: Es werden f\u00fcr diese Zustellung keine "   
       + "weiteren Statusangaben mehr generiert."},
    {"DELIVERY_TO_DEVICE_FAILURE", 
       "Outbound-Nachrichtenzustellung vom Remote Gateway an das Empf\u00e4ngerger\u00e4t "   
       + "nicht erfolgreich."},
    {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", 
       "Benutzerantwort zur Best\u00e4tigung von Outbound-Nachricht nicht erfolgreich."}
 };

 }
