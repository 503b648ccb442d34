/*
 * Carries request attributes as string name-value pairs in one HashMap; typed getters and setters
 * for client type, application name, instance name, principal, version and ParlayX registration id
 * each read or write a fixed key. All state lives in that map, so equality, hashing and toString
 * depend on it alone.
 */
package oracle.sdpinternal.messaging;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import oracle.sdpinternal.messaging.util.SecurityUtil;

/**
 * This entity represents all the basic request information that
 * a client could pass in, to be carried over the entire request
 * processing.
 */
public class RequestInfo implements Serializable {
    private static final long serialVersionUID = -7233024684470990542L;
    
    /**
     * Holds every attribute; null values are accepted and stored, since HashMap permits them.
     */
    private HashMap<String,String> parameters; 
    
    public RequestInfo () {
    	parameters = new HashMap <String,String> ();
    }
    
    /**
     * The client type is set first, and a null clientType throws NullPointerException in
     * setClientType before the other attributes are stored.
     */
    public RequestInfo (ClientType clientType, String appName, String appInstanceName, String principal) {
    	this();
    	setClientType(clientType);
        setApplicationName(appName);
        setApplicationInstanceName (appInstanceName);
        setSecurityPrincipal(principal);
    }
    
    public RequestInfo (ClientType clientType, String appName, String appInstanceName, String principal, String version) {
    	this(clientType, appName, appInstanceName, principal);
        setVersion(version);
    }
 
    /**
     * Converts the stored string back with valueOf, so a client type must have been set: with no
     * "ClientType" entry valueOf receives null and throws NullPointerException.
     */
    public ClientType getClientType() {
        return ClientType.valueOf(getParameter("ClientType"));
    }

    public void setClientType(ClientType clientType) {
        setParameter("ClientType", clientType.toString());
    }    
    
    public String getApplicationInstanceName() {
    	return getParameter("AppInstanceName");
    }
    
    public void setApplicationInstanceName(String appInstanceName) {
    	setParameter("AppInstanceName", appInstanceName);
    }    
    
    public String getApplicationName () {
    	return getParameter("AppName");
    }
    
    public void setApplicationName(String appName) {
    	setParameter("AppName",  appName);
    } 
    
    public String getSecurityPrincipal () {
    	return getParameter("Principal");
    }
    
    public void setSecurityPrincipal (String principal) 
    {    	
    	setParameter("Principal", principal);
    }
    
    /**
     * Computed on each call from the current application name and principal, so later setter calls
     * change the result.
     */
    public String getAuthorizationID ()
    {    	
        return SecurityUtil.makeAuthorizationID(getApplicationName(), getSecurityPrincipal());
    }
    
	//
    // Sets the version for this client.
	//
    public void setVersion(String version)
    {
        setParameter("ClientVersion", version);
    }   

   	//
      // Returns version for this client.
   	//
    public String getVersion () {
        return getParameter("ClientVersion");
    }    
    
    public String getParlayXRegistrationId() {
    	return getParameter("ParlayXRegistrationId");
    }
    	
    public void setParlayXRegistrationId(String parlayXRegistrationId) {
    	setParameter("ParlayXRegistrationId", parlayXRegistrationId);
    }
        
    /**
     * Replaces any earlier value for the name; the typed accessors go through here with fixed
     * keys, so setParameter("AppName", x) has the same effect as setApplicationName(x).
     */
    public void setParameter (String name, String value) {
    	parameters.put(name, value);
    }
    
    public String getParameter (String name) {
    	return parameters.get(name);
    }
    
    /**
     * Returns the map's live key set, so it reflects later setParameter calls.
     */
    public Set<String> getParameterNames () {
    	return parameters.keySet();
    }
    
    /**
     * Order follows HashMap iteration, not insertion; with only AppName=A and Principal=P set the
     * result is RequestInfo[AppName=A, Principal=P] or the two swapped, with ", " only between
     * entries.
     */
    public String toString () {
    	StringBuilder builder = new StringBuilder ();
    	builder.append("RequestInfo[");
    	Iterator<String> iterator = parameters.keySet().iterator();
    	while (iterator.hasNext()) {
    	   String name = iterator.next();
    	   builder.append(name).append("=").append(parameters.get(name));
    	   if (iterator.hasNext()) {
    		   builder.append(", ");
    	   }
    	}
    	builder.append("]");
    	
    	return builder.toString();
    }

	/**
	 * True only for ENGINE; like getClientType it throws if no client type was set.
	 */
	public boolean isInternal ()
	{
		return getClientType() == ClientType.ENGINE;
	}
	
	/**
	 * Builds a new instance on each call, with ENGINE type and "SDPM" as name, instance and
	 * principal, so isInternal returns true for it.
	 */
	public static RequestInfo getInternalRequestInfo ()
	{
		return new RequestInfo (ClientType.ENGINE, "SDPM", "SDPM", "SDPM");
	}
	
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// An empty parameter map hashes to 0, giving 31; equal maps give equal hashes, matching
		// equals.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((parameters == null) ? 0 : parameters.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so a subclass instance never equals a RequestInfo.
		if (getClass() != obj.getClass())
			return false;
		RequestInfo other = (RequestInfo) obj;
		if (parameters == null) {
			if (other.parameters != null)
				return false;
		} else if (!parameters.equals(other.parameters))
			return false;
		return true;
	}	
}
