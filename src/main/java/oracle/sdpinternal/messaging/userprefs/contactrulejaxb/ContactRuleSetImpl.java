/*
 * Root rule-set element that reuses all the rule-set accessors and parsing of
 * ContactRuleSetTypeImpl.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

public class ContactRuleSetImpl extends ContactRuleSetTypeImpl
  implements ContactRuleSet
{
  public ContactRuleSetImpl()
  {
  }

  public ContactRuleSetImpl(XMLDocument ownerDoc)
  {
    // Creates the element named ContactRuleSet, not ContactRuleSetType, in the same namespace.
    super("ContactRuleSet", "http://communications.oracle.com/ums", ownerDoc);
  }

  public ContactRuleSetImpl(String nodeName, String nsUri, XMLDocument ownerDoc)
  {
    super(nodeName, nsUri, ownerDoc);
  }

  public ContactRuleSetImpl(XMLElement parent)
  {
    super(parent);
  }
}
