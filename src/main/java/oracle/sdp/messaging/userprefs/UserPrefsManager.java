package oracle.sdp.messaging.userprefs;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import oracle.sdpinternal.messaging.platform.MessagingPlatform;
import oracle.sdpinternal.messaging.platform.MessagingPlatformFactory;
import oracle.sdpinternal.messaging.userprefs.UserPrefsLocalProxy;
import oracle.sdpinternal.messaging.userprefs.UserPrefsRemoteProxy;
import oracle.sdpinternal.messaging.userprefs.UserPrefsSessionLocalHome;
import oracle.sdpinternal.messaging.userprefs.UserPrefsSessionRemoteHome;
import oracle.sdpinternal.messaging.util.MessagingUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * Entrypoint for using the Messaging User Preferences capability.
 * @deprecated
 */
@Deprecated
public class UserPrefsManager
{
	/**
	 * Static logger shared by all calls; the entering and exiting calls trace the factory methods.
	 */
	private static final Logger<CoreLogMessages> sLogger = LogFactory
			.getLogger(UserPrefsManager.class);
	/**
	 * Not read anywhere in this class.
	 */
	private static final String CLASS_NAME = UserPrefsManager.class.getName(); 
	/** The JNDI Name to lookup the messaging UserPrefs EJB. */
  private static final String REMOTE_JNDI_NAME = "OraSDPM/ejb/sdpmessagingserver/UserPrefsRemote";

  /**
   * Internal name, tried first. PLATFORM may map it to a container-specific name before lookup.
   */
  private static final String LOCAL_JNDI_NAME = "ejb/sdpm/userprefs/UserPrefsLocal";
	/**
	 * External name, used only when the lookup or create through the internal name throws.
	 */
	private static final String LOCAL_EXTERNAL_JNDI_NAME = "OraSDPM/ejb/sdpmessagingserver/userprefs/UserPrefsLocal";
	/** Instance of MessagingPlatform. */
	private static final MessagingPlatform PLATFORM = MessagingPlatformFactory.getInstance(); 

	/**
	 * Internal constructor.
	 */
	private UserPrefsManager() 
	{
	    //prevent instantiation
	}

	/**
	 * Create an instance of the UserPrefsService.
	 * <p>
	 * This method initially attempts to create an instance of UserPrefsService in local mode. 
	 * This mode should be used when the MessagingService is in the same container as 
	 * your application. It requires only that the MessagingService was started in the container. 
	 * If the MessagingService has not been started, this operation will fail. 
	 * In that case, you should then retry using remote mode. 
	 * Remote mode is only allowed in the same JVM. 
	 * 
	 * @return The UserPrefsServices instance.
	 * @exception UserPrefsException (UserPrefsException) if an error occurs.
	 */
	public static UserPrefsServices createUserPrefsServices()
	    throws IllegalArgumentException, UserPrefsException
	{
	   	sLogger.entering();
	   	// Passing null makes both the local and remote paths use a default InitialContext.
	   	UserPrefsServices userPrefsServicesInstance = UserPrefsManager.createUserPrefsServices( null );
	   	sLogger.exiting();
    return (userPrefsServicesInstance);
	}
	
