/*
 * Local EJB view of the session, exposing the UserPrefsServices methods to callers in the same
 * JVM.
 */
package oracle.sdpinternal.messaging.userprefs;

import javax.ejb.EJBLocalObject;

import oracle.sdp.messaging.userprefs.UserPrefsServices;

public abstract interface UserPrefsSessionLocal extends EJBLocalObject, UserPrefsServices
{
}
