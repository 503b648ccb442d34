/*
 * Keeps a fixed registry of five identity-store devices, each tied to a getter on UserProfile that
 * yields the user's address for that device. The static block builds them once at class load and
 * indexes each one under its name and under its indirect value, so both lookups return the same
 * shared instance. Each device finds its getter by reflection when it is built or when its
 * signature changes, and getIdMDeviceAddress later invokes that getter on a given profile. The
 * three phone devices take their default delivery type from configuration.
 */
package oracle.sdpinternal.messaging.userprefs;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import oracle.sdp.messaging.DeliveryType;
import oracle.sdpinternal.messaging.config.ConfigPropertyStoreFileImpl;
import oracle.sdpinternal.messaging.util.StringUtil;
import oracle.security.idm.UserProfile;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

public class IdMDevice
{
  private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger(IdMDevice.class);
  
  /**
   * Read once when the class loads, since the field is static final, so later changes to this
   * property have no effect here.
   */
  private static final String DEFAULT_BUSINESS_PHONE_DELIVERY_TYPE = ConfigPropertyStoreFileImpl.getInstance().getProperty("oracle.ums.userprefs.idm.business_phone.delivery_type", "VOICE");
  
  private static final String DEFAULT_BUSINESS_MOBILE_DELIVERY_TYPE = ConfigPropertyStoreFileImpl.getInstance().getProperty("oracle.ums.userprefs.idm.business_mobile.delivery_type", "SMS");
  
  private static final String DEFAULT_HOME_PHONE_DELIVERY_TYPE = ConfigPropertyStoreFileImpl.getInstance().getProperty("oracle.ums.userprefs.idm.home_phone.delivery_type", "VOICE");
  
  /**
   * Each device keeps a reference to one of these sets rather than a copy, so
   * getSupportedDeliveryTypes hands out the set itself; each of the three phone sets holds VOICE
   * and SMS.
   */
  private static final Set<DeliveryType> BUSINESS_EMAIL_SUPPORTED_DELIVERY_TYPES = new HashSet();
  private static final Set<DeliveryType> IM_SUPPORTED_DELIVERY_TYPES = new HashSet();
  private static final Set<DeliveryType> BUSINESS_PHONE_SUPPORTED_DELIVERY_TYPES = new HashSet();
  private static final Set<DeliveryType> BUSINESS_MOBILE_SUPPORTED_DELIVERY_TYPES = new HashSet();
  private static final Set<DeliveryType> HOME_PHONE_SUPPORTED_DELIVERY_TYPES = new HashSet();
  
  /**
   * Both maps are filled only by the static block, keyed by the name and indirect value each
   * device had at that moment; the setters below never re-key them.
   */
  private static Map<String, IdMDevice> idmDevicesByIndirectValueMap = new HashMap();
  private static Map<String, IdMDevice> idmDevicesByNameMap = new HashMap();
  
  private String[] methodSignature;
  private Method method;
  private String name;
  private String indirectValue;
  private DeliveryType deliveryType;
  private Set<DeliveryType> supportedDeliveryTypes;
  
  /**
   * Runs after the static fields above, in source order, so the logger and the configured defaults
   * are ready before any device is built.
   */
  static
  {
    BUSINESS_EMAIL_SUPPORTED_DELIVERY_TYPES.add(DeliveryType.EMAIL);
    
    IM_SUPPORTED_DELIVERY_TYPES.add(DeliveryType.IM);
    
    BUSINESS_PHONE_SUPPORTED_DELIVERY_TYPES.add(DeliveryType.VOICE);
    BUSINESS_PHONE_SUPPORTED_DELIVERY_TYPES.add(DeliveryType.SMS);
    
    BUSINESS_MOBILE_SUPPORTED_DELIVERY_TYPES.add(DeliveryType.VOICE);
    BUSINESS_MOBILE_SUPPORTED_DELIVERY_TYPES.add(DeliveryType.SMS);
    
    HOME_PHONE_SUPPORTED_DELIVERY_TYPES.add(DeliveryType.VOICE);
    HOME_PHONE_SUPPORTED_DELIVERY_TYPES.add(DeliveryType.SMS);
    
    IdMDevice businessEmail = new IdMDevice("idm_business_email", new String[] { "getBusinessEmail" }, "->idm_business_email", DeliveryType.EMAIL, BUSINESS_EMAIL_SUPPORTED_DELIVERY_TYPES);
    
    // Two signature entries: the constructor looks up getPropertyVal(String), and
    // getIdMDeviceAddress later calls it with the argument im.
    IdMDevice im = new IdMDevice("idm_im", new String[] { "getPropertyVal", "im" }, "->idm_im", DeliveryType.IM, IM_SUPPORTED_DELIVERY_TYPES);
    
    // The configured string goes through DeliveryType.getDeliveryType, so the property picks the
    // default while the supported set stays VOICE and SMS.
    IdMDevice businessPhone = new IdMDevice("idm_business_phone", new String[] { "getBusinessPhone" }, "->idm_business_phone", DeliveryType.getDeliveryType(DEFAULT_BUSINESS_PHONE_DELIVERY_TYPE), BUSINESS_PHONE_SUPPORTED_DELIVERY_TYPES);
    
    IdMDevice businessMobile = new IdMDevice("idm_business_mobile", new String[] { "getBusinessMobile" }, "->idm_business_mobile", DeliveryType.getDeliveryType(DEFAULT_BUSINESS_MOBILE_DELIVERY_TYPE), BUSINESS_MOBILE_SUPPORTED_DELIVERY_TYPES);
    
    IdMDevice homePhone = new IdMDevice("idm_home_phone", new String[] { "getHomePhone" }, "->idm_home_phone", DeliveryType.getDeliveryType(DEFAULT_HOME_PHONE_DELIVERY_TYPE), HOME_PHONE_SUPPORTED_DELIVERY_TYPES);
    
    idmDevicesByIndirectValueMap.put(businessEmail.getIndirectValue(), businessEmail);
    idmDevicesByIndirectValueMap.put(im.getIndirectValue(), im);
    idmDevicesByIndirectValueMap.put(businessPhone.getIndirectValue(), businessPhone);
    idmDevicesByIndirectValueMap.put(businessMobile.getIndirectValue(), businessMobile);
    idmDevicesByIndirectValueMap.put(homePhone.getIndirectValue(), homePhone);
    
    idmDevicesByNameMap.put(businessEmail.getName(), businessEmail);
    idmDevicesByNameMap.put(im.getName(), im);
    idmDevicesByNameMap.put(businessPhone.getName(), businessPhone);
    idmDevicesByNameMap.put(businessMobile.getName(), businessMobile);
    idmDevicesByNameMap.put(homePhone.getName(), homePhone);
  }
  
