package oracle.sdpinternal.messaging;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.jms.Session;

import oracle.dms.instrument.Noun;
import oracle.dms.instrument.PhaseEvent;
import oracle.sdp.messaging.Listener;
import oracle.sdp.messaging.ListenerException;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.Status;
import oracle.sdp.messaging.StatusType;
import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.sdpinternal.messaging.config.QueueInfoCommandMessage;
import oracle.sdpinternal.messaging.jms.JMSMessageReceiver;
import oracle.sdpinternal.messaging.jms.JMSUtil;
import oracle.sdpinternal.messaging.jms.LightweightJMSSender;
import oracle.sdpinternal.messaging.jms.QueueListener;
import oracle.sdpinternal.messaging.jms.SharedJMSHandle;
import oracle.sdpinternal.messaging.util.Base64;
import oracle.sdpinternal.messaging.util.ClientUtil;
import oracle.sdpinternal.messaging.util.DMSUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;
import oracle.ucsinternal.messaging.config.MessagingConfigManager;

/**
 * Message reception implementation.
 */
public class ListenerManager implements QueueListener
{
  private final static Logger<CoreLogMessages> sLogger =
                                          LogFactory.getLogger(ListenerManager.class);
  
  /** Whether a status is reported to the engine when a received message was delivered to the application. */
  private final static boolean RECEIVED_MESSAGE_STATUS_ENABLED = 
    MessagingConfigManager.getServerConfig().isReceivedmessageStatusEnabled();

  private final static String DMS_TYPE = "SDPM_application"; //$NON-NLS$
  private final static String DMS_BASE = "/SDPM_application"; // Don't localize

  private final static String DMS_SENSOR = "ListenerProcessingTime"; // Don't localize

  private final static String DMS_SENSOR_DESC = "Listener Processing Time"; // Don't localize
  
  private Map<String,Object> mConfiguration;
  
  /** Queue info of the engine; its receiving queue is used for the engine connection.*/
  private QueueInfoCommandMessage mEngineQueueInfoCommand;
  
  /** This the one JMS connection used to connect to engine.*/
  private SharedJMSHandle mEngineInboundConnection;

  /** Default Listener for SDPM messages. */
  private Listener mDefaultMessageListener;
  
  /** Default Listener for Status messages. */
  private Listener mDefaultStatusListener;
  
  /** Listeners for SDPM messages by callback name. */
  private ConcurrentHashMap<String, WeakReference<Listener>> mMessageListenerMap;

  /** Listeners for Status messages by callback name. */
  private ConcurrentHashMap<String, WeakReference<Listener>> mStatusListenerMap;

  /** Cached RequestInfo object. */
  private RequestInfo mRequestInfo;
  
  /** Context classloader at creation, used to deserialize correlators. */
  private ClassLoader mClientClassloader;
  
  /** Reference count. */
  private AtomicInteger mReferenceCount;
  
  private Noun mRoot;
  private PhaseEvent mProcess;
  private boolean mUseDMS = DMSUtil.isLoggable();
  /** 
   * JMS Message receiver from the client queue 
   */
  private JMSMessageReceiver mJmsMessageReceiver;
    
  /** 
   * JMS Message receiver from the client status queue 
   */
  private JMSMessageReceiver mJmsStatusReceiver;

  /**
   * Used to send delivery statuses of received messages back to the engine.
   */
  private LightweightJMSSender mStatusReporter;


  // Cache of ListenerManager objects by client configuration.
  private static ConcurrentHashMap<Map<String,Object>,WeakReference<ListenerManager>> sRefMap = 
                          new ConcurrentHashMap<Map<String,Object>, WeakReference<ListenerManager>>();
  
  /** Use this method instead of constructor to get an instance 
   * of the ListenerManager. The objects of this class are cached 
   * to keep one instance of the object per engine connection.
   * The same engine connection is used to reply to messages and 
   * send status.
   * 
   * @param config Configuration map of the client object. It is the key of the
   * internal cache that ensures that one instance of this class is used only 
   * for one client object configuration.
   * @return The shared instance for this configuration.
   * @throws MessagingException
   */
  public static synchronized ListenerManager getInstance(Map<String,Object> config) throws MessagingException
  {
    ListenerManager lm = null;
    
    // The cache is keyed by Map equality, so configurations with equal contents share one manager.
    // A config map must not be changed after it is cached, or its entry can no longer be found.
    WeakReference<ListenerManager> ref = sRefMap.get(config);
    if (ref != null)
    {
      lm = ref.get();
    }
    
    // The weak reference may have been cleared once no caller held the manager, and a new manager
    // then replaces the entry.
    if (lm == null) 
    {
      lm = new ListenerManager(config);
      ref = new WeakReference<ListenerManager>(lm);
      sRefMap.put(config, ref);
    }
    // The count is raised under the class lock, so the sweep in remove(ListenerManager) cannot
    // drop an entry while it is being handed out. Each call must be matched by one remove.
    lm.reference();
    return lm;
  }
  
