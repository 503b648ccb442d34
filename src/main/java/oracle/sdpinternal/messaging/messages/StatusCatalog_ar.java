/*
 * Supplies Arabic text for message delivery statuses as a list resource bundle, keyed by status
 * names such as TIMEOUT or OVERALL_FAILURE. ResourceBundle.getBundle picks this class when asked
 * for the StatusCatalog base name with an Arabic locale. ListResourceBundle then calls getContents
 * and turns the 26 key-value pairs into its own lookup table. A key absent here is sought in the
 * parent bundle, if one exists, and otherwise the lookup throws MissingResourceException.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * The class stays public and keeps its implicit no-argument constructor because
 * ResourceBundle.getBundle creates it by reflection from its name; the _ar suffix is what ties it
 * to Arabic locales.
 */
public class StatusCatalog_ar extends ListResourceBundle
{
  /**
   * Each row must be a two-element pair with a String key first; ListResourceBundle throws
   * NullPointerException for a null key or value when it builds its table.
   */
  public Object[][] getContents()
  {
    // Hands back the shared static array itself, not a copy; ListResourceBundle reads it once, on
    // the first lookup, so changes made to the rows after that are not seen by that bundle.
    return contents;
  }
/**
 * The mapping of info ids and catalog items.
 */
  static final Object[][] contents = {
      { "TIMEOUT", "انتهى وقت التسليم أثناء انتظار الإقرار باستلام الرسالة بنجاح من هذا المستلم." },
       { "DELIVERY_TO_GATEWAY_SUCCESS", "نجح تسليم الرسالة الصادرة إلى بوابة بعيدة." },
       { "DELIVERY_TO_CLIENT_PENDING", "تمت معالجة الرسالة الواردة بواسطة المشغل، ووضعها في قائمة انتظار ليتم جمعها بواسطة تطبيق عميل." },
       { "DELIVERY_TO_DRIVER_PENDING", "تمت معالجة الرسالة الصادرة بواسطة المشغل، ووضعها في قائمة انتظار ليتم جمعها بواسطة برنامج تشغيل." },
       { "READ_ACKNOWLEDGEMENT_SUCCESS", "نجح الإقرار بقراءة الرسالة الصادرة." },
       { "OVERALL_SUCCESS", "هذه الحالة نهائية توضح نجاح التسليم - لن يتم توليد أي حالات أخرى لهذا التسليم." },
       { "UNKNOWN_STATUS_TYPE", "تم استلام حالة غير معروفة من بوابة بعيدة" },
       { "DELIVERY_TO_GATEWAY_FAILURE", "فشل تسليم الرسالة الصادرة إلى بوابة بعيدة." },
       { "CANCEL_ACKNOWLEDGEMENT_SUCCESS", "نجح الإقرار بإلغاء الرسالة الصادرة." },
       { "ENGINE_PROCESSING_FAILURE", "حدث خطأ أثناء معالجة الرسالة في المشغل." },
       { "READ_ACKNOWLEDGEMENT_FAILURE", "فشل الإقرار بقراءة الرسالة الصادرة." },
       { "REPLACE_ACKNOWLEDGEMENT_FAILURE", "فشل الإقرار باستبدال الرسالة الصادرة. " },
       { "DELIVERY_TO_CLIENT_FAILURE", "فشل تسليم الرسالة الواردة إلى تطبيق العميل." },
       { "DELIVERY_TO_DRIVER_FAILURE", "فشل تسليم الرسالة الصادرة إلى برنامج التشغيل." },
       { "INTERMEDIATE_NOTIFICATION", "الرسالة قيد المعالجة بواسطة المشغل." },
       { "CANCEL_ACKNOWLEDGEMENT_FAILURE", "فشل الإقرار بإلغاء الرسالة الصادرة." },
       { "OVERALL_PENDING", "تسليم الرسالة في حالة تعليق - قد تكون الرسالة في قائمة الانتظار أو قيد المعالجة بواسطة المشغل." },
       { "UNKNOWN_FAILURE", "حدث خطأ غير متوقع أثناء معالجة الرسالة." },
       { "DELIVERY_TO_DEVICE_SUCCESS", "نجح تسليم الرسالة الصادرة من بوابة بعيدة إلى جهاز المستلم." },
       { "REPLACE_ACKNOWLEDGEMENT_SUCCESS", "نجح الإقرار باستبدال الرسالة الصادرة." },
       { "DELIVERY_TO_CLIENT_SUCCESS", "نجح تسليم الرسالة الواردة لتطبيق العميل." },
       { "USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "نجح الإقرار برد المستخدم على الرسالة الصادرة." },
       { "DELIVERY_TO_DRIVER_SUCCESS", "نجح تسليم الرسالة الصادرة إلى برنامج التشغيل." },
       { "OVERALL_FAILURE", "هذا الفشل نهائي - لن يتم توليد أي حالات أخرى لهذا التسليم." },
       { "DELIVERY_TO_DEVICE_FAILURE", "فشل تسليم الرسالة الصادرة من بوابة بعيدة إلى جهاز المستلم." },
       { "USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "فشل الإقرار برد المستخدم على الرسالة الصادرة." }
  };
}
