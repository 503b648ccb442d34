/*
 * Holds one rule's ordered conditions and ordered device ids, with ALL_CONDITIONS and BROADCAST as
 * defaults, and validates each condition as it is added or replaced. delete and contains find
 * conditions by isEqual, while modify finds them by same term. validate demands at least one
 * condition and one device, and UserRuleSetImpl.addUserRule calls it, so a rule must be filled
 * before it goes into a set. The static move helper reorders both lists here and the set's rules.
 */
package oracle.sdpinternal.messaging.userprefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import oracle.sdp.messaging.userprefs.ActionOperationType;
import oracle.sdp.messaging.userprefs.FilterCondition;
import oracle.sdp.messaging.userprefs.FilterOperationType;
import oracle.sdp.messaging.userprefs.UserRule;
import oracle.sdp.messaging.userprefs.UserRuleSetValidationException;

/**
 * A named rule: conditions joined by its filter operation (all of them unless set otherwise), and
 * the devices a matching message goes to with its action (broadcast unless set otherwise).
 */
public class UserRuleImpl implements UserRule
{
  /**
   * Handed to each condition this rule creates, so they draw terms from the same provider.
   */
  private final UserRuleContext context;
  private String name;
  private String description;
  private FilterOperationType filterOperation = FilterOperationType.ALL_CONDITIONS;
  private ActionOperationType actionOperation = ActionOperationType.BROADCAST;
  private final List<FilterCondition> conditions = new ArrayList<FilterCondition>();
  /**
   * Kept free of duplicates by addDeviceid, which compares ids with equals.
   */
  private final List<String> deviceIds = new ArrayList<String>();

  public UserRuleImpl(UserRuleContext context)
  {
    this.context = context;
  }

  public void setRuleName(String name)
  {
    this.name = name;
  }

  public String getRuleName()
  {
    return name;
  }

  public void setRuleDescription(String description)
  {
    this.description = description;
  }

  public String getRuleDescription()
  {
    return description;
  }

  public void setFilterOperation(FilterOperationType filterOperation)
  {
    this.filterOperation = filterOperation;
  }

  public FilterOperationType getFilterOperation()
  {
    return filterOperation;
  }

  public void addFilterCondition(FilterCondition cond) throws UserRuleSetValidationException
  {
    // A condition that fails validation is never stored. An equal condition added twice is not
    // rejected.
    cond.validate();
    conditions.add(cond);
  }

  public boolean deleteFilterCondition(FilterCondition cond)
  {
    // Only the first condition equal by isEqual is removed. Any duplicate stays.
    int index = indexOf(cond);
    if (index >= 0)
      conditions.remove(index);
    return index >= 0;
  }

  /** Replaces the condition on the same business term. */
  public void modifyFilterCondition(FilterCondition cond) throws UserRuleSetValidationException
  {
    cond.validate();
    for (int i = 0; i < conditions.size(); i++)
    {
      // For FilterConditionImpl, stored conditions passed validate, which throws on a null term,
      // so their terms are non-null. Only the first condition on the term is replaced.
      if (conditions.get(i).getBusinessRuleTerm().isSameRuleTerm(cond.getBusinessRuleTerm()))
      {
        conditions.set(i, cond);
        return;
      }
    }
    // With no condition on that term the list is left unchanged.
    throw new UserRuleSetValidationException("Rule " + name + " has no condition on " + cond.getBusinessTermName());
  }

  public void moveFilterCondition(int fromIndex, int toIndex) throws UserRuleSetValidationException
  {
    move(conditions, fromIndex, toIndex);
  }

  public Iterator<FilterCondition> getFilterCondition()
  {
    return conditions.iterator();
  }

  public boolean containsFilterCondition(FilterCondition cond)
  {
    return indexOf(cond) >= 0;
  }

  public int sizeFilterCondition()
  {
    return conditions.size();
  }

  public void setActionOperation(ActionOperationType actionOperation)
  {
    this.actionOperation = actionOperation;
  }

  public ActionOperationType getActionOperation()
  {
    return actionOperation;
  }

  public void addDeviceid(String deviceUniqueName) throws UserRuleSetValidationException
  {
    // A case-sensitive check before adding, so each id appears at most once.
    if (deviceIds.contains(deviceUniqueName))
      throw new UserRuleSetValidationException("Rule " + name + " already has the device " + deviceUniqueName);
    deviceIds.add(deviceUniqueName);
  }

  public void moveDeviceID(int fromIndex, int toIndex) throws UserRuleSetValidationException
  {
    move(deviceIds, fromIndex, toIndex);
  }

  public boolean deleteDeviceid(String deviceUniqueName)
  {
    // Removes the first occurrence, which is the only one since addDeviceid refuses duplicates.
    return deviceIds.remove(deviceUniqueName);
  }

  public Iterator<String> getDeviceid()
  {
    return deviceIds.iterator();
  }

  public boolean containsDeviceID(String deviceUniqueName)
  {
    return deviceIds.contains(deviceUniqueName);
  }

  public int sizeDeviceID()
  {
    return deviceIds.size();
  }

  /** A rule needs at least one condition and one device, and each condition must hold together. */
  public boolean validate() throws UserRuleSetValidationException
  {
    // Emptiness is checked before any condition is validated.
    if (conditions.isEmpty() || deviceIds.isEmpty())
      throw new UserRuleSetValidationException("Rule " + name + " needs at least one condition and one device");
    for (FilterCondition cond : conditions)
      cond.validate();
    return true;
  }

  public boolean isEqual(UserRule rule)
  {
    // Scalar fields and the condition count are compared first, so the pairwise walk below never
    // runs past the other rule's conditions.
    if (!(Objects.equals(name, rule.getRuleName()) && Objects.equals(description, rule.getRuleDescription())
          && filterOperation == rule.getFilterOperation() && actionOperation == rule.getActionOperation()
          && rule.sizeFilterCondition() == conditions.size()))
      return false;
    // The other rule's ids are copied so that List.equals compares both order and content.
    List<String> otherIds = new ArrayList<String>();
    for (Iterator<String> it = rule.getDeviceid(); it.hasNext(); )
      otherIds.add(it.next());
    Iterator<FilterCondition> other = rule.getFilterCondition();
    // Conditions are compared in order, so the same conditions in a different order make the rules
    // unequal.
    for (FilterCondition cond : conditions)
      if (!cond.isEqual(other.next()))
        return false;
    return deviceIds.equals(otherIds);
  }

  public FilterCondition factoryFilterCondition()
  {
    return new FilterConditionImpl(context);
  }

  private int indexOf(FilterCondition cond)
  {
    for (int i = 0; i < conditions.size(); i++)
      if (conditions.get(i).isEqual(cond))
        return i;
    return -1;
  }

  /** Moves the entry at one index of the list to another. */
  static <T> void move(List<T> list, int fromIndex, int toIndex) throws UserRuleSetValidationException
  {
    // Both indices must lie in 0..size-1, so a move to the end uses size-1, and on an empty list
    // every move throws.
    if (fromIndex < 0 || fromIndex >= list.size() || toIndex < 0 || toIndex >= list.size())
      throw new UserRuleSetValidationException("No move from " + fromIndex + " to " + toIndex + " in " + list.size());
    // Removing first shifts later entries down, and inserting leaves the entry at toIndex in the
    // result: [a,b,c,d] from 0 to 2 gives [b,c,d], then [b,c,a,d].
    list.add(toIndex, list.remove(fromIndex));
  }
}