  /** Remove one reference to the ListenerManager.
   * WARNING: must never be called from a method of this object itself !!!
   * @param lm
   * @return The current reference count.
   */
  public static int remove(ListenerManager lm)
  {
    if (lm == null)
    {
      return 0;
    }

    // The count drops outside the lock. When it reaches zero, lm has already closed its receivers
    // and status reporter.
    int references = lm.remove();
    
  if (references == 0)
    {
      // Run through the cache to remove objects that have been marked for removal.
      Set<Entry<Map<String, Object>, WeakReference<ListenerManager>>> 
                                              entries = sRefMap.entrySet();
        
      // Locked as getInstance is, so a manager it has cached but not yet referenced stays.
      synchronized (ListenerManager.class)
      {
        for (Entry<Map<String, Object>, WeakReference<ListenerManager>> entry : entries ) 
        {
          WeakReference<ListenerManager> ref      = entry.getValue();
          ListenerManager                manager  = ref.get();
          // Every cached manager at zero is purged, not only lm, as are entries whose manager was
          // collected.
          if (manager == null || manager.getReferences() == 0) 
          {
            // Removing through a ConcurrentHashMap entry set while iterating it is allowed and
            // does not throw ConcurrentModificationException.
            entries.remove(entry); // Remove the entry of a released manager.
          }
        }
      }
    }
    
    return references;
  }

  /** Increase reference count.
   * @return The current reference count.
   */
  public int reference()
  {
    return mReferenceCount.incrementAndGet();
  }
  /** Removes a reference to a listener manager.
   * If the last reference to the listener manager is removed the message and
   * status receivers and the status reporter are closed.
   * @return The current reference count.
   */
  public int remove()
  {
    // Any count at or below zero triggers cleanup, so an extra remove cleans up again. The release
    // methods null their fields, which makes the repeated calls no-ops.
    int references = mReferenceCount.decrementAndGet();
    if (references <= 0)
    {
      releaseMessageReceiver();
      releaseStatusReceiver();
      closeStatusReporter();
    }
    return references;
  }

  private void releaseMessageReceiver()
  {
	    // Nulling the field makes a repeated release a no-op and lets onMessageListenersUpdated
	    // build a new receiver.
	    if (mJmsMessageReceiver != null) {
	      mJmsMessageReceiver.release();
	      mJmsMessageReceiver = null;
	    }  	  
  }
  
  private void releaseStatusReceiver()
  {
	    if (mJmsStatusReceiver != null) {
	      mJmsStatusReceiver.release();
	      mJmsStatusReceiver = null;
	    }  	  
  }
  
  private void closeStatusReporter()
  {
    if(mStatusReporter != null)
    {
      try
      {
        mStatusReporter.close();
      }
      catch (JMSException e)
      {
        // A close failure is only logged, and the field is still cleared.
        sLogger.throwing("Could not close status reporter", e);
      }
      mStatusReporter = null;
    }
  }
  /**
   * @see java.lang.Object#finalize()
   */
  public void finalize()
  {
    // This is the same cleanup as the last remove(), for a manager that is collected while its
    // count is above zero.
    releaseMessageReceiver();
    releaseStatusReceiver();
    closeStatusReporter();
  }
  public int getReferences()
  {
    return mReferenceCount.get();
  }
  
