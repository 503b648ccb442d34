/*
 * Accessor contract for an operand: a value string and a type string.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

public interface OperandsType
{
  public void setValue(String value);

  public String getValue();

  public void setType(String type);

  public String getType();
}
