package oracle.sdpinternal.messaging;

import oracle.sdp.messaging.AccessPoint;
import oracle.sdp.messaging.Message;
import oracle.sdpinternal.messaging.config.ClientInfo;

/**
 * This class provides a wrapper for the various pieces of data needed to drive
 * the state behind the routing of a MessageImpl.
 */

public class RoutingInfo {
    /**
     * The client information.
     */
    private ClientInfo clientInfo;

    /**
     * The access point to use.
     */
    private AccessPoint accessPoint;

    /**
     * The message to route.
     */
    private Message message;

    /**
     * Instantiates routing info.
     * 
     * @param client
     *                   the client info
     * @param accessPointArg
     *                   the access point to use
     */
    public RoutingInfo(ClientInfo client, AccessPoint accessPointArg) {
        // Only the access point is set here; the message stays null, so callers of this form must
        // use getAccessPoint and expect getMessage to return null.
        clientInfo = client;
        accessPoint = accessPointArg;
        message = null;
    }

    /**
     * Instantiates routing info.
     * 
     * @param client
     *                   the client info
     * @param messageArg
     *                   the message to route
     */
    public RoutingInfo(ClientInfo client, Message messageArg) {
        // Only the message is set here; the access point stays null, so exactly one of message and
        // access point is non-null for any instance built by these constructors.
        clientInfo = client;
        message = messageArg;
        accessPoint = null;
    }

    /**
     * Gets the client info.
     * 
     * @return the client info
     */
    public ClientInfo getClientInfo() { return clientInfo; }

    /**
     * Gets the access point to use.
     * 
     * @return the access point to use
     */
    public AccessPoint getAccessPoint() { return accessPoint; }

    /**
     * Gets the message to route.
     * 
     * @return the message to route
     */
    public Message getMessage() { return message; }

    /**
     * Returns a string form of the routing info.
     * 
     * @return a string form of the routing info
     */
    public String toString() {
        // The message is left out of the string form; only the client info and the access point
        // appear, so a message-based instance prints AccessPoint=null.
        StringBuilder strBuilder = new StringBuilder();

        strBuilder.append("RoutingInfo[");
        strBuilder.append(clientInfo);
        strBuilder.append(", AccessPoint=");
        strBuilder.append(accessPoint);
        strBuilder.append("]");

        return strBuilder.toString();
    }
}