  private ListenerManager(Map<String,Object> config) throws MessagingException
  {
    mConfiguration = config;
    mMessageListenerMap = new ConcurrentHashMap<String, WeakReference<Listener>>();
    mStatusListenerMap = new ConcurrentHashMap<String, WeakReference<Listener>>();
    // The loader is captured on the creating thread so that correlator classes resolve the same
    // way on whichever thread delivers.
    mClientClassloader = Thread.currentThread().getContextClassLoader();
    // The count starts at 0; getInstance raises it to 1 for the first caller.
    mReferenceCount = new AtomicInteger();
    

    if ( mUseDMS ) {
      mRoot = Noun.create( Noun.create( DMS_BASE ),
                           (String) config.get( "sdpm/ApplicationName" ),
                           DMS_TYPE );
      mProcess = PhaseEvent.create( mRoot,
                                    DMS_SENSOR,
                                    DMS_SENSOR_DESC );
      // Mask of the derived metrics.
      mProcess.deriveMetric( 511 );
    }
  }
  /** Set the engine queue info. This class will create the engine connection */
  public void setEngineQueueInfo(QueueInfoCommandMessage eqi) throws MessagingException
  {
    mEngineQueueInfoCommand = eqi;
    // Only the "RECEIVING" queue list is used, and JMSUtil picks one entry from it.
    QueueInfo qi = JMSUtil.selectQueueInfo(mEngineQueueInfoCommand.getQueueInfoList("RECEIVING"));
    
    try
    {
      mEngineInboundConnection =  new SharedJMSHandle(qi, Session.AUTO_ACKNOWLEDGE);
    }
    catch (JMSException e)
    {
      throw new MessagingException(e);
    }

    // Only an existing reporter is rebuilt on the new connection. If none exists, it is created
    // together with the first message receiver.
    if (mStatusReporter != null)
    {
      closeStatusReporter();
      mStatusReporter = new LightweightJMSSender(mEngineInboundConnection);
    }
  }

  /** Sets the default callback for any message that is received. This can be overridden using
   * assignment of specific listeners for correlators.
   * @param l Listener.
   * @throws MessagingException
   */
  public void setMessageListener(Listener l) throws MessagingException
  {    
    mDefaultMessageListener = l;
    // Setting null while no correlator listeners remain releases the message receiver and closes
    // the status reporter.
    onMessageListenersUpdated();
  }
  /** Returns the default message callback.
   * @return Listener.
   * @throws MessagingException
   */
  public Listener getMessageListener() throws MessagingException
  {    
    return mDefaultMessageListener;
  }
  /** Sets the default callback for any status that is received. This can be overridden using
   * assignment of specific listeners for correlators.
   * @param l Listener.
   * @throws MessagingException
   */
  public void setStatusListener(Listener l) throws MessagingException
  {    
    mDefaultStatusListener = l;
    onStatusListenersUpdated();
  }
  /** Returns the default status callback.
   * @return Listener.
   * @throws MessagingException
   */
  public Listener getStatusListener() throws MessagingException
  {    
    return mDefaultStatusListener;
  }

  /** Add a message listener for a certain correlator.
   * @param correlator Correlator of the message (wildcards not allowed).
   * @param l The listener.
   * @throws MessagingException
   */
  public void addMessageListener(String correlator, Listener l) throws MessagingException
  {    
    // The listener is held weakly, so the caller must keep it strongly reachable. Otherwise it is
    // purged on the next update, and its messages fall back to the default listener. Adding an
    // existing correlator replaces its listener.
    mMessageListenerMap.put(correlator, new WeakReference<Listener>(l));
    onMessageListenersUpdated();
  }
  /** Add a status listener for a certain correlator.
   * @param correlator Correlator of the status (wildcards not allowed).
   * @param l The listener.
   * @throws MessagingException
   */
  public void addStatusListener(String correlator, Listener l) throws MessagingException
  {    
    mStatusListenerMap.put(correlator, new WeakReference<Listener>(l));
    onStatusListenersUpdated();
  }

