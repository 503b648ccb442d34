/*
 * Gives access to a BusinessRuleProvider; implementations decide which one is returned.
 */
package oracle.sdpinternal.messaging.userprefs;

public abstract interface UserRuleContext
{
  public abstract BusinessRuleProvider getBusinessRuleProvider();
}
