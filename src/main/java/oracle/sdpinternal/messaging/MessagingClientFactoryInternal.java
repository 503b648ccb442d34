package oracle.sdpinternal.messaging;

import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.EJBLocalObject;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.sdp.messaging.ApplicationInfo;
import oracle.sdp.messaging.MessagingClient;
import oracle.sdp.messaging.MessagingException;
import oracle.sdpinternal.messaging.util.MessagingUtil;
import oracle.sdpinternal.messaging.util.StringUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * This is an internal factory class used to create Messaging client.
 * <p>
 * <em>This class is not for external use</em>
 * </p>
 */
public class MessagingClientFactoryInternal {

    private static final Logger sLogger = LogFactory
            .getLogger(MessagingClientFactoryInternal.class);

    /**
     * Private constructor, this class only has static methods.
     */
    private MessagingClientFactoryInternal() {
    }

    /**
     * Get a new instance of MessagingEJBClientInternal using the application
     * information from the current environment.
     * 
     * @return MessagingEJBClientInternal A new reference to the ejb.
     * @throws MessagingException
     *             if the client could not be created
     * @see ApplicationInfo#ApplicationInfo()
     */
    public static MessagingEJBClientInternal createMessagingEJBClientInternal()
            throws MessagingException {
        // Passing null makes the shared factory fill the application information from the
        // environment alone; the result is a MessagingClientLocal, which extends
        // MessagingEJBClientInternal.
        return createMessagingEJBClient(null);
    }

    /**
     * Get a new instance of MessagingClientLocal using the application
     * information from the current environment.
     * 
     * @return MessagingClientLocal A new reference to the ejb.
     * @throws MessagingException
     *             if the client could not be created
     * @see ApplicationInfo#ApplicationInfo()
     */
    public static MessagingClientLocal createMessagingEJBClient()
            throws MessagingException {
        // Same as the internal variant: a null appInfo means the values come only from environment
        // properties and defaults.
        return createMessagingEJBClient(null);
    }

    /**
     * Get a new instance of MessagingClientLocal using the specified
     * application information.
     * 
     * @param appInfo
     *            The application specific information that should be used to
     *            create the new instance of MessagingClientLocal. This
     *            parameter allows application name and other information such as
     *            JNDI properties etc. to be passed in from the client
     *            application as part of the request.
     * @return MessagingClientLocal A new reference to the ejb.
     * @throws MessagingException
     *             if the client could not be created
     * @see ApplicationInfo#ApplicationInfo()
     */
    public static MessagingClientLocal createMessagingEJBClientInternal(
            ApplicationInfo appInfo) throws MessagingException {
        // Delegates unchanged, so a null appInfo behaves as in createMessagingEJBClient(null).
        return createMessagingEJBClient(appInfo);
    }

