/*
 * Keeps a user's rules in an ordered list keyed by rule name, serves as the context that gives its
 * rules and conditions their business terms, and converts to and from a ContactRuleSet XML
 * element. The XML constructor rebuilds each rule through the same factory and setters as rules
 * built by hand, so each term, operation and operand is checked as it is read. getXMLString
 * validates the whole set, then writes rules, conditions, operands and device ids in list order.
 * Within the set a rule is identified by its name alone: contains, delete, modify and the
 * duplicate check all go through indexOf.
 */
package oracle.sdpinternal.messaging.userprefs;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import oracle.sdp.messaging.userprefs.ActionOperationType;
import oracle.sdp.messaging.userprefs.FilterCondition;
import oracle.sdp.messaging.userprefs.FilterOperationType;
import oracle.sdp.messaging.userprefs.RuleTermType;
import oracle.sdp.messaging.userprefs.TermOperationType;
import oracle.sdp.messaging.userprefs.UserPrefsObject;
import oracle.sdp.messaging.userprefs.UserPrefsXMLConstants;
import oracle.sdp.messaging.userprefs.UserRule;
import oracle.sdp.messaging.userprefs.UserRuleSet;
import oracle.sdp.messaging.userprefs.UserRuleSetValidationException;
import oracle.sdpinternal.messaging.userprefs.contactrulejaxb.ActionType;
import oracle.sdpinternal.messaging.userprefs.contactrulejaxb.ContactRuleSetImpl;
import oracle.sdpinternal.messaging.userprefs.contactrulejaxb.ContactRuleSetType;
import oracle.sdpinternal.messaging.userprefs.contactrulejaxb.FilterConditionType;
import oracle.sdpinternal.messaging.userprefs.contactrulejaxb.FilterType;
import oracle.sdpinternal.messaging.userprefs.contactrulejaxb.ObjectFactory;
import oracle.sdpinternal.messaging.userprefs.contactrulejaxb.OperandsType;
import oracle.sdpinternal.messaging.userprefs.contactrulejaxb.UserRuleType;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

/**
 * A user's rules in order, with uniquely named rules. It is the context of its rules and their
 * conditions, giving them the business terms. Its XML is a ContactRuleSet element.
 */
public class UserRuleSetImpl implements UserRuleSet, UserRuleContext
{
  private final String guid;
  private final List<UserRule> rules = new ArrayList<UserRule>();
  private String description;
  /**
   * Fixed at construction; no method here changes it.
   */
  private final Date created = new Date();
  /**
   * Starts as the very same Date object as created, and no method here reassigns it.
   */
  private Date lastModified = created;
  /**
   * Starts at 1, and no method here changes it.
   */
  private Long version = 1L;
  /**
   * Changed only by setValid; validate neither reads nor sets it.
   */
  private boolean valid = true;

  public UserRuleSetImpl(String guid)
  {
    this.guid = guid;
  }

  /** The rule set the XML element holds, validated as it is built. */
  public UserRuleSetImpl(ContactRuleSetType xml) throws UserRuleSetValidationException
  {
    this(xml.getGuid());
    for (Object xmlRule : xml.getUserRule())
    {
      // The XML lists are typed as Object, so each element is cast. An element of another type
      // throws ClassCastException.
      UserRuleType ruleType = (UserRuleType)xmlRule;
      UserRule rule = factoryUserRule();
      rule.setRuleName(ruleType.getRuleName());
      rule.setRuleDescription(ruleType.getRuleDescription());
      // The XML text must be an exact constant name of FilterOperationType, or valueOf fails.
      rule.setFilterOperation(FilterOperationType.valueOf(ruleType.getFilter().getFilterOperation()));
      for (Object xmlCondition : ruleType.getFilter().getFilterCondition())
      {
        FilterConditionType conditionType = (FilterConditionType)xmlCondition;
        FilterCondition cond = rule.factoryFilterCondition();
        // Term, then operation, then operands: FilterConditionImpl rejects an operation or operand
        // while no term is set.
        cond.setFilterTerm(conditionType.getBusinessTerm());
        cond.setTermOperation(TermOperationType.valueOf(conditionType.getTermOperation()));
        // The term's type parses the operand text. Only the first two Operands elements are read,
        // and any further ones are ignored.
        RuleTermTypeImpl type = (RuleTermTypeImpl)cond.getBusinessRuleTerm().getType();
        List<?> operands = conditionType.getOperands();
        if (operands.size() > 0)
          cond.setOperandOne(type.parse(((OperandsType)operands.get(0)).getValue()));
        if (operands.size() > 1)
          cond.setOperandTwo(type.parse(((OperandsType)operands.get(1)).getValue()));
        // addFilterCondition validates the condition, which is where the operand count is checked
        // against the operation.
        rule.addFilterCondition(cond);
      }
      rule.setActionOperation(ActionOperationType.valueOf(ruleType.getAction().getActionOperation()));
      for (Object deviceId : ruleType.getAction().getDeviceID())
        rule.addDeviceid((String)deviceId);
      // Added only after its conditions and devices are in, because addUserRule validates the rule
      // and rejects a name already in the set.
      addUserRule(rule);
    }
  }

