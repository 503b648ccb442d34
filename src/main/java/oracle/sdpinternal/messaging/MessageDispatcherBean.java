package oracle.sdpinternal.messaging;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBException;
import javax.ejb.MessageDrivenBean;
import javax.ejb.MessageDrivenContext;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.ObjectMessage;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.dms.instrument.Noun;
import oracle.dms.instrument.PhaseEvent;
import oracle.sdp.messaging.ApplicationNotReadyException;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.Status;
import oracle.sdp.messaging.StatusListener;
import oracle.sdp.messaging.StatusType;
import oracle.sdpinternal.messaging.config.ClientInfo;
import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.sdpinternal.messaging.config.QueueInfoCommandMessage;
import oracle.sdpinternal.messaging.jms.JMSSender;
import oracle.sdpinternal.messaging.jms.JMSUtil;
import oracle.sdpinternal.messaging.util.ClientUtil;
import oracle.sdpinternal.messaging.util.DMSUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * Message-driven bean that dispatches inbound messages and statuses to the
 * application's callback listeners.
 */
public class MessageDispatcherBean
  implements MessageDrivenBean, MessageListener
{
  /**
   * The amount of time in milliseconds to sleep before throwing an exception
   * with a cause of an ApplicationNotReadyException
   */
  private static final int RETRY_INTERVAL = 5000;
  
  /**
   * Always true, so every received-message status branch runs.
   */
  private static final boolean RECEIVED_MESSAGE_STATUS_ENABLED = true;


  private static final long serialVersionUID = 8098137755671952373L; 
  
  private static final oracle.ucsinternal.messaging.commons.logging.Logger sLogger 
    = LogFactory.getLogger(MessageDispatcherBean.class);


  private Map<String, oracle.sdp.messaging.MessageListener> messageListenerMap;
  private Map<String, StatusListener> statusListenerMap;
  /** Number of instances created so far **/
  private static int id = 0;

  private static QueueInfoCommandMessage engineQueueInfo;
  private Map<QueueInfo, JMSSender> engineSenderMap;

  private InitialContext jndiContext;
  private MessageDrivenContext mdContext;
  
  private Noun root;
  private PhaseEvent process;

  /**
   * The flag is read once per instance. root and process exist only when it is true, so every use
   * of them is guarded by it.
   */
  private boolean useDMS = DMSUtil.isLoggable();

  public MessageDispatcherBean()
  {
	  // The counter only feeds the log line below, so pool growth can be observed.
	  id++;
	  sLogger.finer(new Object[] { "EJB_POOL_CHECK: MessageDispatcherBean Constructor Called. ID=" + id});
    if(useDMS){
        root = Noun.create(Noun.create("/SDPM_beans"), "MessageDispatcherBean", "SDPM_beans");
        process = PhaseEvent.create(root, "ProcessTime", "Processing Time");
        process.deriveMetric(511);
    }   
  }

  /**
   * Create the lists of message and status callback listeners.
   */
  public void ejbCreate()
  {

    // An initial capacity of 1 suffices because each listener map never keeps more than one entry.
    messageListenerMap = new HashMap<String,oracle.sdp.messaging.MessageListener>(1);
    statusListenerMap = new HashMap<String,StatusListener>(1);

    engineSenderMap = new HashMap<QueueInfo, JMSSender>(1);
    
    try
    {
      jndiContext = new InitialContext();
    }
    catch (Exception e)
    {
      sLogger.log(CoreLogMessages.SDP_25502_ERROR, e);
    }

  }

  /**
   * Set the message driven context
   * 
   * @param _mdContext
   * @throws EJBException
   */
  @Override
  public void setMessageDrivenContext(MessageDrivenContext _mdContext)
    throws EJBException
  {
    mdContext = _mdContext;
  }

  /**
   * Clean up when container is evicting this EJB instance from the pool.
   * @throws EJBException
   */
  public void ejbRemove()
    throws EJBException
  {
    try
    {
      // A naming error on close is ignored so that the maps and senders are still released.
      jndiContext.close();
    }
    catch(NamingException ne)
    {
    }
    messageListenerMap.clear();
    statusListenerMap.clear();

    // Each cached engine sender is closed and the map emptied, so no JMS resources outlive the
    // instance.
    releaseEngineSenders();

  }

  /**
   * Handles receiving both messages and statuses and calling the registered
   * corresponding callback listeners to handle it. Messages and statuses
   * received will be stored in an ObjectMessage contained in the
   * <code>Message</code> input parameter.
   * 
   * @param message
   */
  public void onMessage(Message message)
  {
    //The objects that may come over the inbound queue are:
    //1) oracle.sdp.messaging.Message or Status, which is dispatched to the
    //application's callback listeners
    //2) QueueInfoCommandMessage, which is received 
    //periodically from the engine to give active list of engine instances
    if(message instanceof ObjectMessage)
    {
      ObjectMessage objMessage = (ObjectMessage) message;
      Serializable object = null;
      try
      {
        object = objMessage.getObject();
      }
      catch (JMSException jmse)
      {
        sLogger.log(CoreLogMessages.SDP_25511_ERROR, jmse);
        // Thrown so the container rolls back and delivers the message again, as for other failures.
        throw new RuntimeException(jmse);
      }
      if(object instanceof QueueInfoCommandMessage)
      {
        QueueInfoCommandMessage qiCommand = (QueueInfoCommandMessage) object; 
        // The engine's queue info is static, so one copy is shared by every instance of this bean
        // in the class loader. It is replaced only when the RECEIVING list differs, so identical
        // periodic broadcasts leave it as it is.
        if(engineQueueInfo == null || !qiCommand.getQueueInfoList("RECEIVING").equals(engineQueueInfo.getQueueInfoList("RECEIVING")))
        {
          sLogger.finer(new Object[]{ "Received Messaging Engine's inbound queue info: " + qiCommand.getQueueInfoList("RECEIVING") });
          engineQueueInfo = qiCommand;
        }
      }
      else
      {
        // The start time stays 0 when DMS is off. The finally block stops the event only under the
        // same flag, so start and stop always pair up.
        long beginProcessingTime = 0;
        try
        {
            if(useDMS){
                beginProcessingTime = process.start();
            }
            if (object instanceof oracle.sdp.messaging.Message)
            {
              // An object that is neither a Message nor a Status is consumed with no dispatch and
              // no log entry, though its time is still recorded.
              oracle.sdp.messaging.Message appMsg = (oracle.sdp.messaging.Message) object;
              dispatchMessage(objMessage, appMsg);
            }
            else if (object instanceof Status)
            {
              Status status = (Status) object;
              dispatchStatus(objMessage, status);
            }            
        }
        catch (ApplicationNotReadyException anre)
        {
          try
          {
            Thread.sleep(RETRY_INTERVAL);
          }
          catch (InterruptedException _ie)
          { 
          }
          // Throwing after the pause makes the container roll back and redeliver, so a not-ready
          // application is retried about every 5000 ms rather than in a tight loop. An interrupt
          // only shortens the pause; the exception is still thrown.
          throw new RuntimeException(anre);           
        }
        catch (NamingException ne)
        {
          // Hold up consumption of messages so that clients have a chance to come up before receiving.
          try
          {
            Thread.sleep(RETRY_INTERVAL);
          }
          catch (InterruptedException ie)
          {
          }
          throw new RuntimeException(ne);
        }
        finally{
            if(useDMS){
                process.stop(beginProcessingTime);
            }
        }
      }

    }
    else
    {
      // A non-object message is logged and consumed without retry.
      sLogger.log(CoreLogMessages.SDP_25512_WARNING, new Object[] { message } );
    }
            
  }

  /**
   * Dispatches message to corresponding callback listener specified by the
   * client's JMS inbound queue's meta data's listener info.
   * 
   *
   * @param msg
   * @param appMsg
   * @throws NamingException
   */
  private void dispatchMessage(ObjectMessage msg, oracle.sdp.messaging.Message appMsg)
    throws ApplicationNotReadyException, NamingException
  {
    try
    {
      oracle.sdp.messaging.MessageListener receivingListener = getMessageListener(msg);
      receivingListener.onMessage(appMsg);

      // successfully delivered to application
      if ( RECEIVED_MESSAGE_STATUS_ENABLED )
      {
        // A success status is sent only after the application's onMessage has returned normally.
        enqueueStatus( ClientUtil.generateReceivedMessageStatus(appMsg, StatusType.DELIVERY_TO_CLIENT_SUCCESS, "Message successfully delivered to application."));
      }
    }
    catch (ApplicationNotReadyException anre)
    {
      // application not ready
      if (RECEIVED_MESSAGE_STATUS_ENABLED )
      {
        enqueueStatus( ClientUtil.generateReceivedMessageStatus(appMsg, StatusType.DELIVERY_TO_CLIENT_PENDING, "Attempted to deliver message, but application is not ready."));
      }

      // A pending status is sent before rethrowing, so the engine hears of every retry attempt.
      throw anre;  // the caller has complementary logic (sleeping prior to rethrowing)
    }
    catch (NamingException ne)
    {
      sLogger.log(CoreLogMessages.SDP_25513_WARNING, ne);
      
      // JNDI lookup failed
      if (RECEIVED_MESSAGE_STATUS_ENABLED )
      {
        enqueueStatus( ClientUtil.generateReceivedMessageStatus(appMsg, StatusType.DELIVERY_TO_CLIENT_PENDING, "Attempted to deliver message, but JNDI lookup of application callback listener failed."));
      }

      throw ne;  // the caller has complementary logic (sleeping prior to rethrowing)
    }
    catch (Exception e)
    {
      // Any other failure, including a MessagingException for missing listener info, is logged and
      // reported as a failure status but not rethrown. The JMS message is therefore consumed and
      // never redelivered.
      String clientMsgSelectorProperty = null;
      try
      {
        clientMsgSelectorProperty = JMSUtil.getClientMessageSelectorProperty(msg);
        // Log a warning if the application has thrown an exception in his callback listener.
        sLogger.log(CoreLogMessages.SDP_25514_WARNING, e, new Object[] {clientMsgSelectorProperty});
      }
      catch(Exception ex)
      {
        // Log an error if for some reason we can't get the client message selector property from the message.
        sLogger.log(CoreLogMessages.SDP_25700_ERROR, ex);
      }

      // unexpected exception from application
      if ( RECEIVED_MESSAGE_STATUS_ENABLED )
      {
        enqueueStatus( ClientUtil.generateReceivedMessageStatus(appMsg, StatusType.DELIVERY_TO_CLIENT_FAILURE, "Unable to deliver message to application. Caught unexpected exception: " + e.toString() ));        
      }
    }
  }

  /**
   * Dispatches status to corresponding callback listener specified by the
   * client's JMS inbound queue's meta data's listener info.
   * 
   *
   * @param msg
   * @param status
   * @throws NamingException
   */
  private void dispatchStatus(ObjectMessage msg, Status status)
    throws ApplicationNotReadyException, NamingException
  {
    try
    {
      StatusListener statusListener = getStatusListener(msg);
      statusListener.onStatus(status);
    }
    catch (ApplicationNotReadyException anre)
    {
      throw anre;
    }
    catch (NamingException ne)
    {
      sLogger.log(CoreLogMessages.SDP_25513_WARNING, ne);
      throw ne;
    }
    catch (Exception e)
    {
      // As for messages, other failures are logged and swallowed, so the status is consumed
      // without redelivery. No status about a status is enqueued.
      String clientMsgSelectorProperty = null;
      try
      {
        clientMsgSelectorProperty = JMSUtil.getClientMessageSelectorProperty(msg);
        // Log a warning if the application has thrown an exception in his callback listener.
        sLogger.log(CoreLogMessages.SDP_25515_WARNING, e, new Object[] {clientMsgSelectorProperty});
      }
      catch(Exception ex)
      {
        // Log an error if for some reason we can't get the client message selector property from the status.
        sLogger.log(CoreLogMessages.SDP_25700_ERROR, ex);
      }      
    }
  }

  
  
  /**
   * Return the registered message callback listener for the input message.
   * 
   * @param msg
   * @return the message callback listener
   * @throws MessagingException
   * @throws JMSException
   * @throws NamingException
   */
  private oracle.sdp.messaging.MessageListener getMessageListener(Message msg)
    throws MessagingException, JMSException, NamingException
  {
    // Both the JNDI name and the home class name must be present in the message's listener info.
    // Otherwise a MessagingException is thrown.
    Map listenerInfo = JMSUtil.getListenerInfo(msg);
    
    String jndiName = (String) listenerInfo.get(ClientInfo.ListenerAttribute.JNDI_NAME);
    String homeClassName = (String) listenerInfo.get(ClientInfo.ListenerAttribute.HOME_CLASS_NAME);

    if (jndiName != null && homeClassName != null)
    {
      
      // Look up  the listener from the hashmap
      oracle.sdp.messaging.MessageListener listener = 
        messageListenerMap.get( getKey(jndiName, homeClassName) );

      // if we could not find the listener, check the app server
      if (listener == null)
      {
        // Lookup the application's listener if this is the first time the
        // message has been created for the given listener info(currently
        // JNDIName) specified for the message.
        Object home = jndiContext.lookup(jndiName);

        try
        {
          // Load the home class through the thread's context class loader.
          Class<?> c = Class.forName(homeClassName, true,
                                 Thread.currentThread().
                                 getContextClassLoader());

          // The home is expected to expose a public no-argument create() that returns the
          // listener. It is invoked reflectively on the object bound at the JNDI name.
          Method m = c.getMethod("create", (Class[])null);
          listener = (oracle.sdp.messaging.MessageListener)m.invoke(home, (Object[])null);
          // Only the most recently created listener is kept.
          messageListenerMap.clear();
          // put the new listener in the hash map
          messageListenerMap.put(getKey(jndiName, homeClassName), listener); 

        }
        catch (Exception e)
        {
          throw new MessagingException("Unable to get message callback listener class/method!"
          + " JNDIName="
          + jndiName + ", HomeClassName=" + homeClassName, e);
        }
      }
          
      return listener;
    }
    else
    {
      throw new MessagingException("There is no callback listener info for the application"
        + " " + JMSUtil.getClientMessageSelectorProperty(msg)
        + ". Skipping asynchronous delivery...");
    }    
  }
  
  /**
   * Return the registered status callback listener for the input status.
   * 
   * @param msg
   * @return the status callback listener
   * @throws MessagingException
   * @throws JMSException
   * @throws NamingException
   */
  private StatusListener getStatusListener(Message msg)
    throws MessagingException, JMSException, NamingException
  {
    Map listenerInfo = JMSUtil.getListenerInfo(msg);
    
    String jndiName = (String) listenerInfo.get(ClientInfo.ListenerAttribute.JNDI_NAME);
    String homeClassName = (String) listenerInfo.get(ClientInfo.ListenerAttribute.HOME_CLASS_NAME);

    if (jndiName != null && homeClassName != null)
    {
      // Lookup the application's listener if this is the first time the
      // status has been created for the given listener info(currently
      // JNDIName) specified for the status.
      
      // Look up  the listener from the hashmap
      StatusListener listener = 
        statusListenerMap.get( getKey(jndiName, homeClassName) );
      
      // if we could not find the listener, check the app server

      if (listener == null)
      {
        // The lookup happens outside the try below, so a NamingException reaches dispatchStatus
        // unwrapped and triggers the delayed redelivery.
        Object home = jndiContext.lookup(jndiName);

        try
        {
          // Load the home class through the thread's context class loader.
          Class<?> c = Class.forName(homeClassName, true, 
                               Thread.currentThread().getContextClassLoader());
          
          Method m = c.getMethod("create", (Class[])null);
          listener = (StatusListener)m.invoke(home, (Object[])null);
          // Only the most recently created listener is kept.
          statusListenerMap.clear();
          // put the new listener in the hash map
          statusListenerMap.put( getKey(jndiName, homeClassName), listener );          
        }
        catch (Exception e)
        {
          throw new MessagingException("Unable to get status callback listener class/method!"
            + " JNDIName=" + jndiName + ", HomeClassName=" + homeClassName, e);
        }
      }
      
      return listener;
    }
    else
    {
      throw new MessagingException("There is no callback listener info for the application"
        + " " + JMSUtil.getClientMessageSelectorProperty(msg)
        + ". Skipping asynchronous delivery...");
    }    
  }
  
  private static String getKey(String jndiName, String homeClassName)
  {
    // Keys are plain concatenation with no separator, e.g. "jndi/A" + "x.Home" gives
    // "jndi/Ax.Home".
    return jndiName + homeClassName;
  }
  
  private void releaseEngineSenders()
  {
    Collection<JMSSender> colSenders = engineSenderMap.values();
    
    for(JMSSender s: colSenders)
    {
      s.close();
    }
    
    engineSenderMap.clear();
  }
  
  private JMSSender getEngineSender() throws JMSException
  {
    JMSSender jmsSender = null;
    // Until the first QueueInfoCommandMessage arrives this returns null, and enqueueStatus logs
    // and drops the status.
    if(engineQueueInfo != null)
    {
      // One queue is chosen from the engine's RECEIVING list. A sender is created once per chosen
      // QueueInfo and reused until ejbRemove closes it.
      QueueInfo qi = JMSUtil.selectQueueInfo(engineQueueInfo.getQueueInfoList("RECEIVING"));
      
      jmsSender = engineSenderMap.get(qi);
      
      if(jmsSender == null)
      {
        jmsSender = new JMSSender(qi);
        engineSenderMap.put(qi, jmsSender);
      }
    }
    
    return jmsSender;
  }
  
  private void enqueueStatus(ArrayList<Status> statusList)
  {
    // A null list means there is nothing to report.
    if(statusList == null)
      return;
    
    try
    {
      
      JMSSender jmsSender = getEngineSender();
      if(jmsSender == null)
      {
        sLogger.log(CoreLogMessages.SDP_25507_ERROR);
        return;
      }

      Message msg = jmsSender.createObjectMessage(statusList);
      jmsSender.send(msg);
      
    }
    catch (Exception e)
    {
      // Status send failures are only logged, so reporting never changes the outcome of the
      // delivery itself.
      sLogger.log(CoreLogMessages.SDP_25508_WARNING, e);
    }
  }
}
