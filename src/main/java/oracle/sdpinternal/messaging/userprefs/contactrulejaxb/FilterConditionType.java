/*
 * Accessor contract for one filter condition: a business term, its data, a term operation and a
 * list of operands.
 */
package oracle.sdpinternal.messaging.userprefs.contactrulejaxb;

import java.io.Serializable;
import java.util.List;

public interface FilterConditionType extends Serializable
{
  public void setBusinessTerm(String businessTerm);

  public String getBusinessTerm();

  public void setBusinessTermData(String businessTermData);

  public String getBusinessTermData();

  public void setTermOperation(String termOperation);

  public String getTermOperation();

  public List getOperands();
}