  public String getGuid()
  {
    return guid;
  }

  public BusinessRuleProvider getBusinessRuleProvider()
  {
    // A new provider for each call, but each one reads the same static table, so the terms never
    // differ between calls.
    return new BusinessRuleProviderImpl();
  }

  public void addUserRule(UserRule ur) throws UserRuleSetValidationException
  {
    // Validation comes before the name check. Two rules with null names count as having the same
    // name, since indexOf uses Objects.equals.
    ur.validate();
    if (containsUserRule(ur))
      throw new UserRuleSetValidationException("A rule named " + ur.getRuleName() + " is in the set already");
    rules.add(ur);
  }

  public Iterator<UserRule> getUserRule()
  {
    return rules.iterator();
  }

  public boolean containsUserRule(UserRule ur)
  {
    // Compares names only, so a different rule with the same name counts as contained.
    return indexOf(ur.getRuleName()) >= 0;
  }

  public int sizeUserRule()
  {
    return rules.size();
  }

  public boolean deleteUserRule(UserRule ur)
  {
    return deleteUserRuleWithName(ur.getRuleName());
  }

  public boolean deleteUserRuleWithName(String name)
  {
    int index = indexOf(name);
    if (index >= 0)
      rules.remove(index);
    return index >= 0;
  }

  public void modifyUserRule(UserRule ur) throws UserRuleSetValidationException
  {
    // The name must already be in the set. A rule that fails validation leaves the list unchanged,
    // and a valid one takes the old rule's position.
    int index = indexOf(ur.getRuleName());
    if (index < 0)
      throw new UserRuleSetValidationException("No rule named " + ur.getRuleName() + " in the set");
    ur.validate();
    rules.set(index, ur);
  }

  public void moveUserRule(int fromIndex, int toIndex) throws UserRuleSetValidationException
  {
    UserRuleImpl.move(rules, fromIndex, toIndex);
  }