    /**
     * Get a new instance of MessagingClientLocal using the specified
     * application information.
     * 
     * @param appInfo
     *            The application specific information to be used to create
     *            client. This parameter can be used to specify application
     *            name, application instance name as well as other properties
     *            such as JNDI properties etc. A null reference can be passed
     *            in if user just wishes to use the default values for above
     *            configuration attributes
     * @return MessagingClientLocal A new reference to the ejb.
     * @throws MessagingException
     *             if the initial context or the client could not be created
     * @see ApplicationInfo#ApplicationInfo()
     */
    public static MessagingClientLocal createMessagingEJBClient(
            ApplicationInfo appInfo) throws MessagingException {
        Context context = null;
        MessagingClientLocalHome home = null;
        Object homeObject = null;
        MessagingClientLocal client;

        try {
            // A failure here is wrapped at once; the lookup block below assumes a non-null
            // context, and the finally only closes a context that was created.
            context = new InitialContext();
        } catch (Exception ex) {
            throw new MessagingException("Error creating initial context", ex);
        }

        try {
            // The bean is looked up through the component environment, so the caller must declare
            // this EJB reference in its deployment descriptor.
            homeObject = context.lookup("java:comp/env/MessagingClient");
            // A home of the wrong type surfaces here as ClassCastException and is reported below
            // with the actual class name.
            home = (MessagingClientLocalHome) homeObject;

            client = home.create();

            // The unsynchronized check avoids taking the class lock when the client already
            // carries application information.
            if (client.getApplicationInfo() == null) {
                //
                // The client has no application information yet; initialize
                // it once from the given appInfo or from the environment.
                //
                synchronized (MessagingClientFactoryInternal.class) {
                    // Checked again under the lock so that two threads seeing null do not both
                    // build and set the information.
                    if (client.getApplicationInfo() == null) {
                        if (appInfo == null) {
                            // A fresh ApplicationInfo is created here so the caller's null is
                            // never dereferenced by the update step.
                            appInfo = new ApplicationInfo();
                        }
                        //
                        // Update the appInfo object from environment property
                        // values
                        //
                        updateEJBClientApplicationInfo(context, appInfo);
                        ApplicationInfo newAppInfo = client
                                .getUpdatedApplicationInfo(appInfo);
                        sLogger.finer(new Object[] { "Creating Messaging EJB Client instance using Application information: "
                                + newAppInfo });
                        client.setApplicationInfo(newAppInfo);
                    }
                }
            } else if (appInfo != null) {
                //
                // Update the appInfo object from environment property values
                // and then set it on the client only if anything has changed.
                //
                updateEJBClientApplicationInfo(context, appInfo);
                ApplicationInfo newAppInfo = client
                        .getUpdatedApplicationInfo(appInfo);
                // The client is only reset when the merged information differs from what it
                // already holds, avoiding a needless setApplicationInfo call.
                if (!newAppInfo.equals(client.getApplicationInfo())) {
                    sLogger.finer(new Object[] { "Creating Messaging EJB Client instance using Application information: "
                            + newAppInfo });
                    client.setApplicationInfo(newAppInfo);
                }

            } else if (appInfo == null) {
                //
                // register the appInfo based on the environment properties
                //
                ApplicationInfo newAppInfo = new ApplicationInfo();
                //
                // Update this newAppInfo object from environment property
                // values
                //
                updateEJBClientApplicationInfo(context, newAppInfo);
                // With no caller input the environment alone decides; the client is updated only
                // if that changes its current information.
                newAppInfo = client.getUpdatedApplicationInfo(newAppInfo);
                if (!newAppInfo.equals(client.getApplicationInfo())) {
                    sLogger.finer(new Object[] { "Registering updated application information: "
                            + newAppInfo });
                    client.setApplicationInfo(newAppInfo);
                }
            }
        } catch (ClassCastException cce) {
            // homeObject may still be null if the lookup itself threw before assignment, hence the
            // null guard in the message.
            throw new MessagingException(
                    "Expected instanceof MessagingClientLocalHome, got "
                            + (homeObject == null ? null : homeObject.getClass().getName())
                            + ".\n", cce);
        } catch (Exception ex) {
            // covers CreateException as well as system exceptions
            throw new MessagingException(
                    "Error occured while creating the Messaging Client instance: ",
                    ex);
        } finally {
            // The context is closed on every path, including failures; a close error is ignored so
            // it cannot hide the original exception.
            if (context != null) {
                try {
                    context.close();
                } catch (NamingException ignore) {
                }
            }
        }

        // client is definitely assigned here, since every path that skips create() has thrown.
        return client;
    }

    /**
     * Create a new non-EJB instance of Messaging client.
     *
     * @param config
     *            The configuration parameters for the client
     * @return MessagingClientInternal instance
     * @throws MessagingException
     *             if the client could not be created
     */
    public static MessagingClientInternal createMessagingClient(Map<String, Object> config) throws MessagingException {
        // Not pooled or looked up: every call builds a separate MessagingClientImpl from the given
        // configuration map.
        return new MessagingClientImpl(config);
    }

    /**
     * Remove the underlying Messaging client.
     * 
     * @param messagingClient
     *            The MessagingClientInternal to remove
     */
    public static void remove(MessagingClient messagingClient) {
        // A null client is a no-op rather than an error.
        if (messagingClient == null) {
            return;
        }
        // EJB clients are removed through the container; failures are logged but never rethrown,
        // so callers can always proceed.
        if (messagingClient instanceof EJBLocalObject) // EJB remove
        {
            try {
                ((EJBLocalObject) messagingClient).remove();
            } catch (EJBException e) {
                sLogger.throwing(
                        "Exception while removing MessagingClient instance", e);
            } catch (RemoveException e) {
                // Any other exception type is swallowed without logging.
                sLogger.throwing(
                        "Exception while removing MessagingClient instance", e);
            } catch (Exception e) {
            }
        } else if (messagingClient instanceof MessagingClientImpl) // non-EJB remove
        {
            ((MessagingClientImpl) messagingClient).remove();
        }
    }

