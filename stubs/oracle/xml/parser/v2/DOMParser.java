// Stand-in for oracle.xml.parser.v2.DOMParser: xerces parses, namespace-aware, into an XMLDocument.
package oracle.xml.parser.v2;

import java.io.IOException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class DOMParser
{
  private final org.apache.xerces.parsers.DOMParser parser = new org.apache.xerces.parsers.DOMParser();

  public DOMParser()
  {
    try
    {
      parser.setFeature("http://xml.org/sax/features/namespaces", true);
      parser.setFeature("http://apache.org/xml/features/dom/defer-node-expansion", false);
      // Entity references are expanded in place, so every child of an element is an XMLNode.
      parser.setFeature("http://apache.org/xml/features/dom/create-entity-ref-nodes", false);
      parser.setProperty("http://apache.org/xml/properties/dom/document-class-name",
                         XMLDocument.class.getName());
    }
    catch (SAXException e)
    {
      throw new IllegalStateException(e);
    }
  }

  public void parse(InputSource in) throws SAXException, IOException
  {
    parser.parse(in);
  }

  public XMLDocument getDocument()
  {
    return (XMLDocument)parser.getDocument();
  }
}