  /**
   * Returns null for any indirect value the static block did not register.
   */
  public static IdMDevice getIdMDeviceByIndirectValue(String indirectValue)
  {
    return idmDevicesByIndirectValueMap.get(indirectValue);
  }
  
  public static IdMDevice getIdMDeviceByName(String name)
  {
    return idmDevicesByNameMap.get(name);
  }
  
  /**
   * True only for the five registered names; the lookup is exact, so a difference in case or
   * spacing gives false.
   */
  public static boolean isIdMDevice(String deviceName)
  {
    boolean isIdMDevice = false;
    if (idmDevicesByNameMap.get(deviceName) != null) {
      isIdMDevice = true;
    }
    return isIdMDevice;
  }
  
  /**
   * A live view of the map's values in no set order, holding each of the five devices once.
   */
  public static Collection<IdMDevice> getAllIdMDevices()
  {
    return idmDevicesByIndirectValueMap.values();
  }
  
  /**
   * If the getter can't be found, the exception is only logged and method stays null;
   * getIdMDeviceAddress then fails inside its try block and returns null.
   */
  public IdMDevice(String deviceName, String[] methodSignature, String indirectValue, DeliveryType deliveryType, Set<DeliveryType> supportedDeliveryTypes)
  {
    this.name = deviceName;
    this.methodSignature = methodSignature;
    this.indirectValue = indirectValue;
    this.deliveryType = deliveryType;
    this.supportedDeliveryTypes = supportedDeliveryTypes;
    try
    {
      // methodSignature[0] names the UserProfile getter; a second entry means it takes one String argument
      this.method = UserProfile.class.getMethod(getMethodSignature()[0], getMethodSignature().length == 1 ? new Class[0] : new Class[] { String.class });
    }
    catch (Exception e)
    {
      sLogger.throwing("Exception in constructor: ", e);
    }
  }
  
  public String getIndirectValue()
  {
    return this.indirectValue;
  }
  
  /**
   * Appends a dot and the locale, so ->idm_im with fr gives ->idm_im.fr; that form is not a key in
   * the lookup map.
   */
  public String getIndirectValue(String locale)
  {
    return this.indirectValue + "." + locale;
  }
  
  public void setIndirectValue(String indirectValue)
  {
    this.indirectValue = indirectValue;
  }
  
  public String[] getMethodSignature()
  {
    return this.methodSignature;
  }
  
  /**
   * Recomputes the reflected getter to match the new signature; if that lookup throws, the
   * previous Method stays in place.
   */
  public void setMethodSignature(String[] methodSignature)
  {
    this.methodSignature = methodSignature;
    try
    {
      this.method = UserProfile.class.getMethod(getMethodSignature()[0], getMethodSignature().length == 1 ? new Class[0] : new Class[] { String.class });
    }
    catch (Exception e)
    {
      sLogger.throwing("setMethodSignature: ", e);
    }
  }
  
  public Method getMethod()
  {
    return this.method;
  }
  
  public String getName()
  {
    return this.name;
  }
  
  /**
   * Renaming does not move the device in the name map, which still finds it under the old name.
   */
  public void setName(String name)
  {
    this.name = name;
  }
  
  public DeliveryType getDeliveryType()
  {
    return this.deliveryType;
  }
  
  public void setDeliveryType(DeliveryType deliveryType)
  {
    this.deliveryType = deliveryType;
  }
  
  public Set<DeliveryType> getSupportedDeliveryTypes()
  {
    return this.supportedDeliveryTypes;
  }
  
  public void setSupportedDeliveryTypes(Set<DeliveryType> supportedDeliveryTypes)
  {
    this.supportedDeliveryTypes = supportedDeliveryTypes;
  }
  
  /**
   * Passes the second signature entry, if there is one, as the getter's argument; any failure,
   * including a null method or a result that isn't a String, is logged and gives null, as does an
   * address StringUtil.isEmpty accepts.
   */
  public String getIdMDeviceAddress(UserProfile userProfile)
  {
    String deviceAddress = null;
    try
    {
      String addr = (String)getMethod().invoke(userProfile, getMethodSignature().length == 1 ? new Object[0] : new Object[] { getMethodSignature()[1] });
      if (!StringUtil.isEmpty(addr)) {
        deviceAddress = addr;
      }
    }
    catch (Exception e)
    {
      sLogger.throwing("getIdMDeviceAddress: ", e);
    }
    return deviceAddress;
  }
}
