/*
 * Serves Canadian French text for the delivery status keys, matched by getBundle when a locale has
 * language fr and country CA. Every one of its 26 values is identical to the StatusCatalog_fr
 * table, so for these keys a Canadian request returns the same sentences as a plain French one.
 * Lookup runs in order from this bundle to StatusCatalog_fr to whatever parent follows, and the
 * first bundle holding the key supplies the text; a key absent from all of them throws
 * MissingResourceException.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * The _fr_CA suffix places this bundle ahead of StatusCatalog_fr for Locale.CANADA_FRENCH, so an
 * entry edited here overrides the French one only for Canadian users.
 */
public class StatusCatalog_fr_CA extends ListResourceBundle
{
  /**
   * Returns the static table itself; ListResourceBundle invokes it once when building its lookup
   * and keeps the resulting map from then on.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row pairs a String key with its text, in the same order as the French table, and keys are
   * matched exactly. Deleting a row here does not leave a gap: getString("TIMEOUT") would then
   * fall back to StatusCatalog_fr and still return the same sentence. Null keys or values cause
   * NullPointerException during loading.
   */
  static final Object[][] contents =
  {
    {"TIMEOUT", "Expiration de la transmission pendant l'attente de l'accusé de réception confirmant la réussite de la transmission du message à ce destinataire."},
    {"DELIVERY_TO_GATEWAY_SUCCESS", "Le message sortant a été transmis à la passerelle distante."},
    {"DELIVERY_TO_CLIENT_PENDING", "Le message entrant a été traité par le moteur et mis en file d'attente pour collecte par une application client."},
    {"DELIVERY_TO_DRIVER_PENDING", "Le message sortant a été traité par le moteur et mis en file d'attente pour collecte par un pilote."},
    {"READ_ACKNOWLEDGEMENT_SUCCESS", "Accusé de réception de lecture du message sortant - Succès."},
    {"OVERALL_SUCCESS", "Statut final qui annonce une transmission réussie - Aucun autre statut ne sera généré pour cette transmission."},
    {"UNKNOWN_STATUS_TYPE", "Statut inconnu reçu de la passerelle distante."},
    {"DELIVERY_TO_GATEWAY_FAILURE", "Echec de la transmission du message sortant à la passerelle distante."},
    {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "Accusé de réception d'annulation du message sortant - Succès."},
    {"ENGINE_PROCESSING_FAILURE", "Défaillance lors du traitement du message par le moteur."},
    {"READ_ACKNOWLEDGEMENT_FAILURE", "Accusé de réception de lecture du message sortant - Echec."},
    {"REPLACE_ACKNOWLEDGEMENT_FAILURE", "Accusé de réception de remplacement du message sortant - Echec. "},
    {"DELIVERY_TO_CLIENT_FAILURE", "Echec de la transmission du message entrant à l'application client."},
    {"DELIVERY_TO_DRIVER_FAILURE", "Echec de la transmission du message sortant au pilote."},
    {"INTERMEDIATE_NOTIFICATION", "Message en cours de traitement par le moteur."},
    {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "Accusé de réception d'annulation du message sortant - Echec."},
    {"OVERALL_PENDING", "Transmission de message à l'état En attente - Le message est en file d'attente ou en cours de traitement par le moteur."},
    {"UNKNOWN_FAILURE", "Erreur inconnue lors du traitement des messages."},
    {"DELIVERY_TO_DEVICE_SUCCESS", "Le message sortant a été transmis de la passerelle distante au dispositif destinataire."},
    {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "Accusé de réception de remplacement du message sortant - Succès."},
    {"DELIVERY_TO_CLIENT_SUCCESS", "Le message entrant a été transmis à l'application client."},
    {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "Accusé de réception de réponse utilisateur du message sortant - Succès."},
    {"DELIVERY_TO_DRIVER_SUCCESS", "Le message sortant a été transmis au pilote."},
    {"OVERALL_FAILURE", "Echec final - Aucun autre statut ne sera généré pour cette transmission."},
    {"DELIVERY_TO_DEVICE_FAILURE", "Echec de la transmission du message sortant de la passerelle distante au dispositif destinataire."},
    {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "Accusé de réception de réponse utilisateur du message sortant - Echec."},
  };
}
