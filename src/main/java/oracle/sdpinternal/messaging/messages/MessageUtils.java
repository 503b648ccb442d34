package oracle.sdpinternal.messaging.messages;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

public class MessageUtils {

    public static final String COMPONENT_PREFIX               = "SDP";
    public static final String COMPONENT_NUMBER               = "17130";
    public static final String DEFAULT_LOG_MID_NUMBER_BASE    = "25";
    public static final String DEFAULT_DRIVER_LOG_MID_NUMBER_BASE = "26";
    private static final String ODL_TYPE_ERROR = "ERROR";
    private static final String ODL_TYPE_WARNING = "WARNING";
    private static final String ODL_TYPE_NOTIFICATION = "NOTIFICATION";
    private static final String ODL_TYPE_TRACE = "TRACE";

    private static final String ODL_LEVEL_ONE = "1";
    private static final String ODL_LEVEL_SIXTEEN = "16";
    private static final String ODL_LEVEL_THIRTYTWO = "32";

    public static final String HEADER_XML_FILE = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";

    /**
     * Maps java.util.logging levels to an ODL type and ODL level pair, e.g. FINER gives TRACE and
     * 16.
     */
    private static final Map<Level, String[]> javaLevelToODLTypeLevelMap =
        new HashMap<Level, String[]>(8);

    static
    {
        javaLevelToODLTypeLevelMap.put(Level.SEVERE,  new String[] {ODL_TYPE_ERROR,        ODL_LEVEL_ONE});
        javaLevelToODLTypeLevelMap.put(Level.WARNING, new String[] {ODL_TYPE_WARNING,      ODL_LEVEL_ONE});
        javaLevelToODLTypeLevelMap.put(Level.INFO,    new String[] {ODL_TYPE_NOTIFICATION, ODL_LEVEL_ONE});
        javaLevelToODLTypeLevelMap.put(Level.CONFIG,  new String[] {ODL_TYPE_NOTIFICATION, ODL_LEVEL_SIXTEEN});
        javaLevelToODLTypeLevelMap.put(Level.FINE,    new String[] {ODL_TYPE_TRACE,        ODL_LEVEL_ONE});
        javaLevelToODLTypeLevelMap.put(Level.FINER,   new String[] {ODL_TYPE_TRACE,        ODL_LEVEL_SIXTEEN});
        javaLevelToODLTypeLevelMap.put(Level.FINEST,  new String[] {ODL_TYPE_TRACE,        ODL_LEVEL_THIRTYTWO});
    }

    /**
     * Returns ODL Type for corresponding java.util.logging.Level
     * @param level
     * @return
     */
    public static String getODLType(Level level)
    {
        // Only the seven levels put in the static block are mapped; any other level, such as ALL,
        // OFF or a custom one, or null, makes get return null and this line throws
        // NullPointerException.
        return javaLevelToODLTypeLevelMap.get(level)[0];
    }

    /**
     * Returns ODL Level for corresponding java.util.logging.Level
     * @param level
     * @return
     */
    public static String getODLLevel(Level level)
    {
        return javaLevelToODLTypeLevelMap.get(level)[1];
    }

    /**
     * Creates a XML document for list of message catalogs.
     * @param messagesList
     * @return
     */
    public static String toXMLFormat (String[] messagesList)
    {
        StringBuilder xml = new StringBuilder();
        xml.append(HEADER_XML_FILE);
        xml.append("\n<messages>");
        // Single quotes are used for the attribute, so the number needs no escaping inside the
        // Java string.
        xml.append("\n <component ").append("number=").append("'").append(COMPONENT_NUMBER).append("'>");
        for (String catalogClassName : messagesList)
        {
            // The class name is written into a comment unescaped; a name containing "--" would
            // give invalid XML.
            xml.append("\n  <!-- Source: " + catalogClassName + " -->");
            xml.append(getMessagesinXMLFormat(catalogClassName));
        }
        xml.append("\n </component>");
        xml.append("\n</messages>");
        return xml.toString();
    }

    /**
     * Escapes XML tags i.e. '<' and '>' and '&'
     *
     * @param text text that has to be escaped
     * @return escaped values for args
     */
    public static String escapeXML(String text)
    {
        if (text == null)
            return "";
        else
        {
            // The ampersand must be replaced first; otherwise the "&" inside the "&lt;" and "&gt;"
            // just produced would be escaped again.
            text = text.replaceAll("&", "&amp;");
            text = text.replaceAll("<", "&lt;");
            text = text.replaceAll(">", "&gt;");
            return text;
        }
    }

    /**
     * Returns the catalog of the message.
     * @param catalogClassName
     * @return
     */
    private static String getMessagesinXMLFormat(String catalogClassName)
    {
        // Loads the named class through the context class loader and calls its static no-arg
        // toXMLFormat. Any failure, such as a missing class, no such method or a non-static
        // method, is reported on the error stream and yields an empty string, so that source adds
        // nothing to the output.
        String xml = "";
        try
        {
            Class<?> catalogClass =
                Class.forName(catalogClassName, true,
                              Thread.currentThread().getContextClassLoader());
            Method toXMLFormatMethod =
                catalogClass.getMethod("toXMLFormat", (Class<?>[])null);
            xml = (String)toXMLFormatMethod.invoke(null, (Object[])null);
        }
        catch (Exception e){
            System.err.println("Could not read the catalogue " + catalogClassName + ": " + e);
        }

        return xml;
    }

    /**
     * Command-line entry point: each argument is a catalog class name, and the combined XML is
     * printed.
     */
    public static void main(String[] args)
    {
        if (args.length != 0)
        {
            System.out.println(toXMLFormat(args));
        }
        else
            System.out.println("I did nothing");

    }
}
