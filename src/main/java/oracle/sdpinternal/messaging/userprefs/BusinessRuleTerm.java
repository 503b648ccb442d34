/*
 * Holds a business rule term as a mutable name, type name and description, and compares terms by
 * name alone. The type name is turned into a rule term type only when asked for, through
 * RuleTermTypeImpl.
 */
package oracle.sdpinternal.messaging.userprefs;

import java.io.Serializable;
import java.util.Collections;
import java.util.Iterator;

import oracle.sdp.messaging.userprefs.RuleTermType;

public class BusinessRuleTerm
  implements Serializable, oracle.sdp.messaging.userprefs.BusinessRuleTerm
{
  private String btName;
  private String btType;
  private String btDesc;
  
  /**
   * The description starts as an empty string, not null, so getBusinessTermDesc returns null only
   * if a setter has stored null.
   */
  public BusinessRuleTerm(String name, String type)
  {
    this.btName = name;
    this.btType = type;
    this.btDesc = "";
  }
  
  public BusinessRuleTerm(String name, String type, String desc)
  {
    this.btName = name;
    this.btType = type;
    this.btDesc = desc;
  }
  
  public String getBusinessTermName()
  {
    return this.btName;
  }
  
  public String getBusinessTermType()
  {
    return this.btType;
  }
  
  public String getBusinessTermDesc()
  {
    return this.btDesc;
  }
  
  public void setBusinessTermName(String s)
  {
    this.btName = s;
  }
  
  public void setBusinessTermType(String s)
  {
    this.btType = s;
  }
  
  public void setBusinessTermDesc(String s)
  {
    this.btDesc = s;
  }

  /**
   * The one element of content the term reads: the element of its name.
   */
  public Iterator<String> getElementList()
  {
    return Collections.singletonList(this.btName).iterator();
  }

  /**
   * Only the names are compared; type and description are ignored, and a null term throws
   * NullPointerException.
   */
  public boolean isSameRuleTerm(oracle.sdp.messaging.userprefs.BusinessRuleTerm term)
  {
    return isSameRuleTerm(term.getBusinessTermName());
  }

  public boolean isSameRuleTerm(String ruleTermName)
  {
    // A null name matches nothing, not even a null argument; otherwise matching is case-sensitive
    // String.equals.
    return this.btName != null && this.btName.equals(ruleTermName);
  }

  /**
   * The rule term type the business term type names, such as "String"; null for another name.
   */
  public RuleTermType getType()
  {
    return RuleTermTypeImpl.forName(this.btType);
  }
}
