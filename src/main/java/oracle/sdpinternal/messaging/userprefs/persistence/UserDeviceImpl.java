package oracle.sdpinternal.messaging.userprefs.persistence;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.SimpleTimeZone;

import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.userprefs.DeviceAddress;
import oracle.sdp.messaging.userprefs.UserDevice;
import oracle.sdp.messaging.userprefs.UserPrefsException;
import oracle.sdp.messaging.userprefs.UserPrefsObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * A user's device with its list of addresses; adding or removing an address also sets or clears
 * that address's back reference to this device.
 */
public class UserDeviceImpl implements UserDevice, Serializable
{
  static final long serialVersionUID = -6960076955204838452L;

   /** Optional <code>List</code> of device addresses */
   private List<DeviceAddressImpl> deviceAddressImplCollection;


   private String id;
   private String userGuid;
   private String name;
   private String description;
   private Date created;
   private Date lastModified;
   private Long version;
   private String valid;

   public UserDeviceImpl()
   {
      deviceAddressImplCollection = new ArrayList<DeviceAddressImpl>();
      created = new Date();
      lastModified = this.created;
      version = 1L;
      valid = "Y";
   }
   /** 
     * Adds a device address for this user device.
     *
     * @param index The position at which the device address is to be inserted
     * @param deviceAddressImpl The device address to be added
     *
     */
   public void addDeviceAddressImpl(int index, DeviceAddressImpl deviceAddressImpl)
   {
      // Throws IndexOutOfBoundsException when index is outside 0 to size.
      deviceAddressImplCollection.add(index, deviceAddressImpl);
      deviceAddressImpl.setUserDeviceImpl(this);
   }

    public void addDeviceAddressImpl(DeviceAddressImpl deviceAddressImpl)
   {
      deviceAddressImplCollection.add(deviceAddressImpl);
      deviceAddressImpl.setUserDeviceImpl(this);
   }

   public Date getCreated() 
   {
      return created;
   }

  public String getDescription()
  {
    return description;
  }

  public List<DeviceAddressImpl> getDeviceAddressImplCollection()
  {
    return deviceAddressImplCollection;
  }

  /**
   * Returns device Id.
   * 
   * @return String Returns device Id.
   */
  public String getId()
  {
    return id;
  }
   
  public Date getLastModified()
  {
    return lastModified;
  }
  /**
   * Returns the name of the user device.
   * 
   * @return String Returns the name of the user device.
   */
  public String getName()
  {
    return name;
  }

  /**
   * Returns the user id.
   * 
   * @return String Returns guid of the user who owns the user device.
   */
  public String getUserGuid()
  {
    return userGuid;
  }
   
  public String getValid()
  {
    return valid;
  }

  public Long getVersion()
  {
    return version;
  }

  /**
     * Removes a device address from this user device. If the device address 
     * does not exist for this user device, there is no change on this user device.
     *
     * @param deviceAddressImpl The device address to be removed
     *
     */
  public void removeDeviceAddressImpl(DeviceAddressImpl deviceAddressImpl)
  {
    deviceAddressImplCollection.remove(deviceAddressImpl);
    // The back reference is cleared even if the address was not in the list.
    deviceAddressImpl.setUserDeviceImpl(null);
  }

