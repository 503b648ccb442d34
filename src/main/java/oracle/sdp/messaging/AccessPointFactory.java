package oracle.sdp.messaging;

import java.util.List;

/**
 * Factory for making AccessPoint instances using the specified implementation
 * class
 * 
 * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory}
 */
@Deprecated
public class AccessPointFactory
{
  
  /**
   * The only constructor is private, so the class cannot be instantiated or extended from outside.
   * Every method here is a static call.
   */
  private AccessPointFactory()
  {
    // do not create instance of AccessPoint Factory
  }


  /**
   * Creates an AccessPoint with the specified parameters and then returns the
   * newly instantiated AccessPoint back to the caller.
   * 
   * @param type The type of the access point.
   * @param deliveryType The delivery type of the access point.
   * @param value The value for the access point.
   * 
   * @return The newly created AccessPoint instance.
   *
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#createAccessPoint(AccessPoint.AccessPointType, DeliveryType, String)}
   */ 
  @Deprecated
  public static AccessPoint createAccessPoint( 
      AccessPoint.AccessPointType type, DeliveryType deliveryType, String value)
  {
    // Forwards unchanged to MessagingFactory, as do all methods here. Validation, defaults and
    // exceptions for a bad type or value come from that class, so this wrapper adds no checks and
    // keeps no state.
    return MessagingFactory.createAccessPoint(type, deliveryType, value);
  }


  /**
   * Creates an AccessPoint with the specified parameters and then returns the
   * newly instantiated AccessPoint back to the caller.
   * 
   * @param type The type of the access point.
   * @param deliveryType The delivery type of the access point.
   * @param value The value for the access point.
   * @param keyword The keyword associated with the access point.
   * 
   * @return The newly created AccessPoint instance.
   *
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#createAccessPoint(AccessPoint.AccessPointType, DeliveryType, String, String)}
   */  
  @Deprecated
  public static AccessPoint createAccessPoint( 
      AccessPoint.AccessPointType type, DeliveryType deliveryType, String value, String keyword)
  {
    // The keyword passes through unchanged to MessagingFactory.
    return MessagingFactory.createAccessPoint(type, deliveryType, value, keyword);
  }


  /**
   * Creates an AccessPoint with the specified address and then returns the
   * newly instantiated AccessPoint back to the caller. For SMS access points,
   * the delivery type is always SMS.
   * 
   * @param addr The Address object for the access point.
   * 
   * @return The newly created AccessPoint instance.
   *
   * @see #createAccessPoint(Address, String)
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#createAccessPoint(Address)}
   */  
  @Deprecated
  public static AccessPoint createAccessPoint(
      Address addr)
  {
    // The delivery type comes from the Address, not from a separate argument.
    return MessagingFactory.createAccessPoint(addr);
  }


  /**
   * Creates an AccessPoint with the specified address and then returns the
   * newly instantiated AccessPoint back to the caller. For SMS access points,
   * the delivery type is always SMS.
   * 
   * @param addr The Address object for the access point.
   * @param keyword The keyword associated with this access point.
   * 
   * @return The newly created AccessPoint instance.
   *
   * @see #createAccessPoint(Address)
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#createAccessPoint(Address, String)}
   */  
  @Deprecated
  public static AccessPoint createAccessPoint( 
      Address addr, String keyword)
  {
    return MessagingFactory.createAccessPoint(addr, keyword);
  }


  /**
   * Gets a list of all expanded addresses for the specified access point. The
   * specified access point must be a NUMBER_RANGE access point type. The list of
   * addresses returned is expanded in ascending order including the bounds (the
   * first and last numbers).
   * 
   * @param acpnt The NUMBER_RANGE access point to expand
   * 
   * @return A list of expanded address values.
   *
   * @see #expandAccessPoint(AccessPoint, boolean)
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#expandAccessPoint(AccessPoint)}
   */  
  @Deprecated
  public static List<String> expandAccessPoint(
      AccessPoint acpnt)
  {
    // Per the contract, both bounds are included in ascending order: a range from 100 to 103
    // yields four values, 100, 101, 102 and 103.
    return MessagingFactory.expandAccessPoint(acpnt);
  }

  /**
   * Gets a list of all expanded addresses for the specified access point. The
   * specified access point must be a NUMBER_RANGE access point type. If
   * 'boundedSubScription' was specified as true and this is for an SMS Driver
   * registering the access point for message reception, then the first and
   * last number are not included in the expanded list of addresses.
   * 
   * @param acpnt The NUMBER_RANGE access point to expand
   * @param boundedSubscription If true, then the first and last numbers are
   *                            not included, false otherwise.
   * 
   * @return A list of expanded address values.
   *
   * @see #expandAccessPoint(AccessPoint)
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#expandAccessPoint(AccessPoint, boolean)}
   */  
  @Deprecated
  public static List<String> expandAccessPoint(
      AccessPoint acpnt, boolean boundedSubscription)
  {
    // With boundedSubscription true and an SMS driver registering for reception, the same 100 to
    // 103 range yields only 101 and 102. False keeps both bounds.
    return MessagingFactory.expandAccessPoint(acpnt, boundedSubscription);
  }

}
