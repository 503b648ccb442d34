/*
 * Supplies the shared parts of a messaging client. These are a version string taken from the
 * package's manifest data, bulk access-point registration that delegates to per-item methods left
 * to subclasses, and cancel and replace operations that are not available.
 */
package oracle.sdpinternal.messaging;

import oracle.sdp.messaging.AccessPoint;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingEJBClient;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.NoPermissionException;

public abstract class MessagingClientBase implements MessagingEJBClient {

    private static final long serialVersionUID = 1L;

    public String getVersion() {
        return getImplementationVersion();
    }

    /**
     * Package.getImplementationVersion returns null when the manifest declares no implementation
     * version, so getVersion can return null too.
     */
    public static String getImplementationVersion() {
        return MessagingClientBase.class.getPackage().getImplementationVersion();
    }

    /**
     * Throws an unchecked RuntimeException on every call, which callers catching only
     * MessagingException will not catch. replace below behaves the same way.
     */
    public boolean cancel(String messageId) throws MessagingException, NoPermissionException {
        throw new RuntimeException("This feature is not yet supported.");
    }

    public String replace(String messageId, Message newMessage) throws MessagingException, NoPermissionException {
        throw new RuntimeException("This feature is not yet supported.");
    }

    /**
     * Registers the access points in array order and stops at the first exception, leaving earlier
     * ones registered. An empty array does nothing and a null array throws NullPointerException,
     * and unregisterAccessPoints below follows the same pattern.
     */
    public void registerAccessPoints(AccessPoint[] accessPoints) throws MessagingException, NoPermissionException {
        for (int i = 0; i < accessPoints.length; i++)
            registerAccessPoint(accessPoints[i]);
    }

    public void unregisterAccessPoints(AccessPoint[] accessPoints) throws MessagingException, NoPermissionException {
        for (int i = 0; i < accessPoints.length; i++)
            unregisterAccessPoint(accessPoints[i]);
    }
}
