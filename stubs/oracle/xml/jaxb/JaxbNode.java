// Stand-in for oracle.xml.jaxb.JaxbNode: base of generated JAXB classes that keep their content in
// a DOM element. Child elements, attributes and lists live only in the element, so a tree built
// through the setters serializes as XML, and a parsed element reads back through the getters.
package oracle.xml.jaxb;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;
import oracle.xml.parser.v2.XMLNode;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Slots: a subclass's getSchemaObject() lists its child elements in schema sequence order, one
 * entry per slot (a String names a single element, a nested array stands for a repeated one).
 * The slot numbers the subclass passes index that array; they fix where a new child element is
 * inserted, so the children stay in sequence order whatever order the setters are called in.
 */
public abstract class JaxbNode implements Serializable
{
  /** User-data key under which an element keeps the object that wraps it. */
  private static final String WRAPPER = JaxbNode.class.getName();

  private XMLElement element;
  /** Element name and namespace ("" for none) of each slot, as far as known. */
  private String[] slotName;
  private String[] slotNs;

  protected JaxbNode()
  {
  }

  protected JaxbNode(String name, String ns, XMLDocument ownerDoc)
  {
    bind((XMLElement)ownerDoc.createElementNS(domNs(ns), name));
  }

  protected JaxbNode(XMLElement element)
  {
    bind(element);
  }

  protected abstract Object[] getSchemaObject();

  /** Turns a child element of a repeated slot into its list entry; null for unknown children. */
  public Object createJaxbNode(XMLNode node)
  {
    return null;
  }

  /** Subclasses call this for each child element after assigning it to its slot. */
  public void populateNodeArray(XMLNode parent)
  {
  }

  public XMLDocument getOwnerDocument()
  {
    return (XMLDocument)element.getOwnerDocument();
  }

  private void bind(XMLElement el)
  {
    element = el;
    Object[] schema = getSchemaObject();
    slotName = new String[schema.length];
    slotNs = new String[schema.length];
    for (int i = 0; i < schema.length; i++)
      if (schema[i] instanceof String)
        learn(i, (String)schema[i], "");
    el.setUserData(WRAPPER, this, null);
    populateNodeArray(el);
  }

  // ---- population from an existing element -------------------------------------------------

  protected void setNodeArrayValue(int slot, XMLNode child)
  {
    learn(slot, child.getLocalName(), child.getNamespaceURI());
  }

  protected void setNodeVectorValue(String name, String ns, JaxbNode owner, int slot, XMLNode child)
  {
    learn(slot, name, ns);
  }

  // ---- single simple-typed child elements --------------------------------------------------

  protected void setJaxbElement(String name, String ns, String value, int slot)
  {
    learn(slot, name, ns);
    Element child = first(name, ns);
    if (value == null)
    {
      if (child != null)
        element.removeChild(child);
      return;
    }
    if (child == null)
      child = (Element)element.insertBefore(element.getOwnerDocument().createElementNS(domNs(ns), name),
                                            after(slot));
    child.setTextContent(value);
  }

  protected String getJaxbElement(String name, String ns, int slot)
  {
    Element child = first(name, ns);
    return child == null ? null : child.getTextContent();
  }

  // ---- attributes ----------------------------------------------------------------------------

  protected void setJaxbAttr(String name, String ns, String value)
  {
    if (value == null)
      element.removeAttributeNS(domNs(ns), name);
    else
      element.setAttributeNS(domNs(ns), name, value);
  }

  protected String getJaxbAttr(String name, String ns)
  {
    return element.hasAttributeNS(domNs(ns), name) ? element.getAttributeNS(domNs(ns), name) : null;
  }

  // ---- single complex-typed child elements ---------------------------------------------------

  protected void setElement(String name, String ns, JaxbNode value, int slot)
  {
    learn(slot, name, ns);
    Element old = first(name, ns);
    if (value == null)
    {
      if (old != null)
        element.removeChild(old);
      return;
    }
    Node child = toNode(name, ns, value);
    if (old == null)
      element.insertBefore(child, after(slot));
    else if (old != child)
      element.replaceChild(child, old);
  }

