// Stand-in for oracle.xml.parser.v2.XMLDocument: a xerces document whose factory methods build
// XMLNodes, so that nodes made through it or parsed into it (DOMParser) are XMLElements etc.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.CDATASectionImpl;
import org.apache.xerces.dom.CommentImpl;
import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.dom.ProcessingInstructionImpl;
import org.apache.xerces.dom.TextImpl;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Comment;
import org.w3c.dom.Element;
import org.w3c.dom.ProcessingInstruction;
import org.w3c.dom.Text;

/**
 * Attributes stay plain xerces nodes rather than XMLNodes, unlike Oracle's parser, whose
 * attributes are XMLAttr nodes.
 */
public class XMLDocument extends DocumentImpl
{
  public Element createElement(String tagName)
  {
    return new XMLElement(this, null, tagName);
  }

  public Element createElementNS(String namespaceURI, String qualifiedName)
  {
    return new XMLElement(this, namespaceURI, qualifiedName);
  }

  /** The form the xerces parser calls. */
  public Element createElementNS(String namespaceURI, String qualifiedName, String localName)
  {
    return new XMLElement(this, namespaceURI, qualifiedName, localName);
  }

  public Text createTextNode(String data)
  {
    return new XMLText(this, data);
  }

  public CDATASection createCDATASection(String data)
  {
    return new XMLCDATA(this, data);
  }

  public Comment createComment(String data)
  {
    return new XMLComment(this, data);
  }

  public ProcessingInstruction createProcessingInstruction(String target, String data)
  {
    return new XMLPI(this, target, data);
  }

  static class XMLText extends TextImpl implements XMLNode
  {
    XMLText(XMLDocument owner, String data) { super(owner, data); }
  }

  static class XMLCDATA extends CDATASectionImpl implements XMLNode
  {
    XMLCDATA(XMLDocument owner, String data) { super(owner, data); }
  }

  static class XMLComment extends CommentImpl implements XMLNode
  {
    XMLComment(XMLDocument owner, String data) { super(owner, data); }
  }

  static class XMLPI extends ProcessingInstructionImpl implements XMLNode
  {
    XMLPI(XMLDocument owner, String target, String data) { super(owner, target, data); }
  }
}
