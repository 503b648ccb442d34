// Stand-in for oracle.xml.parser.v2.XMLElement: a xerces namespace-aware element that is an XMLNode.
package oracle.xml.parser.v2;

import org.apache.xerces.dom.ElementNSImpl;

public class XMLElement extends ElementNSImpl implements XMLNode
{
  XMLElement(XMLDocument owner, String namespaceURI, String qualifiedName)
  {
    super(owner, namespaceURI, qualifiedName);
  }

  XMLElement(XMLDocument owner, String namespaceURI, String qualifiedName, String localName)
  {
    super(owner, namespaceURI, qualifiedName, localName);
  }
}
