/*
 * Accessor contract for a filter: an operation string and a list of filter conditions.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import java.util.List;

public interface FilterType
{
  public void setFilterOperation(String filterOperation);

  public String getFilterOperation();

  public List getFilterCondition();
}
