package oracle.sdpinternal.messaging;

import java.io.Serializable;

import oracle.sdp.messaging.ApplicationInfo;
import oracle.sdp.messaging.MessagingEJBClient;
import oracle.sdp.messaging.MessagingException;

/**
 * Client interface for the MessagingEJBClient EJB.
 */
public interface MessagingEJBClientInternal extends MessagingEJBClient, MessagingClientInternal, Serializable 
{
   /**
    * Get the application specific information.
    *
    * @return ApplicationInfo The app- specific information including various 
    * application specific configuration
    */
   ApplicationInfo getApplicationInfo ();
   
   /**
    * Get the updated application specific attributes, combining the
    * attributes of the current client with the values specified in appInfo.
    *
    * @param appInfo The specific attributes
    * @return ApplicationInfo The updated application info attributes. 
    */
   ApplicationInfo getUpdatedApplicationInfo (ApplicationInfo appInfo );
    
   /**
    * Sets the application specific info of this client.
    *
    * @param appInfo The application specific information
    * @throws MessagingException if the information could not be applied
    */
   void setApplicationInfo (ApplicationInfo appInfo) throws MessagingException;
     
   /**
     * Un-register the "pull" receiver for the current application and queue name specified in 
     * the request info parameter. 
     *
     * @param requestInfo The request info object containing client location and queue name
     * @throws MessagingException Exception raised for any setup,
     * infrastructure, and messaging engine processing failure.
     */
    void unregisterReceivingURL (RequestInfo requestInfo) throws MessagingException;  
    
    /**
     * Register a receiver queue URL for the application or application instance
     * of the request.
     * 
     * @param requestInfo The request info object containing user, receiver and sender info
     * @param queueURL The JNDI queue URL e.g. Queue/RRQ
     * @throws MessagingException Exception raised for any setup,
     * infrastructure, and messaging engine processing failure. 
     */ 
     void registerReceivingURL (RequestInfo requestInfo, String queueURL) throws MessagingException;

}