  /** Callback that is called when a message listener is added/removed.
   * The JMSMessageReceiver for the messages is set up or reconfigured.
   * @throws MessagingException
   */
  public synchronized void onMessageListenersUpdated() throws MessagingException
  {
    // Collected listeners are purged first so that their correlators drop out of the selector.
    removeDeadEntries(mMessageListenerMap);
    
    String selector;
    Set<String> correlatorSet;
    
    // The message side owns the status reporter, because statuses are only sent for received
    // messages.
    if (mDefaultMessageListener == null && mMessageListenerMap.size() == 0)
    {
      releaseMessageReceiver(); 
      closeStatusReporter();
      
      // Nothing to do anymore.
      return;
    }
    else
    {
      // With a default listener, every correlator must be accepted, so no correlator set is
      // passed. Otherwise only the registered correlators are passed.
      correlatorSet = (mDefaultMessageListener != null) ? null : mMessageListenerMap.keySet();
      selector = JMSUtil.createClientMessageSelector(getRequestInfo(), 
                                                     Message.class, 
                                                     correlatorSet);


      if (mJmsMessageReceiver == null) // Create a message generator
      {
        String queueName = (String) mConfiguration.get( "sdpm/ReceivingQueuesInfo" );

        // Unboxing throws NullPointerException if the configuration lacks this key.
        int nrOfThreads  = ((Integer) mConfiguration.get( "ums/MessageListenerThreads" )).intValue();
        Boolean tx       = (Boolean) mConfiguration.get("ums/ListenerTransactedMode");
          
        if (sLogger.isFinerLoggable() )
        {
          sLogger.finer("Create Message JMSMessageReceiver: " + queueName + " nrOfThreads=" + nrOfThreads + " transacted=" + tx + " selector=" + selector);
        }

        // The reporter is made here only if an engine connection already exists. Without one,
        // enqueueStatus logs an error and drops statuses.
        if (mEngineInboundConnection != null && mStatusReporter == null)
        {
          mStatusReporter = new LightweightJMSSender(mEngineInboundConnection);
        }
        // Make a subscriber
        mJmsMessageReceiver = new JMSMessageReceiver( queueName,
	    		                      selector,
	                                              this,
	                                              nrOfThreads,
	                                              tx);
      }
      else // Enable or adapt selector
      {
        // Only the selector changes. The thread count and transaction mode chosen at creation stay
        // in effect.
        mJmsMessageReceiver.setSelector(selector);
      }
    }    
  }

  /** Callback that is called when a status listener is added/removed.
   * The JMSMessageReceiver for the status is set up or reconfigured.
   * @throws MessagingException
   */
  public synchronized void onStatusListenersUpdated() throws MessagingException
  {
    removeDeadEntries(mStatusListenerMap);

    String selector;
    Set<String> correlatorSet;
    
    if (mDefaultStatusListener == null && mStatusListenerMap.size() == 0)
    {
      releaseStatusReceiver(); // disable receiver
      // The status reporter is left open here.
      
      // Nothing to do anymore ...
      return;
    }
    else
    {
      correlatorSet = (mDefaultStatusListener != null) ? null : mStatusListenerMap.keySet();
      selector = JMSUtil.createClientMessageSelector(getRequestInfo(), 
                                                     Status.class, 
                                                     correlatorSet);


      if (mJmsStatusReceiver == null) // Create a status generator
      {
        String queueName = (String) mConfiguration.get( "sdpm/ReceivingQueuesInfo" );
      
        // Unboxing throws NullPointerException if the configuration lacks this key.
        int nrOfThreads = ((Integer) mConfiguration.get("ums/StatusListenerThreads")).intValue();

        if (sLogger.isFinerLoggable())
        {
          sLogger.finer("Create Status JMSMessageReceiver: " + queueName + " nrOfThreads=" + nrOfThreads + " selector=" + selector);
        }

        // Make a subscriber; status reception is always transacted.
        mJmsStatusReceiver = new JMSMessageReceiver( queueName,
                                              selector,
                                              this,
                                              nrOfThreads,
                                              true); 
      }
      else // Enable or adapt selector
      {
        mJmsStatusReceiver.setSelector(selector);
      }
    }    
  }

  /** Remove non-existing entries in the ConcurrentHashMap of listeners.
   * @param hash Map to remove the dead listener references from.
   */
  private void removeDeadEntries(ConcurrentHashMap<String, WeakReference<Listener>> hash)
  {
    Set<String> keys = hash.keySet();
    // Removing through the key set of a ConcurrentHashMap during iteration is allowed.
    for (String key : keys)
    {
      WeakReference<Listener> w = hash.get(key);
      if (w.get() == null)
      {
        // Remove a dead entry.
        keys.remove(key);
      }
    }
  }
  
  /** Return required info for establishing a connection to the engine. 
   * The same object is used for multiple JMSReceivers.
   * @return The cached request info with updated parameters.
   */
  private RequestInfo getRequestInfo()
  {
    // Used by both message and status listener.
    if (mRequestInfo == null)
    {
      // The identity fields are fixed on the first call, so later changes to these config values
      // are not picked up.
      mRequestInfo = new RequestInfo(ClientType.POJO,
                                     (String) mConfiguration.get( "sdpm/ApplicationName" ),
                                     (String) mConfiguration.get( "sdpm/ApplicationInstanceName" ),
                                     (String) mConfiguration.get( "sdpm/SecurityPrincipal" ),
                                     MessagingClientBase.getImplementationVersion());
    }
    // Set again on every call so that each new selector uses the current queue info and delegate.
    mRequestInfo.setParameter("sdpm/ReceivingQueuesInfo", (String) mConfiguration.get("sdpm/ReceivingQueuesInfo"));
    
    // Pass the delegate on as well.
    mRequestInfo.setParameter("Delegate", (String) mConfiguration.get("Delegate"));

    return mRequestInfo;
  }
  