  /**
   * Returns the object over the child element, or null when there is none. A child that has no
   * object yet gets the given fresh one, bound to it.
   */
  protected Object getElement(String name, String ns, JaxbNode fresh, int slot)
  {
    learn(slot, name, ns);
    Element child = first(name, ns);
    if (child == null)
      return null;
    Object wrapper = child.getUserData(WRAPPER);
    if (wrapper != null)
      return wrapper;
    fresh.bind((XMLElement)child);
    return fresh;
  }

  // ---- repeated child elements ---------------------------------------------------------------

  /** A live list over the child elements of a repeated slot: changes to it change the DOM. */
  protected List getList(String name, String ns, JaxbNode owner, int slot)
  {
    learn(slot, name, ns);
    return new SlotList(name, ns, owner, slot);
  }

  /** Makes a list entry of the given class from an element's text. */
  protected Object createSimpleType(String className, String text)
  {
    if (className.equals("java.lang.String"))
      return text;
    try
    {
      Constructor<?> c = Class.forName(className).getConstructor(String.class);
      return c.newInstance(text);
    }
    catch (Exception e)
    {
      throw new IllegalArgumentException(className + ": " + text, e);
    }
  }

  private final class SlotList extends AbstractList<Object>
  {
    private final String name, ns;
    private final JaxbNode owner;
    private final int slot;

    SlotList(String name, String ns, JaxbNode owner, int slot)
    {
      this.name = name;
      this.ns = ns;
      this.owner = owner;
      this.slot = slot;
    }

    private List<Element> items()
    {
      List<Element> items = new ArrayList<>();
      for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
        if (matches(n, name, ns))
          items.add((Element)n);
      return items;
    }

    public Object get(int index)
    {
      Element child = items().get(index);
      Object entry = child.getUserData(WRAPPER);
      return entry != null ? entry : owner.createJaxbNode((XMLNode)child);
    }

    public int size()
    {
      return items().size();
    }

    public void add(int index, Object value)
    {
      List<Element> items = items();
      if (index < 0 || index > items.size())
        throw new IndexOutOfBoundsException("Index: " + index + ", Size: " + items.size());
      Node ref = index < items.size() ? items.get(index) : after(slot);
      element.insertBefore(toNode(name, ns, value), ref);
      modCount++;
    }

    public Object set(int index, Object value)
    {
      Object old = get(index);
      Node child = toNode(name, ns, value);
      Element current = items().get(index);
      if (child != current)
        element.replaceChild(child, current);
      return old;
    }

    public Object remove(int index)
    {
      Object old = get(index);
      element.removeChild(items().get(index));
      modCount++;
      return old;
    }
  }

  // ---- helpers ---------------------------------------------------------------------------------

  private void learn(int slot, String name, String ns)
  {
    slotName[slot] = name;
    slotNs[slot] = ns == null ? "" : ns;
  }

  /** The child element a new element of the slot goes before: the first one of a later slot. */
  private Node after(int slot)
  {
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      for (int s = slot + 1; s < slotName.length; s++)
        if (slotName[s] != null && matches(n, slotName[s], slotNs[s]))
          return n;
    return null;
  }

  private Element first(String name, String ns)
  {
    for (Node n = element.getFirstChild(); n != null; n = n.getNextSibling())
      if (matches(n, name, ns))
        return (Element)n;
    return null;
  }

  /** The element for a value put in a child slot, named as that slot's elements are. */
  private Node toNode(String name, String ns, Object value)
  {
    XMLDocument doc = getOwnerDocument();
    if (!(value instanceof JaxbNode))
    {
      Element child = doc.createElementNS(domNs(ns), name);
      child.setTextContent(String.valueOf(value));
      return child;
    }
    XMLElement child = ((JaxbNode)value).element;
    if (child.getOwnerDocument() != doc)
      doc.adoptNode(child);
    return doc.renameNode(child, domNs(ns), name);
  }

  private static boolean matches(Node n, String name, String ns)
  {
    if (n.getNodeType() != Node.ELEMENT_NODE || !name.equals(n.getLocalName()))
      return false;
    String uri = n.getNamespaceURI();
    return (uri == null ? "" : uri).equals(ns == null ? "" : ns);
  }

  private static String domNs(String ns)
  {
    return ns == null || ns.isEmpty() ? null : ns;
  }
}
