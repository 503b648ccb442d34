/*
 * Marks the rule-set type as a root XML element through the JAXB Element interface.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import javax.xml.bind.Element;

public interface ContactRuleSet extends ContactRuleSetType, Element
{
}