	/** 
	 * Create a local instance of UserPrefsServices that works only in the same container. The instance of 
	 * UserPrefsServces provides use of User Prefs. 
	 *
	 * @return The UserPrefsServices instance.
	 * @exception UserPrefsException (UserPrefsException) if an error occurs.
	 */
  public static UserPrefsServices createUserPrefsServicesLocal() 
      throws IllegalArgumentException, UserPrefsException
  {
     	sLogger.entering();
     	// With null env the default InitialContext is used, so the container's JNDI settings
     	// apply.
     	UserPrefsServices userPrefsServicesLocalInstance = UserPrefsManager.createUserPrefsServicesLocal( null );
     	sLogger.exiting();
      return (userPrefsServicesLocalInstance);
  }
	/**
	 * Looks up the remote home, narrows it and creates a session wrapped in a proxy. Every checked
	 * failure is logged with the provider URL and rethrown as UserPrefsException.
	 */
	public static UserPrefsServices createUserPrefsServicesRemote(final Hashtable env)
			throws UserPrefsException 
	{

		InitialContext context = null;
		UserPrefsServices userPrefsServicesRemoteInstance;
		try {
			// On WebLogic the supplied env is ignored and the default context is always used.
			// Otherwise env is used only when it is not null.
			if (MessagingUtil.isContainerWLS() || env == null) {
				context = new InitialContext();
			} else {
				context = new InitialContext(env);
			}

			// A constructor never returns null, so this branch cannot run.
			if (context == null) {
				// Log and throw exception
				sLogger.log(CoreLogMessages.SDP_25301_ERROR);
				throw new UserPrefsException("JNDI context is null");
			}

			// A name that is not bound throws NamingException, which the catch below handles.
			Object preHome = context.lookup(REMOTE_JNDI_NAME);

			// narrow is needed because a remote stub cannot be cast straight to the home
			// interface; a wrong type throws ClassCastException, which is not caught here.
			UserPrefsSessionRemoteHome userPrefsRemoteHome = (UserPrefsSessionRemoteHome) PortableRemoteObject
					.narrow(preHome, UserPrefsSessionRemoteHome.class);
			if (userPrefsRemoteHome == null) {
				// Log and throw exception
				sLogger.log(CoreLogMessages.SDP_25302_ERROR);
				throw new UserPrefsException(
						"EJB home for UserPrefsService is null");
			}
			// create() can throw RemoteException or CreateException, each caught below with its
			// own log code.
			userPrefsServicesRemoteInstance = new UserPrefsRemoteProxy(
					userPrefsRemoteHome.create());
		} catch (final NamingException exp) {
			// The provider URL is logged only when env was given, and it may be null even then.
			String providerUrl = env != null ? (String) env
					.get(Context.PROVIDER_URL) : null;
			// Log and throw exception
			sLogger.log(CoreLogMessages.SDP_25303_ERROR,
					new Object[] { providerUrl });
			throw new UserPrefsException(exp);
	  } catch (final RemoteException e) {
	    String providerUrl = env != null ? (String) env.get(Context.PROVIDER_URL) : null;
	    // Log and throw exception
	    sLogger.log(CoreLogMessages.SDP_25304_ERROR, new Object[]{providerUrl});
	    throw new UserPrefsException(e);
	  } catch (final CreateException ce) {
	    String providerUrl = env != null ? (String) env.get(Context.PROVIDER_URL) : null;
	    // Log and throw exception
	    sLogger.log(CoreLogMessages.SDP_25305_ERROR, new Object[]{providerUrl});
	    throw new UserPrefsException(ce);
	  } finally {
	    // The context is closed on every path, including the success path. A failure to close is
	    // ignored so that it does not mask the result or the original exception.
	    if (context != null) {
	      try {
	        context.close();
	      } catch (NamingException e) {
	        // just ignore the exception here
	      }
	    }
	  }

		// Always assigned on reaching here; every failure path throws before this point.
		return userPrefsServicesRemoteInstance;
	}
  /** 
   * Create an instance of the UserPrefsService. 
   * <p>
   * This method initially attempts to create an instance of UserPrefsService in local mode. 
   * This mode should be used when the MessagingService is in the same container as 
   * your application. It requires only that the MessagingService was started in the container. 
   * If the MessagingService has not been started, this operation will fail. 
   * In that case, you should then retry using remote mode. 
   * Remote mode is only allowed in the same JVM. 
   * 
   * @param env Environment properties for the service. 
   * The property object can be set for the following values: 
   * <ul>
   * <li>Context.INITIAL_CONTEXT_FACTORY: The class name of the factory to use.</li> 
   * <li>Context.PROVIDER_URL: The URL to the JNDI provider.</li> 
   * <li>Context.SECURITY_PRINCIPLE: The driver user when using security.</li> 
   * <li>Context.SECURITY_CREDENTIAL: The password for the user when using security.</li> 
   * <li>Context.SECURITY_PROTOCOL: Specifies the authentication protocol to be used. When you run the client on a J2EE container (as opposed to using a JNDI InitialContext explicitly), you must additionally set this property value using the -D parameter. The supported value is ssl or Not Set. Use ssl to specify SSL-based access to WebLogic Server. If unspecified (Not Set) then, by default, the standard T3 protocol is chosen.</li>
   * </ul>
   * For WLS 10, use the following properties: 
   * <ul>
   * <li>WEBLOGIC_CONNECT_TIMEOUT: connect timeout for the server</li>
   * <li>WEBLOGIC_SERVER_HEARTBEAT_PERIOD_LENGTH: heartbeat period for the server</li>
   * </ul>
   * 
   * These properties can also be set via system properties using the normal -D mechanism. 
   * When system properties are not set, the properties in the following table are used. 
   * Property Name System Property.
   * <table border="1" cellspacing="0" width="100%">
   * <tr><th><b>Property Name</b></th><th><b>System Property</b></th></tr>
   * <tr><td><code>Context.SECURITY_PRINCIPLE</code></td><td><code>sdp.user</code></td></tr>
   * <tr><td><code>Context.SECURITY_CREDENTIAL</code></td><td><code>sdp.password</code></td></tr>
   * <tr><td><code>Context.SECURITY_PROTOCOL (SSLBasedAccess)</code></td><td><code>sdp.sslBasedAccess</code></td></tr>
   * <tr><td><code>Context.INITIAL_CONTEXT_FACTORY</code></td><td><code>sdp.context</code></td></tr>
   * <tr><td><code>WEBLOGIC_CONNECT_TIMEOUT</code></td><td><code>sdp.connectTimeout</code></td></tr>
   * <tr><td><code>WEBLOGIC_SERVER_HEARTBEAT_PERIOD_LENGTH</code></td><td><code>sdp.heartBeatPeriodLength</code></td></tr>
   * </table>
   * @return The UserPrefsServices instance.
   * @exception UserPrefsException (UserPrefsException) if an error occurs.
   */
  public static UserPrefsServices createUserPrefsServices(final Hashtable env) throws IllegalArgumentException, UserPrefsException
  {
    // No matching exiting call is made on this path.
    sLogger.entering();
    UserPrefsServices userPrefsServicesInstance;
    try {
      // Local mode is tried first and any exception, unchecked ones included, triggers the
      // fallback. The local failure is logged only at finest level, and if remote also fails, only
      // the remote error reaches the caller.
      userPrefsServicesInstance = UserPrefsManager.createUserPrefsServicesLocal(env);
    }
    catch (Exception e1) {
      sLogger.finest(new Object[] { "Failure to create UserPrefsServicesLocal instance. Attempting to create UserPrefsServicesRemote instance. e=" + e1 });
      // The same env is passed to the remote path; if it fails, its UserPrefsException propagates.
      userPrefsServicesInstance = UserPrefsManager.createUserPrefsServicesRemote(env);
    }
    
    return (userPrefsServicesInstance);
  }
  
