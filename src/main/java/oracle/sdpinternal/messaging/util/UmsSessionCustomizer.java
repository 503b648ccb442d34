/*
 * Sets the EclipseLink server platform of a session to match the application server that the
 * portability layer detects. It checks WebLogic, then WebSphere, then JBoss, and the first match
 * wins.
 */
package oracle.sdpinternal.messaging.util;

import oracle.jrf.PortabilityLayerException;
import oracle.jrf.ServerPlatformSupport;
import oracle.jrf.ServerPlatformSupportFactory;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;

import org.eclipse.persistence.config.SessionCustomizer;
import org.eclipse.persistence.platform.server.ServerPlatform;
import org.eclipse.persistence.platform.server.jboss.JBossPlatform;
import org.eclipse.persistence.platform.server.was.WebSphere_7_Platform;
import org.eclipse.persistence.platform.server.wls.WebLogic_10_Platform;
import org.eclipse.persistence.sessions.DatabaseSession;
import org.eclipse.persistence.sessions.Session;

public class UmsSessionCustomizer implements SessionCustomizer
{
	private static final Logger sLogger = LogFactory.getLogger(UmsSessionCustomizer.class);
	public UmsSessionCustomizer()
	{
	}
	public void customize(Session session)
	{
		// The session must be a DatabaseSession; any other type makes this cast throw
		// ClassCastException.
		DatabaseSession databaseSession = (DatabaseSession)session;
		try
		{
			// A null support object skips all detection and leaves the session unchanged.
			final ServerPlatformSupport lSupport = ServerPlatformSupportFactory.getInstance();
			if (lSupport != null)
			{
				// the platform stays null when no known server is detected
				ServerPlatform platform = null;
				if (lSupport.isWebLogic())
				{
					sLogger.finer(new Object[]{"##ServerPlatform is WebLogic"});
					platform = new WebLogic_10_Platform(databaseSession);
				}
				else if (lSupport.isWebSphere())
				{
					sLogger.finer(new Object[]{"##ServerPlatform is WebSphere"});
					platform = new WebSphere_7_Platform(databaseSession);
				}
				else if (lSupport.isJBoss())
				{
					sLogger.finer(new Object[]{"##ServerPlatform is JBoss"});
					platform = new JBossPlatform(databaseSession);
				}
				// When no server matched, the session keeps its own platform.
				if (platform != null)
				{
					databaseSession.setServerPlatform(platform);
				}
			}
		}
		catch (PortabilityLayerException pe)
		{
			// The exception is only logged and not rethrown. customize returns normally and the
			// session keeps whatever platform it already had.
			sLogger.throwing("", pe);
		}
	}
}
