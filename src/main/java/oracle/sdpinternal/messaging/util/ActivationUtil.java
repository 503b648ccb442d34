/*
 * Reports whether a mail body part's or activation DataHandler's data source is the class
 * DataHandler uses to wrap object content, by comparing its fully qualified class name.
 */
package oracle.sdpinternal.messaging.util;

import javax.activation.DataHandler;
import javax.mail.BodyPart;
import javax.mail.MessagingException;

public class ActivationUtil {

    private static String WRAPPED_DATA_SOURCE_CLASS = "javax.activation.DataHandlerDataSource";

    public static boolean isObjectDataHandler(BodyPart part) throws MessagingException {
        return isObjectDataHandler(part.getDataHandler());
    }

    public static boolean isObjectDataHandler(DataHandler handler) {
        return WRAPPED_DATA_SOURCE_CLASS.equals(handler.getDataSource().getClass().getName());
    }

}