  private Serializable retrieveCorrelator(Message message) throws MessagingException
  {
    if (message != null)
    {
      // Missing correlator metadata hands the listener a null correlator rather than an error.
      String correlator = message.getMetaData("SDPM", "MessageCorrelator");
      try
      {
        if (correlator == null)
        {
          return null;
        }
        else
        {
          return metadataToCorrelator(correlator);
        }
      }
      catch (IOException ioe) 
      {
    	throw new MessagingException(ioe);
      }
      catch (ClassNotFoundException cnfe)
      {
    	throw new MessagingException(cnfe);
      }
    }
    
    return null;
  }

  private Serializable retrieveCorrelator(Status status) throws MessagingException
  {
    if (status != null)
    {
      String correlator = status.getMetaData("SDPM", "StatusCorrelator");
      try
      {
        if (correlator == null)
        {
          return null;
        }
        else
        {
          return metadataToCorrelator(correlator);
        }
      }
      catch (IOException ioe) 
      {
    	throw new MessagingException(ioe);
      }
      catch (ClassNotFoundException cnfe)
      {
    	throw new MessagingException(cnfe);
      }
    }
    
    return null;
  }
  
  // Deserializes a Base64 encoded correlator with the client classloader.
  private Serializable metadataToCorrelator(String metadata) throws IOException, ClassNotFoundException
  {
    // The metadata is a Base64 encoded Java serialized object. Decode and read failures reach the
    // caller as IOException or ClassNotFoundException, which callers wrap in MessagingException.
    ByteArrayInputStream correlatorIn = new ByteArrayInputStream( Base64.decode(metadata) );
    ObjectInputStream ois = new ObjectInputStreamWithLoader(correlatorIn, mClientClassloader);
    return (Serializable) ois.readObject();
  }
  
  class ObjectInputStreamWithLoader extends ObjectInputStream
  {
      private ClassLoader mLoader;

      public ObjectInputStreamWithLoader(InputStream stream, ClassLoader loader) throws IOException
      {
        super(stream);
        mLoader = loader;
      }

    @Override
    protected Class<?> resolveClass(ObjectStreamClass desc)
        throws IOException, ClassNotFoundException
    {
      // A null context loader falls back to the default resolution of ObjectInputStream.
      if (mLoader == null)
      {
          return super.resolveClass(desc);
      }
      else
      {
          String name = desc.getName();
          // initialize=false loads the class without running its static initializers.
          return Class.forName(name, false, mLoader);
        }
    }
  }
  
  /**
   * @see oracle.sdpinternal.messaging.jms.QueueListener#onMessage(javax.jms.Message)
   */
  public void onMessage(javax.jms.Message jmsMessage) throws MessagingException
  {
    if (jmsMessage instanceof ObjectMessage)
    {
      ObjectMessage oMsg = (ObjectMessage) jmsMessage;
      Serializable objMsg;
      try
      {
        objMsg = oMsg.getObject();
        // The "callback" property picks the per-correlator listener. A null value falls back to
        // the default listener.
        String subscriberName = oMsg.getStringProperty("callback");
        if ( objMsg instanceof Message)
        {
          onMessage(( Message )objMsg, subscriberName );
        }
        else if ( objMsg instanceof Status)
        {
          onStatus(( Status )objMsg, subscriberName );
        }
        else
        {
          // Unexpected payload type
          sLogger.log(CoreLogMessages.SDP_25711_WARNING, objMsg, JMSUtil.getDestination(jmsMessage)); 
        }      
      }
      catch (JMSException e)
      {
        throw new MessagingException("Exception occured while unpacking a message");
      }
    }
    else
    {
      sLogger.log(CoreLogMessages.SDP_25712_ERROR, jmsMessage, JMSUtil.getDestination(jmsMessage));
    }
  }
  
