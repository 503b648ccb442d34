/*
 * Maps a rule-set element to Java on top of JaxbNode. The guid is an XML attribute, and UserRule
 * children form a list held in slot 0. populateNodeArray collects those children, and
 * createJaxbNode wraps each unqualified UserRule node as a UserRuleTypeImpl, so the tree continues
 * into rules, filters and actions.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import java.util.List;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class ContactRuleSetTypeImpl extends JaxbNode
  implements ContactRuleSetType
{
  public ContactRuleSetTypeImpl()
  {
  }

  public ContactRuleSetTypeImpl(XMLDocument ownerDoc)
  {
    super("ContactRuleSetType", "http://communications.oracle.com/ums", ownerDoc);
  }

  public ContactRuleSetTypeImpl(String nodeName, String nsUri, XMLDocument ownerDoc)
  {
    super(nodeName, nsUri, ownerDoc);
  }

  public ContactRuleSetTypeImpl(XMLElement parent)
  {
    super(parent);
  }

  public void setGuid(String param)
  {
    // The guid is an attribute, so unlike the element fields it takes no slot index.
    super.setJaxbAttr("guid", "", JaxbDatatypeConverter.printString(param));
  }

  public String getGuid()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbAttr("guid", ""));
  }

  public List getUserRule()
  {
    return super.getList("UserRule", "", this, 0);
  }

  public Object createJaxbNode(XMLNode xmlNode)
  {
    String nodeName = xmlNode.getLocalName();
    String ns = xmlNode.getNamespaceURI();
    if (ns == null)
      ns = "";
    // Only unqualified UserRule children are wrapped, and the cast assumes the node is an element.
    if ((nodeName.equals("UserRule")) && (ns.equals("")))
      return new UserRuleTypeImpl((XMLElement)xmlNode);
    return null;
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
        // Every matching child is passed to the same list slot 0; children with other names are
        // ignored.
        if ((nodeName != null) && (nodeName.equals("UserRule")) && (ns.equals("")))
          super.setNodeVectorValue("UserRule", "", this, 0, child);
        child = (XMLNode)child.getNextSibling();
        childIndex++;
      }
    }
    super.populateNodeArray(parent);
  }

  protected Object[] getSchemaObject()
  {
    return _ContactRuleSetType;
  }

  static final Object[] _UserRule = new Object[0];
  /**
   * The list sits at index 0 because the guid attribute has no position in this array.
   */
  static final Object[] _ContactRuleSetType = { _UserRule };
}
