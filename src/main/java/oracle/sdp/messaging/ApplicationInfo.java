package oracle.sdp.messaging;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.ucsinternal.messaging.config.MessagingConfigManager;

/**
 * Holds all initialization information for the Messaging Client. All required parameters must be set
 * by the Messaging Client initialization. 
 * 
 * ApplicationInfo objects inherit from Properties, which is a Hashtable of key, value pairs of strings.
 * 
 * 
 */
public class ApplicationInfo extends Properties implements Serializable
{
  /**
   * Fixed so that serialized instances stay readable after the class changes. Alter it only when
   * old serialized forms should be rejected.
   */
  private static final long serialVersionUID = -7233024684470990542L;

  public static final String VERSION = "sdpm/Version";
  public static final String APPLICATION_INSTANCE_NAME = "sdpm/ApplicationInstanceName";
  public static final String APPLICATION_NAME = "sdpm/ApplicationName";
  public static final String SDPM_JNDI_INITIAL_FACTORY = "sdpm/JNDIInitialFactory";
  public static final String SDPM_SERVER_JNDI_PROVIDER_URL = "sdpm/ServerJNDIProviderURL";
  public static final String SDPM_SECURITY_CREDENTIALS = "sdpm/SecurityCredentials";
  public static final String SDPM_SECURITY_PRINCIPAL = "sdpm/SecurityPrincipal";
  public static final String MESSAGE_LISTENER_SESSION_BEAN_HOME_CLASS_NAME = "sdpm/MessageListenerSessionBeanHomeClassName";
  public static final String MESSAGE_LISTENER_SESSION_BEAN_JNDI_NAME = "sdpm/MessageListenerSessionBeanJNDIName";
  public static final String STATUS_LISTENER_SESSION_BEAN_HOME_CLASS_NAME = "sdpm/StatusListenerSessionBeanHomeClassName";
  public static final String STATUS_LISTENER_SESSION_BEAN_JNDI_NAME = "sdpm/StatusListenerSessionBeanJNDIName";
  /**
   * The property key for receiving Queue information required for EJB Based
   * Messaging Client for Callback Server used for Notification Channel
   * <p>
   * <b>NOT APPLICABLE for EMBEDDED MESSAGING</b>
   */
  public static final String RECEIVING_QUEUES_INFO = "sdpm/ReceivingQueuesInfo";
  
  /**
   * Blank final, assigned exactly once in the static block below from server configuration.
   */
  public static final String DEFAULT_SDPM_SECURITY_PRINCIPAL;
  public static final String DEFAULT_SDPM_SECURITY_CREDENTIALS = "";
  
  static
  {
    // Fallback used when the configuration cannot be read.
    String securityPrinciple = "";
    
    // Any exception is swallowed so that loading this class never fails; the default principal is
    // then the empty string.
    try
    {
      securityPrinciple = MessagingConfigManager.getServerConfig().getSecurityPrincipal();
    }
    catch(Exception e)
    {
    }
    
    // Assigned after the try so the blank final gets exactly one assignment on every path.
    DEFAULT_SDPM_SECURITY_PRINCIPAL = securityPrinciple;
  }
  
  /**
   * WebLogic JNDI context factory class name, used as the default initial factory.
   */
  private static final String RMI_JNDI_INITIAL_FACTORY = "weblogic.jndi.WLInitialContextFactory";
  
  public static final String DEFAULT_SDPM_JNDI_INITIAL_FACTORY = RMI_JNDI_INITIAL_FACTORY;
  
  public static final String DEFAULT_SERVER_NAME = "sdpmessagingserver";
  public static final String DEFAULT_SDPM_JNDI_PROVIDER_URL = "";

  /**
   * Get the application instance name sent by the client. This is a required attribute
   */
  public String getApplicationInstanceName()
  {
    // Returns null when never set, since the setter below ignores null.
    return getProperty ( APPLICATION_INSTANCE_NAME ); 
  }

