/*
 * Holds one application's registration record: its name, a set of instance names, its receiving
 * queues, a string parameter map and the time of the last change. Typed values such as client
 * type, principal, version, receiving URL and listener JNDI and home names are stored as parameter
 * map entries through setParameter, so their changes share its null and empty rules and refresh
 * the timestamp. Each of the two constructors builds a record from an ApplicationInfo or a
 * RequestInfo, and the matching update method merges a later registration of the same name and
 * reports whether anything changed. The authorization ID is derived from the name and principal
 * and cached in a field.
 */
package oracle.sdpinternal.messaging.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.sdp.messaging.ApplicationInfo;
import oracle.sdpinternal.messaging.ClientType;
import oracle.sdpinternal.messaging.RequestInfo;
import oracle.sdpinternal.messaging.util.SecurityUtil;

/**
 * Data holding class used for encapsulating an Application in Messaging Driver configuration.
 */
public class ClientInfo
{
    /**
     * Keys of the two-entry maps that the message and status listener getters return and the
     * setters read.
     */
    public static enum ListenerAttribute
    {
        JNDI_NAME,
        HOME_CLASS_NAME
    }
    
    private String applicationName;
    private Set<String> instanceNames;
    private List<QueueInfo> queues;
    /**
     * Time of the last detected change; setParameter, addInstanceName, setQueueInfos and both
     * update methods reset it only when they report a change.
     */
    private Date timeStamp;
    /**
     * Cached result of SecurityUtil.makeAuthorizationID; it is filled in by both argument
     * constructors, or on first call to getAuthorizationID.
     */
    private String authorizationID;
    
    /**
     * Holds free-form settings and the typed values under fixed keys such as ClientType, Principal
     * and ClientVersion; setParameter never stores null or empty values here.
     */
    private Map<String, String> parameters;
    
    public ClientInfo()
    {
        parameters = new HashMap<String, String>();
        instanceNames = new HashSet<String>();
        queues = new ArrayList<QueueInfo>();
        timeStamp = new Date();
    }

    public ClientInfo(ApplicationInfo appInfo)
    {
        // Must run first so the collections exist before the fields below are filled.
        this();
        
        applicationName = appInfo.getApplicationName();
        if(appInfo.getApplicationInstanceName() != null)
        {
            instanceNames.add(appInfo.getApplicationInstanceName());
        }
        queues.addAll(appInfo.getReceivingQueues());
        
        // Records built from an ApplicationInfo are always tagged as EJB clients.
        setClientType(ClientType.EJB);
        setSecurityPrincipal(appInfo.getSecurityPrincipal());
        setVersion(appInfo.getProperty("sdpm/Version"));
     
        setParameter("MessageListenerJNDIName", appInfo.getMessageListenerSessionBeanJNDIName());
        setParameter("MessageListenerHomeClass", appInfo.getMessageListenerSessionBeanHomeClassName());
        setParameter("StatusListenerJNDI", appInfo.getStatusListenerSessionBeanJNDIName());
        setParameter("StatusListenerHome", appInfo.getStatusListenerSessionBeanHomeClassName());
        
        // Runs after setSecurityPrincipal because getSecurityPrincipal reads the principal back
        // from the parameter map.
        this.authorizationID =  SecurityUtil.makeAuthorizationID(getApplicationName(), getSecurityPrincipal());
    }

