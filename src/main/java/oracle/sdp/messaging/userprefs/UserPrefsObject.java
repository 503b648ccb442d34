package oracle.sdp.messaging.userprefs;

import java.io.Serializable;
import java.util.Date;

/**
 * Interface to hold common methods and attributes for the Oracle SDP Messaging framework.
 * @deprecated
 */
@Deprecated
public interface UserPrefsObject extends Serializable 
{
  /**
   * Identifies which of the three preference entities an object is, as returned by
   * getPrefsObjectType.
   */
  public enum PrefsObjectType
  {
    RULESET, 
    DEVICE_ADDRESS, 
    USER_DEVICE
  }
  
  public Date getCreatedDate();
  
  public Date getLastModifiedDate();
  
  /**
   * A boxed Long, so it may be null. RuleSet setters create a new version each time they are
   * called.
   */
  public Long getVersion();
  
  /**
   * Validity is a stored flag that setValid changes; it is not worked out from the object's
   * fields.
   */
  public boolean isValid();
  
  public void setValid(final boolean flag);
  
  public String getDescription();
  
  public void setDescription(final String desc);
  
  public PrefsObjectType getPrefsObjectType();
}
