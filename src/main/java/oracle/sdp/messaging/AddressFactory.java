package oracle.sdp.messaging;

/**
 * A factory class for address
 * 
 * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory}
 */
@Deprecated
public class AddressFactory
{
  /**
   * Separator in the external format "address"[:deliverytype]; a value followed by ":SMS" names
   * the SMS delivery type.
   */
  private static final char ADDRESS_DT_SEPARATOR = ':';
  /**
   * Created eagerly during class initialization, so getInstance never returns null and needs no
   * locking.
   */
  private static AddressFactory instance  = new AddressFactory();

  /**
   * Returns a singleton instance of the factory
   * 
   * @return a reference to singular instance of the factory
   */
  public static AddressFactory getInstance()
  {
    return instance;
  }
  
  /**
   * Private, so the shared instance above is the only one.
   */
  private AddressFactory()
  {
  }


  /**
   * Create an address based on the external format of an address
   * 
   * @param externalAddr the external format of an address in the format 
   * "address"[:deliverytype]
   * 
   * @return the Address object
   * 
   * @see #buildAddress(String, String, String)
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#createAddress(String)}
   */
  @Deprecated
  public Address createAddress
    (String externalAddr)
  {
    // Parsing and delivery type resolution happen in MessagingFactory. This method and the others
    // here only forward their arguments.
    return MessagingFactory.createAddress(externalAddr);
  }
  
  /**
   * Creates multiple addresses based on the external format of an address
   * 
   * @param addresses an array of string of external addresses in the format 
   * "address"[:deliverytype]
   * 
   * @return an array of Address objects
   * 
   * @see #buildAddress(String, String, String)
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#createAddress(String[])}
   */
  @Deprecated
  public Address[] createAddress
    (String[] addresses)
  {
    return MessagingFactory.createAddress(addresses);
  }

  /**
   * Build an address with a delivery type
   * 
   * @param addr the address value
   * @param deliveryTypeStr the string representing the delivery type for the
   *        address
   * @param encoding the encoding of the address
   * 
   * @return the Address object
   * 
   * @see DeliveryType
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#buildAddress(String, String, String)}
   */
  @Deprecated
  public Address buildAddress
    (String addr, String deliveryTypeStr, String encoding)
  {
    return MessagingFactory.buildAddress(addr, deliveryTypeStr, encoding);
  }
  
  /**
   * Build an address 
   * with a delivery type
   * 
   * @param addr the address value
   * @param deliveryType the delivery type for the address
   * @param encoding the encoding of the address
   * 
   * @return the Address object
   * 
   * @see DeliveryType
   * @deprecated replaced by {@link oracle.sdp.messaging.MessagingFactory#buildAddress(String, DeliveryType, String)}
   */
  @Deprecated
  public Address buildAddress
    (String addr, DeliveryType deliveryType, String encoding)
  {
    return MessagingFactory.buildAddress(addr, deliveryType, encoding);
  }
}