  /**
   * Set the application instance name for the client.
   */
  public void setApplicationInstanceName(String value)
  {
    // Properties rejects null values with NullPointerException, so a null argument is ignored and
    // any earlier value stays.
    if (value != null )
      setProperty ( APPLICATION_INSTANCE_NAME, value); 
  }

  /**
   * Get the deployed application name sent by the client. This is a required attribute.
   */
  public String getApplicationName()
  {
      return getProperty ( APPLICATION_NAME ); 
  }

  /**
   * Set the application name for the client
   */
  public void setApplicationName(String value)
  {
    if (value != null )
      setProperty ( APPLICATION_NAME, value); 
  }
  
  /**
   * Get the JNDI Context Factory to be used by the Messaging client 
   * to create InitialContext.
   */
  public String getJNDIInitialFactory()
  {
      return getProperty(SDPM_JNDI_INITIAL_FACTORY); 
  }
  
  /**
   * Set the JNDI Context Factory to be used by the Messaging Client 
   * to create InitialContext.
   */
  public void setJNDIInitialFactory(String factory)
  {
      // No null guard here, so a null factory reaches setProperty and throws NullPointerException.
      // The same holds for the provider URL, credentials and principal setters below.
      setProperty ( SDPM_JNDI_INITIAL_FACTORY, factory); 
  }

  /**
   * Get the JNDI URL of the server on which Messaging Client Beans are deployed
   */
  public String getServerJNDIProviderURL()
  {
    return getProperty(SDPM_SERVER_JNDI_PROVIDER_URL); 
  }

  /**
   * Set the JNDI URL of the server on which Messaging Client Beans are deployed
   */
  public void setServerJNDIProviderURL(String providerURL)
  {
    setProperty ( SDPM_SERVER_JNDI_PROVIDER_URL, providerURL); 
  }

  /**
   * Get the security credentials to be used to lookup server JNDI tree
   */
  public String getSecurityCredentials()
  {
    return getProperty(SDPM_SECURITY_CREDENTIALS);
 }

  /**
   * Set the security credentials to be used to lookup server JNDI tree
   */
  public void setSecurityCredentials(String credentials)
  {
    setProperty (SDPM_SECURITY_CREDENTIALS, credentials); 
  }

  /**
   * Get the security principal to be used to lookup server JNDI tree 
   */
  public String getSecurityPrincipal()
  {
    return getProperty ( SDPM_SECURITY_PRINCIPAL);  
  }

  /**
   * Set the security principal to be used to lookup server JNDI tree.
   */
  public void setSecurityPrincipal(String principal)
  {
    setProperty (SDPM_SECURITY_PRINCIPAL, principal); 
  }

  /**
   * Get the receiving queues information provided by the client
   */
  public String getReceivingQueuesInfo()
  {
    return getProperty(RECEIVING_QUEUES_INFO);  
  }

  /**
   * Set the receiving Queue Information required during Messaging Client creation.
   * 
   * This is required for EJB based messaging only 
   */
  public void setReceivingQueuesInfo(String queueInfo)
  {
    if ( queueInfo != null )
      setProperty(RECEIVING_QUEUES_INFO, queueInfo);  
  }
  
 /**
  * The receiving Queue information, kept apart from the properties.
  * <p>
  * <b>NOT APPLICABLE for EMBEDDED MESSAGING</b>
  */
  private ArrayList<QueueInfo> receivingQueues;
  
  /**
   * Gets the Receiving Queues Information that is required for EJB Based
   * Messaging Client creation, or a new empty list if none was set.
   * 
   * <b>THIS IS NOT APPLICABLE TO EMBEDDED MESSAGING</b>
   * 
   * @return the receivingQueues
   */
  public ArrayList<QueueInfo> getReceivingQueues()
  {
    // A fresh empty list when unset. Adding to it stores nothing, so use setReceivingQueues
    // instead.
    if(receivingQueues==null) {
      return new ArrayList<QueueInfo>();
    }

    // The held list itself, not a copy, so changes the caller makes show up here.
    return receivingQueues;
  }

