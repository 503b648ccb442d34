package oracle.sdpinternal.messaging.userprefs;

import java.io.Serializable;

/**
 * Named, typed rule term with an optional description; it is Serializable, so its fields travel
 * with it when serialized.
 */
public class BusinessRuleTerm
  implements Serializable
{
  private String btName;
  private String btType;
  private String btDesc;
  
  public BusinessRuleTerm(String name, String type)
  {
    this.btName = name;
    this.btType = type;
    // Description defaults to an empty string rather than null when none is given.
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
}
