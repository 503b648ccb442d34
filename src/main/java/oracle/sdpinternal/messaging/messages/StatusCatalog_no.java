/*
 * Maps delivery status names to Norwegian texts for ResourceBundle lookups under the StatusCatalog
 * base name with language code no. getBundle loads the class, and ListResourceBundle pulls the
 * rows through getContents on first use and keeps them in a map. getString then answers from that
 * map. Keys absent here fall through to the parent bundle in the lookup chain.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Found by getBundle through its name suffix and created with the implicit public no-argument
 * constructor, so renaming the class, or adding only a constructor that takes parameters, would
 * stop it loading.
 */
public class StatusCatalog_no extends ListResourceBundle {

  /**
   * Keys are matched exactly and case-sensitively, and row order is irrelevant because the rows
   * end up in a map. A row with a null key or null text would make loading fail with a
   * NullPointerException.
   */
  static final Object[][] contents = {

    // LOCALIZE THIS

    {"TIMEOUT",
     "Det oppstår et tidsavbrudd for levering under venting på bekreftelse fra mottakeren på at meldingen var blitt levert."},

    {"DELIVERY_TO_GATEWAY_SUCCESS",
     "Levering av utgående melding til ekstern innfallsport lyktes."},

    {"DELIVERY_TO_CLIENT_PENDING",
     "Inngående melding ble behandlet av motoren, og plassert i køen for henting av en klientapplikasjon."},

    {"DELIVERY_TO_DRIVER_PENDING",
     "Utgående melding ble behandlet av motoren, og plassert i køen for henting av en driver."},

    {"READ_ACKNOWLEDGEMENT_SUCCESS",
     "Lesebekreftelse på utgående melding lyktes."},
    
    {"OVERALL_SUCCESS",
     "Dette er en endelig status som avslutter en utført levering - det vil ikke bli generert flere statuser for denne leveringen."},

    {"UNKNOWN_STATUS_TYPE",
     "Mottok en ukjent status fra den eksterne innfallsporten."},

    {"DELIVERY_TO_GATEWAY_FAILURE",
     "Levering av utgående melding til ekstern innfallsport mislyktes."},

    {"CANCEL_ACKNOWLEDGEMENT_SUCCESS",
     "Bekreftelse på avbrytelse av utgående melding lyktes."},

    {"ENGINE_PROCESSING_FAILURE",
     "Det oppstod en feil i motoren under behandling av melding."},

    {"READ_ACKNOWLEDGEMENT_FAILURE",
     "Lesebekreftelse på utgående melding mislyktes."},

    {"REPLACE_ACKNOWLEDGEMENT_FAILURE",
     "Bekreftelse på erstatning av utgående melding mislyktes. "},

    {"DELIVERY_TO_CLIENT_FAILURE",
     "Levering av inngående melding til klientapplikasjonen mislyktes."},

    {"DELIVERY_TO_DRIVER_FAILURE",
     "Levering av utgående melding til driveren mislyktes."},

    {"INTERMEDIATE_NOTIFICATION",
     "Meldingen blir behandlet av motoren."},

    {"CANCEL_ACKNOWLEDGEMENT_FAILURE",
     "Bekreftelse på avbrytelse av utgående melding mislyktes."},

    {"OVERALL_PENDING",
     "Meldingsleveringen har ventetilstand - meldingen kan være i køen, eller den blir behandlet av motoren."},

    {"UNKNOWN_FAILURE",
     "Det oppstod en ukjent feil under behandling av melding."},

    {"DELIVERY_TO_DEVICE_SUCCESS",
     "Levering av melding fra ekstern innfallsport til mottakerenhet lyktes."},

    {"REPLACE_ACKNOWLEDGEMENT_SUCCESS",
     "Bekreftelse på erstatning av utgående melding lyktes."},

    {"DELIVERY_TO_CLIENT_SUCCESS",
     "Levering av inngående melding til klientapplikasjonen lyktes."},

    {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS",
     "Bekreftelse på svar fra bruker på utgående melding lyktes."},

    {"DELIVERY_TO_DRIVER_SUCCESS",
     "Levering av utgående melding til driveren lyktes."},

    {"OVERALL_FAILURE",
     "Dette er en endelig feil - det vil ikke bli generert flere statuser for denne leveringen."},

    {"DELIVERY_TO_DEVICE_FAILURE",
     "Levering av melding fra ekstern innfallsport til mottakerenhet mislyktes."},

    {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE",
     "Bekreftelse på svar fra bruker på utgående melding mislyktes."}

    // END OF MATERIAL TO LOCALIZE

  };

  /**
   * Hands out the shared static array itself; since the bundle reads it only once, later edits to
   * the array do not change what getString returns.
   */
  public Object[][] getContents() {
    return contents;
  }

}
