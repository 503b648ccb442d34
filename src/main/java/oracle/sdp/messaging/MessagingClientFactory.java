package oracle.sdp.messaging;

import java.util.Map;

import oracle.sdpinternal.messaging.MessagingClientFactoryInternal;
import oracle.sdpinternal.messaging.MessagingClientImpl;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * This class exposes methods for getting the MessagingClient and
 * MessagingEJBClient objects.
 * 
 * @see oracle.sdp.messaging.MessagingClient
 * @see oracle.sdp.messaging.MessagingEJBClient
 * 
 */
public class MessagingClientFactory
{

  /**
   * One static logger shared by all calls.
   */
  private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger(MessagingClientFactory.class);

  /**
   * Private constructor, only the static factory methods are used.
   */
  private MessagingClientFactory()
  {
  }

  /**
   * Get a new instance of Messaging Client.
   * 
   * @param applicationInfo The properties to be used within this Messaging Client.     
   *
   * @return A MessagingClient to be used within this server.
   * 
   * @exception MessagingException An error exception.
   */
  public static MessagingClient createMessagingClient(Map<String, Object> applicationInfo)
      throws MessagingException
  {
    // Guarded so the thread and class loader description is built only when FINER logging is on.
    if (sLogger.isFinerLoggable())
    {
      sLogger.finer(new Object[]{"Thread Info: " + Thread.currentThread().getName() +
          " CL=" + Thread.currentThread().getContextClassLoader() +
          " CLhashcode=" + Thread.currentThread().getContextClassLoader().hashCode() +
          " TG=" + Thread.currentThread().getThreadGroup()});
    }
    // A new client on every call. Nothing is cached here, and the map is handed over as given;
    // release clients with remove when done.
    return new MessagingClientImpl(applicationInfo);
  }

  /**
  * Get a new instance of MessagingEJBClient for use in applications residing
  * on standalone clients to send and receive messages.
  * 
  * @return A MessagingEJBClient throws MessagingException.
  */
  public static MessagingEJBClient createMessagingEJBClient()
      throws MessagingException
  {
    // No ApplicationInfo is passed, so the internal factory works without caller-supplied
    // settings.
    return MessagingClientFactoryInternal.createMessagingEJBClient(null);
  }


  /**
   * Get a new instance of MessagingEJBClient for use in applications residing
   * on standalone clients to send and receive messages with the applicationInfo object.
   * 
   * @param applicationInfo the provided applicationInfo object.
   * 
   * @return A MessagingEJBClient throws MessagingException.
   */
  public static MessagingEJBClient createMessagingEJBClient(
      ApplicationInfo applicationInfo)
      throws MessagingException
  {
    return MessagingClientFactoryInternal.createMessagingEJBClient(applicationInfo);
  }

  /**
   * Closes the specified client instance.  
   * 
   * Various objects may be cached by the implementation. This is not a "destroy"
   * method in the traditional sense, but a receipt for an interface to a client
   * object, and call on their API to indicate it's no longer needed.  
   * <P>
   * This method should be called when the client of the specified instance is no
   * longer in use.
   *
   * @param client A client that needs to be removed from this cache. 
   */
  public static void remove(MessagingClient client)
  {
    // Lets the implementation drop whatever it cached for this client; the client object itself is
    // not destroyed.
    MessagingClientFactoryInternal.remove(client);
  }
}
