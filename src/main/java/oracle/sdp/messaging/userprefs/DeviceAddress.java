package oracle.sdp.messaging.userprefs;

import oracle.sdp.messaging.DeliveryType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Interface representing a specific address element. The address element can be a phone number, email, pager
 * number and AID for the Oracle SDP Messaging framework.
 * @deprecated
 */
@Deprecated
public interface DeviceAddress extends UserPrefsObject {

    /**
     * Returns the identifier of this address record, which is separate from the address string
     * that getAddress returns.
     */
    public String getId();

    /**
    * Returns the UserDevice associated with this DeviceAddress.
    * @return UserDevice device to which this address belongs.
    */
    public UserDevice getUserDevice();
  
    /**
    * Returns the address for this Device.
    * @return String address this device is associated with.
    */
    public String getAddress();
  
    /**
    * Sets the address for this Device.
    * @param address the address.
    */
    public void setAddress(final String address);
  
    /**
    * Sets the Delivery Type for this Device.
    * @param DeliveryType type of device Delivery.
    */
    public void setDeliveryType(final DeliveryType type);
  
    /**
    * Returns the flag indicating the Default setting for this Device.
    * @return boolean true for default set true, false for default set false.
    */
    public boolean isDefault();
  
    /**
    * Sets the flag indicating the Default setting for this Device.
    * @param boolean default value attribute of the Device.
    */
    public void setDefault(final boolean flag);
  
    /**
    * Returns the delivery type for this Device.
    * @return DeliveryType type of this device.
    */
    public DeliveryType getDeliveryType();
    
    /**
     * Returns the mobile service provider related to the address device address. It is only relevant for 
     * SMS and Mobile delivery types.
     * @return String representing the user name of the service provider for the carrier associated with the address.
     * It return NULL is there is no carrier or not applicable to the delivery type.
     */
    public String getCarrier();
    
    /**
     * Sets the mobile service provider related to the address device address. It is only relevant for SMS and Mobile delivery types.
     * @param carrier user name of the service provider for the carrier to be associated with the address.
     */
    public void setCarrier( String carrier );
    
    /**
     * Returns the encoding to be used for message intended for this device address.
     * @return String representing the encoding for this device. See
     * {@link oracle.sdp.messaging.Content#getMimeType} for a list of globally registered MIME types. 
     * through IANA.
     * It can be null if the encoding is not explicitly defined.
     */
    public String getEncoding();
    
    /**
     * Sets the encoding to be used for message intended for this device address.
     * @param encoding the encoding identifies to be set for message content for this device.
     * See {@link oracle.sdp.messaging.Content#getMimeType} for a list of globally registered MIME
     * types through IANA.
     * It can be null if the encoding is not explicitly defined.
     */
    public void setEncoding( String encoding );
    
    /**
     * Produces the address as a single string for external use; the format is set by the
     * implementing class.
     */
    public String toExternalFormat();
    
    /**
     * Builds a DOM element for this address with the given document as owner factory; the caller
     * attaches it.
     */
    public Element toXML(final Document doc);
}
