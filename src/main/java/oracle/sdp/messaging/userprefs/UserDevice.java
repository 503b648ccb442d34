package oracle.sdp.messaging.userprefs;

import java.util.Set;

import oracle.sdp.messaging.DeliveryType;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Interface representing a device for the Oracle SDP Messaging framework.
 * @deprecated
 */
@Deprecated
public interface UserDevice extends UserPrefsObject
{
  /**
   * Returns the ID for this Device.
   * @return String ID this device is associated with.
   */
  public String getDeviceId();
  
  /**
   * Returns the ID for the parent user of this Device.
   * @return String ID of the user this device is associated with.
   */
  public String getUserID();
  
  /**
   * Returns the name for this Device.
   * @return String name this device is associated with.
   */
  public String getName();
  
  /**
   * Sets the name for this Device.
   * @param String name.
   */
  public void setName(final String name);
  
  /**
   * Adds the address set for this Device.
   * @param DeviceAddress address.
   * @return boolean result of address set addition operation.
   */
  public boolean addAddress(final DeviceAddress address);
  
  /**
   * Removes the address set for this Device.
   * @param DeviceAddress address.
   * @return boolean result of address set removal operation.
   */
  public boolean removeAddress(final DeviceAddress address);
  
  /**
   * Remove all the addresses set for this Device.
   * 
   */
  public void removeAllAddresses();

  /**
   * Returns the Delivery Address set for this Device.
   * @return Set<DeviceAddress> delivery address set for this Device.
   */
  public Set<DeviceAddress> getAddresses() throws UserPrefsException;
  
  /**
   * Returns the DeliveryType specific delivery address set for this Device.
   * @return Set<DeviceAddress> delivery address set for this Device.
   */
  public Set<DeviceAddress> getAddresses(final DeliveryType deliveryType) throws UserPrefsException;

  /**
   * Sets the DeliveryAddressSet for this Device using the passed in Set.
   * @param Set<DeviceAddress> delivery address set for this Device.
   */
  public void addAllAddresses(final Set<DeviceAddress> address);
  
  /**
   * Serializes the device to a DOM element owned by the given document; the caller must attach it.
   */
  public Element toXML(final Document doc);
}