    /**
     * Updates the Messaging application information with what is configured in
     * the environment properties of the given context
     * <ul>
     * <li> sdpm/ApplicationName
     * <li> sdpm/ApplicationInstanceName
     * <li> sdpm/ReceivingQueuesInfo
     * <li> sdpm/JNDIInitialFactory
     * <li> sdpm/ServerJNDIProviderURL
     * <li> sdpm/SecurityPrincipal
     * <li> sdpm/SecurityCredentials
     * <li> sdpm/MessageListenerSessionBeanJNDIName
     * <li> sdpm/MessageListenerSessionBeanHomeClassName
     * <li> sdpm/StatusListenerSessionBeanJNDIName
     * <li> sdpm/StatusListenerSessionBeanHomeClassName
     * </ul>
     * 
     * @param ctx
     *            The naming context to read the environment properties from.
     * @param appInfo
     *            The ApplicationInfo object to be updated from the environment.
     */
    public static void updateEJBClientApplicationInfo(Context ctx,
            ApplicationInfo appInfo) {
        // Every failure in this method is logged and swallowed, so appInfo may come back only
        // partly filled.
        try {
            //
            // Only properties not already specified as part of appInfo are
            // taken from the environment
            //

            //
            // Set the sdpm internal implementation version
            //
            if (StringUtil.isEmpty(appInfo
                    .getProperty("sdpm/Version"))) {
                // Stamped with the implementation version only when the caller has not set one.
                appInfo.setProperty("sdpm/Version",
                        MessagingClientBase.getImplementationVersion());
            }

            if (StringUtil.isEmpty(appInfo.getApplicationName())) {
                // The environment value wins over the deployment name, which is only the fallback.
                appInfo.setApplicationName(MessagingUtil
                        .getEnvironmentProperty(
                                ctx,
                                "sdpm/ApplicationName", MessagingUtil
                                        .getAppDeployName()));
            }
            if (StringUtil.isEmpty(appInfo.getApplicationInstanceName())) {
                appInfo.setApplicationInstanceName(MessagingUtil
                        .getEnvironmentProperty(
                                ctx,
                                "sdpm/ApplicationInstanceName", MessagingUtil
                                        .getInstanceId()));
            }
            //
            // Normalize the application instance name
            //
            if (!StringUtil.isEmpty(appInfo.getApplicationInstanceName())) {
                // Runs after the default step, so both caller-given and environment-derived
                // instance names pass through the same normalization.
                appInfo.setApplicationInstanceName(MessagingUtil
                        .getApplicationInstanceId(MessagingUtil
                                .getApplicationInstanceName(appInfo
                                        .getApplicationInstanceName())));
            }
            //
            // No defaults for ReceivingQueuesInfo
            //
            if (StringUtil.isEmpty(appInfo.getReceivingQueuesInfo())) {
                appInfo.setReceivingQueuesInfo(MessagingUtil
                        .getEnvironmentProperty(
                                ctx,
                                "sdpm/ReceivingQueuesInfo", null));
            }
            if (StringUtil.isEmpty(appInfo.getJNDIInitialFactory())) {
                // Falls back to the WebLogic initial context factory when neither caller nor
                // environment supplies one.
                appInfo.setJNDIInitialFactory(MessagingUtil
                        .getEnvironmentProperty(
                                ctx,
                                "sdpm/JNDIInitialFactory",
                                "weblogic.jndi.WLInitialContextFactory"));
            }
            if (StringUtil.isEmpty(appInfo.getServerJNDIProviderURL())) {
                // An empty string is the fallback for the provider URL and credentials, while
                // queue and listener settings fall back to null.
                appInfo.setServerJNDIProviderURL(MessagingUtil
                        .getEnvironmentProperty(
                                ctx,
                                "sdpm/ServerJNDIProviderURL", ""));
            }
            if (StringUtil.isEmpty(appInfo.getSecurityPrincipal())) {
                appInfo.setSecurityPrincipal(MessagingUtil
                        .getEnvironmentProperty(
                                ctx,
                                "sdpm/SecurityPrincipal",
                                ApplicationInfo.DEFAULT_SDPM_SECURITY_PRINCIPAL));
            }
            if (StringUtil.isEmpty(appInfo.getSecurityCredentials())) {
                appInfo.setSecurityCredentials(MessagingUtil
                        .getEnvironmentProperty(
                                ctx,
                                "sdpm/SecurityCredentials", ""));
            }
            if (StringUtil.isEmpty(appInfo
                    .getMessageListenerSessionBeanJNDIName())) {
                appInfo.setMessageListenerSessionBeanJNDIName(MessagingUtil
                        .getEnvironmentProperty(
                                ctx,
                                "sdpm/MessageListenerSessionBeanJNDIName", null));
            }
            if (StringUtil.isEmpty(appInfo
                    .getMessageListenerSessionBeanHomeClassName())) {
                appInfo.setMessageListenerSessionBeanHomeClassName(MessagingUtil
                        .getEnvironmentProperty(
                                ctx,
                                "sdpm/MessageListenerSessionBeanHomeClassName", null));
            }
            if (StringUtil.isEmpty(appInfo
                    .getStatusListenerSessionBeanJNDIName())) {
                appInfo.setStatusListenerSessionBeanJNDIName(MessagingUtil
                        .getEnvironmentProperty(
                                ctx,
                                "sdpm/StatusListenerSessionBeanJNDIName", null));
            }
            if (StringUtil.isEmpty(appInfo
                    .getStatusListenerSessionBeanHomeClassName())) {
                appInfo.setStatusListenerSessionBeanHomeClassName(MessagingUtil
                        .getEnvironmentProperty(
                                ctx,
                                "sdpm/StatusListenerSessionBeanHomeClassName", null));
            }

        } catch (Exception e) {
            // errors are only logged so that the caller can continue
            sLogger.log(CoreLogMessages.SDP_25532_ERROR, e);
        }
    }
}
