package oracle.sdp.messaging;

/**
 * To express the message addresses in the underlying delivery type, an address is required.
 * 
 * The address is not verified if it is a valid address or not. The caller is responsible 
 * for verifying the validity of the address based on its knowledge of the delivery type.
 *
 */
public interface Address
  extends MessagingObject, Cloneable
{
  /**
   * Limit for setValue. Per its contract, a value of exactly 128 characters is accepted, while 129
   * raises IllegalArgumentException, as does an empty string. Null raises NullPointerException
   * instead.
   */
  public static final int MAX_ADDRESS_LENGTH = 128;
  /**
   * Each limit below is a maximum character count, like MAX_ADDRESS_LENGTH. They pair with the
   * delivery type and with the ASSOCIATED_KEY and NAME metadata.
   */
  public static final int MAX_DELIVERY_TYPE_LENGTH = 32;
  public static final int MAX_ASSOCIATED_KEY_LENGTH = 64;
  public static final int MAX_NAME_LENGTH = 32;
  
  /**
   * Address Metadata for attribute associated key
  */
  
  public static final String ASSOCIATED_KEY = "_NS_ADDRESS_ASSOCIATED_KEY";
  
  /**
   * Address Metadata for attribute encoding
  */    
  public static final String ENCODING = "_NS_ADDRESS_ENCODING";

  /**
   * Address Metadata for attribute name
  */  
  public static final String NAME = "_NS_ADDRESS_NAME";
  /**
   * CARRIER and EMAIL_MODE follow the same _NS_ADDRESS_ naming as the keys above. EMAIL_MODE takes
   * one of the three values below.
   */
  public static final String CARRIER = "_NS_ADDRESS_CARRIER";
  public static final String EMAIL_MODE = "_NS_ADDRESS_EMAIL_MODE";

  /**
   * Address Metadata for attribute email mode
  */ 
  public static final String EMAIL_MODE_TO = "To";
  /**
   * These are exact literals matching email header names, so "cc" is not the same string as
   * EMAIL_MODE_CC.
   */
  public static final String EMAIL_MODE_CC = "Cc";
  public static final String EMAIL_MODE_BCC = "Bcc";

  /**
   * Set the address value.
   * 
   * The caller is responsible for verifying the validity of the address based on its knowledge of 
   * the delivery type.
   * 
   * @param  value the address string representing an Address
   *
   * @exception NullPointerException when value is null
   * @exception IllegalArgumentException when value is an empty string or value's length exceeds MAX_ADDRESS_LENGTH
   */
  public void setValue
    (String value);

  /**
   * Get the address value.
   * 
   * @return the address string representing an Address
   */
  public String getValue();

  /**
   * Get the normalized form of the address value.  This method does not support URI or Email and
   * will always return null for those address types.
   * 
   * @return The normalized form of the address value.
   */
  public String getNormalizedValue();

  /**
   * Get the address type.
   * 
   * @return the address type
   */
  public AddressType getAddressType();
  
  /**
   * Set the address type.  In general, the address type is automatically determined based on the delivery type
   * during the {@link #setValue(String)} method.
   *
   * @param addressType the address type
   */
  public void setAddressType(AddressType addressType);

  /**
   * Get the delivery type.
   * 
   * @return the delivery type
   */
  public DeliveryType getDeliveryType();

  /**
   * Set the delivery type.
   * 
   * @param deliveryType the delivery type
   */
  public void setDeliveryType(DeliveryType deliveryType);

  /**
   * Set an encoding for the address.
    * @param encoding the address string representing an encoding or null.
   */
  public void setEncoding
    (String encoding);

  /**
   * Get the optional encoding for the address.
   * 
   * @return the address string representing an encoding or null.
   */
  public String getEncoding();

  /**
   * Get the optional carrier for the address.
   * 
   * @return the address string representing a carrier identifier or null.
   */
  public String getCarrier();
  /**
   * Set an optional carrier for the address.
   * @param carrier a carrier identifier or null.
   */

  public void setCarrier(String carrier);

  /**
   * Set the fail over address. 
   * 
   * @param failOverAdd a failover address 
   */
  public void setFailoverAddress
    (Address failOverAdd);

  /**
   * Get the optional fail over address
   * 
   * @return an optional address objects if any.
   */
  public Address getFailoverAddress();
  
  /**
   * Sets an optional name for this address
   */
  public void setName
    (String name);

  /**
   * Gets the optional name for this address
   * 
   * @return the optional name for this address or null
   */
  public String getName();
  
  /**
   * Gets the timeout (in seconds) for this address.  
   * If the address returns success before the timeout has expired, the
   * calling driver will continue to the next address.  If the address returns
   * a retry status code before the timeout has expired, the calling driver will
   * retry the address until this timeout has expired.
   * 
   * This value defaults to 0 if not set.
   * 
   * @return The timeout (in seconds) for this address.
   */
  public int getTimeout();
  
  /**
   * Sets the timeout (in seconds) for this address.  
   * If the address returns success before the timeout has expired, the
   * calling driver will continue to the next address.  If the address returns
   * a retry status code before the timeout has expired, the calling driver will
   * retry the address until this timeout has expired.
   * 
   * @param timeout The timeout to set
   */
  public void setTimeout(int timeout);
  
  /**
   * Returns the status type that is considered a success for this address.
   * This value defaults to BASE_STATUS_SUCCESS if not set.
   * 
   * @return The success status type of this address.
   */
  public StatusType getSuccessStatusType();
  
  /**
   * Sets the status type that is considered a success for this address.
   * 
   * @param successStatusType The success status type to set.
   */
  public void setSuccessStatusType(StatusType successStatusType);
  
  /**
   * Returns the external format of this Address object. 
   * 
   * @return The external format of the Address object
   */
  public String toExternalFormat();

  /**
   * Redeclared public because Object.clone is protected; without this, callers holding only an
   * Address could not clone it. Implementations must override it and may still throw
   * CloneNotSupportedException.
   */
  public Object clone() throws CloneNotSupportedException;
}