  /** The ContactRuleSet element of the rule set, built through the contactrulejaxb classes. */
  public String getXMLString() throws UserRuleSetValidationException
  {
    // Validated first, so a set with an invalid rule or a repeated name yields no XML.
    validate();
    ObjectFactory factory = new ObjectFactory();
    XMLDocument doc = factory.getOwnerDocument();
    // The root element is created in the document that the factory owns and appended as its
    // document element, and that document is what the transformer serialises below.
    ContactRuleSetImpl root = new ContactRuleSetImpl(
      (XMLElement)doc.appendChild(doc.createElementNS(UserPrefsXMLConstants.NS_URI, "ContactRuleSet")));
    root.setGuid(guid);
    for (UserRule rule : rules)
    {
      UserRuleType ruleType = factory.createUserRuleType();
      ruleType.setRuleName(rule.getRuleName());
      ruleType.setRuleDescription(rule.getRuleDescription());
      FilterType filter = factory.createFilterType();
      filter.setFilterOperation(rule.getFilterOperation().name());
      for (Iterator<FilterCondition> it = rule.getFilterCondition(); it.hasNext(); )
      {
        FilterCondition cond = it.next();
        FilterConditionType conditionType = factory.createFilterConditionType();
        conditionType.setBusinessTerm(cond.getBusinessTermName());
        conditionType.setBusinessTermData(cond.getBusinessTermType());
        conditionType.setTermOperation(cond.getTermOperation().name());
        RuleTermTypeImpl type = (RuleTermTypeImpl)cond.getBusinessRuleTerm().getType();
        // Null operands are skipped. validate has ruled out an operandTwo without an operandOne,
        // so reading back by position restores each operand to its slot.
        for (Object operand : new Object[] { cond.getOperandOne(), cond.getOperandTwo() })
        {
          if (operand != null)
          {
            OperandsType operandType = factory.createOperandsType();
            operandType.setValue(type.print(operand));
            operandType.setType(type.getName());
            conditionType.getOperands().add(operandType);
          }
        }
        filter.getFilterCondition().add(conditionType);
      }
      ruleType.setFilter(filter);
      ActionType action = factory.createActionType();
      action.setActionOperation(rule.getActionOperation().name());
      for (Iterator<String> it = rule.getDeviceid(); it.hasNext(); )
        action.getDeviceID().add(it.next());
      ruleType.setAction(action);
      root.getUserRule().add(ruleType);
    }
    try
    {
      Transformer out = TransformerFactory.newInstance().newTransformer();
      // The result starts directly with the ContactRuleSet element.
      out.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
      StringWriter xml = new StringWriter();
      out.transform(new DOMSource(doc), new StreamResult(xml));
      return xml.toString();
    }
    catch (TransformerException e)
    {
      // Serialisation failures reach the caller as validation exceptions.
      throw new UserRuleSetValidationException(e);
    }
  }

  /** Each rule must be valid and no two may have the same name. */
  public boolean validate() throws UserRuleSetValidationException
  {
    // indexOf returns the first index holding a name, so a later repeat is caught: with names [a,
    // b, a], at i = 2 indexOf gives 0 and this throws.
    for (int i = 0; i < rules.size(); i++)
    {
      rules.get(i).validate();
      if (indexOf(rules.get(i).getRuleName()) != i)
        throw new UserRuleSetValidationException("Two rules are named " + rules.get(i).getRuleName());
    }
    return true;
  }

  public boolean isEqual(UserRuleSet rs)
  {
    // Only the guid and the rules are compared. Description, dates, version and the valid flag are
    // not, and rules are compared pairwise in order.
    if (!Objects.equals(guid, rs.getGuid()) || rs.sizeUserRule() != rules.size())
      return false;
    Iterator<UserRule> other = rs.getUserRule();
    for (UserRule rule : rules)
      if (!rule.isEqual(other.next()))
        return false;
    return true;
  }

  public UserRule factoryUserRule()
  {
    // The set itself is the context of the new rule, so its conditions get terms from this set's
    // provider.
    return new UserRuleImpl(this);
  }

  public Iterator<RuleTermType> getSupportedTermTypes()
  {
    return RuleTermTypeImpl.TYPES.iterator();
  }

  public RuleTermType ruleTermTypeFactory(String type)
  {
    // Null for an unknown or differently cased name.
    return RuleTermTypeImpl.forName(type);
  }

  public Date getCreatedDate()
  {
    return created;
  }

  public Date getLastModifiedDate()
  {
    return lastModified;
  }

  public Long getVersion()
  {
    return version;
  }

  public boolean isValid()
  {
    return valid;
  }

  public void setValid(boolean flag)
  {
    valid = flag;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String desc)
  {
    description = desc;
  }

  /** The preference object types have none of their own for user rule sets; this is a rule set. */
  public UserPrefsObject.PrefsObjectType getPrefsObjectType()
  {
    return UserPrefsObject.PrefsObjectType.RULESET;
  }

  private int indexOf(String name)
  {
    // Objects.equals lets a null name find a rule with a null name.
    for (int i = 0; i < rules.size(); i++)
      if (Objects.equals(rules.get(i).getRuleName(), name))
        return i;
    return -1;
  }
}
