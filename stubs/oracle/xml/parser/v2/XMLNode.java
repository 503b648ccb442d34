// Stand-in for oracle.xml.parser.v2.XMLNode: the node type of the parser; every node that XMLDocument
// creates (elements, text, CDATA, comments, processing instructions) is one.
package oracle.xml.parser.v2;

import org.w3c.dom.Node;

public interface XMLNode extends Node
{
  /** The text of the node: for an element, the concatenated text of its descendants. */
  default String getText()
  {
    return getTextContent();
  }
}
