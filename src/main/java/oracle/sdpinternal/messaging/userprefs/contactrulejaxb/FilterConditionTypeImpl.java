/*
 * Maps a filter-condition element to Java on JaxbNode. Three single string children sit in slots 0
 * to 2, and repeated Operands children form a list in slot 3. populateNodeArray routes each child
 * of an existing element to its slot by local name, createJaxbNode wraps Operands nodes as
 * OperandsTypeImpl, and getSchemaObject returns the matching slot layout.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import java.util.List;

import oracle.xml.jaxb.JaxbDatatypeConverter;
import oracle.xml.jaxb.JaxbNode;
import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

public class FilterConditionTypeImpl extends JaxbNode
  implements FilterConditionType
{
  public FilterConditionTypeImpl()
  {
  }

  public FilterConditionTypeImpl(XMLDocument ownerDoc)
  {
    super("FilterConditionType", "http://communications.oracle.com/ums", ownerDoc);
  }

  public FilterConditionTypeImpl(String nodeName, String nsUri, XMLDocument ownerDoc)
  {
    super(nodeName, nsUri, ownerDoc);
  }

  public FilterConditionTypeImpl(XMLElement parent)
  {
    super(parent);
  }

  public void setBusinessTerm(String param)
  {
    // Each string field pairs its element name with that name's index in the schema array;
    // changing one without the other would read or write the wrong child.
    super.setJaxbElement("BusinessTerm", "", JaxbDatatypeConverter.printString(param), 0);
  }

  public String getBusinessTerm()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("BusinessTerm", "", 0));
  }

  public void setBusinessTermData(String param)
  {
    super.setJaxbElement("BusinessTermData", "", JaxbDatatypeConverter.printString(param), 1);
  }

  public String getBusinessTermData()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("BusinessTermData", "", 1));
  }

  public void setTermOperation(String param)
  {
    super.setJaxbElement("TermOperation", "", JaxbDatatypeConverter.printString(param), 2);
  }

  public String getTermOperation()
  {
    return JaxbDatatypeConverter.parseString(super.getJaxbElement("TermOperation", "", 2));
  }

  public List getOperands()
  {
    // Operands is the only repeated child and is held as a list in slot 3.
    return super.getList("Operands", "", this, 3);
  }

  public Object createJaxbNode(XMLNode xmlNode)
  {
    String nodeName = xmlNode.getLocalName();
    String ns = xmlNode.getNamespaceURI();
    if (ns == null)
      ns = "";
    // Any child other than an unqualified Operands node yields null.
    if ((nodeName.equals("Operands")) && (ns.equals("")))
      return new OperandsTypeImpl((XMLElement)xmlNode);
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
        // For example, children BusinessTerm, TermOperation, Operands, Operands go to slots 0 and
        // 2, and both Operands nodes go into the slot 3 list; this loop leaves slot 1 untouched.
        if ((nodeName != null) && (nodeName.equals("BusinessTerm")) && (ns.equals("")))
          super.setNodeArrayValue(0, child);
        if ((nodeName != null) && (nodeName.equals("BusinessTermData")) && (ns.equals("")))
          super.setNodeArrayValue(1, child);
        if ((nodeName != null) && (nodeName.equals("TermOperation")) && (ns.equals("")))
          super.setNodeArrayValue(2, child);
        if ((nodeName != null) && (nodeName.equals("Operands")) && (ns.equals("")))
          super.setNodeVectorValue("Operands", "", this, 3, child);
        child = (XMLNode)child.getNextSibling();
        childIndex++;
      }
    }
    super.populateNodeArray(parent);
  }

  protected Object[] getSchemaObject()
  {
    return _FilterConditionType;
  }

  static final Object[] _Operands = new Object[0];
  /**
   * Three names followed by the operands placeholder, matching slot indices 0 to 3.
   */
  static final Object[] _FilterConditionType = { "BusinessTerm", "BusinessTermData", "TermOperation", _Operands };
}
