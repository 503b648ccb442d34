/*
 * Defines a fixed set of six term types, each pairing a Java class with the operations allowed on
 * its values, and converts operand values to and from XML text. forName finds a type in TYPES by
 * its simple class name. FilterConditionImpl uses isInstance to check operands, and
 * UserRuleSetImpl uses print and parse to write and read them. The constructor is private, so the
 * entries of TYPES are the only instances.
 */
package oracle.sdpinternal.messaging.userprefs;

import static oracle.sdp.messaging.userprefs.TermOperationType.Between;
import static oracle.sdp.messaging.userprefs.TermOperationType.Contains;
import static oracle.sdp.messaging.userprefs.TermOperationType.NotContains;
import static oracle.sdp.messaging.userprefs.TermOperationType.isEqual;
import static oracle.sdp.messaging.userprefs.TermOperationType.isGreaterThan;
import static oracle.sdp.messaging.userprefs.TermOperationType.isGreaterThanOrEqual;
import static oracle.sdp.messaging.userprefs.TermOperationType.isLessThan;
import static oracle.sdp.messaging.userprefs.TermOperationType.isLessThanOrEqual;
import static oracle.sdp.messaging.userprefs.TermOperationType.isMultipleOf;
import static oracle.sdp.messaging.userprefs.TermOperationType.isNotEqual;
import static oracle.sdp.messaging.userprefs.TermOperationType.isNotMultipleOf;
import static oracle.sdp.messaging.userprefs.TermOperationType.isWeekday;
import static oracle.sdp.messaging.userprefs.TermOperationType.isWeekend;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import oracle.sdp.messaging.userprefs.RuleTermType;
import oracle.sdp.messaging.userprefs.TermOperationType;
import oracle.sdp.messaging.userprefs.UserRuleSetValidationException;
import oracle.sdpinternal.messaging.userprefs.persistence.UserDeviceImpl;

/**
 * The rule term types, one for each supported Java type, named by the class's simple name
 * ("String", "Date", ...), with the operations valid on values of that type.
 */
public class RuleTermTypeImpl extends RuleTermType
{
  /**
   * A fixed-size list with ids 1 to 6, iterated in this order by getSupportedTermTypes. Double
   * lacks the multiple-of operations, and Date adds the weekday and weekend tests.
   */
  static final List<RuleTermType> TYPES = Arrays.<RuleTermType>asList(
    new RuleTermTypeImpl(1, String.class, isEqual, isNotEqual, Contains, NotContains),
    new RuleTermTypeImpl(2, Boolean.class, isEqual, isNotEqual),
    new RuleTermTypeImpl(3, Integer.class, isEqual, isNotEqual, isGreaterThan, isGreaterThanOrEqual, isLessThan,
                         isLessThanOrEqual, Between, isMultipleOf, isNotMultipleOf),
    new RuleTermTypeImpl(4, Long.class, isEqual, isNotEqual, isGreaterThan, isGreaterThanOrEqual, isLessThan,
                         isLessThanOrEqual, Between, isMultipleOf, isNotMultipleOf),
    new RuleTermTypeImpl(5, Double.class, isEqual, isNotEqual, isGreaterThan, isGreaterThanOrEqual, isLessThan,
                         isLessThanOrEqual, Between),
    new RuleTermTypeImpl(6, Date.class, isEqual, isNotEqual, isGreaterThan, isGreaterThanOrEqual, isLessThan,
                         isLessThanOrEqual, Between, isWeekday, isWeekend));

  private final Class<?> javaClass;

  private RuleTermTypeImpl(int id, Class<?> javaClass, TermOperationType... operations)
  {
    // The name is the simple class name, so forName("Date") finds the java.util.Date type, while
    // javaClassName holds "java.util.Date".
    this.typeId = id;
    this.name = javaClass.getSimpleName();
    this.javaClassName = javaClass.getName();
    this.javaClass = javaClass;
    validOperations.addAll(Arrays.asList(operations));
  }

  /** The type of the given name, or null. */
  public static RuleTermType forName(String name)
  {
    // A linear, case-sensitive search: "string" returns null.
    for (RuleTermType type : TYPES)
      if (type.getName().equals(name))
        return type;
    return null;
  }

  boolean isInstance(Object value)
  {
    // Class.isInstance is false for null.
    return javaClass.isInstance(value);
  }

  /** The XML text of a value of this type; dates in the XML date format of the user preferences. */
  String print(Object value)
  {
    // Non-dates go through String.valueOf, so Integer 5 gives "5" and Boolean true gives "true".
    return value instanceof Date ? UserDeviceImpl.getXMLDateTimeFormat().format((Date)value) : String.valueOf(value);
  }

  /** The value of this type that the XML text stands for. */
  Object parse(String text) throws UserRuleSetValidationException
  {
    try
    {
      // Date has no static valueOf(String), so dates are parsed with the same format that print
      // uses, and a printed date reads back to the precision of that format.
      if (javaClass == Date.class)
        return UserDeviceImpl.getXMLDateTimeFormat().parse(text);
      // Other types go through their static valueOf(String): "42" for an Integer term gives 42.
      // Boolean.valueOf does not fail, so "yes" gives false.
      return javaClass == String.class ? text : javaClass.getMethod("valueOf", String.class).invoke(null, text);
    }
    catch (Exception e)
    {
      // Reflection wraps a NumberFormatException in an InvocationTargetException. Every failure
      // becomes a validation exception naming the type and the text, with the original as its
      // cause.
      throw new UserRuleSetValidationException("Not a " + name + ": " + text, e);
    }
  }
}
