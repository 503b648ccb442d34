package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

public interface UserRuleType
{
  public void setRuleName(String paramString);

  public String getRuleName();

  public void setRuleDescription(String paramString);

  public String getRuleDescription();

  /**
   * Filter and Action are single nested elements, not lists.
   */
  public void setFilter(FilterType paramFilterType);

  public FilterType getFilter();

  public void setAction(ActionType paramActionType);

  public ActionType getAction();
}
