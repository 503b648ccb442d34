/*
 * Supplies Korean-free Japanese sentences describing message delivery status codes, as a resource
 * bundle that java.util.ResourceBundle.getBundle picks when the requested locale is Japanese,
 * matched through the _ja suffix of the class name. ListResourceBundle calls getContents once and
 * indexes the key/value pairs, after which getString maps a status name such as "TIMEOUT" to its
 * sentence.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

public class StatusCatalog_ja extends ListResourceBundle
{ 
  /**
   * Hands back the shared static table itself, not a copy; in each row the first element is the
   * lookup key and the second the localized text.
   */
  public       Object[][] getContents()
  {
    return contents;
  }

  /**
   * Keys are case-sensitive status names, 26 in all; a key absent here is searched in the parent
   * bundle, and if no bundle in the chain has it, getString throws MissingResourceException, for
   * example when asking for "DELIVERED".
   */
  static final Object[][] contents  =
    {
      {"TIMEOUT", "この受信者からのメッセージ配信成功通知の待機中に、配信タイムアウトが発生しました。"},
      {"DELIVERY_TO_GATEWAY_SUCCESS", "リモート・ゲートウェイへのアウトバウンド・メッセージの配信に成功しました。"},
      {"DELIVERY_TO_CLIENT_PENDING", "インバウンド・メッセージはエンジンによって処理され、クライアント・アプリケーションが選択できるようにエンキューされました。"},
      {"DELIVERY_TO_DRIVER_PENDING", "アウトバウンド・メッセージはエンジンによって処理され、ドライバが選択できるようにエンキューされました。"},
      {"READ_ACKNOWLEDGEMENT_SUCCESS", "アウトバウンド・メッセージの読取りの通知に成功しました。"},
      {"OVERALL_SUCCESS", "これは配信の成功となる最終ステータスです - この配信に対して、これ以上ステータスは生成されません。"},
      {"UNKNOWN_STATUS_TYPE", "リモート・ゲートウェイから不明なステータスを受信しました。"},
      {"DELIVERY_TO_GATEWAY_FAILURE", "リモート・ゲートウェイへのアウトバウンド・メッセージの配信に失敗しました。"},
      {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "アウトバウンド・メッセージの取消の通知に成功しました。"},
      {"ENGINE_PROCESSING_FAILURE", "エンジンでのメッセージの処理中にエラーが発生しました。"},
      {"READ_ACKNOWLEDGEMENT_FAILURE", "アウトバウンド・メッセージの読取りの通知に失敗しました。"},
      {"REPLACE_ACKNOWLEDGEMENT_FAILURE", "アウトバウンド・メッセージの置換の通知に失敗しました。 "},
      {"DELIVERY_TO_CLIENT_FAILURE", "クライアント・アプリケーションへのインバウンド・メッセージの配信に失敗しました。"},
      {"DELIVERY_TO_DRIVER_FAILURE", "ドライバへのアウトバウンド・メッセージの配信に失敗しました。"},
      {"INTERMEDIATE_NOTIFICATION", "メッセージはエンジンによって処理されています。"},
      {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "アウトバウンド・メッセージの取消の通知に失敗しました。"},
      {"OVERALL_PENDING", "メッセージ配信は保留状態です - メッセージはキューにあるか、エンジンによって処理されています。"},
      {"UNKNOWN_FAILURE", "メッセージの処理中に不明なエラーが発生しました。"},
      {"DELIVERY_TO_DEVICE_SUCCESS", "リモート・ゲートウェイから受信者のデバイスへのアウトバウンド・メッセージの配信に成功しました。"},
      {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "アウトバウンド・メッセージの置換の通知に成功しました。"},
      {"DELIVERY_TO_CLIENT_SUCCESS", "クライアント・アプリケーションへのインバウンド・メッセージの配信に成功しました。"},
      {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "アウトバウンド・メッセージのユーザーによる応答の通知に成功しました。"},
      {"DELIVERY_TO_DRIVER_SUCCESS", "ドライバへのアウトバウンド・メッセージの配信に成功しました。"},
      {"OVERALL_FAILURE", "これが最後の失敗です - この配信に対して、これ以上ステータスは生成されません。"},
      {"DELIVERY_TO_DEVICE_FAILURE", "リモート・ゲートウェイから受信者のデバイスへのアウトバウンド・メッセージの配信に失敗しました。"},
      {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "アウトバウンド・メッセージのユーザーによる応答の通知に失敗しました。"}
    };
}
