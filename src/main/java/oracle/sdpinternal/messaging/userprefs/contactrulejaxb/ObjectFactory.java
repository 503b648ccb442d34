/*
 * Creates the binding objects for the contact-rule schema, each built on the factory's owner
 * document. The typed create methods return empty new nodes, while unmarshal wraps an existing
 * ContactRuleSet DOM element. newInstance and unmarshal recognise only the ContactRuleSet root and
 * return null for anything else.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import java.io.File;
import java.io.Serializable;

import javax.xml.bind.JAXBException;
import javax.xml.bind.UnmarshalException;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.w3c.dom.Node;

public class ObjectFactory
  implements Serializable
{
  public ContactRuleSetType createContactRuleSetType()
  {
    // Every create method reads ownerDocument at call time, so calling setOwnerDocument first
    // decides which document later nodes belong to.
    return new ContactRuleSetTypeImpl(this.ownerDocument);
  }

  public OperandsType createOperandsType()
  {
    return new OperandsTypeImpl(this.ownerDocument);
  }

  public FilterType createFilterType()
  {
    return new FilterTypeImpl(this.ownerDocument);
  }

  public FilterConditionType createFilterConditionType()
  {
    return new FilterConditionTypeImpl(this.ownerDocument);
  }

  public UserRuleType createUserRuleType()
  {
    return new UserRuleTypeImpl(this.ownerDocument);
  }

  public ContactRuleSet createContactRuleSet()
  {
    return new ContactRuleSetImpl(this.ownerDocument);
  }

  public ActionType createActionType()
  {
    return new ActionTypeImpl(this.ownerDocument);
  }

  public Object newInstance(Class javaType)
    throws JAXBException
  {
    String className = javaType.getName();
    try
    {
      // Matching is by exact fully qualified interface name, so any other class, including the
      // Impl classes, gives null.
      if (className.equals("oracle.sdpinternal.messaging.userprefs.contactrulejaxb.ContactRuleSet"))
        return new ContactRuleSetImpl(this.ownerDocument);
      return null;
    }
    catch (Exception e)
    {
      throw new JAXBException(e.toString());
    }
  }

  public Object getProperty(String name)
  {
    return null;
  }

  public void setProperty(String name, Object value)
  {
  }

  public Object unmarshal(Node domNode)
    throws UnmarshalException
  {
    String nodeName = domNode.getLocalName();
    try
    {
      // Only the local name is checked; a node that is not an XMLElement fails the cast, and that
      // failure surfaces as an UnmarshalException.
      if (nodeName.equals("ContactRuleSet"))
        return new ContactRuleSetImpl((XMLElement)domNode);
      return null;
    }
    catch (Exception e)
    {
      throw new UnmarshalException(e.toString());
    }
  }

  public Object getSchemaLocation()
    throws Exception
  {
    return new File("null").toURL();
  }

  public void setOwnerDocument(XMLDocument doc)
  {
    this.ownerDocument = doc;
  }

  public XMLDocument getOwnerDocument()
  {
    return this.ownerDocument;
  }

  /**
   * Starts as a fresh empty document, so the factory works before setOwnerDocument is called.
   */
  private XMLDocument ownerDocument = new XMLDocument();
}
