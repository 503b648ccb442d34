/*
 * Accessor contract for a rule set: a guid attribute and a list of user rules.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import java.util.List;

public interface ContactRuleSetType
{
  public void setGuid(String guid);

  public String getGuid();

  public List getUserRule();
}
