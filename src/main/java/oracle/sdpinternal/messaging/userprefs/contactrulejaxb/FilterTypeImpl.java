/*
 * Maps a filter element to Java on JaxbNode. FilterOperation is a single string child in slot 0,
 * and FilterCondition children form a list in slot 1. populateNodeArray routes an existing
 * element's children to those slots, and createJaxbNode wraps each FilterCondition node as a
 * FilterConditionTypeImpl, which links filters to their conditions.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import java.util.List;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class FilterTypeImpl extends JaxbNode
  implements FilterType
{
  public FilterTypeImpl()
  {
  }

  public FilterTypeImpl(XMLDocument ownerDoc)
  {
    super("FilterType", "http://communications.oracle.com/ums", ownerDoc);
  }

  public FilterTypeImpl(String nodeName, String nsUri, XMLDocument ownerDoc)
  {
    super(nodeName, nsUri, ownerDoc);
  }

  public FilterTypeImpl(XMLElement parent)
  {
    super(parent);
  }

  public void setFilterOperation(String param)
  {
    // Slot 0 matches the position of FilterOperation in the schema array.
    super.setJaxbElement("FilterOperation", "", JaxbDatatypeConverter.printString(param), 0);
  }

  public String getFilterOperation()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("FilterOperation", "", 0));
  }

  public List getFilterCondition()
  {
    return super.getList("FilterCondition", "", this, 1);
  }

  public Object createJaxbNode(XMLNode xmlNode)
  {
    String nodeName = xmlNode.getLocalName();
    String ns = xmlNode.getNamespaceURI();
    if (ns == null)
      ns = "";
    // Only unqualified FilterCondition children are wrapped; any other node gives null.
    if ((nodeName.equals("FilterCondition")) && (ns.equals("")))
      return new FilterConditionTypeImpl((XMLElement)xmlNode);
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
        // Treating a missing namespace as empty means only unqualified children match, and
        // namespaced ones are skipped.
        if (ns == null)
          ns = "";
        if ((nodeName != null) && (nodeName.equals("FilterOperation")) && (ns.equals("")))
          super.setNodeArrayValue(0, child);
        if ((nodeName != null) && (nodeName.equals("FilterCondition")) && (ns.equals("")))
          super.setNodeVectorValue("FilterCondition", "", this, 1, child);
        child = (XMLNode)child.getNextSibling();
        childIndex++;
      }
    }
    // The superclass step runs only after this element's own children are slotted.
    super.populateNodeArray(parent);
  }

  protected Object[] getSchemaObject()
  {
    return _FilterType;
  }

  static final Object[] _FilterCondition = new Object[0];
  /**
   * FilterOperation at index 0 and the condition list placeholder at index 1 fix the slot numbers
   * used above.
   */
  static final Object[] _FilterType = { "FilterOperation", _FilterCondition };
}
