/*
 * Subclasses supply the single-key lookup and the readiness check; each typed or list getter here
 * reads that raw string and converts it.
 */
package oracle.sdpinternal.messaging.config;

import oracle.sdpinternal.messaging.util.MessagingUtil;
import oracle.sdpinternal.messaging.util.StringUtil;

/**
 * Base store that derives the typed and list lookups from getProperty(String).
 */
public abstract class ConfigPropertyStoreBase implements ConfigPropertyStore
{
	//=========================
	// Private Members
	//=========================
    private static final String [] EMPTY_STRING_ARRAY = new String[0];
	
	//=========================
	// Public Methods
	//=========================
	
    public boolean getProperty(String key, boolean defaultValue)
    {
    	String propValue = getProperty(key);
    	
    	// Missing or empty gives the default; any other text except "true" in any case gives
    	// false, so "yes" gives false.
    	return StringUtil.isEmpty(propValue) ? defaultValue : Boolean.valueOf(propValue).booleanValue();
    }
    
    public int getProperty(String key, int defaultValue)
    {
    	String propValue = getProperty(key);
    	
    	// Non-numeric text such as "10s" throws NumberFormatException rather than falling back to
    	// the default.
    	return StringUtil.isEmpty(propValue) ? defaultValue : Integer.parseInt(propValue);
    }
    
    public String getProperty(String key, String defaultValue)
    {
    	String propValue = getProperty(key);
    	
    	// Unlike the typed getters, an empty string is returned as is, not replaced by the
    	// default.
    	return propValue != null ? propValue : defaultValue;
    }
    
    public String[] getProperties(String key)
    {
    	String propValue = getProperty(key);
    	
    	if (propValue != null)
    	{
    		// Splitting into separate strings is done by MessagingUtil.parseLine.
    		return MessagingUtil.parseLine(propValue);
    	}
    	
    	// A missing key yields the shared zero-length array instead of null.
    	return EMPTY_STRING_ARRAY;
    }
}
