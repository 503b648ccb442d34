package oracle.sdpinternal.messaging.util;

import commonj.work.WorkManager;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.StringTokenizer;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;
import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameClassPair;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;

import oracle.jrf.Port;
import oracle.jrf.PortConfig;
import oracle.jrf.PortabilityLayerException;
import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.MessagingException;
import oracle.sdpinternal.messaging.ComponentType;
import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.sdpinternal.messaging.platform.MessagingPlatform;
import oracle.sdpinternal.messaging.platform.MessagingPlatformFactory;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * Utility class used with the Platform messaging layer.
 */
public class MessagingUtil {

    private static final Logger<CoreLogMessages> sLogger = LogFactory
            .getLogger(MessagingUtil.class);
    private static DateFormat dateFormatter = DateFormat.getDateTimeInstance(
            DateFormat.MEDIUM, DateFormat.FULL);
    private final static String mDelim = ",";
    private final static char quoteChar = '"';

    /**
     * Parses a line and return a String[] with the parsed values.
     * 
     * @param line
     * @return String[]
     */
    public static String[] parseLine(String line) {
        // Delimiters are returned as tokens, so each value token is followed by one comma token,
        // which the inner nextToken() skips. An empty field between two commas reaches getValue()
        // as a comma token and yields null; that comma is its own separator, so nothing is
        // skipped after it: "a,,,b" gives ["a", null, null, "b"].
        StringTokenizer st = new StringTokenizer(line, mDelim, true);

        List<String> lst = new ArrayList<String>();
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            lst.add(getValue(token));
            if (!mDelim.equals(token) && st.hasMoreTokens()) {
                st.nextToken();
            }
        }
        return lst.toArray(new String[lst.size()]);
    }

    protected static String getValue(String token) {
        if (token == null) {
            return null;
        }
        if (token.equals(",")) {
            return null;
        }
        // A quote is only stripped when the token both starts and ends with it. A quoted value
        // containing a comma has already been split by the tokenizer, so "\"x,y\"" comes back as
        // two pieces that each keep one quote.
        if (MessagingUtil.quoteChar == token.charAt(0)) {
            return trimQuotes(token);
        } else {
            return token;
        }

    }

    private static String trimQuotes(String val) {
        // A one-character token '"' has size 0, so both checks read the same character and the
        // result is the empty string.
        int size = val.length() - 1;
        if (val.charAt(0) == '"' && val.charAt(size) == '"') {
            return val.substring(1, size);
        } else {
            return val;
        }
    }

    /**
     * Returns true if the requested ContentType matches the acceptable
     * ContentTypes
     * 
     * @param requestedType
     * @param acceptedType
     * @return True if contenttypes match
     */
    public static boolean contentTypeMatches(final String acceptedType,
            final String requestedType) {
        // The match is a case-insensitive prefix test in either direction, so "text" matches
        // "text/plain" and "text/plain" matches "text". An empty string on either side matches
        // anything.
        if (acceptedType != null && requestedType != null) {
            String acceptedLower = acceptedType.toLowerCase();
            String requestedLower = requestedType.toLowerCase();

            // consider matched if one is the prefix of the other
            if ((requestedLower.startsWith(acceptedLower))
                    || (acceptedLower.startsWith(requestedLower))) {
                return true;
            }
        } else if (requestedType == null) {
            return true;
        }

        return false;
    }

    public static boolean contentTypeMatches(final String acceptedType,
            final ContentType requestedType) {
        // The null rule here is stricter than in the String overload: a null ContentType only
        // matches a null accepted type.
        if (requestedType == null) {
            return acceptedType == null;
        }
        return contentTypeMatches(acceptedType, requestedType.toString());
    }

    /**
     * Test two given content type values to ensure the given content type is
     * equivalent to the specified content type.
     * 
     * @param contentType
     *            content type to test
     * @param specifiedContentType
     *            content type to match
     * @return boolean Whether content types are equivalent
     * 
     * @throws IllegalArgumentException
     *             if either content type cannot be parsed
     */
    public static boolean contentTypeEquivalent(String contentType,
            String specifiedContentType) {

        ContentType type;
        ContentType specified;

        try {
            // ContentType parse failures become IllegalArgumentException. Charset lookup failures
            // are caught below as equivalent, so the two kinds of error must not be swapped.
            type = new ContentType(contentType);
            specified = new ContentType(specifiedContentType);

            // check whether mime types match

            if (!specified.match(type)) {
                return false;
            }

            // check if partially specified character sets match

            Charset cs = Charset.forName(type.getParameter("charset"));
            Charset ps = Charset
                    .forName(specified.getParameter("charset"));

            // Containment is one-way: the specified charset must be able to encode everything in
            // the given one. For example, UTF-8 contains US-ASCII, but not the other way round.
            return ps.contains(cs);
        } catch (IllegalArgumentException e) {
            // unknown or missing character set: treat as equivalent
            return true;
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Create a ContentType from parsing of the content string.
     * 
     * @param contentType
     *            content type string to parse
     * @return ContentType content type represented by the contentType string
     * @exception MessagingException
     *                if a parse error occurs
     */
    public static ContentType createContentType(String contentType)
            throws MessagingException {
        try {
            // The whole string is lower-cased before parsing, so parameter values such as boundary
            // strings come back in lower case too. A null argument fails here with a
            // NullPointerException and is wrapped like a parse error.
            return new ContentType(contentType.toLowerCase());
        } catch (Exception e) {
            throw new MessagingException("Unknown/invalid content type: "
                    + contentType, e);
        }
    }

    /**
     * Gets AWT image encoded for a specified MIME type in bytes - as used for
     * creating attachment parts
     * 
     * @param fileType
     *            MIME type such as image/png
     * @param image
     *            the Image
     * @return the encoded image, or an empty array if it cannot be encoded
     */
    public static byte[] getImageInBytes(final String fileType,
            final Image image) {
        ImageWriter iw = null;
        ImageOutputStream ios = null;
        try {
            // The first writer registered for the MIME type is used. An unknown type, no output
            // stream, or any failure while writing all give an empty array instead of an
            // exception.
            Iterator it = ImageIO.getImageWritersByMIMEType(fileType);
            if (it.hasNext()) {
                iw = (ImageWriter) it.next();
            } else {
                return new byte[0];
            }

            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ios = ImageIO.createImageOutputStream(baos);
            if (ios == null)
                return new byte[0];

            iw.setOutput(ios);

            // The cast requires a BufferedImage. Any other Image subclass throws
            // ClassCastException, which is swallowed, and the result is an empty array.
            iw.write(new IIOImage((BufferedImage) image, null, null));
            // Closing flushes the stream into baos and deletes its cache file.
            ios.close();
            return baos.toByteArray();
        } catch (Exception e) {
            if (ios != null) {
                try {
                    ios.close();
                } catch (IOException x) {
                }
            }
        } finally {
            if (iw != null) {
                iw.dispose();
            }
        }
        return new byte[0];
    }

    /**
     * create an object of a given className
     * 
     * @param className
     *            the name of the class
     * @return an object of the className specified
     */
    public static Object newInstance(String className)
            throws MessagingException {
        Object obj = null;
        try {
            // Classes are resolved through the context class loader, so the result depends on the
            // calling thread's loader rather than this class's.
            Class cl = Class.forName(className, true, Thread.currentThread()
                    .getContextClassLoader());

            // A static getInstance() method is used in preference to the
            // constructor.
            try {
                // getMethod only finds a public getInstance with no parameters. If it exists, it
                // is invoked as a static method, so an instance method with that name would fail
                // at invoke. Its return value is used even if it is null.
                Method m = cl.getMethod("getInstance", (Class[]) null);
                obj = m.invoke(null, (Object[]) null);
            } catch (NoSuchMethodException e) {
                // The fallback needs a public no-argument constructor. Exceptions thrown by that
                // constructor are not wrapped by this method.
                obj = cl.newInstance();
            } catch (SecurityException e) {
                throw new MessagingException("Could not access getInstance method in "
                        + className, e);
            } catch (InvocationTargetException e) {
                throw new MessagingException("Could not invoke getInstance method in "
                        + className, e);
            }
        } catch (InstantiationException e) {
            throw new MessagingException("Could not instantiate class "
                    + className, e);
        } catch (IllegalAccessException e) {
            throw new MessagingException("Could not instantiate class "
                    + className, e);
        } catch (ClassNotFoundException e) {
            throw new MessagingException("Could not find definition for class "
                    + className, e);
        }

        return obj;
    }

    /**
     * Create a new instance of a class with input parameters for the
     * constructor.
     * 
     * @param className
     *            the class to instantiate
     * @param cls
     *            arguments classes
     * @param objs
     *            arguments for the constructor
     * @return Object new instance of the class
     */
    public static Object newInstance(String className, Class<?>[] cls,
            Object[] objs) throws MessagingException {
        Object obj = null;

        try {
            Class cl = Class.forName(className, true, Thread.currentThread()
                    .getContextClassLoader());
            try {
                // getConstructor needs the public constructor whose parameter types exactly match
                // cls. objs must line up with cls in order and count.
                Constructor constructor = cl.getConstructor(cls);
                obj = constructor.newInstance(objs);

            } catch (InvocationTargetException e) {
                throw new MessagingException("Could not invoke getInstance method in "
                        + className, e);
            } catch (NoSuchMethodException e) {
                // This message does not carry the cause, unlike the other wrapped exceptions.
                throw new MessagingException("Constructor not found for "
                        + className);

            } catch (SecurityException e) {
                throw new MessagingException("Could not access getInstance method in "
                        + className, e);
            }

        } catch (InstantiationException e) {
            throw new MessagingException("Could not instantiate class "
                    + className, e);
        } catch (IllegalAccessException e) {
            throw new MessagingException("Could not instantiate class "
                    + className, e);
        } catch (ClassNotFoundException e) {
            throw new MessagingException("Could not find definition for class "
                    + className, e);
        }
        return obj;
    }

    /**
     * Lists the objects present in the JNDI namespace
     * 
     * @param ctx
     */
    public static String listJNDIEntries(Context ctx) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append("JNDI Name in Namespace: " + ctx.getNameInNamespace());
            listJNDIContext(ctx, "", sb);
        } catch (Exception x) {
            sb.append("Exception: " + x);
        }
        return sb.toString();

    }

    private static void listJNDIContext(Context ctx, String indent,
            StringBuilder sb) {
        try {
            // list("") enumerates the context itself. Entries whose class name contains
            // "javax.naming.Context" are treated as subcontexts and walked recursively, with one
            // more space of indent per level.
            NamingEnumeration list = ctx.list("");
            while (list.hasMore()) {
                NameClassPair nc = (NameClassPair) list.next();
                String className = nc.getClassName();
                String name = nc.getName();
                sb.append("\n" + indent + name);
                // A binding with a null class name throws NullPointerException here. That is not a
                // NamingException, so it escapes this method and the caller records it as
                // "Exception:".
                if (className.indexOf("javax.naming.Context") > -1) {
                    sb.append("/");
                    try {
                        Context subctx = (Context) ctx.lookup(name);
                        listJNDIContext(subctx, indent + " ", sb);
                    } catch (NamingException x) {
                        sb.append("\nSubcontext List error: " + x);
                    }
                } else {
                    sb.append(" [" + className + "]");
                }
            }
        } catch (NamingException x) {
            sb.append("\nContext List error: " + x);
        }
    }

    /**
     * Loads a file
     * 
     * @param fileName
     *            the name of the file
     * @return a byte[] with the file content
     */
    public static byte[] loadFile(String fileName) throws MessagingException {
        FileInputStream is = null;
        byte[] data = null;

        try {
            is = new FileInputStream(fileName);
            data = is.readAllBytes();
        } catch (Exception e) {
            throw new MessagingException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }

        }
        return data;
    }

    public static byte[] loadBinaryResource(String resourcePath)
            throws MessagingException {
        InputStream is = null;
        byte[] data = null;

        try {
            is = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream(resourcePath);
            data = is.readAllBytes();
        } catch (Exception e) {
            throw new MessagingException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }

        }
        return data;
    }

    public static String loadTextResource(String resourcePath, String encoding,
            final int maxSize) throws MessagingException {
        InputStream is = null;
        InputStreamReader reader = null;
        StringBuilder sb = new StringBuilder();
        BufferedReader br = null;
        try {
            is = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream(resourcePath);
            if (encoding != null) {
                reader = new InputStreamReader(is, encoding);
            } else {
                reader = new InputStreamReader(is);
            }
            br = new BufferedReader(reader);
            String line = null;
            // A line separator is appended after every line, including the last. The size check
            // runs after appending, so the text can exceed maxSize by at most one line plus
            // separator before this throws.
            while ((line = br.readLine()) != null) {
                sb.append(line).append(System.getProperty("line.separator"));
                if (sb.length() > maxSize) {
                    throw new IllegalArgumentException("Content to large. maxSize="
                            + maxSize + " reached.");
                }
            }

            // br is closed only on success. On failure, the finally block closes only the
            // underlying stream.
            br.close();
        } catch (Exception e) {
            throw new MessagingException(e);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
        return sb.toString();
    }

    /**
     * Loads a binary resource from the classpath
     * 
     * @param resourcePath
     *            resource name
     * 
     * @return InputStream with the resource
     */
    public static InputStream loadResourceAsStream(String resourcePath)
            throws MessagingException {
        InputStream is = null;
        try {
            is = Thread.currentThread().getContextClassLoader()
                    .getResourceAsStream(resourcePath);
        } catch (Exception e) {
            throw new MessagingException(e);
        }
        return is;
    }

    public static String getFormattedDate(Calendar cal) {
        return getFormattedDate(cal.getTime());
    }

    public static synchronized String getFormattedDate(Date date) {
        // The DateFormat is shared and not thread-safe, so callers take turns with it.
        return dateFormatter.format(date);
    }

    /**
     * Gets the array as a String, separated by a simple comma ", " character.
     * 
     * @param array
     * @return String
     */
    public static String getArrayAsString(Object[] array) {
        if (array == null) {
            return null;
        }
        StringBuilder buffer = new StringBuilder();
        final String commaDelim = ", ";
        // size is the last index, so the separator goes between elements only. An empty array
        // gives "", and null elements print as "null".
        int size = array.length - 1;
        for (int i = 0; i < array.length; i++) {
            buffer.append(array[i]);
            if (i < size) {
                buffer.append(commaDelim);
            }
        }
        return buffer.toString();

    }

    /*
     * Gets an environment property from the JNDI context.
     */
    public static String getEnvironmentProperty(Context ctx, String name,
            String def) {
        try {
            String val = (String) ctx.lookup("java:comp/env/" + name);
            // A value wrapped in @...@ is treated as unset and the default is returned. Because &&
            // binds tighter than ||, the value needs both markers, for example "@HOST@".
            if (StringUtil.isEmpty(val) || val.startsWith("@")
                    && val.endsWith("@")) {
                return def;
            }
            return val;
        } catch (NamingException e) {
            return def;
        } catch (Exception e) {
            return def;
        }
    }

    /**
     * Gets an environment property from the JNDI context.
     * 
     * @param ctx
     * @param name
     * @return String
     */
    public static String getEnvironmentProperty(Context ctx, String name)
            throws NamingException {
        return (String) ctx.lookup("java:comp/env/" + name);
    }

    /**
     * @param ctx
     * @param name
     * @return Object
     */
    public static Object getEnvironmentObject(Context ctx, String name)
            throws NamingException {
        return ctx.lookup("java:comp/env/" + name);
    }

    /**
     * @return True if in OC4J and managed by MAS
     */
    public static boolean isOC4JMASManaged() {
        if (System.getProperty("oracle.canonical.path") != null) {
            return true;
        }
        return false;

    }

    /**
     * @return True if in OC4J and NOT managed by MAS
     */
    public static boolean isOC4JOPMNManaged() {
        // Only the exact string "true" counts, case-sensitively.
        return System.getProperty("OPMN", "false").equals("true") ? true
                : false;

    }

    /**
     * @return True if OC4J is version 10.1.3.x
     */
    public static boolean isOC4JVersion1013() {
        return System.getProperty("oracle.j2ee.container.version", "")
                .startsWith("10.1.3") ? true : false;

    }

    /**
     * These caches are filled lazily without synchronization. Once set, even an empty result, a
     * value is never recomputed.
     */
    private static String containerName = null;
    private static String domainName = null;
    private static String containerId = null;
    private static String myHostName = null;

    public static String getContainerName() {
        // A failure caches "" permanently, so this lookup is never retried.
        if (containerName == null) {
            try {
                containerName = MessagingPlatformFactory.getInstance()
                        .getServerPlatformSupport().getServerName();
            } catch (PortabilityLayerException e) {
                containerName = "";
            }
        }
        return containerName;
    }

    public static boolean isContainerOC4J() {
        final String PROP = "oracle.containers.for.j2ee";
        return Boolean.valueOf(System.getProperty(PROP, "false"));
    }

    public static boolean isContainerWLS() {
        final String PROP = "weblogic.Name";
        return Boolean.valueOf(!System.getProperty(PROP, "").equals(""));
    }

    public static boolean isContainerWAS() {
        return MessagingPlatformFactory.getInstance()
                .getServerPlatformSupport().isWebSphere();
    }

    /**
     * Get the WLS Managed Server Name
     * 
     * @return the Managed Server Name
     */
    public static String getWLSContainerName() {
        // This shares the containerName cache with getContainerName(). Whichever method runs first
        // decides the value that both return from then on.
        if (containerName == null) {
            try {
                final String PROP = "weblogic.Name";
                containerName = System.getProperty(PROP, "");
            } catch (Throwable t) {
                containerName = "";
            }
        }
        return containerName;
    }

    /**
     * Gets the WLS Domain Name
     * 
     * @return the WLS Domain Name
     */
    public static String getWLSDomainName() {
        return getDomainName();
    }

    public static String getDomainName() {
        if (domainName == null) {

            try {
                domainName = MessagingPlatformFactory.getInstance()
                        .getServerPlatformSupport().getDomainName();
            } catch (PortabilityLayerException e) {
                domainName = "";
            }
            // The fallback order is: platform support, then the LONG_DOMAIN_HOME environment
            // variable, then the domain.home property. Each step takes the last path element.
            if (StringUtil.isEmpty(domainName)) {
                // default to the domainName from LONG_DOMAIN_HOME
                domainName = getDomainNameFromPath(System
                        .getenv("LONG_DOMAIN_HOME"));
                if ("".equals(domainName)) {
                    // try again with the domain.home property in case the
                    // LONG_DOMAIN_HOME environment variable is not set
                    domainName = getDomainNameFromPath(System.getProperty(
                            "domain.home", ""));
                }
            }

        }
        return domainName;
    }

    protected static String getDomainNameFromPath(String path) {
        String result = "";
        if (path != null) {
            int idx = path.lastIndexOf(File.separatorChar);
            // A path that ends with the separator yields "", so "/u01/domains/base/" gives "",
            // while "/u01/domains/base" gives "base". A path with no separator also yields "".
            if ((idx > -1) && (path.length() > (idx + 1))) {
                result = path.substring(idx + 1).trim();
            }
        }
        return result;
    }

    /**
     * Gets the local host name
     * 
     * @return the local host name, or an empty string if unknown
     */
    public static String getHostName() {

        if (myHostName == null) {
            InetAddress addr;
            try {
                addr = InetAddress.getLocalHost();
                myHostName = addr.getHostName();
            } catch (UnknownHostException e) {
                myHostName = "";
            }

        }

        return myHostName;
    }

    /**
     * Gets the container's application deploy name
     * 
     * @return the container application deploy name
     */
    public static String getAppDeployName() {
        return MessagingPlatformFactory.getInstance().getApplicationName();
    }

    /**
     * Gets the container's application cluster name
     * 
     * @return the WLS container cluster name
     */
    public static String getClusterName() {
        return MessagingPlatformFactory.getInstance().getClusterName();
    }

    /**
     * Gets the container's application cluster name
     * 
     * @param serverName
     * @return the WLS container cluster name
     */
    public static String getClusterNameByServerName(String serverName) {
        return MessagingPlatformFactory.getInstance()
                .getClusterNameByServerName(serverName);
    }

    /**
     * Gets the container's unique application instance id: container
     * instance id/application name
     * 
     * @return the container application instance id
     */
    public static String getInstanceId() {
        // For example, with container id "h1" and app "ums", the result is "h1/ums".
        return getContainerInstanceId() + ID_APP_DELIMITER + getAppDeployName();
    }

    public static final char CLIENT_DELIMITER = '@';
    public static final char APPINSTANCE_DELIMITER = '#';
    public static final char DRIVER_DELIMITER = '#';
    public static final char ID_MAS_DELIMITER = '/';
    public static final String ID_MAS_DELIMITER_STR = "/";
    public static final char ID_LEGACY_DELIMITER = ':';
    public static final char ID_APP_DELIMITER = '/';
    public static final char EMTARGET_DELIMITER = ':';

    /**
     * Gets the container's unique ID for a driver: application instance
     * id:emTargetType#driverName
     * 
     * @return String
     */
    public static String getDriverInstanceId(String driverName,
            String emTargetType) {
        // The resulting layout is instanceId:emTargetType#driverName. For example:
        // "h1/ums:email#smtp".
        return getInstanceId() + EMTARGET_DELIMITER + emTargetType
                + DRIVER_DELIMITER + driverName;
    }

    /**
     * Gets the driver name from the instanceId
     * 
     * @param instanceId
     * @return String
     */
    public static String getDriverName(String instanceId) {
        if (instanceId == null || instanceId.equals(""))
            return instanceId;
        // The last '#' is used. APPINSTANCE_DELIMITER is the same character, so on an application
        // instance id this returns the app instance name instead.
        int pos = instanceId.lastIndexOf(DRIVER_DELIMITER);
        if (pos != -1 && instanceId.length() > pos + 1) {
            return instanceId.substring(pos + 1);
        } else {
            return instanceId;
        }
    }

    /**
     * Reads the emTarget type from the instanceId
     * 
     * @param instanceId
     * @return emTarget Type
     */

    public static String getEmTargetType(String instanceId) {
        // This requires both delimiters with ':' before '#'. A missing delimiter or the wrong
        // order throws StringIndexOutOfBoundsException, and null throws NullPointerException.
        // Using "h1/ums:email#smtp" gives "email".
        int pos1 = instanceId.lastIndexOf(EMTARGET_DELIMITER);
        int pos2 = instanceId.lastIndexOf(DRIVER_DELIMITER);
        return instanceId.substring(pos1 + 1, pos2);
    }

    public static String getApplicationInstanceId(String appInstanceName) {
        return getInstanceId() + APPINSTANCE_DELIMITER + appInstanceName;
    }

    public static String getApplicationInstanceName(String applicationInstanceId) {
        if (applicationInstanceId == null || applicationInstanceId.equals(""))
            return applicationInstanceId;
        String appInstanceName = applicationInstanceId;
        int pos = applicationInstanceId.lastIndexOf(APPINSTANCE_DELIMITER);
        if (pos != -1 && applicationInstanceId.length() > pos + 1) {
            appInstanceName = applicationInstanceId.substring(pos + 1);
        }
        // The literal "null" comes back as null, mirroring getApplicationInstanceId(null), which
        // concatenates to "...#null".
        if (appInstanceName.equals("null"))
            appInstanceName = null;
        return appInstanceName;
    }

    /**
     * Reduces an instanceId to its canonical path.
     * <ul>
     * <li>For DRIVER, the trailing ":emTargetType#driverName" part is removed.
     * <li>For CLIENT, the trailing "#name" part is removed.
     * </ul>
     * 
     * @param instanceId
     * @param componentType
     * @return String
     */

    public static String getInstanceCanonicalPath(String instanceId,
            ComponentType componentType) {
        if (instanceId == null || instanceId.equals(""))
            return instanceId;
        int pos = 0;
        if (componentType == ComponentType.DRIVER) {
            // Trim the text between EM_target_type and Driver
            pos = instanceId.lastIndexOf(DRIVER_DELIMITER);

            if (pos != -1) {

                // The ':' is searched only before the last '#', so a ':' inside the driver name is
                // not taken as the target separator.
                String driverPrefix = instanceId.substring(0, pos);
                int x = driverPrefix.lastIndexOf(EMTARGET_DELIMITER);
                if (x != -1) {
                    return driverPrefix.substring(0, x);
                } else {
                    return driverPrefix;
                }
            }
        } else if (componentType == ComponentType.CLIENT) {
            // Trim the text between APP_INSTANCE_NAME and Client
            pos = instanceId.lastIndexOf(APPINSTANCE_DELIMITER);
            if (pos != -1) {
                return instanceId.substring(0, pos);
            }
        }
        return instanceId;

    }

    /**
     * Gets the part of the instanceId before the last client delimiter
     * 
     * @param instanceId
     * @return String
     */

    public static String getClientBaseName(String instanceId) {
        if (instanceId == null || instanceId.equals(""))
            return instanceId;
        int pos = instanceId.lastIndexOf(CLIENT_DELIMITER);
        if (pos != -1) {
            return (instanceId.substring(0, pos));
        } else {
            return instanceId;
        }
    }

    /**
     * Gets the EJB client name from the instance id
     * 
     * @param instanceId
     * @return String
     */
    public static String getEJBClientName(String instanceId) {

        if (instanceId == null || instanceId.equals(""))
            return instanceId;
        // check if the instnaceId is a JMS client or an EJB client
        int pos = instanceId.lastIndexOf(CLIENT_DELIMITER);
        // Without '@', the whole id is returned as the client name.
        if (pos >= 0) {
            return instanceId.substring(pos + 1);
        }
        return instanceId;
    }

    /**
     * Gets the container instance id
     * 
     * @return the container Id - weblogic: Farm_domainName / domainName /
     *         containerName
     * @return the container Id - websphere: domainName / containerName
     * @return the container Id - otherwise: hostName
     */
    public static String getContainerInstanceId() {
        if (containerId == null) {
            if (isContainerWLS()) {
                // The domain name appears twice by design, for example "Farm_base/base/server1".
                // The positional reads in the two parsers below depend on this layout.
                containerId = "Farm_" + getWLSDomainName() + ID_MAS_DELIMITER
                        + getWLSDomainName() + ID_MAS_DELIMITER
                        + getWLSContainerName();
            } else if (isContainerWAS()) {
                containerId = getDomainName() + ID_MAS_DELIMITER
                        + getContainerName();
            } else {
                containerId = getHostName();
            }
        }
        return containerId;
    }

    /**
     * Gets the container name from the containerInstanceId
     * 
     * @param containerInstanceId
     * @return String
     */

    public static String getContainerNameFromContainerInstanceId(
            String containerInstanceId) {
        String result = "";
        // The indexes assume the WLS layout Farm_d/d/c or the WAS layout d/c. An id with fewer '/'
        // parts throws ArrayIndexOutOfBoundsException. On other containers the result is always
        // "".
        String[] arr = containerInstanceId.split(ID_MAS_DELIMITER_STR);
        if (isContainerWLS()) {
            result = arr[2];
        } else if (isContainerWAS()) {
            result = arr[1];
        }
        return result;
    }

    /**
     * Gets the domain name from the containerInstanceId
     * 
     * @param containerInstanceId
     * @return String
     */

    public static String getDomainNameFromContainerInstanceId(
            String containerInstanceId) {
        String result = "";
        String[] arr = containerInstanceId.split(ID_MAS_DELIMITER_STR);
        if (isContainerWLS()) {
            result = arr[1];
        } else if (isContainerWAS()) {
            result = arr[0];
        }
        return result;

    }

    /**
     * Returns the containerInstance Id in the canonical path.
     * 
     * @param instanceId
     * @param componentType
     * @return String
     */

    public static String getContainerInstanceId(String instanceId,
            ComponentType componentType) {

        String cPath = getInstanceCanonicalPath(instanceId, componentType);
        if (StringUtil.isEmpty(cPath)) {
            return cPath;
        }
        // A "/default" suffix is cut first, so "h1/default/ums" gives "h1". Otherwise only the
        // last '/' element is removed.
        int index = cPath.lastIndexOf("/default"); // is there default server
        if (index != -1) {
            return cPath.substring(0, index);
        }
        index = cPath.lastIndexOf(MessagingUtil.ID_APP_DELIMITER);
        if (index != -1) {
            return cPath.substring(0, index);
        } else {
            return cPath;
        }
    }

    /**
     * Gets the queue information
     * 
     * @param ctx
     * @param jndiCfgString
     */
    public static ArrayList<QueueInfo> getQueueInfoList(Context ctx,
            String jndiCfgString) {
        ArrayList<QueueInfo> jndiCfgList = getQueueInfoList(jndiCfgString);
        try {
            String qcName = null;
            QueueConnectionFactory qcf = null;

            for (QueueInfo jndiCfg : jndiCfgList) {
                QueueConnectionFactory currentQCF;

                String currentName = jndiCfg.getQueueConnectionFactoryJNDIName();

                // Only the previous QCF is remembered. Repeated names save a lookup only when they
                // are adjacent, and they always are for entries from one configuration group.
                if (currentName.equals(qcName)) {
                    // no need to lookup again.
                    currentQCF = qcf;
                } else {
                    try {
                        currentQCF = (QueueConnectionFactory) ctx
                                .lookup(currentName);
                        qcName = currentName;
                        qcf = currentQCF;
                    } catch (NamingException e) {
                        // we now know that the QCF jndi is wrong.
                        // all the queues using this QCF will not be used.
                        sLogger.log(CoreLogMessages.SDP_25716_ERROR, e,
                                new Object[] { currentName });
                        // When the QCF lookup fails, the entry keeps no QCF and no queue but stays
                        // in the returned list. Callers must check for nulls.
                        continue;
                    }
                }
                jndiCfg.setQueueConnectionFactory(currentQCF);
                // now lets try for the Queue jndi.
                try {
                    jndiCfg.setQueue((Queue) ctx.lookup(jndiCfg.getQueueJNDIName()));
                } catch (NamingException e) {
                    sLogger.log(CoreLogMessages.SDP_25717_ERROR, e,
                            new Object[] { jndiCfg.getQueueJNDIName() });
                }
            }
        } catch (Throwable e) {
            sLogger.log(CoreLogMessages.SDP_25718_ERROR, e);
        }
        return jndiCfgList;
    }

    /**
     * Gets the {@link QueueInfo} list from a configuration string. The format
     * is namedQCFJNDIName:namedQueueJNDIName1,namedQueueName2,...;. -
     * namedQCFJNDIName is the queue connection factory jndi name. -
     * namedQueueJNDIName1 is the queue jndi name.
     * 
     * @param jndiCfgString
     * @return ArrayList of QueueInfo
     */
    public static ArrayList<QueueInfo> getQueueInfoList(String jndiCfgString) {
        ArrayList<QueueInfo> jndiCfgList = new ArrayList<QueueInfo>();
        try {
            if (jndiCfgString != null) {
                String[] cfglist = StringUtil.toArray(jndiCfgString, ';');
                if (cfglist != null) {
                    for (String rawJndiCfg : cfglist) {
                        String[] cfgNames = StringUtil.toArray(rawJndiCfg, ':');
                        // The cfgNames == null branch would throw NullPointerException at
                        // cfgNames[0]. That is caught by the outer Throwable handler, which stops
                        // processing the remaining entries.
                        if (cfgNames == null || cfgNames.length == 2) {
                            String qcfJNDIName = cfgNames[0];
                            // The queue names are split with StringUtil's default separator. The
                            // format documented above uses commas.
                            String[] qNames = StringUtil.toArray(cfgNames[1]);
                            if (qNames != null) {
                                for (String qname : qNames) {
                                    QueueInfo jndiCfg = new QueueInfo();
                                    jndiCfg.setQueueConnectionFactoryJNDIName(qcfJNDIName);
                                    jndiCfg.setQueueJNDIName(qname);
                                    jndiCfgList.add(jndiCfg);
                                }
                            }
                        } else {
                            Object[] a = { Arrays.asList(cfgNames) };
                            sLogger.log(CoreLogMessages.SDP_25715_ERROR, a);
                        }
                    }
                }
            }
        } catch (Throwable e) {
            sLogger.log(CoreLogMessages.SDP_25718_ERROR, e);
        }
        return jndiCfgList;
    }

    /**
     * Gets the container URL for the given protocol, from the WLS server
     * runtime MBean or from the server port configuration
     * 
     * @param ctx
     * @param protocol
     *            <code>http</code> or <code>https</code>
     * @throws Exception
     */
    public static String getContainerURL(Context ctx, String protocol)
            throws Exception {

        String serverBaseURL = null;
        if (StringUtil.isEmpty(protocol)) {
            protocol = "http";
        }
        if (isContainerWLS()) {
            try {
                MBeanServer server = (MBeanServer) ctx
                        .lookup("java:comp/env/jmx/runtime");
                String objectNameString = "com.bea:Name=" + getContainerName()
                        + ",Type=ServerRuntime";
                ObjectName objectName = new ObjectName(objectNameString);
                // The query is exact-name, so at most the server's own runtime MBean matches. All
                // failures are logged and leave the URL null.
                Set set = server.queryNames(objectName, null);
                Iterator iter = set.iterator();
                if (iter.hasNext()) {
                    ObjectName weblogicServerMBean = (ObjectName) iter.next();
                    serverBaseURL = (String) server.invoke(weblogicServerMBean,
                            "getURL", new Object[] { protocol },
                            new String[] { String.class.getName() });
                }

            } catch (Exception e1) {
                sLogger.log(CoreLogMessages.SDP_25700_ERROR, e1);
            }
        } else {
            Port port = null;
            PortConfig portConfig = MessagingPlatformFactory.getInstance()
                    .getServerPlatformSupport().getPortConfig();
            // Any protocol other than "http" or "https" leaves the port null, and getURLString()
            // then throws a NullPointerException.
            if ("http".equals(protocol)) {
                port = portConfig.getHttpPort();
            } else if ("https".equals(protocol)) {
                port = portConfig.getHttpSslPort();
            }
            serverBaseURL = port.getURLString();
        }
        return serverBaseURL;
    }

    public static class ChannelPartition {
        // null unless the delivery type is URI
        public final String scheme;
        public final DeliveryType deliveryType;

        public ChannelPartition(String scheme, DeliveryType deliveryType) {
            this.scheme = scheme;
            this.deliveryType = deliveryType;
        }

        /**
         * Both fields take part in equals and hashCode, so URI partitions are told apart by their
         * lower-cased scheme and other channels by their delivery type alone.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result
                    + ((scheme == null) ? 0 : scheme.hashCode());
            result = prime * result
                    + ((deliveryType == null) ? 0 : deliveryType.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            ChannelPartition other = (ChannelPartition) obj;
            if (scheme == null) {
                if (other.scheme != null)
                    return false;
            } else if (!scheme.equals(other.scheme))
                return false;
            if (deliveryType == null) {
                if (other.deliveryType != null)
                    return false;
            } else if (!deliveryType.equals(other.deliveryType))
                return false;
            return true;
        }

    }

    public static Set<ChannelPartition> partitionByChannel(Address[] addresses) {

        Set<ChannelPartition> partitions = new HashSet<ChannelPartition>();
        for (Address a : addresses) {
            // special case for urls. Here channel is the scheme
            if (a.getDeliveryType() == DeliveryType.URI) {
                URI u = null;
                try {
                    // URIs that cannot be parsed, or that have no scheme, are dropped and produce
                    // no partition. The scheme is lower-cased so that "MAILTO" and "mailto" share
                    // one partition.
                    u = new URI(a.getValue());
                } catch (URISyntaxException e) {
                    continue;
                }

                if (u.getScheme() != null)
                    partitions.add(new ChannelPartition(u.getScheme()
                            .toLowerCase(), DeliveryType.URI));
            } else {
                partitions.add(new ChannelPartition(null, a.getDeliveryType()));
            }
        }

        return partitions;
    }

    // returns DeliveryType.URI if channel doesn't translate to a DeliveryType
    public static DeliveryType deliveryTypeFromChannel(String channel) {
        DeliveryType dt = DeliveryType.URI;
        try {
            // Names that getDeliveryType rejects fall back to URI. Null handling depends on
            // getDeliveryType.
            dt = DeliveryType.getDeliveryType(channel);
        } catch (IllegalArgumentException e) {
        }

        return dt;
    }

    private static String WM_JNDI_NAME;

    private final static String WM_GLOBAL_JNDI_NAME = "java:global/wm/default";

    /**
     * The platform is resolved at class load. A failure here makes MessagingUtil itself fail to
     * initialize.
     */
    private final static MessagingPlatform PLATFORM = MessagingPlatformFactory
            .getInstance();

    static {
        // WebSphere resolves the work manager through a plain resource reference name, while other
        // platforms use the java:comp/env namespace.
        if (PLATFORM.getServerPlatformSupport().isWebSphere()) {
            WM_JNDI_NAME = "wm/default";
        } else {
            WM_JNDI_NAME = "java:comp/env/wm/default";
        }
    }

    /**
     * Looks up the default work manager in the application space and falls
     * back to the global default ("java:global/wm/default") if it is not
     * found there.
     * 
     * @return the default work manager
     * @throws NamingException
     */
    public synchronized static WorkManager getWorkManager()
            throws NamingException {
        // If the global lookup also fails, its NamingException reaches the caller. The
        // InitialContext made for each call is closed after the lookups.
        InitialContext ctx = new InitialContext();
        WorkManager wm = null;
        try {
            wm = (WorkManager) ctx.lookup(WM_JNDI_NAME);
        } catch (NamingException e) {
            // try the global one
            sLogger.finer(new Object[] { "Found no default workmanager in application space, try global. e="
                    + e });
            wm = (WorkManager) ctx.lookup(WM_GLOBAL_JNDI_NAME);
        } finally {
            ctx.close();
        }
        return wm;
    }
}
