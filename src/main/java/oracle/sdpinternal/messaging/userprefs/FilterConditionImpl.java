/*
 * Builds and checks one filter condition step by step: a term set by name from the context's
 * provider, then an operation the term's type allows, then operands that must be instances of the
 * type's Java class. The order matters, because setTermOperation and the operand setters reject
 * input while no term is set. validate re-runs the operation check and then matches the operand
 * count with the operation's arity. isEqual compares term, operation and both operands.
 */
package oracle.sdpinternal.messaging.userprefs;

import java.util.Iterator;
import java.util.Objects;

import oracle.sdp.messaging.userprefs.BusinessRuleTerm;
import oracle.sdp.messaging.userprefs.FilterCondition;
import oracle.sdp.messaging.userprefs.TermOperationType;
import oracle.sdp.messaging.userprefs.UserRuleSetValidationException;

/**
 * A test of one business term: the term, an operation valid for its type, and as many operands
 * (values of the term's type) as the operation takes. The terms come from the context's provider.
 */
public class FilterConditionImpl implements FilterCondition
{
  /**
   * Each term lookup goes to this context's provider at the time of the call.
   */
  private final UserRuleContext context;
  private BusinessRuleTerm term;
  private TermOperationType operation;
  private Object operandOne;
  private Object operandTwo;

  public FilterConditionImpl(UserRuleContext context)
  {
    this.context = context;
  }

  public Iterator<BusinessRuleTerm> getValidBusinessTerms()
  {
    return context.getBusinessRuleProvider().getValidBusinessTerms().values().iterator();
  }

  public Iterator<String> getValidTerms()
  {
    return context.getBusinessRuleProvider().getValidBusinessTerms().keySet().iterator();
  }

  public boolean isValidTerm(BusinessRuleTerm term)
  {
    return context.getBusinessRuleProvider().isValidTerm(term);
  }

  public boolean isValidTerm(String term)
  {
    return context.getBusinessRuleProvider().isValidTerm(term);
  }

  public void setFilterTerm(String term) throws UserRuleSetValidationException
  {
    if (!isValidTerm(term))
      throw new UserRuleSetValidationException("Unknown business term " + term);
    // An operation and operands set earlier are kept. validate rechecks the operation against the
    // new term, but operands are type-checked only when they are set.
    this.term = context.getBusinessRuleProvider().ruleTermProviderFactory(term);
  }

  public BusinessRuleTerm getBusinessRuleTerm()
  {
    return term;
  }

  public String getBusinessTermName()
  {
    return term.getBusinessTermName();
  }

  public String getBusinessTermType()
  {
    return term.getBusinessTermType();
  }

  public void setTermOperation(TermOperationType operation) throws UserRuleSetValidationException
  {
    // A null term fails here before the operation is looked at, with "(none)" as the term name in
    // the message.
    if (term == null || !term.getType().isValidOperation(operation))
      throw new UserRuleSetValidationException(operation + " is not an operation of the term " + getTermName());
    this.operation = operation;
  }

  public TermOperationType getTermOperation()
  {
    return operation;
  }

  public void setOperandOne(Object operand) throws UserRuleSetValidationException
  {
    operandOne = checked(operand);
  }

  public void setOperandTwo(Object operand) throws UserRuleSetValidationException
  {
    operandTwo = checked(operand);
  }

  public Object getOperandOne()
  {
    return operandOne;
  }

  public Object getOperandTwo()
  {
    return operandTwo;
  }

  public boolean validate() throws UserRuleSetValidationException
  {
    // The term and the operation are checked as setting the operation checks them.
    setTermOperation(operation);
    int count = operation.numArguments();
    // Each operand slot must be filled exactly when the arity reaches it. With 2 (Between) both
    // must be non-null. With 1, operandOne is set and operandTwo is null. With 0, both are null.
    if ((operandOne != null) != (count > 0) || (operandTwo != null) != (count > 1))
      throw new UserRuleSetValidationException(operation + " of the term " + getTermName() + " takes " + count + " operand(s)");
    return true;
  }

  public boolean isEqual(FilterCondition cond)
  {
    // A null term on either side gives false, so two unset conditions are never equal. Operands
    // compare with Objects.equals, so two null operands match.
    return term != null && cond.getBusinessRuleTerm() != null && term.isSameRuleTerm(cond.getBusinessRuleTerm())
      && operation == cond.getTermOperation() && Objects.equals(operandOne, cond.getOperandOne())
      && Objects.equals(operandTwo, cond.getOperandTwo());
  }

  private String getTermName()
  {
    return term == null ? "(none)" : term.getBusinessTermName();
  }

  /** A null operand clears it; any other must be a value of the term's type. */
  private Object checked(Object operand) throws UserRuleSetValidationException
  {
    // A null operand is always accepted. Any other is tested with the class of the term's type, so
    // an Integer operand is rejected for a Long term. The cast requires the term's type to be a
    // RuleTermTypeImpl.
    if (operand != null && (term == null || !((RuleTermTypeImpl)term.getType()).isInstance(operand)))
      throw new UserRuleSetValidationException("Operand " + operand + " is not a value of the term " + getTermName());
    return operand;
  }
}
