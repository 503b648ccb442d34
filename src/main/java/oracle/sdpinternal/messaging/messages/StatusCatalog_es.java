/*
 * Supplies Spanish text for message delivery status codes as a locale-specific resource bundle,
 * pairing each status key, such as TIMEOUT or OVERALL_FAILURE, with a sentence describing that
 * state of a message. ResourceBundle.getBundle picks this class when the requested locale's
 * language is Spanish and the base name ends in StatusCatalog; getString with a status key then
 * returns the matching sentence. A key missing here is looked up in the parent bundle that
 * getBundle chains behind it, and a key found nowhere raises MissingResourceException.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * The _es suffix is what ties this class to Spanish during bundle lookup, so renaming it breaks
 * that match; because the class is public, its implicit no-argument constructor is public too,
 * which ResourceBundle needs in order to create it.
 */
public class StatusCatalog_es extends ListResourceBundle
{
  /**
   * ListResourceBundle calls this when it first builds its key lookup, not on every getString, and
   * this method hands back the shared static table itself rather than a copy.
   */
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each row holds exactly two elements, a String key first and its text second;
   * ListResourceBundle throws NullPointerException on a null key or value and ClassCastException
   * on a non-String key while loading. Keys match exactly and case-sensitively, so
   * getString("TIMEOUT") returns the first sentence while "Timeout" is not found here. The comma
   * after the last row is legal Java and adds no empty row, leaving 26 entries; a repeated key
   * would let the later row replace the earlier one.
   */
  static final Object[][] contents =
  {
    {"TIMEOUT", "Se ha producido un timeout de entrega al esperar la confirmación de entrega correcta del mensaje de este destinatario."},
    {"DELIVERY_TO_GATEWAY_SUCCESS", "La entrega del mensaje saliente al gateway remoto se ha realizado correctamente."},
    {"DELIVERY_TO_CLIENT_PENDING", "El motor ha procesado el mensaje entrante y una aplicación cliente lo ha puesto en cola para su recogida."},
    {"DELIVERY_TO_DRIVER_PENDING", "El motor ha procesado el mensaje saliente y un controlador lo ha puesto en cola para su recogida."},
    {"READ_ACKNOWLEDGEMENT_SUCCESS", "La confirmación de lectura del mensaje saliente es correcta."},
    {"OVERALL_SUCCESS", "Éste es un estado final que termina la entrega correcta. No se generarán más estados para esta entrega."},
    {"UNKNOWN_STATUS_TYPE", "Se ha recibido un estado desconocido del gateway remoto."},
    {"DELIVERY_TO_GATEWAY_FAILURE", "Fallo en la entrega del mensaje saliente al gateway remoto."},
    {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "La confirmación de cancelación del mensaje saliente es correcta."},
    {"ENGINE_PROCESSING_FAILURE", "Se ha producido un fallo durante el procesamiento del mensaje en el motor."},
    {"READ_ACKNOWLEDGEMENT_FAILURE", "Fallo en la confirmación de lectura del mensaje saliente."},
    {"REPLACE_ACKNOWLEDGEMENT_FAILURE", "Fallo en la confirmación de sustitución del mensaje saliente. "},
    {"DELIVERY_TO_CLIENT_FAILURE", "Fallo en la entrega del mensaje entrante a la aplicación cliente."},
    {"DELIVERY_TO_DRIVER_FAILURE", "Fallo en la entrega del mensaje saliente al controlador."},
    {"INTERMEDIATE_NOTIFICATION", "El motor está procesando el mensaje."},
    {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "Fallo en la confirmación de cancelación del mensaje saliente."},
    {"OVERALL_PENDING", "La entrega del mensaje está en un estado pendiente. Puede que el mensaje esté en una cola o que lo esté procesando el motor."},
    {"UNKNOWN_FAILURE", "Se ha producido un error desconocido durante el procesamiento de mensajes."},
    {"DELIVERY_TO_DEVICE_SUCCESS", "La entrega del mensaje saliente del gateway remoto al dispositivo destinatario se ha realizado correctamente."},
    {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "La confirmación de sustitución del mensaje saliente es correcta."},
    {"DELIVERY_TO_CLIENT_SUCCESS", "La entrega del mensaje entrante a la aplicación cliente se ha realizado correctamente."},
    {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "La confirmación de respuesta de usuario del mensaje saliente es correcta."},
    {"DELIVERY_TO_DRIVER_SUCCESS", "La entrega del mensaje saliente al controlador se ha realizado correctamente."},
    {"OVERALL_FAILURE", "Éste es un fallo final. No se generarán más estados para esta entrega."},
    {"DELIVERY_TO_DEVICE_FAILURE", "Fallo en la entrega del mensaje saliente del gateway remoto al dispositivo destinatario."},
    {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "Fallo en la confirmación de respuesta de usuario del mensaje saliente."},
  };
}
