/*
 * Accessor contract for an action: an operation string plus a list of device IDs.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import java.util.List;

public interface ActionType
{
  public void setActionOperation(String actionOperation);

  public String getActionOperation();

  public List getDeviceID();
}
