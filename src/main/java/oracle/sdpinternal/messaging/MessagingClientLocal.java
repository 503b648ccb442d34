package oracle.sdpinternal.messaging;

import javax.ejb.EJBLocalObject;

import oracle.sdp.messaging.MessagingEJBClient;

/**
 * Local interface for the Messaging client EJB.
 */
public interface MessagingClientLocal extends EJBLocalObject, MessagingEJBClient, MessagingEJBClientInternal
{
}
