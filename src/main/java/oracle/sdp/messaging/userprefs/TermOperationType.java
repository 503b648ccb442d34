package oracle.sdp.messaging.userprefs;

/**
 * Enumeration representing types of filter term operations to be used for matching outbound message fields.
 * The number of operands required for each operation type is also indicated.
 * @deprecated
 */
@Deprecated
public enum TermOperationType
{
  /**
   * The constructor argument is the number of operands the operation needs: 0 for isWeekday and
   * isWeekend, 2 for Between, and 1 for all the others.
   */
  isEqual( 1 ),
  isNotEqual( 1 ),
  isGreaterThan( 1 ),
  isGreaterThanOrEqual( 1 ),
  isLessThan( 1 ),
  isLessThanOrEqual( 1 ),
  Between( 2 ),
  Contains( 1 ),
  NotContains( 1 ),
  isWeekday( 0 ),
  isWeekend( 0 ),
  isMultipleOf( 1 ),
  isNotMultipleOf( 1 );

  private final int nargs;

  private TermOperationType(int n)
  {
    nargs = n;
  }

  /**
   * The operand count that condition validation should check against operandOne and operandTwo.
   */
  public int numArguments()
  {
    return (nargs);
  }
}
