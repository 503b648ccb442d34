/*
 * Provides Portuguese texts for delivery status names under the StatusCatalog base name. Besides
 * serving locales with language pt directly, getBundle uses this bundle as the parent of
 * StatusCatalog_pt_BR for a pt_BR locale. Any key absent from the Brazilian bundle is therefore
 * answered from here. The texts come from getContents, which ListResourceBundle calls once and
 * caches as a map.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Public with the implicit no-argument constructor so that getBundle can create it from the class
 * name built from the base name and the _pt suffix.
 */
public class StatusCatalog_pt extends ListResourceBundle {

  /**
   * Keys here must be the same status names as in the other StatusCatalog bundles. A key spelled
   * differently would not be found, and the lookup would move on to the parent bundle instead.
   * Duplicate keys collapse to the later row.
   */
  static final Object[][] contents = {

    // LOCALIZE THIS

    {"TIMEOUT",
     "Ocorrência de tempo de espera de entrega esgotado ao aguardar a confirmação de entrega da mensagem com êxito deste destinatário."},

    {"DELIVERY_TO_GATEWAY_SUCCESS",
     "A entrega da mensagem de saída ao gateway remoto foi concluída com êxito."},

    {"DELIVERY_TO_CLIENT_PENDING",
     "A mensagem de entrada foi processada pelo mecanismo e colocada em fila de espera para ser recebida pela aplicação do cliente."},

    {"DELIVERY_TO_DRIVER_PENDING",
     "A mensagem de saída foi processada pelo mecanismo e colocada em fila de espera para ser recebida por um driver."},

    {"READ_ACKNOWLEDGEMENT_SUCCESS",
     "A confirmação de leitura da mensagem de saída foi efetuada com êxito."},
    
    {"OVERALL_SUCCESS",
     "Estado final que conclui a entrega com êxito: não serão gerados mais estados para esta entrega."},

    {"UNKNOWN_STATUS_TYPE",
     "Foi recebido um estado desconhecido a partir do gateway remoto."},

    {"DELIVERY_TO_GATEWAY_FAILURE",
     "Falha na entrega da mensagem de saída ao gateway remoto."},

    {"CANCEL_ACKNOWLEDGEMENT_SUCCESS",
     "A confirmação de cancelamento da mensagem de saída foi efetuada com êxito."},

    {"ENGINE_PROCESSING_FAILURE",
     "Ocorrência de falha durante o processamento da mensagem no mecanismo."},

    {"READ_ACKNOWLEDGEMENT_FAILURE",
     "Falha na confirmação de leitura da mensagem de saída."},

    {"REPLACE_ACKNOWLEDGEMENT_FAILURE",
     "Falha na confirmação de substituição da mensagem de saída."},

    {"DELIVERY_TO_CLIENT_FAILURE",
     "Falha na entrega da mensagem de entrada à aplicação do cliente."},

    {"DELIVERY_TO_DRIVER_FAILURE",
     "Falha na entrega da mensagem de saída ao driver."},

    {"INTERMEDIATE_NOTIFICATION",
     "A mensagem está a ser processada pelo mecanismo."},

    {"CANCEL_ACKNOWLEDGEMENT_FAILURE",
     "Falha na confirmação de cancelamento da mensagem de saída."},

    {"OVERALL_PENDING",
     "A entrega da mensagem está num estado pendente: é possível que a mensagem esteja numa fila de espera ou a ser processada pelo mecanismo."},

    {"UNKNOWN_FAILURE",
     "Ocorrência de erro desconhecido durante o processamento da mensagem."},

    {"DELIVERY_TO_DEVICE_SUCCESS",
     "A entrega da mensagem de saída do gateway remoto ao dispositivo do destinatário foi concluída com êxito."},

    {"REPLACE_ACKNOWLEDGEMENT_SUCCESS",
     "A confirmação de substituição da mensagem de saída foi efetuada com êxito."},

    {"DELIVERY_TO_CLIENT_SUCCESS",
     "A entrega da mensagem de entrada à aplicação do cliente foi concluída com êxito."},

    {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS",
     "A confirmação de resposta do utilizador da mensagem de saída foi efetuada com êxito."},

    {"DELIVERY_TO_DRIVER_SUCCESS",
     "A entrega da mensagem de saída ao driver foi concluída com êxito."},

    {"OVERALL_FAILURE",
     "Falha final: não serão gerados mais estados para esta entrega."},

    {"DELIVERY_TO_DEVICE_FAILURE",
     "Falha na entrega da mensagem de saída do gateway remoto ao dispositivo do destinatário."},

    {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE",
     "Falha na confirmação de resposta do utilizador da mensagem de saída."}

    // END OF MATERIAL TO LOCALIZE

  };

  /**
   * Returns the one shared array, not a copy. The cached map is built from it on the first lookup,
   * so the array is not read again afterwards.
   */
  public Object[][] getContents() {
    return contents;
  }

}
