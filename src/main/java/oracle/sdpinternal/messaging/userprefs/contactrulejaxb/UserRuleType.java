/*
 * Accessor contract for one user rule: a name, a description, a nested filter and a nested action.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

public interface UserRuleType
{
  public void setRuleName(String ruleName);

  public String getRuleName();

  public void setRuleDescription(String ruleDescription);

  public String getRuleDescription();

  public void setFilter(FilterType filter);

  public FilterType getFilter();

  public void setAction(ActionType action);

  public ActionType getAction();
}
