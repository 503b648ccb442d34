package oracle.sdp.messaging.userprefs;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Entity bean representing business structures on which filter conditions of type java.lang.String can be set to
 * facilitate rule term combinations for the filtering to match specific business requirement of any customer.
 * @deprecated
 */
@Deprecated
public interface BusinessRuleTerm extends Serializable  
{
  /**
   * Returns the Business Rule term name
   * @return String BusinessTermName
   */
  public String getBusinessTermName();
  
  /**
   * Returns the Business Rule term Type
   * @return String BusinessTermType
   */
  public String getBusinessTermType();
  
  /**
   * Returns an iterator over the term's element strings; the caller gets no list to change.
   */
  public Iterator<String> getElementList();
  
  /**
   * Returns true if the specified rule term is the same as represented by this rule term.
   * @param bruleTerm The rule term to compare with this rule term.
   * @return true if the rule terms are the same, and false otherwise.
   */
  public boolean isSameRuleTerm( BusinessRuleTerm bruleTerm );
  
  /**
   * Returns true if the specified rule term name is the same as represented by this rule term.
   * @param ruleTermName The rule term name to compare with this rule term.
   * @return true if the rule terms are the same, and false otherwise.
   */
  public boolean isSameRuleTerm( String ruleTermName );
  
  /**
   * Returns the RuleTermType that decides which term operations are valid for this term.
   */
  public RuleTermType getType( );
}