    public ClientInfo(RequestInfo requestInfo)
    {
        this();
        
        applicationName = requestInfo.getApplicationName();
        if(null != requestInfo.getApplicationInstanceName())
        {
            instanceNames.add(requestInfo.getApplicationInstanceName());
        }

        // Copies each request parameter with a value; AppName and AppInstanceName keys are dropped
        // by setParameter, and an empty value is not stored because removing an absent key does
        // nothing.
        for(String key : requestInfo.getParameterNames())
        {
            String value = requestInfo.getParameter(key);
            if(null != value)
            {
                setParameter(key, value);
            }
        }
        
        // The principal here is whatever "Principal" parameter the request carried, or null if it
        // had none.
        this.authorizationID =  SecurityUtil.makeAuthorizationID(getApplicationName(), getSecurityPrincipal());
    }
    
    
    /**
     * Merges a later registration of the same application; principal, version and client type are
     * not updated by this path.
     */
    public boolean update(ApplicationInfo appInfo) throws IllegalArgumentException
    {
        if(!applicationName.equals(appInfo.getApplicationName()))
        {
            throw new IllegalArgumentException("Application name does not match existing client info");
        }
        
        boolean changed = false;

        // Non-short-circuit |= makes every setter below run even after an earlier one has reported
        // a change.
        changed |= addInstanceName(appInfo.getApplicationInstanceName());
        // A null or empty queue list leaves the current queues as they are.
        changed |= setQueueInfos(appInfo.getReceivingQueues());
        changed |= setParameter("MessageListenerJNDIName", appInfo.getMessageListenerSessionBeanJNDIName());
        changed |= setParameter("MessageListenerHomeClass", appInfo.getMessageListenerSessionBeanHomeClassName());
        changed |= setParameter("StatusListenerJNDI", appInfo.getStatusListenerSessionBeanJNDIName());
        changed |= setParameter("StatusListenerHome", appInfo.getStatusListenerSessionBeanHomeClassName());
        
        if(changed)
        {
            timeStamp = new Date();
        }
        
        return changed;
    }

    /**
     * Unlike the constructor, values are passed straight to setParameter, so a request with
     * Principal="" removes an existing principal and returns true.
     */
    public boolean update(RequestInfo requestInfo)
    {
        if(!applicationName.equals(requestInfo.getApplicationName()))
        {
            throw new IllegalArgumentException("Application name does not match existing client info");
        }
        
        boolean changed = false;
        
        changed |= addInstanceName(requestInfo.getApplicationInstanceName());
        
        for(String key : requestInfo.getParameterNames())
        {
            changed |= setParameter(key, requestInfo.getParameter(key));
        }
        
        if(changed)
        {
            timeStamp = new Date();
        }
        
        return changed;
    }

    public void setApplicationName(String applicationName)
    {
        this.applicationName = applicationName;
    }

    public String getApplicationName()
    {
        return applicationName;
    }
    
    /**
     * 
     * @param applicationInstanceName
     * @return true if added and timestamp changed
     */
    public boolean addInstanceName(String applicationInstanceName)
    {
        // A null name is ignored and counts as no change.
        if(applicationInstanceName == null) 
        {
            return false;
        }
        // Set.add returns false for a name already present, so registering the same instance twice
        // is not a change.
        if(instanceNames.add(applicationInstanceName))
        {
            timeStamp = new Date();
            return true;
        }
        return false;
    }

    public Set<String> getInstanceNames()
    {
        return Collections.unmodifiableSet(instanceNames);
    }

    /**
     * Change detection compares membership both ways using QueueInfo.equals, ignoring order:
     * replacing [A,B] with [B,A] returns false, yet the list still takes the new order.
     */
    public boolean setQueueInfos(List<QueueInfo> newList)
    {
        // Because an empty list is ignored, this method cannot clear all queues.
        if(newList == null || newList.isEmpty())
        {
            return false;
        }
        
        boolean changed = false;
        
        for(QueueInfo queueInfo : newList)
        {
            changed |= !queues.contains(queueInfo);
        }

        for(QueueInfo queueInfo : queues)
        {
            changed |= !newList.contains(queueInfo);
        }

        // The stored list is replaced even when no change was detected.
        queues.clear();
        queues.addAll(newList);
        if(changed)
        {
            timeStamp = new Date();
        }
        
        return changed;
    }

    public List<QueueInfo> getQueueInfos()
    {
        // Returns a read-only view that reflects later changes to the queues.
        return Collections.unmodifiableList(queues);
    }
    
    public void setReceivingURL(String url)
    {
        setParameter("ReceivingURL", url);
    }

    public String getReceivingURL()
    {
        return getParameter("ReceivingURL");
    }


    public void setClientType(ClientType clientType)
    {
        // getClientType parses this text back with valueOf, so it must be an enum constant name.
        setParameter("ClientType", clientType.toString());
    }

    public ClientType getClientType()
    {
        // Throws NullPointerException when no ClientType parameter is set, for example on a record
        // built from a request without one.
        return ClientType.valueOf(getParameter("ClientType"));
    }
    