  /**
   * Sets the receivingQueues which is list of QueueInfo#s
   * 
   * @param receivingQueues the receivingQueues to set
   */
  public void setReceivingQueues(ArrayList<QueueInfo> receivingQueues)
  {
    // Kept as a plain field outside the Properties entries, so getProperty and keys() never see
    // it. toString appends it separately.
    this.receivingQueues = receivingQueues;
  }
  
  public String getMessageListenerSessionBeanHomeClassName()
  {
     return getProperty(MESSAGE_LISTENER_SESSION_BEAN_HOME_CLASS_NAME);  
  }

  public void setMessageListenerSessionBeanHomeClassName(String homeClassName)
  {
    if ( homeClassName != null )
      setProperty ( MESSAGE_LISTENER_SESSION_BEAN_HOME_CLASS_NAME, homeClassName); 
  }

  public String getMessageListenerSessionBeanJNDIName()
  {
    return getProperty(MESSAGE_LISTENER_SESSION_BEAN_JNDI_NAME);  
  }

  public void setMessageListenerSessionBeanJNDIName(String jndiName)
  {
    if ( jndiName != null )
      setProperty ( MESSAGE_LISTENER_SESSION_BEAN_JNDI_NAME, jndiName); 
  }

  public String getStatusListenerSessionBeanHomeClassName()
  {
    return getProperty(STATUS_LISTENER_SESSION_BEAN_HOME_CLASS_NAME);  
  }

  public void setStatusListenerSessionBeanHomeClassName(String homeClassName)
  {
    if ( homeClassName != null )
      setProperty ( STATUS_LISTENER_SESSION_BEAN_HOME_CLASS_NAME, homeClassName); 
  }

  public String getStatusListenerSessionBeanJNDIName()
  {
    return getProperty(STATUS_LISTENER_SESSION_BEAN_JNDI_NAME);  
  }

  public void setStatusListenerSessionBeanJNDIName(String jndiName)
  {
    if ( jndiName != null )
      setProperty ( STATUS_LISTENER_SESSION_BEAN_JNDI_NAME, jndiName); 
  }
  
  /**
   * Returns a string representation of this ApplicationInfo object.  This method is overridden
   * so it can filter SECURITY_CREDENTIALS.
   */
  @Override
  public synchronized String toString()
  {
    // Synchronized on this, the same lock Hashtable methods use, so entries cannot change from
    // another thread during the iteration below.
    StringBuilder sbuff = new StringBuilder();
   
    int size = this.size(); 
    // splitLoc is the index of the last entry, and a separator follows every entry before it. With
    // 3 entries, ", " is written after entries 0 and 1 only.
    int splitLoc = size  - 1;
    int count = 0;
    Iterator it = entrySet().iterator();
    String key = null;
    
    sbuff.append("{");
    // With no entries, splitLoc is -1, the loop never runs, and the output begins with "{}".
    while (it.hasNext() && count <= splitLoc)
    {
      Map.Entry entry = (Map.Entry) it.next();
      // The casts assume String keys and values; an entry put through Hashtable.put with another
      // type throws ClassCastException here.
      key = (String) entry.getKey();
      String val = (String) entry.getValue();
      if (SDPM_SECURITY_CREDENTIALS.equals(key))
      {
        sbuff.append(key+"=");
        // Credentials are printed as-is only when null, empty, or starting with "->". Any other
        // value is masked.
        if (val == null || val.equals("") || val.startsWith("->"))
        {
          sbuff.append(val);
        }
        else
        {
          // Fixed-length mask, so the output does not reveal the credential length.
          sbuff.append("********");
        }
           
      }
      else
        sbuff.append(key+ "=" + val );
      
      if ( count < splitLoc )
        sbuff.append(", ");
      count++;
    }
    sbuff.append("}");
    
    // Appended after the closing brace because the queues are not Properties entries.
    if(receivingQueues!=null) {
      sbuff.append(", ReceivingQueues=" + receivingQueues);
    }
    
    return sbuff.toString();
  }
}