  /**
   * Create a local instance of UserPrefsServces that works only in the same container. The instance of 
   * UserPrefsServces provides use of User Prefs. 
   *
   * @param env Environment properties for the service. 
   * The property object can be set for the following values: 
   * <ul>
   * <li>Context.INITIAL_CONTEXT_FACTORY: The class name of the factory to use.</li> 
   * <li>Context.PROVIDER_URL: The URL to the JNDI provider.</li> 
   * <li>Context.SECURITY_PRINCIPLE: The driver user when using security.</li> 
   * <li>Context.SECURITY_CREDENTIAL: The password for the user when using security.</li> 
   * <li>Context.SECURITY_PROTOCOL: Specifies the authentication protocol to be used. When you run the client on a J2EE container (as opposed to using a JNDI InitialContext explicitly), you must additionally set this property value using the -D parameter. The supported value is ssl or Not Set. Use ssl to specify SSL-based access to WebLogic Server. If unspecified (Not Set) then, by default, the standard T3 protocol is chosen.</li>
   * </ul>
   * For WLS 10, use the following properties: 
   * <ul>
   * <li>WEBLOGIC_CONNECT_TIMEOUT: connect timeout for the server</li>
   * <li>WEBLOGIC_SERVER_HEARTBEAT_PERIOD_LENGTH: heartbeat period for the server</li>
   * </ul>
   * 
   * These properties can also be set via system properties using the normal -D mechanism. 
   * When system properties are not set, the properties in the following table are used. 
   * Property Name System Property.
   * <table border="1" cellspacing="0" width="100%">
   * <tr><th><b>Property Name</b></th><th><b>System Property</b></th></tr>
   * <tr><td><code>Context.SECURITY_PRINCIPLE</code></td><td><code>sdp.user</code></td></tr>
   * <tr><td><code>Context.SECURITY_CREDENTIAL</code></td><td><code>sdp.password</code></td></tr>
   * <tr><td><code>Context.SECURITY_PROTOCOL (SSLBasedAccess)</code></td><td><code>sdp.sslBasedAccess</code></td></tr>
   * <tr><td><code>Context.INITIAL_CONTEXT_FACTORY</code></td><td><code>sdp.context</code></td></tr>
   * <tr><td><code>WEBLOGIC_CONNECT_TIMEOUT</code></td><td><code>sdp.connectTimeout</code></td></tr>
   * <tr><td><code>WEBLOGIC_SERVER_HEARTBEAT_PERIOD_LENGTH</code></td><td><code>sdp.heartBeatPeriodLength</code></td></tr>
   * </table>
   * @return The UserPrefsServices instance.
   * @exception UserPrefsException (UserPrefsException) if an error occurs.
   */
	public static UserPrefsServices createUserPrefsServicesLocal(final Hashtable env)
			throws IllegalArgumentException, UserPrefsException {
		sLogger.entering();
		UserPrefsServices userPrefsServicesLocalInstance;
		InitialContext localContext = null;
    UserPrefsSessionLocalHome localHome = null;
    try {
	      // Unlike the remote path, env is honoured here even on WebLogic.
	      if (env != null) {
	        localContext = new InitialContext(env);
	      }
	      else {
	        localContext = new InitialContext();
	      }
	      // Try the internal JNDI name first, then fall back to the external one
	      try {
	      // The name goes through PLATFORM.getLocalJNDIName before lookup. A failed cast or create
	      // also falls through to the external name.
	      Object localHomeObj = localContext.lookup(PLATFORM.getLocalJNDIName(LOCAL_JNDI_NAME));
	       localHome = (UserPrefsSessionLocalHome) localHomeObj;
	       userPrefsServicesLocalInstance = new UserPrefsLocalProxy( localHome.create() );
	      }
	      catch(final Exception e){
            // This retry runs outside the inner try, so its NamingException or CreateException
            // reaches the outer catches, and the first failure is discarded.
            Object localHomeObj = localContext.lookup(PLATFORM.getLocalJNDIName(LOCAL_EXTERNAL_JNDI_NAME));
	         localHome = (UserPrefsSessionLocalHome) localHomeObj;
   	         // A ClassCastException or other runtime exception here is not caught and propagates
   	         // unwrapped.
   	         userPrefsServicesLocalInstance = new UserPrefsLocalProxy( localHome.create() );
	      }
	    }
	    catch (final NamingException e) {
	      // Logged at finer level with an empty message, then wrapped so callers see only
	      // UserPrefsException.
	      sLogger.finer(new Object[] { "" , e });
	      throw new UserPrefsException(e);
	    }
	    catch (final CreateException e) {
	      sLogger.finer(new Object[] { "" , e });
	      throw new UserPrefsException(e);
	    }
	    finally {
	      // The context is closed whatever the outcome; close failures are ignored.
	      if (localContext != null) {
	        try {
	          localContext.close();
	        }
	        catch (NamingException e) {
	          // just ignore the exception here
	        }
	      }
	    }
	    
	    // Reached only on success; failure paths skip the exiting trace.
	    sLogger.exiting(); 
			return (userPrefsServicesLocalInstance);
	  }

	
}
