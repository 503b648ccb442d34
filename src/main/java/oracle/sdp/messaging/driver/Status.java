package oracle.sdp.messaging.driver;

import java.util.Calendar;

import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.StatusType;

/**
 * Represents a status.
 */
public interface Status extends oracle.sdp.messaging.Status
{

  /**
   * Set the recipient address.
   * @param address the recipient address.
   */
  void setAddress(final Address address);

  /**
   * Set the content.
   * @param content the optional information about the status event.
   */
  void setContent(final String content);

  /**
   * Set the date time of the status event.
   * @param date the date time to associate with the status event.
   */
  void setDate(final Calendar date);

  /**
   * Set the Oracle message id assigned to the respective message.
   * @param messageId the Oracle message id associated to this status event.
   */
  void setMessageId(final String messageId);

  /**
   * Set the delivery gateway message id.
   * @param messageId the gateway message id used to reference this message by the respective driver and
   * delivery gateway.
   */
  void setGatewayMessageId(final String messageId);

  /**
   * Set the status type.
   * @param type the status type.
   */
  void setType(final StatusType type);

  /**
   * Set the driver that created this Status.
   * @param driver the driver that created this Status.
   */
  void setDriver(final String driver);

  /**
   * Get the number of chunks in this message.
   * @return The number of chunks in this message.
   */
  int getChunkCount();

  /**
   * Get the chunk ids for the chunks in this message. Only applies for chunked messages
   * where the status corresponds to chunks of the message. Returns null for non-chunked messages.
   * @return The chunk ids for the chunks in this message.
   */
  String[] getChunkIds();

  /**
   * Get the chunk statuses for the chunks in this message. Only applies for chunked messages
   * where the status corresponds to chunks of the message. Returns null for non-chunked messages.
   * @return The chunk statuses for the chunks in this message.
   */
  Status[] getChunkStatuses();

  /**
   * Set the number of chunks in this message.
   * @param chunkCount The number of chunks for this message.
   */
  void setChunkCount(final int chunkCount);

  /**
   * Set the chunk ids for the chunks in this message. Only applies for chunked messages
   * where the status corresponds to chunks of the message.
   * @param chunkIds The chunk ids for this chunked message.
   */
  void setChunkIds(final String[] chunkIds);

  /**
   * Set the chunk statuses for the chunks in this message. Only applies for chunked messages
   * where the status corresponds to chunks of the message.
   * @param chunkStatuses The Status records associated to each of the chunks.
   */
  void setChunkStatuses(final Status[] chunkStatuses);
}
