/*
 * Maps an operand element to Java on JaxbNode with two single string children, value in slot 0 and
 * type in slot 1. It has no repeated children and defines no createJaxbNode, so populateNodeArray
 * only routes each child to its slot by name.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class OperandsTypeImpl extends JaxbNode
  implements OperandsType
{
  public OperandsTypeImpl()
  {
  }

  public OperandsTypeImpl(XMLDocument ownerDoc)
  {
    super("OperandsType", "http://communications.oracle.com/ums", ownerDoc);
  }

  public OperandsTypeImpl(String nodeName, String nsUri, XMLDocument ownerDoc)
  {
    super(nodeName, nsUri, ownerDoc);
  }

  public OperandsTypeImpl(XMLElement parent)
  {
    super(parent);
  }

  public void setValue(String param)
  {
    // These element names are lower-case, value and type, and are matched case-sensitively when
    // parsing.
    super.setJaxbElement("value", "", JaxbDatatypeConverter.printString(param), 0);
  }

  public String getValue()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("value", "", 0));
  }

  public void setType(String param)
  {
    super.setJaxbElement("type", "", JaxbDatatypeConverter.printString(param), 1);
  }

  public String getType()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("type", "", 1));
  }

  public void populateNodeArray(XMLNode parent)
  {
    XMLNode child = (XMLNode)parent.getFirstChild();
    int childIndex = 0;
    while (child != null)
    {
      String nodeName = child.getLocalName();
      String ns = child.getNamespaceURI();
      // Nodes without a local name are skipped, and any unqualified child other than value or type
      // is ignored.
      if (nodeName == null)
      {
        child = (XMLNode)child.getNextSibling();
        childIndex++;
      }
      else
      {
        if (ns == null)
          ns = "";
        if ((nodeName != null) && (nodeName.equals("value")) && (ns.equals("")))
          super.setNodeArrayValue(0, child);
        if ((nodeName != null) && (nodeName.equals("type")) && (ns.equals("")))
          super.setNodeArrayValue(1, child);
        child = (XMLNode)child.getNextSibling();
        childIndex++;
      }
    }
    super.populateNodeArray(parent);
  }

  protected Object[] getSchemaObject()
  {
    return _OperandsType;
  }

  /**
   * No list placeholder appears because neither child repeats, and the entry order matches the
   * slots.
   */
  static final Object[] _OperandsType = { "value", "type" };
}
