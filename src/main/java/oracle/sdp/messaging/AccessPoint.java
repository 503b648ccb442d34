package oracle.sdp.messaging;

import java.io.Serializable;

/**
 * An AccessPoint object identifies a specific address from which an
 * application will receive a message. The address can represent the local
 * address that the application receives SMS messages sent to SDPM. The AccessPoint object is always associated with
 * a keyword.
 */
public interface AccessPoint
  extends MessagingObject, Cloneable, Serializable
{
  
  /**
   * Single shared delimiter for NUMBER_RANGE access point values. Anything that builds or splits
   * such values should use this constant rather than a literal comma, so both sides agree on one
   * character.
   */
  public static final String NUMBER_RANGE_DELIMITER = ",";

  /**
   * Gets the delivery type for this access point. For SMS access points, the
   * delivery type is SMS. Always use the SMS delivery type when sending or
   * receiving SMS messages. The other access point types, such as EMAIL, could
   * be used by the Email Receiver Service, for example.
   *
   * @return the delivery type for this address.
   */
  public DeliveryType getDeliveryType();

  /**
   * Gets the type of this access point.
   *
   * @return the type of this address.
   */
  public AccessPointType getType();

  /**
   * Gets the value of this access point.
   *
   * @return the value of this address.
   */
  public String getValue();

  /**
   * Gets the keyword, if any, associated with this access point (also known as
   * local number).
   *
   * @return the keyword, if any, associated with this address.
   */
  public String getKeyword();

  /**
   * Gets the original access point, this would be the same access point
   * unless the access point was created as a single access point as the
   * result of expanding a NUMBER_RANGE access point type. This original
   * access point would be the NUMBER_RANGE Access Point.
   *
   * @return the original access point.
   */
  public AccessPoint getOriginalAccessPoint();

  /**
   * Gets the normalized form of the access point value.
   * 
   * @return the normalized form of the access point value.
   */
  public String getNormalizedValue();

  /**
   * The access point type
   */
  public static enum AccessPointType
  {
    /** Single access point address */
    SINGLE_ADDRESS,
    /** Linear sequence of numbers */
    NUMBER_RANGE;
  };
}
