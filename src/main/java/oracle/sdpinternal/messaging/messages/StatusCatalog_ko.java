/*
 * Supplies Korean sentences describing message delivery status codes, as a resource bundle that
 * java.util.ResourceBundle.getBundle picks when the requested locale is Korean, matched through
 * the _ko suffix of the class name. ListResourceBundle reads the pairs from getContents on first
 * lookup and indexes them, so getString("OVERALL_FAILURE") returns the matching Korean sentence.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

public class StatusCatalog_ko extends ListResourceBundle
{
  /**
   * Returns the same static array on every call; each row pairs a status key with its Korean text,
   * and a null key passed to a lookup raises NullPointerException rather than reaching this table.
   */
  public       Object[][] getContents()
  {
    return contents;
  }
            
  /**
   * Holds the same 26 status keys as the Japanese catalog, so a locale switch changes only the
   * text; a key missing from this table falls through to the parent bundle, and with no match
   * anywhere getString throws MissingResourceException.
   */
  static final Object[][] contents  =
    {
      {"TIMEOUT", "이 수신자로부터 메시지 전달 확인을 받기 위해 기다리는 중 전달 시간 초과가 발생했습니다."},
      {"DELIVERY_TO_GATEWAY_SUCCESS", "원격 게이트웨이로의 아웃바운드 메시지 전달을 성공했습니다."},
      {"DELIVERY_TO_CLIENT_PENDING", "인바운드 메시지가 엔진에서 처리되어 클라이언트 응용 프로그램에서 선택할 수 있도록 대기열로 보내졌습니다."},
      {"DELIVERY_TO_DRIVER_PENDING", "아웃바운드 메시지가 엔진에서 처리되어 드라이버에서 선택할 수 있도록 대기열로 보내졌습니다."},
      {"READ_ACKNOWLEDGEMENT_SUCCESS", "아웃바운드 메시지의 읽기 확인을 성공했습니다."},
      {"OVERALL_SUCCESS", "이것이 전달 성공을 결정짓는 마지막 상태입니다. 더 이상 이 전달에 대해 상태가 생성되지 않습니다."},
      {"UNKNOWN_STATUS_TYPE", "원격 게이트웨이에서 알 수 없는 상태를 수신했습니다."},
      {"DELIVERY_TO_GATEWAY_FAILURE", "원격 게이트웨이로의 아웃바운드 메시지 전달을 실패했습니다."},
      {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "아웃바운드 메시지의 취소 확인을 성공했습니다."},
      {"ENGINE_PROCESSING_FAILURE", "엔진에서 메시지를 처리하는 중 오류가 발생했습니다."},
      {"READ_ACKNOWLEDGEMENT_FAILURE", "아웃바운드 메시지의 읽기 확인을 실패했습니다."},
      {"REPLACE_ACKNOWLEDGEMENT_FAILURE", "아웃바운드 메시지의 바꾸기 확인을 실패했습니다. "},
      {"DELIVERY_TO_CLIENT_FAILURE", "클라이언트 응용 프로그램으로의 인바운드 메시지 전달을 실패했습니다."},
      {"DELIVERY_TO_DRIVER_FAILURE", "드라이버로의 아웃바운드 메시지 전달을 실패했습니다."},
      {"INTERMEDIATE_NOTIFICATION", "메시지가 엔진에서 처리되고 있습니다."},
      {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "아웃바운드 메시지의 취소 확인을 실패했습니다."},
      {"OVERALL_PENDING", "메시지 전달이 보류 중 상태입니다. 메시지가 대기열에 있거나 엔진에서 처리되고 있을 수 있습니다."},
      {"UNKNOWN_FAILURE", "메시지 처리 중 알 수 없는 오류가 발생했습니다."},
      {"DELIVERY_TO_DEVICE_SUCCESS", "원격 게이트웨이에서 수신자 장치로의 아웃바운드 메시지 전달을 성공했습니다."},
      {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "아웃바운드 메시지의 바꾸기 확인을 성공했습니다."},
      {"DELIVERY_TO_CLIENT_SUCCESS", "클라이언트 응용 프로그램으로의 인바운드 메시지 전달을 성공했습니다."},
      {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "아웃바운드 메시지의 사용자 회신 확인을 성공했습니다."},
      {"DELIVERY_TO_DRIVER_SUCCESS", "드라이버로의 아웃바운드 메시지 전달을 성공했습니다."},
      {"OVERALL_FAILURE", "이것이 마지막 실패입니다. 더 이상 이 전달에 대해 상태가 생성되지 않습니다."},
      {"DELIVERY_TO_DEVICE_FAILURE", "원격 게이트웨이에서 수신자 장치로의 아웃바운드 메시지 전달을 실패했습니다."},
      {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "아웃바운드 메시지의 사용자 회신 확인을 실패했습니다."}
    };
}
