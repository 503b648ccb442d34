/*
 * Holds the Hebrew status messages for the same catalog, which getBundle selects for the language
 * code iw, the older ISO 639 code for Hebrew. Callers fetch a message by status key. The values
 * are Hebrew sentences, some containing the Latin word gateway.
 */
package oracle.sdpinternal.messaging.messages;

import java.util.ListResourceBundle;

/**
 * Extending ListResourceBundle compiles the messages into the class rather than reading them from
 * a properties file, so changing a text requires recompiling.
 */
public class StatusCatalog_iw extends ListResourceBundle {
    /**
     * The public no-argument constructor is needed because getBundle creates the bundle by
     * reflection.
     */
    public StatusCatalog_iw() {
    }

    /**
     * Supplies the rows that the base class loads into its lookup map on first use.
     */
    public Object[][] getContents() {
        return contents;
    }

    /**
     * Values are Unicode string literals, so the source file must be compiled with an encoding
     * that preserves the Hebrew characters. Each key must be a non-null String and each value must
     * be non-null.
     */
    static final Object[][] contents = {
        {"TIMEOUT", "פסק זמן למסירה אירע בעת המתנה לאישור על מסירה מוצלחת של הודעה מהנמען."},
        {"DELIVERY_TO_GATEWAY_SUCCESS", "מסירת הודעה יוצאת ל-gateway מרוחק הצליחה."},
        {"DELIVERY_TO_CLIENT_PENDING", "הודעה נכנסת עובדה על-ידי המנוע והוכנסה לתור כדי שתאסף על-ידי יישום הלקוח."},
        {"DELIVERY_TO_DRIVER_PENDING", "הודעה יוצאת עובדה על-ידי המנוע והוכנסה לתור כדי שתאסף על-ידי מנהל ההתקן."},
        {"READ_ACKNOWLEDGEMENT_SUCCESS", "אישור קריאה להודעה יוצאת הצליח."},
        {"OVERALL_SUCCESS", "זהו סטטוס סופי המציין מסירת מוצלחת - לא ייווצרו סטטוסים נוספים למסירה זו."},
        {"UNKNOWN_STATUS_TYPE", "התקבל סטטוס בלתי ידוע מה-gateway המרוחק."},
        {"DELIVERY_TO_GATEWAY_FAILURE", "מסירת הודעה יוצאת ל-gateway מרוחק נכשלה."},
        {"CANCEL_ACKNOWLEDGEMENT_SUCCESS", "אישור ביטול להודעה יוצאת הצליח."},
        {"ENGINE_PROCESSING_FAILURE", "כשל אירע במהלך עיבוד הודעה במנוע."},
        {"READ_ACKNOWLEDGEMENT_FAILURE", "אישור קריאה להודעה יוצאת נכשל."},
        {"REPLACE_ACKNOWLEDGEMENT_FAILURE","אישור החלפה להודעה יוצאת נכשל."},
        {"DELIVERY_TO_CLIENT_FAILURE", "מסירת ההודעה הנכנסת ליישום הלקוח נכשלה."},
        {"DELIVERY_TO_DRIVER_FAILURE", "מסירת הודעה יוצאת למנהל ההתקן נכשלה."},
        {"INTERMEDIATE_NOTIFICATION", "ההודעה מעובדת על-ידי המנוע."},
        {"CANCEL_ACKNOWLEDGEMENT_FAILURE", "אישור ביטול להודעה יוצאת נכשל."},
        {"OVERALL_PENDING", "מסירת ההודעה במצב המתנה - ההודעה בתור או שהיא מעובדת על-ידי המנוע."},
        {"UNKNOWN_FAILURE", "שגיאה בלתי ידועה אירעה במהלך עיבוד הודעה."},
        {"DELIVERY_TO_DEVICE_SUCCESS", "מסירת הודעה יוצאת מ-gateway מרוחק להתקן מקבל הצליחה."},
        {"REPLACE_ACKNOWLEDGEMENT_SUCCESS", "אישור החלפה להודעה יוצאת הצליח."},
        {"DELIVERY_TO_CLIENT_SUCCESS", "מסירת ההודעה הנכנסת ליישום הלקוח הצליחה."},
        {"USER_REPLY_ACKNOWLEDGEMENT_SUCCESS", "אישור מענה משתמש להודעה יוצאת הצליח."},
        {"DELIVERY_TO_DRIVER_SUCCESS", "מסירת ההודעה היוצאת למנהל ההתקן הצליחה."},
        {"OVERALL_FAILURE", "זהו כשל סופי - לא יווצרו סטטוסים נוספים למסירה זו."},
        {"DELIVERY_TO_DEVICE_FAILURE", "מסירת הודעה יוצאת מ-gateway מרוחק להתקן מקבל נכשלה."},
        {"USER_REPLY_ACKNOWLEDGEMENT_FAILURE", "אישור מענה משתמש להודעה יוצאת נכשל."},};
}
