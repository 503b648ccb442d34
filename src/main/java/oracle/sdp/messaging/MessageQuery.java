package oracle.sdp.messaging;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Each filter may be left unset. Sender and recipient may be null or carry "*" wildcards in the
 * value; without a delivery type, a wildcard may give unintended matches. The from and to times
 * bound the query.
 */
public interface MessageQuery
  extends Serializable
{
  /**
   * Gets the query recipient address.
   * 
   * @return the recipient address
   */
  public Address getRecipient();

  /**
   * Sets the query recipient address.
   * Input can be null but must be valid Address object. The input Address can contain wildcard characters
   * such as "*" in the VALUE field. If you do not specify the delivery type in conjunction
   * with the value, it may return unintended results.
   *
   * @param recipient the Address to set
   */
  public void setRecipient( Address recipient);

  /**
   * Gets the query sender address.
   *
   * @return the sender address
   */
  public Address getSender();

  /**
   * Sets the query sender address.
   * Input can be null but must be valid Address object. The input Address can contain wildcard characters
   * such as "*" in the VALUE field. If you do not specify the delivery type in conjunction
   * with the value, it may return unintended results.
   * @param address the Address to set
   */
  public void setSender( Address address);

  /**
   * Gets the query from date filter
   *
   * @return the from date
   */
  public Calendar getFromTime();

  /**
   * Sets the query from date filter
   *
   * @param fromDate the from date to set
   */
  public void setFromTime( Calendar fromDate);

  /**
   * Gets the query to date filter
   *
   * @return the to date
   */
  public Calendar getToTime();

  /**
   * Sets the query to date filter
   *
   * @param toDate the to date to set
   */
  public void setToTime ( Calendar toDate);

}
