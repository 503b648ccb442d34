package oracle.sdp.messaging.userprefs;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Entity bean representing filtering conditions to be set to filter incoming messages to resolve preference 
 * sets related to a customer for the Oracle SDP Messaging framework.
 * @deprecated
 */
@Deprecated
public interface FilterCondition extends Serializable 
{
  /**
   * Returns the list of valid Business rule terms.
   * @return Iterator over the BusinessRuleTerm list
   */
  public Iterator<BusinessRuleTerm> getValidBusinessTerms();
  
  /**
   * Returns the list of valid term names.
   * @return Iterator over the RuleTerm names as Strings
   */
  public Iterator<String> getValidTerms();
  
  /**
   * Returns true if the specified term is valid for this rule term.
   * @param term The term to validate.
   * @return true if the rule term is valid, and false otherwise.
   */
  public boolean isValidTerm( final BusinessRuleTerm term );
	
  /**
   * Returns true if the specified term is valid for this rule term.
   * @param term The term name to validate.
   * @return true if the rule term is valid, and false otherwise.
   */
  public boolean isValidTerm( final String term );
	
  /**
   * Set the term to be used in the FiterCondition.
   * @param term The term to be set.
   * @throws UserRuleSetValidationException if not a valid term.
   */
  public void setFilterTerm( final String term ) throws UserRuleSetValidationException;

  /**
   * Returns the business term to test against this filter condition.
   * @return BusinessRuleTerm this filter condition refers to.
   */
  public BusinessRuleTerm getBusinessRuleTerm();
	
  /**
   * Returns the Term Name to test against this filter condition.
   * @return String Name of the BusinessRuleTerm passed in.
   */
  public String getBusinessTermName();  
  
  /**
   * Returns the Term Type to test against this filter condition.
   * @return String Type of the BusinessRuleTerm passed in.
   */
  public String getBusinessTermType();  
  
  /**
   * Sets the term operation to be used when matching message field values against the filter condition.
   * @param operation The type of term operation type.
   */
  public void setTermOperation( final TermOperationType operation ) throws UserRuleSetValidationException;
  
  /**
   * Returns the term operation set. Valid term operations are those supported by this rule term.
   * @return TermOperationType.
   */
  public TermOperationType getTermOperation(); 
  
  /**
   * Sets operand one. Must be one of the supported operand types.
   * @param operand The value for operand one.
   * @throws UserRuleSetValidationException if an invalid type or value is used.
   */
  public void setOperandOne( final Object operand ) throws UserRuleSetValidationException;

  /**
   * Sets operand two. Must be one of the supported operand types.
   * @param operand The value for operand two.
   * @throws UserRuleSetValidationException if an invalid type or value is used.
   */
  public void setOperandTwo( final Object operand ) throws UserRuleSetValidationException;
  
  /**
   * Returns the value used for operand one.
   * @return Object representing the data type for operand one.
   */
  public Object getOperandOne();
  
  /**
   * Returns the value used for operand two.
   * @return Object representing the data type for operand two.
   */
  public Object getOperandTwo();
  
  /**
   * Checks the whole condition: the term, the operation valid for that term's type, and operand
   * counts that match TermOperationType.numArguments. Throws on failure instead of only returning
   * false.
   */
  public boolean validate() throws UserRuleSetValidationException;
  
  /**
   * Compares with another condition by value rather than by identity, so that duplicate conditions
   * can be found.
   */
  public boolean isEqual( final FilterCondition cond );
}