    public Date getTimeStamp()
    {
        return timeStamp;
    }
    
    public void setTimeStamp(Date timeStamp)
    {
        this.timeStamp = timeStamp;
    }
    
    public Map<ListenerAttribute, String> getMessageListenerInfo()
    {
        // An entry maps to null when the matching parameter has never been set.
        Map<ListenerAttribute, String> result = new EnumMap<ListenerAttribute, String>(ListenerAttribute.class);
        
        result.put(ListenerAttribute.JNDI_NAME, getParameter("MessageListenerJNDIName"));
        result.put(ListenerAttribute.HOME_CLASS_NAME, getParameter("MessageListenerHomeClass"));
        
        return result;
    }
    
    /**
     * A missing map entry is passed as null and ignored; an empty string clears the parameter.
     */
    public void setMessageListenerInfo(Map<ListenerAttribute, String> map)
    {
        setParameter("MessageListenerJNDIName", map.get(ListenerAttribute.JNDI_NAME));
        setParameter("MessageListenerHomeClass", map.get(ListenerAttribute.HOME_CLASS_NAME));
    }
    
    public Map<ListenerAttribute, String> getStatusListenerInfo()
    {
        Map<ListenerAttribute, String> result = new EnumMap<ListenerAttribute, String>(ListenerAttribute.class);
        result.put(ListenerAttribute.JNDI_NAME, getParameter("StatusListenerJNDI"));
        result.put(ListenerAttribute.HOME_CLASS_NAME, getParameter("StatusListenerHome"));
        return result;
    }
    
    public void setStatusListenerInfo(Map<ListenerAttribute, String> map)
    {
        setParameter("StatusListenerJNDI", map.get(ListenerAttribute.JNDI_NAME));
        setParameter("StatusListenerHome", map.get(ListenerAttribute.HOME_CLASS_NAME));
    }
    
    public void setSecurityPrincipal(String securityPrincipal)
    {
        setParameter("Principal", securityPrincipal);
    }

    public String getSecurityPrincipal()
    {
        return getParameter("Principal");
    }
    
    public String getAuthorizationID()
    {
        // Only reached when the no-argument constructor was used, since both other constructors
        // fill the field.
        if(null == authorizationID)
        {
            authorizationID = SecurityUtil.makeAuthorizationID(applicationName, getSecurityPrincipal());
        }
        return authorizationID;
    }
    
    public void setVersion(String version)
    {
        setParameter("ClientVersion", version);
    }

    public String getVersion()
    {
        return getParameter("ClientVersion");
    }
    
    /**
     * 
     * @return {@code true} if value sets changed client info
     */
    public boolean setParameter(String key, String value)
    {
        boolean changed = false;
        
        // These keys are kept in dedicated fields, so they are rejected here and return false; the
        // key must not be null.
        if(key.equals("AppName") || 
           key.equals("AppInstanceName"))
        {
            // these are not considered parameters
        }
        else
        {
            // A null value leaves any existing entry untouched.
            if(value == null)
            {
                // no-op
            }
            else if("".equals(value))
            {
                // An empty value removes the key; this counts as a change only if the key was
                // present.
                changed = null != parameters.remove(key);
            }
            else
            {
                // put returns the previous value, so writing "x" over "x" reports no change, while
                // a new key or a different value does.
                changed = !value.equals(parameters.put(key, value));
            }
        }
        
        if(changed)
        {
            timeStamp = new Date();
        }
        
        return changed;
    }

    public String getParameter(String key)
    {
        return parameters.get(key);
    }
    
    public Set<String> getParameterKeys()
    {
        // Returns the map's live key set; removing from it drops parameters without updating the
        // timestamp.
        return parameters.keySet();
    }
    
    public String toString()
    {
        StringBuilder result = new StringBuilder();
        
        result.append("ClientInfo[");
        result.append("ApplicationName=").append(applicationName);
        result.append(", ApplicationInstanceNames=").append(instanceNames);
        result.append(", Queues=").append(queues);
        // Parameters are listed in hash map iteration order, which is not fixed.
        for(String key : parameters.keySet())
        {
            result.append(", ").append(key).append("=").append(parameters.get(key));
        }
        result.append("]");
        
        return result.toString();
    }
}
