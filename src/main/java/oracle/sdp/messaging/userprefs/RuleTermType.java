package oracle.sdp.messaging.userprefs;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * Value bean representing a RuleTerm type for the Oracle SDP Messaging framework.
 * <ul>
 * <li><b>ID:</b> String 10 character numeric identifier of the type.</li>
 * <li><b>Name:</b> String 64 character name of the type. This is used as the element name in this class.</li>
 * <li><b>Java Class Name:</b> String 255 character fully qualified Java class name to represent the type in the.
 * session bean context. The current space of supported Java types includes the following:
 * <ul>
 * 	<li>java.lang.String</li>
 * 	<li>java.lang.Boolean</li>
 * 	<li>java.lang.Integer</li>
 * 	<li>java.lang.Long</li>
 * 	<li>java.lang.Double</li>
 * 	<li>java.util.Date</li>
 * </ul></li>
 * </ul>
 * @deprecated
 */
@Deprecated
public abstract class RuleTermType implements Serializable 
{
  /** The type ID number as an integer.*/
  protected int typeId;
  
  /** The type name. */
  protected String name;
  
  /** Java class type name. */
  protected String javaClassName;

  /** List of valid operations. */
  protected final List<TermOperationType> validOperations;
  
  /**
   * Consructor
   */
  public RuleTermType()
  {
    // Starts out empty; subclasses fill it, so the base type alone allows no operations.
    validOperations = new Vector<TermOperationType>();
  }

  /**
   * Returns the type id.
   * @return int type ID number.
   */
  public int getTypeId()
  {
    // This is the value isSameType compares, so two types with equal ids are treated as the same
    // type even if their names differ.
    return (typeId);
  }

  /**
   * Returns the type name.
   * @return String type name.
   */
  public String getName()
  {
    // Throws NullPointerException unless a subclass has set name.
    return (new String(name));
  }

  /**
   * Returns the Java class type name for this type.
   * @return String Java class type name.
   */
  public String getJavaClassName()
  {
    // Throws NullPointerException unless a subclass has set javaClassName.
    return (new String(javaClassName));
  }
  
  /**
   * Returns true if the specified type is of the same type.
   * @param type The type to compare to this type.
   * @return boolean true if the same type.
   */
  public boolean isSameType( final RuleTermType type )
  {
    // Check the Type Id for equality
	  return (typeId == type.typeId);
  }

  /**
   * Returns an iterator to the list of valid operations for this type.
   * @return Iterator (of TermOperationType) valid operations for this type.
   */
  public Iterator<TermOperationType> getValidOperations()
  {
    // Iterates the live Vector; calling remove on the iterator changes the valid operations of
    // this type.
    return (validOperations.iterator());
  }

  /**
   * Returns true if the specified operation is valid for this type of rule term.
   * @param operation The operation to validate.
   * @return true if the operation is valid, and false otherwise.
   */
  public boolean isValidOperation( final TermOperationType operation )
  {
    // Membership uses enum equality; a null operation returns false.
    return (validOperations.contains( operation ));
  }
}
