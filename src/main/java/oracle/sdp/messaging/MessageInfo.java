package oracle.sdp.messaging;

import java.io.Externalizable;
import java.util.Calendar;

/**
 * A MessageInfo contains metadata about the message for which a user registers or
 * sends a message. This can hold information such as priority level,  message reliability level,
 * reliability delivery protocol, expiration, tracking  details and message speed level.
 * <p>
 * Additionally, the MessageInfo is used to store certain status or acknowledgement
 * messages after a message has been queued, a message payload has been prepared and other
 * related information. This information is stored in MessageInfo only after this message is
 * acted upon by any of the other backend services.
 *
 *
 */
public interface MessageInfo
  extends Externalizable
{
  /**
   * Returns the delay. This is the time relative to the accepted date that 
   * the message should be sent.
   * 
   * @return  the delay.
   */
  public int getDelay();
  
  /**
   * Sets the delay.
   */
  public void setDelay(int delay);
  
  /**
   * Plain int with no unit stated in this interface, and unlike delay no reference point is given,
   * so setter and getter sides must agree on both. Like every field here, it survives transfer
   * only if the implementation writes and reads it in writeExternal and readExternal, because
   * MessageInfo is Externalizable.
   */
  public int getExpiration();
  
  public void setExpiration(int expiration);

  /**
   * Returns the priority.
   * 
   * @return  the priority.
   */
  public MessagePriorityType getPriority();

  /**
   * Sets the priority.
   */
  public void setPriority(MessagePriorityType priority);

  /**
   * Returns the speed level.
   * 
   * @return  the speed level.
   */
  public int getSpeedLevel();

  /**
   * Sets the speed level.
   */
  public void setSpeedLevel(int speedLevel);

  /**
   * Returns the cost level.
   * 
   * @return  the cost level.
   */
  public int getCostLevel();

  /**
   * Sets the cost level.
   */
  public void setCostLevel(int costLevel);

  /**
   * Returns the reliability. For example, retry messages in case of delivery 
   * failure.
   * 
   * @return  the reliability.
   */
  public MessageReliabilityType getReliability();

  /**
   * Sets the reliability.
   */
  public void setReliability(MessageReliabilityType reliability);

  /**
   * Takes one of the MessageTrackingType values, from NO_TRACK to LOOSE_FULL_TRACK.
   */
  public MessageTrackingType getTracking();

  public void setTracking(MessageTrackingType tracking);

  /**
   * Takes one of the MessageSessionType values, from NO_SESSION to FULL_SESSION.
   */
  public MessageSessionType getSession();

  public void setSession(MessageSessionType session);

  /**
   * Returns the set accepted date.
   * 
   * @return  the date.
   */
  public Calendar getAcceptedDate();

  /**
   * Sets the set accepted date.
   */
  public void setAcceptedDate(Calendar date);

  /**
   * Returns the correlation ID.
   * 
   * @return  the correlation id.
   */
  public String getCorrelationId();

  /**
   * Sets the correlation Id.
   */
  public void setCorrelationId(String correlationId);

  /**
   * Returns the carrier.
   * 
   * @return  the carrier.
   */
  public String getCarrier();

  /**
   * Sets the carrier.
   */
  public void setCarrier(String carrier);

  /**
   * Returns the protocol.
   * 
   * @return  the protocol.
   */
  public String getProtocol();

  /**
   * Sets the protocol.
   */
  public void setProtocol(String protocol);

  /**
   * Returns the driver.
   * 
   * @return  the driver.
   */
  public String getDriver();

  /**
   * Sets the driver.
   */
  public void setDriver(String driver);

  /**
   * Returns the gateway message Id.
   * 
   * @return  the gateway message id.
   */
  public String getGatewayMessageId();

  /**
   * Sets the gateway message ID.
   */
  public void setGatewayMessageId(String gatewayMessageId);

  /**
   * Returns the chunk size which is used for segmented delivery.
   * 
   * @return  the chunk size specified in bytes.
   */
  public int getChunkSize();

  /**
   * Sets the chunk size which is used for segmented delivery.
   */
  public void setChunkSize(int chunkSize);

  /**
   * Returns the maximum number of chunks the message can be segmented into.
   * 
   * @return  the maximum number of chunks
   */
  public int getMaxChunks();

  /**
   * Sets the maximum number of chunks into the message can be segmented into.
   */
  public void setMaxChunks(int maxNumberOfChunks);

  /**
   * Returns the Highest Status Level Type, so the user can know the last
   * status that happened on the message before some error occurred.
   *
   * @return  the highest status level type, or <code>null</code> if not set.
   */
  public StatusType getHighestStatusLevel();

  /**
   * Sets the value for the highest status level type. 
   * @param statusType the highest status level type.
   *
   */
  public void setHighestStatusLevel(StatusType statusType);

  /**
   * Returns the application name if any.
   * 
   * @return  the application name associated with 
   *           this request.
   *
   */
  public String getApplicationName();
 

  public void setApplicationName(String appName);

  /**
   * Returns the application instance name if any.
   * 
   * @return  the application instance name associated
   *           with this request.
   *
   */
  public String getApplicationInstanceName();
  

  public void setApplicationInstanceName(String appInstanceName);

  /**
   * Returns the max resend count.
   * 
   * @return  the maximum resend count.
   */
  public int getMaxResend();

  /**
   * Sets the max resend count.
   * 
   * @param resendCount Resend count.
   */
  public void setMaxResend(int resendCount);

  /**
   * Returns the ProfileId attribute. When the ProfileId is set, the information stored in the 
   * Profile is obtained and used to fill-in the missing fields in the Message
   * 
   * @return The ProfileId attribute, or null if not set.
   */
  public String getProfileId();
  
  /**
   * Set the ProfileId attribute.
   * 
   * @param profileId The ProfileId attribute.
   */
  public void setProfileId(String profileId);

}
