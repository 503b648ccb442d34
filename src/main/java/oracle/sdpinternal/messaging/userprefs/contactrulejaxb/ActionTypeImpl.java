/*
 * Binds an action element in an XML DOM to Java accessors by subclassing JaxbNode. The operation
 * is a single child element kept in slot 0, and device IDs are a repeated child list kept in slot
 * 1. populateNodeArray routes an existing element's children to those slots, createJaxbNode turns
 * each deviceID child into a String, and getSchemaObject exposes the slot layout.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import java.util.List;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class ActionTypeImpl extends JaxbNode
  implements ActionType
{
  public ActionTypeImpl()
  {
  }

  public ActionTypeImpl(XMLDocument ownerDoc)
  {
    super("ActionType", "http://communications.oracle.com/ums", ownerDoc);
  }

  public ActionTypeImpl(String nodeName, String nsUri, XMLDocument ownerDoc)
  {
    super(nodeName, nsUri, ownerDoc);
  }

  public ActionTypeImpl(XMLElement parent)
  {
    super(parent);
  }

  public void setActionOperation(String param)
  {
    // Slot 0 must match the position of ActionOperation in the schema array below, and the child
    // is looked up with an empty namespace.
    super.setJaxbElement("ActionOperation", "", JaxbDatatypeConverter.printString(param), 0);
  }

  public String getActionOperation()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("ActionOperation", "", 0));
  }

  public List getDeviceID()
  {
    return super.getList("deviceID", "", this, 1);
  }

  public Object createJaxbNode(XMLNode xmlNode)
  {
    String nodeName = xmlNode.getLocalName();
    String ns = xmlNode.getNamespaceURI();
    if (ns == null)
      ns = "";
    // Only an unqualified deviceID child becomes a String built from its text; any other child
    // yields null.
    if ((nodeName.equals("deviceID")) && (ns.equals("")))
      return super.createSimpleType("java.lang.String", xmlNode.getText());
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
      // Nodes without a local name, such as text between elements, are stepped over.
      if (nodeName == null)
      {
        child = (XMLNode)child.getNextSibling();
        childIndex++;
      }
      else
      {
        if (ns == null)
          ns = "";
        if ((nodeName != null) && (nodeName.equals("ActionOperation")) && (ns.equals("")))
          super.setNodeArrayValue(0, child);
        if ((nodeName != null) && (nodeName.equals("deviceID")) && (ns.equals("")))
          super.setNodeVectorValue("deviceID", "", this, 1, child);
        child = (XMLNode)child.getNextSibling();
        childIndex++;
      }
    }
    super.populateNodeArray(parent);
  }

  protected Object[] getSchemaObject()
  {
    return _ActionType;
  }

  static final Object[] _DeviceID = new Object[0];
  /**
   * Entry order fixes the slot numbers: index 0 for ActionOperation and index 1 for the deviceID
   * list.
   */
  static final Object[] _ActionType = { "ActionOperation", _DeviceID };
}
