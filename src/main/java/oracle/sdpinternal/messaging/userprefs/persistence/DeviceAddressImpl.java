package oracle.sdpinternal.messaging.userprefs.persistence;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.userprefs.DeviceAddress;
import oracle.sdp.messaging.userprefs.UserDevice;
import oracle.sdp.messaging.userprefs.UserPrefsObject;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A device address with its persisted properties; flags are stored as "Y"/"N" strings and the
 * owning device is held as a back reference set by UserDeviceImpl.
 */
public class DeviceAddressImpl implements DeviceAddress, Serializable
{
  static final long serialVersionUID = -2289818200299058904L;

  private UserDeviceImpl userDeviceImpl = null;
  private String id;
  private String address;
  private String defaultAddress;
  private String carrier;
  private String encoding;
  private String deliveryMode;
  private String description;
  /**
   * Creation and last-modified start as the same Date instance, so a new object reports identical
   * times until one of them is replaced.
   */
  private Date created = new Date();
  private Date lastModified = created;
  private Long version = 1L;
  private String valid = "Y";


  public DeviceAddressImpl()
  {
    // A new address is not the default until set otherwise; isDefault relies on this field being
    // non-null.
    defaultAddress = "N";
  }

  public String getAddress()
  {
    return address;
  }

  public String getCarrier()
  {
    return carrier;
  }

  public Date getCreated()
  {
    return created;
  }

  public String getDefaultAddress()
  {
    return defaultAddress;
  }

  public String getDeliveryMode()
  {
    return deliveryMode;
  }

  public String getDescription()
  {
    return description;
  }

  public String getEncoding()
  {
    return encoding;
  }

  public String getId()
  {
    return id;
  }

  public Date getLastModified()
  {
    return lastModified;
  }

  public UserDeviceImpl getUserDeviceImpl()
  {
    return userDeviceImpl;
  }
  public String getValid()
  {
    return valid;
  }

  public Long getVersion()
  {
    return version;
  }

  public void setAddress(String string)
  {
    address = string;
  }

  public void setCarrier(String string)
  {
    carrier = string;
  }

  public void setCreated(Date date)
  {
    created = date;
  }

  public void setDefaultAddress(String string)
  {
    defaultAddress = string;
  }

  public void setDeliveryMode(String string)
  {
    deliveryMode = string;
  }

  public void setDescription(String string)
  {
    description = string;
  }

  public void setEncoding(String string)
  {
    encoding = string;
  }

  public void setId(String string)
  {
    id = string;
  }

  public void setLastModified(Date date)
  {
    lastModified = date;
  }

  public void setUserDeviceImpl(UserDeviceImpl impl)
  {
    userDeviceImpl = impl;
  }

  public void setValid(String string)
  {
    valid = string;
  }

  public void setVersion(Long version)
  {
    this.version = version;
  }
  private static final String CLASS_NAME = DeviceAddressImpl.class.getName();

  
  /**
   * Gets the name of this address, which is its id.
   * @return String id Returns the name of this address.
   */
  public String getName()
  {
    return id;
  }

  
  /**
   * Returns the user device that holds this device address object.
   * @return UserDevice user device to which this device address object belongs.
   */
  public UserDevice getUserDevice()
  {
    return this.getUserDeviceImpl();
  }
  
  /**
   * Returns the delivery type for this DeviceAddress object.
   * @return DeliveryType enum with the delivery type. 
   * 
   */
  public DeliveryType getDeliveryType()
  {
    // The stored mode is read in any case, so "sms" from XML gives SMS; throws
    // IllegalArgumentException if no mode is set or it names no DeliveryType.
    return DeliveryType.getDeliveryType(getDeliveryMode());
  }

  /**
   * Sets the delivery type for this DeviceAddress object.
   * @param type delivery type
   * 
   */
  public void setDeliveryType(DeliveryType type)
  {
    // Stores the enum constant name, which getDeliveryType maps back.
    setDeliveryMode(type.name());
  }

  /**
   * Returns the external format of the DeviceAddress object, which is its address.
   * @return String delivery address of the device 
   */
  public String toExternalFormat()
  {
    return getAddress();
  }

  /**
   * Returns the date and time which this object is created
   * @return Date Returns the date and time when this object is created as a 
   * java.util.Date object
   */
  public Date getCreatedDate()
  {
    return this.getCreated();
  }

  /**
   * Returns the date and time which this object is last modified.
   * @return Date Returns the date and time while this object is modified as a 
   * java.util.Date object
   */
  public Date getLastModifiedDate()
  {
    return this.getLastModified();
  }

  /**
   * Tests the validity of this object.
   * @return boolean Returns true if the object is valid; otherwise
   * returns false
   */
  public boolean isValid()
  {
    // Throws NullPointerException if valid was set to null; any value other than "Y" or "y" counts
    // as invalid.
    return this.getValid().equalsIgnoreCase("Y");
  }

  /**
   * Sets the validity of this object.
   * @param valid The validity of this object
   */
  public void setValid(boolean valid)
  {
    if (valid)
      this.setValid("Y");
    else
      this.setValid("N");
  }

  /**
   * Tests whether the device address is a default device address.
   * @return boolean Returns true if this device address is a default 
   * address; false otherwise
   */
  public boolean isDefault()
  {
    // Throws NullPointerException if the default flag is null, which fromXML never leaves it as
    // since getAttribute returns a string.
    return this.getDefaultAddress().equalsIgnoreCase("Y");
  }

