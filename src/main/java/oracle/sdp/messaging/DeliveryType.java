package oracle.sdp.messaging;

/**
 * The delivery type defines which delivery technology to use for message delivery.
 * Multiple delivery types are defined.
 *
 */
public enum DeliveryType
{
  /**
   * Email delivery type.
   */
  EMAIL,     

  /**
   * SMS delivery type.
   */
  SMS,
  
  /**
   * Ringtones and Pictures delivery type.
   */
  EMS,

  /**
   * Sound with image delivery type.
   */
  MMS,

  /**
   * Voice message delivery type.
   */
  VOICE,

  /**
   * Fax delivery type.
   */
  FAX,

  /**
   * One way pager delivery type.
   */
  ONE_WAY_PAGER,

  /**
   * Two way pager delivery type.
   */
  TWO_WAY_PAGER,

  /**
   * Instant messaging delivery type.
   */
  IM,

  /**
   * WAP (WML) push delivery type.
   */
  WAP_PUSH,

  /**
   * Mobile (XHTML) push delivery type.
   */
  MOBILE_PUSH,

  /** 
   * Worklist Delivery type (typically only for desktop displays)
   */
  WORKLIST,

  /**
   * URI delivery type.
   */
  URI;

  /**
   * Returns the enumerated Delivery Type that corresponds to the String value passed in.
   * 
   * @param deliveryType The String representation of a Delivery Type
   * 
   * @return The Delivery Type that corresponds to the String value
   * 
   * @exception IllegalArgumentException Thrown when there is no Delivery Type that corresponds
   *                                     to the String value
   */
  public static DeliveryType getDeliveryType(String deliveryType) throws IllegalArgumentException
  {
    if (deliveryType == null)
    {
      // Explicit check, since deliveryType.toUpperCase() on null would throw NullPointerException
      // instead of the documented exception.
      throw new IllegalArgumentException("null argument");
    }
    else
    {
      // Case-insensitive, so "sms" gives SMS. "one way pager" fails here; names with spaces need
      // getDeliveryTypeFromExternalFormat.
      return DeliveryType.valueOf(deliveryType.toUpperCase());
    }
  }
  
  /**
   * Returns the enumerated Delivery Type that corresponds to the external format of the 
   * Delivery Type passed in. 
   * <ul>
   * <li><p>ONE WAY PAGER - DeliveryType.ONE_WAY_PAGER</p></li>
   * <li><p>TWO WAY PAGER - DeliveryType.TWO_WAY_PAGER</p></li>
   * </ul>
   * 
   * All other delivery types are handled like in the 
   * {@link #getDeliveryType(String)} method.
   * 
   * @param deliveryType The Delivery Type to convert
   * 
   * @return The Delivery Type that corresponds to the external format
   * 
   * @exception IllegalArgumentException Thrown when there is no Delivery Type that corresponds
   *                                     to the String value
   */
  public static DeliveryType getDeliveryTypeFromExternalFormat(String deliveryType) throws IllegalArgumentException
  {
    if (deliveryType == null)
    {
      throw new IllegalArgumentException("null argument");
    }
    else if (deliveryType.indexOf(' ') != -1)
    {
      // Only spaces are mapped. "One Way Pager" becomes ONE_WAY_PAGER, while "one-way pager" still
      // throws IllegalArgumentException.
      return DeliveryType.valueOf(deliveryType.toUpperCase().replace(' ', '_'));
    }
    else
    {
      // Names without spaces behave exactly as in getDeliveryType.
      return DeliveryType.valueOf(deliveryType.toUpperCase());
    }
  }
}
