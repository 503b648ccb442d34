/*
 * Gives Brazilian Portuguese texts for delivery status names, as the most specific bundle
 * getBundle finds for a pt_BR locale under the StatusCatalog base name. A getString call checks
 * this bundle's rows first, then its parent StatusCatalog_pt, then further up the parent chain if
 * there is one. ListResourceBundle fills its internal map from getContents on the first lookup and
 * answers from that map afterwards.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * The _pt_BR suffix must keep this exact form, language then country, for getBundle to match it to
 * the Brazilian locale. getBundle creates the instance through the implicit public constructor.
 */
public class StatusCatalog_pt_BR extends ListResourceBundle {

  /**
   * Every row here is looked up before the pt bundle, so a key defined in both takes this bundle's
   * text. Keys must match the status names exactly, case included.
   */
  static final Object[][] contents = {

    // LOCALIZE THIS

    {"TIMEOUT",
     "Ocorreu um timeout na entrega ao aguardar uma confirmação de entrega de mensagem bem-sucedida desse destinatário."},

    {"DELIVERY_TO_GATEWAY_SUCCESS",
     "A entrega da mensagem enviada para o gateway remoto foi bem-sucedida.."},

    {"DELIVERY_TO_CLIENT_PENDING",
     "A mensagem recebida foi processada pelo mecanismo e está enfileirada para ser selecionada por uma aplicação cliente."},

    {"DELIVERY_TO_DRIVER_PENDING",
     "A mensagem enviada foi processada pelo mecanismo e está enfileirada para ser selecionada por um driver."},

    {"READ_ACKNOWLEDGEMENT_SUCCESS",
     "A mensagem enviada de confirmação de leitura foi bem-sucedida."},
    
    {"OVERALL_SUCCESS",
     "Esse é um status final que conclui uma entrega bem-sucedida - não serão mais gerados status para essa entrega."},

    {"UNKNOWN_STATUS_TYPE",
     "Um status desconhecido foi recebido do gateway remoto."},

    {"DELIVERY_TO_GATEWAY_FAILURE",
     "A entrega da mensagem enviada para o gateway remoto falhou."},

    {"CANCEL_ACKNOWLEDGEMENT_SUCCESS",
     "A mensagem enviada de cancelamento da confirmação foi bem-sucedida."},

    {"ENGINE_PROCESSING_FAILURE",
     "Ocorreu uma falha durante o processamento da mensagem no mecanismo."},

    {"READ_ACKNOWLEDGEMENT_FAILURE",
     "A mensagem enviada de confirmação de leitura falhou."},

    {"REPLACE_ACKNOWLEDGEMENT_FAILURE",
     "A mensagem enviada de substituição da confirmação falhou. "},

    {"DELIVERY_TO_CLIENT_FAILURE",
     "A entrega da mensagem recebida para a aplicação cliente falhou."},

    {"DELIVERY_TO_DRIVER_FAILURE",
     "A entrega da mensagem enviada para o driver falhou"},

    {"INTERMEDIATE_NOTIFICATION",
     "A mensagem está sendo processada pelo mecanismo."},

    {"CANCEL_ACKNOWLEDGEMENT_FAILURE",
     "A mensagem enviada de cancelamento da confirmação falhou."},

    {"OVERALL_PENDING",
     "A entrega da mensagem está pendente - talvez a mensagem esteja em uma fila ou sendo processada pelo mecanismo."},

    {"UNKNOWN_FAILURE",
     "Ocorreu um erro desconhecido ao processar mensagem."},

    {"DELIVERY_TO_DEVICE_SUCCESS",
     "A entrega da mensagem enviada do gateway remoto para o dispositivo do destinatário foi bem-sucedida."},

    {"REPLACE_ACKNOWLEDGEMENT_SUCCESS",
     "A mensagem enviada de substituição da confirmação foi bem-sucedida."},

    {"DELIVERY_TO_CLIENT_SUCCESS",
     "A entrega da mensagem recebida para a aplicação cliente foi bem-sucedida."},

    {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS",
     "A mensagem enviada de confirmação de resposta do usuário foi bem-sucedida."},

    {"DELIVERY_TO_DRIVER_SUCCESS",
     "A entrega da mensagem enviada para o driver foi bem-sucedida."},

    {"OVERALL_FAILURE",
     "Essa é uma falha final - não serão mais gerados status para essa entrega."},

    {"DELIVERY_TO_DEVICE_FAILURE",
     "A entrega da mensagem enviada do gateway remoto para o dispositivo do destinatário falhou."},

    {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE",
     "A mensagem enviada de confirmação de resposta do usuário falhou."}

    // END OF MATERIAL TO LOCALIZE

  };

  /**
   * Returns the static array itself. It is read once when the bundle builds its map, and rows
   * changed afterwards stay invisible to getString.
   */
  public Object[][] getContents() {
    return contents;
  }

}
