/*
 * Messaging object that carries a command's type, action, value and application name as metadata
 * in the "SDPM" namespace, so command requests can be told apart from other messages by their
 * class.
 */
package oracle.sdpinternal.messaging.config;

import oracle.sdpinternal.messaging.MessagingObjectImpl;

/**
 * Specific implementation to recognize command requests
 */
public class CommandMessage extends MessagingObjectImpl
{
	private static final long serialVersionUID = -5556933466772389775L;
	
    /**
     * Metadata names under "SDPM"; each getter returns what the matching setter stored, or what
     * getMetaData gives when nothing was set.
     */
    public static final String TYPE = "_SDPM_COMMAND_TYPE";
    public static final String ACTION = "_SDPM_COMMAND_ACTION";
    public static final String VALUE = "_SDPM_COMMAND_VALUE";
    public static final String APPNAME = "_SDPM_COMMAND_APPNAME";
    
    /**
     * Type value used for driver information registration commands.
     */
    public static final String TYPE_REGISTER_DRIVER_INFO = "RegisterDriverInfo";

	public String getAction() 
	{
		return getMetaData("SDPM", ACTION);
	}

	public void setAction(String action) 
	{
		setMetaData("SDPM", ACTION, action);
	}

	public String getType() 
	{
		return getMetaData("SDPM", TYPE);
	}

	public void setType(String type) 
	{
		setMetaData("SDPM", TYPE, type);
	}
    
    public String getValue() 
    {
        return getMetaData("SDPM", VALUE);
    }

    public void setValue(String value) 
    {
        setMetaData("SDPM", VALUE, value);
    }
    
    public String getAppName() 
    {
        return getMetaData("SDPM", APPNAME);
    }

    public void setAppName(String value) 
    {
        setMetaData("SDPM", APPNAME, value);
    }
}