  /** Sets the creation date.
      * @param created The creation date
      */
  public void setCreated(Date created)
  {
    this.created = created;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public void setDeviceAddressImplCollection(List<DeviceAddressImpl> deviceAddressImplCollection)
  {
    // The list is used as given, not copied; a null list makes addAddress, removeAllAddresses and
    // clone throw, while toXML and getAddresses skip it.
    this.deviceAddressImplCollection = deviceAddressImplCollection;
  }

  /** 
      * Sets the id of this user device.
      *
      * @param id The id of this user device.
      *
      */
  public void setId(String id)
  {
    this.id = id;
  }

  public void setLastModified(Date lastModified)
  {
    this.lastModified = lastModified;
  }

  /**
      *Sets the name of this device.
      *
      * @param name The name of this device.
      *
      */
  public void setName(String name)
  {
      this.name = name;
  }

  public void setUserGuid(String string)
  {
    userGuid = string;
  }

  public void setValid(String valid)
  {
    this.valid = valid;
  }

  public void setVersion(Long version)
  {
    this.version = version;
  }
  private String CLASS_NAME = this.getClass().getName();

  /** Returns the ID of this device
  * @return String Returns the ID of this device
  */
  public String getDeviceId()
  {
    return getId();
  }
    
  
  /** Returns the ID of the user who owns this device.
  * @return String The ID of the user who owns this device.
  */
  public String getUserID()
  {
    return getUserGuid();
  }
  
  /** 
  * Adds a device address object to the list of addresses. Note that multiple device address objects can be added to a user device. 
  * @param devAddress The device address object to add.
  * @return boolean  If the addition of the device address object is successful, it returns true. Otherwise it returns false  
  */
  public boolean addAddress(DeviceAddress devAddress)
  {
    DeviceAddressImpl addressImpl = (DeviceAddressImpl)devAddress;
    // The cast throws ClassCastException for any DeviceAddress that is not a DeviceAddressImpl.
    boolean result = deviceAddressImplCollection.add(addressImpl);
    addressImpl.setUserDeviceImpl(this);
    return result;
  }

  /**
  * Removes a device address object from the list of addresses. When a device address object is removed from a user device, it is no longer associated with the given user device
  * @param devAddress The device address object to remove.
  * @return boolean If remove operation is completed successfully, it returns true. Otherwise it returns false.
  */
  public boolean removeAddress(DeviceAddress devAddress)
  {
    DeviceAddressImpl addressImpl = (DeviceAddressImpl)devAddress;
    boolean result = deviceAddressImplCollection.remove(addressImpl);
    // Cleared whether or not the remove succeeded.
    addressImpl.setUserDeviceImpl(null);
    return result;
  }

  /**
  * Disassociates all the addresses bound to the user device. The result of this operation is that all the addresses are disassociated from the user device.
  */
  public void removeAllAddresses()
  {
    // disassociate each address from the UserDevice.
    Iterator allAddresses = deviceAddressImplCollection.iterator();
     
    while (allAddresses.hasNext())
    {
      DeviceAddressImpl deviceAddress = (DeviceAddressImpl)allAddresses.next();
      // Removing through the iterator avoids ConcurrentModificationException while walking the
      // list.
      allAddresses.remove();
      deviceAddress.setUserDeviceImpl(null);
    }
  }

  /**
  * Returns the set of device addresses of this user device.
  * @return java.util.Set  The device addresses associated with the user device.
  */
  public Set<DeviceAddress> getAddresses() throws UserPrefsException
  {
    // A HashSet, so list order is lost; DeviceAddressImpl does not define equals here, so identity
    // decides duplicates.
    Set<DeviceAddress> out = new HashSet<DeviceAddress>();

    List<DeviceAddressImpl> devAddressList = this.getDeviceAddressImplCollection();

    if (devAddressList != null)
    {
      Iterator<DeviceAddressImpl> it = devAddressList.iterator();	

      while (it.hasNext())
      {
 	DeviceAddressImpl address = it.next();
	out.add(address);
      }
    }

     return out;
  }

  /**
  * Returns the device addresses of this user device with the given delivery type.
  * @param deliverytype The delivery type to filter on
  * @return java.util.Set The matching device addresses.
  */
  public Set<DeviceAddress> getAddresses(DeliveryType deliverytype) throws UserPrefsException
  {
    Iterator<DeviceAddress> it = getAddresses().iterator();

    Set<DeviceAddress> set = new HashSet<DeviceAddress>();

    while (it.hasNext())
    {
      DeviceAddress devAddress = it.next();

      // Calls getDeliveryType on each address, which throws when an address has no mode or one
      // that names no delivery type.
      if (deliverytype.name().equals(devAddress.getDeliveryType().name()))
      {
        set.add(devAddress);  
      }
    }
    return set;
  }

  /** 
  * Replaces the addresses of the user device with the given set of device addresses.
  * @param devadrSet The set of device addresses.
  */
  public void addAllAddresses(Set<DeviceAddress> devadrSet)
  {
    // The old addresses are let go and the new ones point here; the set's order becomes the list
    // order.
    if (deviceAddressImplCollection != null)
      for (DeviceAddressImpl old : deviceAddressImplCollection)
        old.setUserDeviceImpl(null);
    this.setDeviceAddressImplCollection(devadrSet == null ? null : new ArrayList(devadrSet));
    if (devadrSet != null)
      for (DeviceAddressImpl address : deviceAddressImplCollection)
        address.setUserDeviceImpl(this);
  }

  /**
  *  Returns the creation date of this device as java.util.Date
  * @return Date The creation date of this device
  */
  public Date getCreatedDate()
  {
    return this.getCreated();
  }

  /**
  * Returns the last modification date of this device as java.util.Date
  * @return Date The last modification date of this device
  */
  public Date getLastModifiedDate()
  {
    return this.getLastModified();
  }

  /**
  * Returns the object validity
  * @return boolean returns true if this object is valid; otherwise 
  * returns false.
  */
  public boolean isValid()
  {    
    return this.getValid().equalsIgnoreCase("Y");
  }

   /**
  * Sets the object validity
  * @param valid should be true if this object is valid; otherwise 
  * should be false.
  */
  public void setValid(boolean valid)
  {
    if(valid)
      this.setValid("Y");
    else
      this.setValid("N");   
  }

  /**
  * Returns the object type
  * @return PrefsObjectType the object type.
  */
  public UserPrefsObject.PrefsObjectType getPrefsObjectType()
  {
    return UserPrefsObject.PrefsObjectType.USER_DEVICE;    
  }
  
  /** Returns the date format used for the date attributes of the XML
  * representation, in GMT.
  * @return SimpleDateFormat The XML date and time format
  */
  public static SimpleDateFormat getXMLDateTimeFormat()
  {
    // Locale.US keeps digits and separators fixed whatever the default locale.
    SimpleDateFormat out = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
    out.setTimeZone(new SimpleTimeZone(0,"GMT"));
    return out;
  }

  public void fromXML(Element element)
  {
    try
    {
      
      id = element.getAttribute("id");
      name = element.getAttribute("name");
      userGuid = element.getAttribute("guid");
      // These keep the constructor's values when absent.
      if (element.hasAttribute("created"))
        created = getXMLDateTimeFormat().parse(element.getAttribute("created"));
      if (element.hasAttribute("lastmodified"))
        lastModified = getXMLDateTimeFormat().parse(element.getAttribute("lastmodified"));
      if (element.hasAttribute("version"))
        version = Long.valueOf(element.getAttribute("version"));
      if (element.hasAttribute("valid"))
        valid = element.getAttribute("valid");
      Element description =
        (Element)element.getElementsByTagName("description").item(0);
      // Only the device's own description; an address's one lies deeper.
      if (description != null && description.getParentNode() == element)
      {
        this.description = description.getTextContent();
      }
      Element addresses =
        (Element)element.getElementsByTagName("addresses").item(0);
      if (addresses != null)
      {
        NodeList addressNodeList = addresses.getElementsByTagName("address");
        for (int index = 0; index < addressNodeList.getLength(); index++)
        {
            Element childNode = (Element)addressNodeList.item(index);
            DeviceAddressImpl deviceAddressImpl = new DeviceAddressImpl();
            deviceAddressImpl.fromXML(childNode);
            addDeviceAddressImpl(deviceAddressImpl);
        }
      }

    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }


  /**
  * Constructs the XML representation of the object
  * @param document org.w3c.dom.Document for creating the XML element
  * @return Element The XML representation of the object. The returned XML has 
  * the following format.
  * <device id="device1" guid="user1" name="mobile" created="2003-06-03T06:51:36Z" lastmodified="2003-06-03T06:51:36Z" version="1" valid="Y">
  * <description>my mobile</description>
  * <addresses>
  *   <address id="address1" address="5550100" default="N" carrier="ATT" encoding="ASCII" deliverymode="sms" valid="Y">
  *      <description>my mobile</description>
  *   </address>
  * </addresses>
  * </device>
  */
  public Element toXML(Document document)
  {

    Element device = document.createElement("device");
    SimpleDateFormat sdf = getXMLDateTimeFormat();
    String id = this.getId();

    if (id != null && id.length() > 0)
    {
      device.setAttribute("id", id);
    }

    String name = this.getName();

    if (name != null && name.length() > 0)
    {
      device.setAttribute("name", name);
    }

    String guid = this.getUserGuid();

    if (guid != null && guid.length() > 0)
    {
      device.setAttribute("guid", guid);
    }

    String valid = this.getValid();

    if (valid != null && valid.length() > 0)
    {
      device.setAttribute("valid", valid);
    }

    Date created = this.getCreated();

    if (created != null)
    {
      device.setAttribute("created", sdf.format(created));
    }

    Date lastmodified = this.getLastModified();

    if (lastmodified != null)
    {
      device.setAttribute("lastmodified", sdf.format(lastmodified));
    }

    Long version = this.getVersion();

    if (version != null)
    {
      device.setAttribute("version", Long.toString(version.longValue()));
    }

    String description = this.getDescription();

    if (description != null && description.length() > 0)
    {
      Element elemDesc = document.createElement("description");
      device.appendChild(elemDesc);
      elemDesc.appendChild(document.createTextNode(description));
    }

    // Always emitted, even with no addresses, so fromXML finds it.
    Element deviceAddressNodes = document.createElement("addresses");
    device.appendChild(deviceAddressNodes);
      
    List<DeviceAddressImpl> listDeviceAddress = this.getDeviceAddressImplCollection();
    if (listDeviceAddress != null)
    {
      Iterator<DeviceAddressImpl> it = listDeviceAddress.iterator();	

      while(it.hasNext())
      {
        DeviceAddressImpl deviceAddressImpl = it.next();
        deviceAddressNodes.appendChild(deviceAddressImpl.toXML(document));
      }
    }
    return device;
  }


  public Object clone()
  {
    // Dates and version are shared, not copied; addresses are cloned and then re-parented to the
    // copy by addDeviceAddressImpl.
    UserDeviceImpl copy = new UserDeviceImpl();
    copy.setId(this.getId());
    copy.setUserGuid(this.getUserGuid());
    copy.setName(this.getName());
    copy.setDescription(this.getDescription());
    copy.setCreated(this.getCreated());
    copy.setLastModified(this.getLastModified());
    copy.setVersion(this.getVersion());
    copy.setValid(this.getValid());

    for (DeviceAddressImpl deviceAddressImpl : deviceAddressImplCollection)
    {
      copy.addDeviceAddressImpl((DeviceAddressImpl)deviceAddressImpl.clone());
    }
    return copy;    
  }
}
