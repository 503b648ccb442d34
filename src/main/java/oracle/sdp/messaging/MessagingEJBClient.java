package oracle.sdp.messaging;

/**
 * Interface providing access to SDP Messaging services from within a JEE environment.
 */
public interface MessagingEJBClient extends MessagingClient {

}
