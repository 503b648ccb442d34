package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

/**
 * An operand is a value string paired with a type string, both child elements.
 */
public interface OperandsType
{
  public void setValue(String paramString);

  public String getValue();

  public void setType(String paramString);

  public String getType();
}
