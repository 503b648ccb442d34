/*
 * Maps a user-rule element to Java on JaxbNode with four single children. RuleName and
 * RuleDescription are strings in slots 0 and 1, while Filter and Action are nested nodes in slots
 * 2 and 3. populateNodeArray slots those children from an existing element, and the getters pass
 * the element lookup a FilterTypeImpl or ActionTypeImpl built on this node's owner document.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class UserRuleTypeImpl extends JaxbNode
  implements UserRuleType
{
  public UserRuleTypeImpl()
  {
  }

  public UserRuleTypeImpl(XMLDocument ownerDoc)
  {
    super("UserRuleType", "http://communications.oracle.com/ums", ownerDoc);
  }

  public UserRuleTypeImpl(String nodeName, String nsUri, XMLDocument ownerDoc)
  {
    super(nodeName, nsUri, ownerDoc);
  }

  public UserRuleTypeImpl(XMLElement parent)
  {
    super(parent);
  }

  public void setRuleName(String param)
  {
    super.setJaxbElement("RuleName", "", JaxbDatatypeConverter.printString(param), 0);
  }

  public String getRuleName()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("RuleName", "", 0));
  }

  public void setRuleDescription(String param)
  {
    super.setJaxbElement("RuleDescription", "", JaxbDatatypeConverter.printString(param), 1);
  }

  public String getRuleDescription()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("RuleDescription", "", 1));
  }

  public void setFilter(FilterType param)
  {
    // Because of the cast, the argument must be a JaxbNode such as FilterTypeImpl; any other
    // FilterType implementation throws ClassCastException.
    super.setElement("Filter", "", (JaxbNode)param, 2);
  }

  public FilterType getFilter()
  {
    // A new FilterTypeImpl on the owner document is built on every call and passed in along with
    // slot 2.
    return (FilterType)super.getElement("Filter", "", new FilterTypeImpl(getOwnerDocument()), 2);
  }

  public void setAction(ActionType param)
  {
    super.setElement("Action", "", (JaxbNode)param, 3);
  }

  public ActionType getAction()
  {
    // Follows the same pattern as getFilter, with an ActionTypeImpl and slot 3.
    return (ActionType)super.getElement("Action", "", new ActionTypeImpl(getOwnerDocument()), 3);
  }

  public void populateNodeArray(XMLNode parent)
  {
    XMLNode child = (XMLNode)parent.getFirstChild();
    int childIndex = 0;
    while (child != null)
    {
      String nodeName = child.getLocalName();
      String ns = child.getNamespaceURI();
      if (nodeName == null)
      {
        child = (XMLNode)child.getNextSibling();
        childIndex++;
      }
      else
      {
        if (ns == null)
          ns = "";
        if ((nodeName != null) && (nodeName.equals("RuleName")) && (ns.equals("")))
          super.setNodeArrayValue(0, child);
        if ((nodeName != null) && (nodeName.equals("RuleDescription")) && (ns.equals("")))
          super.setNodeArrayValue(1, child);
        // Filter and Action are single nested elements, so they take plain array slots rather than
        // list slots, and this class does not override createJaxbNode.
        if ((nodeName != null) && (nodeName.equals("Filter")) && (ns.equals("")))
          super.setNodeArrayValue(2, child);
        if ((nodeName != null) && (nodeName.equals("Action")) && (ns.equals("")))
          super.setNodeArrayValue(3, child);
        child = (XMLNode)child.getNextSibling();
        childIndex++;
      }
    }
    super.populateNodeArray(parent);
  }

  protected Object[] getSchemaObject()
  {
    return _UserRuleType;
  }

  /**
   * All four entries are names, matching slots 0 to 3.
   */
  static final Object[] _UserRuleType = { "RuleName", "RuleDescription", "Filter", "Action" };
}