  /**
   * Sets whether this device address is a default address.
   * @param value The default address flag
   */
  public void setDefault(boolean value)
  {
    if (value)
      this.setDefaultAddress("Y");
    else
      this.setDefaultAddress("N");
  }

  /**
   * Returns the type of this object.
   * @return PrefsObjectType Returns the type of this object, which
   * is DEVICE_ADDRESS
   */
  public UserPrefsObject.PrefsObjectType getPrefsObjectType()
  {
    return UserPrefsObject.PrefsObjectType.DEVICE_ADDRESS;
  }

  /**
   * Returns the XML corresponding to the object in DOM format: an address
   * element carrying the non-empty properties as attributes and the
   * description as a child element.
   * @param document The XML document element
   * @return Element The element object corresponding to the Address XML
   */
  public Element toXML(Document document)
  {
    Element elem = document.createElement("address");
    // A fresh formatter per call, since SimpleDateFormat is not thread safe; dates are written in
    // GMT, for example "2003-06-03T06:51:36Z".
    SimpleDateFormat sdf = UserDeviceImpl.getXMLDateTimeFormat();
    String id = this.getId();

    // Empty or null properties are omitted, so an empty string and a missing value both read back
    // as an empty attribute.
    if (id != null && id.length() > 0)
    {
      elem.setAttribute("id", id);    
    }

    String address = this.getAddress();

    if (address != null && address.length() > 0)
    {
      elem.setAttribute("address", address);
    }

    String deflt = this.getDefaultAddress();

    if (deflt != null && deflt.length() > 0)
    {
      elem.setAttribute("default", deflt);
    }

    String carrier = this.getCarrier();

    if (carrier != null && carrier.length() > 0)
    {
      elem.setAttribute("carrier", carrier);
    }

    String encoding = this.getEncoding();

    if (encoding != null && encoding.length() > 0)
    {
      elem.setAttribute("encoding", encoding);
    }

    String deliveryMode = this.getDeliveryMode();

    if (deliveryMode != null && deliveryMode.length() > 0)
    {
      elem.setAttribute("deliverymode", deliveryMode);
    }

    String valid = this.getValid();

    if (valid != null && valid.length() > 0)
    {
      elem.setAttribute("valid", valid);
    }

    Date created = this.getCreated();

    if (created != null)
    {
      elem.setAttribute("created", sdf.format(created));
    }

    Date lastmodified = this.getLastModified();

    if (lastmodified != null)
    {
      elem.setAttribute("lastmodified", sdf.format(lastmodified));
    }

    Long version = this.getVersion();

    if (version != null)
    {
      elem.setAttribute("version", Long.toString(version.longValue()));
    }

    String description = this.getDescription();

    if (description != null && description.length() > 0)
    {
      // The description is written as a child element rather than an attribute, matching what
      // fromXML reads.
      Element elemDesc = document.createElement("description");
      elem.appendChild(elemDesc);
      elemDesc.appendChild(document.createTextNode(description));
    }

    return elem;
  }

  /**
   * Sets the objects properties based on the XML representation of the
   * object. The element to be specified should be of the following format.
   * <p>
   * <code>&lt;address address="1234567890" deliverymode="sms" default="N" carrier="ATT" encoding="GSM"&gt;
   * &lt;description&gt;my device&lt;/description&gt;
   * &lt;/address&gt;</code>
   * </p>
   * @param element An element object corresponding to the XML
   */
  public void fromXML(Element element)
  {
    try
    {
      // getAttribute returns an empty string for an absent attribute, so every field here becomes
      // "" rather than null when missing.
      id = element.getAttribute("id");
      address = element.getAttribute("address");
      defaultAddress = element.getAttribute("default");
      carrier = element.getAttribute("carrier");
      encoding = element.getAttribute("encoding");
      deliveryMode = element.getAttribute("deliverymode");
      // Unlike those, these keep the constructor's values when absent.
      if (element.hasAttribute("created"))
        created = UserDeviceImpl.getXMLDateTimeFormat().parse(element.getAttribute("created"));
      if (element.hasAttribute("lastmodified"))
        lastModified = UserDeviceImpl.getXMLDateTimeFormat().parse(element.getAttribute("lastmodified"));
      if (element.hasAttribute("version"))
        version = Long.valueOf(element.getAttribute("version"));
      if (element.hasAttribute("valid"))
        valid = element.getAttribute("valid");

      // Takes the first description anywhere below this element.
      Element elemdesc =
        (Element)element.getElementsByTagName("description").item(0);

      if (elemdesc != null)
      {
        description = elemdesc.getTextContent();
      }
      else
      {
        // A missing description is normalised to an empty string so toXML will omit it again.
        description = "";
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Returns the clone of the object.
   * @return Object The clone of the object
   */
  public Object clone()
  {
    // A shallow copy: the owning device and the Date and Long instances are shared with the
    // original.
    DeviceAddressImpl copy = new DeviceAddressImpl();

    copy.setUserDeviceImpl(this.getUserDeviceImpl());
    copy.setId(this.getId());
    copy.setAddress(this.getAddress());
    copy.setDefaultAddress(this.getDefaultAddress());
    copy.setCarrier(this.getCarrier());
    copy.setEncoding(this.getEncoding());
    copy.setDeliveryMode(this.getDeliveryMode());
    copy.setDescription(this.getDescription());
    copy.setCreated(this.getCreated());
    copy.setLastModified(this.getLastModified());
    copy.setVersion(this.getVersion());
    copy.setValid(this.getValid());

    return copy;
  }

  public String getUserGuid()
  {
    // Throws NullPointerException when the address is not attached to a device.
    return userDeviceImpl.getUserGuid();
  }
}
