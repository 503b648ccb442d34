/*
 * Read contract for configuration lookups by key, with variants that apply a caller default, one
 * that splits a value into several strings, and a readiness check.
 */
package oracle.sdpinternal.messaging.config;

/**
 * <p>
 * The ConfigPropertyStore provides API to access to all configuration parameters 
 * in the UMS system.
 * 
 * </p>
 */
public interface ConfigPropertyStore
{
	//=========================
	// Public static members
	//=========================
	
    public static final String NS_ENGINE_DMS_FLAG = "oracle.ums.use.dms";
    /**
     * Key names that callers pass to getProperty; this interface only declares them.
     */
    public static final String WS_DECODING_RULE   = "oracle.ums.ws.decoding";
   
    public static final String IDM_BUSINESS_PHONE_DELIVERY_TYPE = "oracle.ums.userprefs.idm.business_phone.delivery_type";
    public static final String IDM_BUSINESS_MOBILE_DELIVERY_TYPE = "oracle.ums.userprefs.idm.business_mobile.delivery_type";
    public static final String IDM_HOME_PHONE_DELIVERY_TYPE = "oracle.ums.userprefs.idm.home_phone.delivery_type";
    /**
     * Key, and its default value, for whether user preference filters compare text
     * case-sensitively.
     */
    public static final String UMS_USERPREFS_FILTER_MATCH_CASE = "oracle.ums.userprefs.filter.match-case" ;
	public static final boolean DEFAULT_UMS_USERPREFS_FILTER_MATCH_CASE = false;
			
    
	//=========================
	// Public Methods
	//=========================	
    public String getProperty(String key);
    /**
     * Each default variant returns the default when the key has no usable value; the base class
     * decides what counts as usable.
     */
    public String getProperty(String key, String defaultValue);
    public boolean getProperty(String key, boolean defaultValue);
    public int getProperty(String key, int defaultValue);
    public String[] getProperties(String key);
    /**
     * Lets callers check that the store has loaded before reading from it.
     */
    public boolean isInitialized();
}