  private void onMessage( oracle.sdp.messaging.Message message, String callback ) 
    throws MessagingException
  {
    long startTime = 0;
    boolean discard = false;
    if ( this.mUseDMS ) {
      startTime = this.mProcess.start();
    }
    
    // A missing or collected listener falls back to the default listener.
    WeakReference<Listener> wr = (callback == null) ? null : mMessageListenerMap.get(callback);
    try 
    {
      Listener listener = (wr != null) ? wr.get() : null; 
      if (listener == null)
      {
        // Try to use the default listener.
        listener = mDefaultMessageListener;
      }
      
      if (listener != null)
      {
        if (sLogger.isFineLoggable() )
        {
          sLogger.fine("ListenerManager got msg and calls " + listener + " " + message.logShort() );
        }
        
        Serializable correlator = retrieveCorrelator( message );
        
        listener.onMessage( message, correlator );
        // A success status is sent only after the listener returns normally. A failed send is only
        // logged.
        this.enqueueSuccessStatus(message);
      }
      else if (this.mUseDMS)
      {
        // No listener found -> discard
        this.mProcess.abort(startTime);
        // This keeps the finally block from also stopping an event that was already aborted.
        // Without DMS, a message with no listener is dropped without any log.
        discard = true;
      }
    }
    catch (ListenerException le)
    {
      // Retriable failures propagate to the receiver. Other failures are absorbed so that
      // processing completes, and a failure status is reported instead.
      if (le.isRetriable()) {
        throw new MessagingException( le );
      } else {
        sLogger.finer("Listener throwed ListenerException with isRetriable==false" );
        this.enqueueFailureStatus(message, le);
      }
    } finally {
      if ( this.mUseDMS && !discard ) {
        this.mProcess.stop( startTime );
      }
    }
  }
  
  private void onStatus( oracle.sdp.messaging.Status status, String callback ) 
      throws MessagingException
  {
    long startTime = 0;
    boolean discard = false;

    if ( this.mUseDMS ) {
      startTime = this.mProcess.start();
    }
    
    WeakReference<Listener> wr = (callback == null) ? null : mStatusListenerMap.get(callback);
    try 
    {
      Listener listener = (wr != null) ? wr.get() : null; 
      if (listener == null)
      {
        // Try to use the default listener.
        listener = this.mDefaultStatusListener;
      }
      
      if (listener != null)
      {
        if (sLogger.isFineLoggable() )
        {
            sLogger.fine("ListenerManager got status and calls " + listener + " " + status.logShort() );
        }
        
        Serializable correlator = retrieveCorrelator( status );
        
        listener.onStatus( status, correlator );
      }
      else if (this.mUseDMS)
      {
        // No listener found -> discard
        this.mProcess.abort(startTime);
        discard = true;
      }
    }
    catch (ListenerException le)
    {
      if (le.isRetriable()) {
        throw new MessagingException( le );
      } // else don't throw so we can dequeue the message and don't loop
    } 
    finally 
    {
        if ( this.mUseDMS && !discard ) {
          this.mProcess.stop( startTime );
        }
    }
  }

  private void enqueueSuccessStatus(Message message)
  {
    // The flag is read once, when the class is initialized.
    if ( ! RECEIVED_MESSAGE_STATUS_ENABLED )
    {
      return;
    }

    ArrayList<Status> statusList = ClientUtil.generateReceivedMessageStatus(message, StatusType.DELIVERY_TO_CLIENT_SUCCESS, "Message successfully delivered to application.");
    
    // send to engine
    enqueueStatus(statusList);
  }

  private void enqueueFailureStatus(Message message, Throwable t)
  {
    if ( ! RECEIVED_MESSAGE_STATUS_ENABLED )
    {
      return;
    }

    String description = "Unable to deliver message to application due to exception: " + t.toString();
    ArrayList<Status> statusList = ClientUtil.generateReceivedMessageStatus(message, StatusType.DELIVERY_TO_CLIENT_FAILURE, description);
    
    // send to engine
    enqueueStatus(statusList);
  }

  private void enqueueStatus(ArrayList<Status> statusList)
  {
    if ( statusList == null )
    {
      return;
    }

    try
    {    
      // Without a reporter, the statuses are logged as an error and dropped.
      if (mStatusReporter == null)
      {
        sLogger.log(CoreLogMessages.SDP_25507_ERROR);
      }
      else
      {
        ObjectMessage msg = mStatusReporter.createObjectMessage(statusList);
        mStatusReporter.send(msg);
      }
    }
    catch (Exception e)
    {
      // Send failures are only logged. The caller never sees them, and the delivery to the
      // listener stands.
      sLogger.log( CoreLogMessages.SDP_25508_WARNING, e);
    }
  }

}
