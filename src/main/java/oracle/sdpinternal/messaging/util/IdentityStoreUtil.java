package oracle.sdpinternal.messaging.util;

import java.util.Locale;
import java.util.TimeZone;

import oracle.security.idm.IdentityStore;
import oracle.security.idm.User;
import oracle.security.idm.UserProfile;
import oracle.security.jps.JpsContext;
import oracle.security.jps.JpsContextFactory;
import oracle.security.jps.JpsException;
import oracle.security.jps.service.idstore.IdentityStoreService;
import oracle.security.jps.service.policystore.PolicyStore;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;
import oracle.ucsinternal.messaging.config.MessagingConfigManager;

/**
 * Looks up JPS stores and per-user profile data; the per-user getters swallow failures and return
 * null.
 */
public class IdentityStoreUtil
{
	/** The logger for this class */
	private static final Logger<CoreLogMessages> sLogger =
		LogFactory.getLogger(IdentityStoreUtil.class);

	/**
	 * Return the JPS IdentityStore.
	 * @return IdentityStore
	 * @throws Exception if there is an error retrieveing the IdentityStore
	 */
	public static IdentityStore getIdentityStore() throws Exception
	{
		final JpsContext jpsContext = getJpsContext();
		
		// Get service.
		final IdentityStoreService service =
			jpsContext.getServiceInstance(IdentityStoreService.class);
		// A missing service is reported with the context name so configuration errors can be
		// traced.
		if (service == null)
		{
			throw new IllegalStateException("No IdentityStoreService found in JpsContext " + 
				jpsContext.getName());
		}
		
		// Get IdmStore.
		final IdentityStore idmStore = service.getIdmStore();
		if (idmStore == null)
		{
			throw new IllegalStateException("No IdentityStore found in JpsContext " + 
				jpsContext.getName());
		}
		return idmStore;
	}
	
	/**
	 * Return the JPS PolicyStore.
	 * @return PolicyStore
	 * @throws Exception if there is an error retrieveing the PolicyStore
	 */
	public static PolicyStore getPolicyStore() throws Exception
	{
		final JpsContext jpsContext = getJpsContext();
		
		// Get service.
		final PolicyStore psStore = jpsContext.getServiceInstance(PolicyStore.class);
		if (psStore == null)
		{
			throw new IllegalStateException("No PolicyStore found in JpsContext " + 
				jpsContext.getName());
		}
		return psStore;
	}

	/**
	 * Gets the desired JpsContext.
	 * @return JpsContext
	 * @throws JpsException if there is an error retrieving the JpsContext
	 */
	private static JpsContext getJpsContext() throws JpsException
	{
		// A blank configured name is treated like no name, which selects the default context
		// instead of failing the lookup.
		String contextName = MessagingConfigManager.getServerConfig().getJpsContext();
		if (contextName != null)
		{
			contextName = contextName.trim();
			if (contextName.length() == 0)
				contextName = null;
		}
		JpsContext context = null;
		// Get JpsContext.
		final JpsContextFactory factory = JpsContextFactory.getContextFactory();
		if (contextName != null)
		{
			sLogger.finer("Get JpsContext " + contextName);
			context = factory.getContext(contextName);
			if (context == null)
			{
				throw new IllegalStateException("No JpsContext found named " + contextName);
			}
		}
		else
		{
			sLogger.finer("Get default JpsContext");
			context = factory.getContext();
			if (context == null)
			{
				throw new IllegalStateException("No default JpsContext found.");
			}
		}
		return context;
	}
	
	/**
	 * Search for the User with the specified ID.
	 * @param userId user ID
	 * @return User
	 * @throws Exception if there is an error retrieveing the IdentityStore or searching for the User.
	 */
	public static User searchUser(String userId) throws Exception
	{
		IdentityStore idmStore = getIdentityStore();
		// Search type 1 looks the user up by ID.
		return idmStore.searchUser(1, userId);
	}
	
	/**
	 * Returns the specified user's preferred language
	 * @param userId user ID
	 * @return Locale
	 */
	public static Locale getLocale(String userId)
	{
		// Returns null for an empty ID, an unknown user, an empty language or any lookup failure;
		// callers must handle null.
		Locale locale = null;
		if (StringUtil.isEmpty(userId))
			return locale;
		try
		{
			User user = searchUser(userId);
			if (user != null)
			{
				UserProfile userProfile = user.getUserProfile();
				String preferredLanguage = userProfile.getPreferredLanguage();
				if (!StringUtil.isEmpty(preferredLanguage))
				{
					locale = LocaleUtil.parseLanguageToLocale(preferredLanguage);
				}
			}
		}
		catch (Exception e)
		{
			// Failures are logged and swallowed so a directory problem never stops the caller.
			sLogger.throwing("", e);
		}
		return locale;
	}
	
	/**
	 * Returns the specified user's time zone
	 * @param userId user ID
	 * @return TimeZone
	 */
	public static TimeZone getTimeZone(String userId)
	{
		// Returns null on any failure, like getLocale; an unrecognised zone ID yields whatever
		// TimeZone.getTimeZone returns for it, typically GMT.
		TimeZone timeZone = null;
		if (StringUtil.isEmpty(userId))
			return timeZone;
		try
		{
			User user = searchUser(userId);
			if (user != null)
			{
				UserProfile userProfile = user.getUserProfile();
				String timezoneId = userProfile.getTimeZone();
				if (!StringUtil.isEmpty(timezoneId))
					timeZone = TimeZone.getTimeZone(timezoneId);
			}
		}
		catch (Exception e)
		{
			sLogger.throwing("", e);
		}
		return timeZone;
	}
	
	/**
	 * Returns the specified user's profile
	 * @param userId user ID
	 * @return UserProfile
	 */
	public static UserProfile getUserProfile(String userId)
	{
		// Unlike the other getters this does not skip empty IDs, so an empty ID still reaches the
		// identity store.
		UserProfile userProfile = null;
		try
		{
			User user = searchUser(userId);
			if (user != null)
			{
				userProfile = user.getUserProfile();
			}
			else
			{
				sLogger.finest("Unable to access the user profile from the identity store for " + userId);
			}
		}
		catch (Exception e)
		{
			sLogger.throwing("Unable to access the user profile from the identity store for " + userId, e);
		}
		return userProfile;
	}
}
