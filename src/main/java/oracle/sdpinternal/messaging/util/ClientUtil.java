package oracle.sdpinternal.messaging.util;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.naming.Context;

import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.ApplicationInfo;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.Status;
import oracle.sdp.messaging.StatusType;
import oracle.sdp.messaging.driver.StatusFactory;
import oracle.sdpinternal.messaging.ComponentType;
import oracle.sdpinternal.messaging.MessagingEJBClientInternal;
import oracle.sdpinternal.messaging.OperationType;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * This class provides utility methods used across all different client
 * types
 */
public class ClientUtil {
  private static final Logger     sLogger                       = LogFactory.getLogger (ClientUtil.class);
  
  private ClientUtil() {
    
  }

  /**
   * Builds the name of the application used on the server to manage a local
   * listener for a UMS-WS JMS client
   * 
   * @param msgClient the local client associated with this listener
   * @param cliName the name of the local WS client
   * @return the application name, of the form cliName@applicationName
   */
  public static String buildWSClientApplicationName(final MessagingEJBClientInternal msgClient,
                                                    String cliName) {
    // Produces cliName@applicationName; getWSListenerApplicationName takes the part after the
    // first '@' back out, so a client name holding an '@' of its own would split in the wrong
    // place.
    StringBuilder sb = new StringBuilder(cliName);
    sb.append('@');
    sb.append(msgClient.getApplicationInfo().getApplicationName());
    return sb.toString();
  } 


  /**
   * Builds the name of the application used on the server to manage a local
   * listener for a UMS-WS JMS client
   * 
   * @param listenerName the name of the listener
   * @param clientName the name of the local WS client
   * @return the application name, of the form clientName@listenerName
   */
  public static String buildWSClientApplicationName(final String listenerName,
                                                    String clientName) {
    // Same cliName@listenerName form as the overload above, for callers that already hold the
    // listener name.
    StringBuilder sb = new StringBuilder(clientName);
    sb.append('@');
    sb.append(listenerName);
    return sb.toString();
  } 

  /**
   * Gets the name for the UMS-WS messaging server to associated with this 
   * WS JMS client.
   * Extracts the UMS-WS messaging server name from the WS Client application
   * name created when the listener was registered.
   * 
   * @param cliName the name of the local WS client
   * @return the listener application name, the part after the '@'
   * @throws Exception.
   */
  public static String getWSListenerApplicationName(final String cliName) throws Exception {
    StringBuilder sb = new StringBuilder();
    int atPos = cliName.indexOf('@');
    // atPos is -1 when there is no '@' and 0 when the name starts with one; both fall back to the
    // default server name, so "@x" yields "UMSWS" and not "x".
    if(atPos < 1) {
      // No listener part in the name: use the default UMS-WS messaging server
      sb.append("UMSWS");
      return sb.toString();
    }
    try {
      // With atPos at least 1, substring(atPos+1) never goes past the end; a trailing '@' gives an
      // empty string, so the catch below is not reached for any input that gets here.
      return cliName.substring(atPos+1);
    } catch (IndexOutOfBoundsException e) {
      throw new MessagingException("WS Listener name missing in WS Client Application Name: " 
                                   + cliName);
    }
  } 
  
  /**
   * Generates the status message for a received message
   * 
   * @param msg the received Message
   * @param statusType the status type for the message   
   * @param statusContent The status content
   * @return list of statuses for the message recipients with the given status type.
   */
  public static ArrayList<Status> generateReceivedMessageStatus(final Message msg,
                                                                StatusType statusType,
                                                                String statusContent) {
    // A message with several recipients makes the list grow beyond this initial capacity.
    ArrayList<Status> statuses = new ArrayList<Status>(1);
    try {
      // One status per recipient; a message with no recipients gives an empty list.
      Address[] addrs = msg.getRecipients();
      for(Address addr : addrs) {
        Status status = StatusFactory.createStatus(msg,addr, null);
        ((oracle.sdp.messaging.driver.Status)status).setMetaData("SDPM", "OT", OperationType.RECEIVE.toString());
        ((oracle.sdp.messaging.driver.Status)status).setMetaData("SDPM", "RT", ComponentType.CLIENT.toString());
        ((oracle.sdp.messaging.driver.Status)status).setType(statusType);
        ((oracle.sdp.messaging.driver.Status)status).setContent(statusContent);
        statuses.add(status);
      }  
    } catch (Exception e) {
      // Any failure, including a null recipient array or a status that is not a driver Status,
      // stops the loop; the caller gets the statuses built before the failure, which may be none.
      sLogger.log(CoreLogMessages.SDP_25541_ERROR, e);
      // Just return what has been created so far
    } 
    return statuses;   
  }

  /**
   * Validates the message object.
   * 
   * @param msg message object to be validated
   * 
   * @throws MessagingException
   */
  public static void validateMessage(final Message msg) throws MessagingException {
    if (msg == null) {
      throw new MessagingException("Illegal argument supplied, message cannot be null.");
    }

    // A null recipient array throws NullPointerException here, not MessagingException.
    Address[] recipients = msg.getRecipients();
    if (recipients.length == 0) {
      throw new MessagingException("Illegal message supplied, it must have at least one recipient!");
    }
  }

