/*
 * Configuration store that reads usermessaging.properties from the context class loader and then
 * overlays JVM system properties. getInstance lazily creates one shared store, and newInstance
 * replaces it so that the file and system properties are read again. Values can also be changed at
 * run time through setProperty or the Properties object that getProperties returns.
 */
package oracle.sdpinternal.messaging.config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ConfigPropertyStoreFileImpl extends ConfigPropertyStoreBase implements ConfigPropertyStore
{
	//=========================
	// Public Members
	//=========================
	public static final String CONFIG_FILE = "usermessaging.properties";

	//=========================
	// Private Members
	//=========================
	private static ConfigPropertyStoreFileImpl instance;
	private Properties propStore;
	
	//=========================
	// Public Methods
	//=========================
	
	public static synchronized ConfigPropertyStoreFileImpl getInstance()
	{
		// Synchronization ensures concurrent first calls create just one store.
		if ( instance == null )
		{
			instance = new ConfigPropertyStoreFileImpl();
		}
		return instance;
	}
	
	public static synchronized ConfigPropertyStoreFileImpl newInstance()
    {
        // Callers that kept the earlier instance still see its old values.
        instance = new ConfigPropertyStoreFileImpl();
        return instance;
    }

	public ConfigPropertyStoreFileImpl()
	{
		propStore = new Properties();
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		// If the resource is not found, the store starts empty and holds only system properties.
		InputStream in = cl.getResourceAsStream(CONFIG_FILE);

		if ( in != null )
		{
		    try 
		    {
                // A read failure is swallowed, keeping whatever entries were loaded before it.
                propStore.load(in);
            }
            catch (IOException e) 
            {
                // do nothing
            }
            finally
            {
                try 
                {
                    in.close();
                }
                catch (IOException e1)
                {
                    // ignore
                }
            }
		}		
		// system properties override values from the configuration file
		propStore.putAll(System.getProperties());
	}

	public Properties getProperties()
	{
		// Returns the live backing object, so changes made through it affect every lookup.
		return propStore;
	}

	public String getProperty(String propName)
	{
		return propStore.getProperty(propName);
	}
	
	public boolean isInitialized()
	{
	    // Always true, since all loading finishes inside the constructor.
	    return true;
	}

    public void setProperty(String name, String value)
    {
        propStore.setProperty(name, value);
    }
}
