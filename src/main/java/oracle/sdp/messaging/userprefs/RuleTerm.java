package oracle.sdp.messaging.userprefs;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

/**
 * Entity bean representing java beans on which filter conditions can be set to facilitate dynamic filtering 
 * including hooks for buisness structures in different areas of business.
 * @deprecated
 */
@Deprecated
public class RuleTerm implements Serializable
{
  /**
   * Package-private serialization id; any change to it breaks reading of RuleTerm instances stored
   * earlier.
   */
  static final long serialVersionUID = -1292394925991589793L;
  
  /** The id of this term. */
  private String id;
  
  /** The name of this term. */
  private String name;
  
  /** The type of this term. */
  private RuleTermType type;
  
  /**
   * Null unless it is set by the four-argument constructor; getElementList does not guard against
   * null.
   */
  private List<String> elementList;
  
  /**
   * Only the name is set, so type and elementList stay null and getElementList throws
   * NullPointerException.
   */
  public RuleTerm( final String termName )
  {
    name = termName;
  }
  
  /**
   * The termId argument is ignored and the id field is never assigned. The element list is set to
   * null.
   */
  public RuleTerm( final String termId, 
       final String termName, final RuleTermType termType )
  {
    name = termName;
    type = termType;
    
    elementList = null;
  }

  /**
   * The list is kept by reference, so later changes to the caller's list show through
   * getElementList.
   */
  public RuleTerm( final String termId, 
       final String termName, final RuleTermType termType, final List<String> termElements )
  {
    name = termName;
    type = termType;
    
    elementList = termElements;
  }

  /**
   * Constructor; always fails since this form is no longer supported.
   * @param termId The id for this term.
   * @param termName The name for this term.
   * @throws IllegalStateException always.
   */
  public RuleTerm( final String termId, final String termName )
  {
    // Always throws, so no instance can be built through this signature.
    throw new IllegalStateException("RuleTerm has been deprecated. Use BusinessRuleTerm instead.");
  }
  
  /**
   * Returns the name of this rule term.
   * @return String containing the rule term name.
   */

  public String getName()
  {
    // Throws NullPointerException when name is null, since new String(null) fails.
    return (new String(name));
  }

  /**
   * Returns the rule term type.
   * @return RuleTermType type of the rule term.
   */

  public RuleTermType getType()
  {
    return (type);
  }

  /**
   * Returns the rule term type name.
   * @return String rule term type name.
   */

  public String getTypeName()
  {
    return (type != null ? new String(type.getName()) : null);
  }

  /**
   * Returns true if the specified rule term is the same as represented by this rule term.
   * @param term The rule term to compare with this rule term.
   * @return true if the rule terms are the same, and false otherwise.
   */
  public boolean isSameRuleTerm( final RuleTerm term )
  {
    // Two terms with null names never count as the same. A null term argument throws
    // NullPointerException.
    boolean isSame = ( name != null && term.name != null );
    
    if ( isSame ) {
      isSame = name.equals( term.name );
    }
    
    return (isSame);
  }
  
  /**
   * Returns true if the specified rule term name is the same as represented by this rule term.
   * @param ruleTermName The rule term name to compare with this rule term.
   * @return true if the rule terms are the same, and false otherwise.
   */
  public boolean isSameRuleTerm( final String ruleTermName )
  {
    boolean isSame = ( name != null );
    
    if ( isSame ) {
      // Name matching here ignores case, unlike the RuleTerm overload, which uses equals. For
      // example, "Subject" matches "subject" here but not there.
      isSame = ( name.compareToIgnoreCase( ruleTermName ) == 0 );
    }
    
    return (isSame);
  }
  
  public Iterator<String> getElementList()
  {
    // Throws NullPointerException when the term was built without an element list.
    return (elementList.iterator());
  }
}