  /**
   * Get environment properties associated with the JNDI properties required for
   * remote lookup. The properties are fetched based on the following precedence
   * 1. Application info properties
   * 2. Application Context properties
   * 3. System properties
   * 
   * @param ctx application context
   * @param appInfo the application info
   * @return a hashtable of environment properties
   */
  public static Hashtable getServerJNDIEnvironment(Context ctx, ApplicationInfo appInfo) {
      // Credentials are resolved before the provider URL, and the URL rules below may overwrite or
      // remove PROVIDER_URL, so the order of the steps matters.
      Hashtable props = new Hashtable();

      // INITIAL_CONTEXT_FACTORY configured in application info has highest precedence
      props.put(Context.INITIAL_CONTEXT_FACTORY, appInfo.getJNDIInitialFactory() != null
                                                ? appInfo.getJNDIInitialFactory()
                                                : MessagingUtil.getEnvironmentProperty(ctx,
                                                                                       "sdpm/JNDIInitialFactory",
                                                                                       "weblogic.jndi.WLInitialContextFactory"));
      // SECURITY_PRINCIPAL configured in application info has highest precedence
      props.put(Context.SECURITY_PRINCIPAL, appInfo.getSecurityPrincipal() != null
                                                ? appInfo.getSecurityPrincipal()
                                                : MessagingUtil.getEnvironmentProperty(ctx,
                                                                                       "sdpm/SecurityPrincipal",
                                                                                       ApplicationInfo.DEFAULT_SDPM_SECURITY_PRINCIPAL));

      // SECURITY_CREDENTIALS configured in application info has highest precedence
      String securityCredentials = appInfo.getSecurityCredentials() != null 
                                   ? appInfo.getSecurityCredentials()
                                   : MessagingUtil.getEnvironmentProperty(ctx,
                                                                          "sdpm/SecurityCredentials",
                                                                          "");
      
      // resolve encrypted password
      try {
        // If the password cannot be resolved, the error is logged and the unresolved value is
        // still put into the environment.
        securityCredentials = SecurityUtil.retrievePassword(securityCredentials);
      } catch (MessagingException e) {
        sLogger.log(CoreLogMessages.SDP_25510_ERROR, e);
      }
      props.put(Context.SECURITY_CREDENTIALS, securityCredentials);
      
      
      // PROVIDER_URL configured in application info has highest precedence
      String serverJNDIUrl = getJNDIProviderURL(ctx,appInfo);
      // An application name given in place of a URL, such as "myapp", fails the "://" check and is
      // not stored as PROVIDER_URL; it is used below to pick the server application.
      if (!StringUtil.isEmpty(serverJNDIUrl) && isValidJNDIProviderURL(serverJNDIUrl)) { 
        props.put(Context.PROVIDER_URL, serverJNDIUrl);
      }

      // if we're running inside OC4J with MAS, go to local JNDI
      if(MessagingUtil.isOC4JMASManaged()) {
        // In MAS mode a missing or non-URL value selects local managed lookup, and the value, if
        // any, is taken as the server application name.
        if (StringUtil.isEmpty(serverJNDIUrl) || !isValidJNDIProviderURL(serverJNDIUrl)) {
          // no url given, or invalid url: switch back to local jndi (MAS)
          props.put("oc4j.jndi.lookupMode", "managed");
          props.put("oc4j.jndi.application", getServerApplicationName(serverJNDIUrl));
          props.remove(Context.PROVIDER_URL);
        }

      } else { // not MAS-managed
        // Outside MAS, any value without "://" is replaced by a URL built for the detected
        // container; a valid URL is kept as is.
        if (!isValidJNDIProviderURL(serverJNDIUrl)) {
          // switch to a JNDI URL, based on the app-server in use          
          props.put(Context.PROVIDER_URL, createJNDIProviderURL(serverJNDIUrl));
        }
      }
        
      return props;
  }

  private static String getJNDIProviderURL(final Context ctx, final ApplicationInfo appInfo) {
    // PROVIDER_URL configured in application info has highest precedence
    return (!StringUtil.isEmpty(appInfo.getServerJNDIProviderURL()) 
           ? appInfo.getServerJNDIProviderURL() 
           : MessagingUtil.getEnvironmentProperty(ctx,
                                                  "sdpm/ServerJNDIProviderURL",
                                                  ""));
  }

  protected static boolean isValidJNDIProviderURL(String jndiProviderURL) {
    // Only the presence of "://" is checked; host and port are not validated.
    return !StringUtil.isEmpty(jndiProviderURL) && jndiProviderURL.contains("://");
  }

  private static String createJNDIProviderURL(String serverJNDIUrl) {
    StringBuilder sb = new StringBuilder();

    if (MessagingUtil.isContainerWLS()) {
      // for WLS, URL format: t3://<hostname>:<port>
      sb.append("t3://");
      sb.append(MessagingUtil.getHostName());
      sb.append(":");
      sb.append("7001");

      return sb.toString();
    } else if (MessagingUtil.isContainerOC4J()){
      // for OC4J, URL format: ormi://<hostname>:<container-name>/<app-name>
      sb.append("ormi://");
      sb.append(MessagingUtil.getHostName());
      sb.append(":");
      sb.append(MessagingUtil.getContainerName());
      sb.append("/");
      sb.append(getServerApplicationName(serverJNDIUrl));
      
      return sb.toString();
    }
    
    // for all other app-servers, return invalid urls
    return serverJNDIUrl;
  }
  
  protected static String getServerApplicationName(String serverJNDIUrl) {
    // An empty value or a full URL carries no application name, so the default is used; any other
    // text is taken as the name itself.
    if(StringUtil.isEmpty(serverJNDIUrl) || isValidJNDIProviderURL(serverJNDIUrl)) {
      // the default app name
      return "sdpmessagingserver";
    } else {
      // if the serverJNDIUrl is actually an application name, use that
      return serverJNDIUrl;
    }
  }
  
}
