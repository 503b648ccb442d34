/*
 * Local EJB home whose create() returns a UserPrefsSessionLocal, or throws CreateException if
 * creation fails.
 */
package oracle.sdpinternal.messaging.userprefs;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public abstract interface UserPrefsSessionLocalHome extends EJBLocalHome
{
  public abstract UserPrefsSessionLocal create() throws CreateException;
}
