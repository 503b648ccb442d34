/*
 * Builds a client that talks to a messaging engine through a backing store, JNDI and JMS queues.
 * The constructor merges caller parameters over static defaults, checks the security principal,
 * opens a JNDI context and registers with the store to learn the engine's SENDING, XA_SENDING and
 * RECEIVING queue lists. Each public method without a RequestInfo passes a lazily built
 * RequestInfo to its RequestInfo overload. Those overloads either call the store, send a message
 * to an engine SENDING queue through a cached JMSSender, or poll cached StatelessJMSReceivers.
 * Received-message statuses go back on an engine RECEIVING queue. remove() closes the JNDI
 * context, senders and receivers and releases the ListenerManager.
 */
package oracle.sdpinternal.messaging;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.jms.JMSException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.sdp.messaging.AccessPoint;
import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.ApplicationInfo;
import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.Listener;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessageInfo;
import oracle.sdp.messaging.MessageQuery;
import oracle.sdp.messaging.MessageTrackingType;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.NoPermissionException;
import oracle.sdp.messaging.NotSupportedException;
import oracle.sdp.messaging.Status;
import oracle.sdp.messaging.StatusType;
import oracle.sdp.messaging.filter.MessageFilter;
import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.sdpinternal.messaging.config.QueueInfoCommandMessage;
import oracle.sdpinternal.messaging.jms.Holder;
import oracle.sdpinternal.messaging.jms.JMSReceiver;
import oracle.sdpinternal.messaging.jms.JMSReceiverKey;
import oracle.sdpinternal.messaging.jms.JMSSender;
import oracle.sdpinternal.messaging.jms.JMSUtil;
import oracle.sdpinternal.messaging.jms.StatelessJMSReceiver;
import oracle.sdpinternal.messaging.platform.MessagingPlatformFactory;
import oracle.sdpinternal.messaging.storage.ClientStore;
import oracle.sdpinternal.messaging.util.Base64;
import oracle.sdpinternal.messaging.util.ClientUtil;
import oracle.sdpinternal.messaging.util.MessagingUtil;
import oracle.sdpinternal.messaging.util.UUIDGenerator;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;
import oracle.ucsinternal.messaging.config.MessagingConfigManager;

/**
 * Holds two kinds of per-client state: caches (store adapter, senders, receivers, request info)
 * filled on first use, and the engine queue information from the last registration. Every store
 * and queue call goes through them.
 */
public class MessagingClientImpl extends MessagingClientBase implements MessagingClientInternal {

  private static final long serialVersionUID = 5486199062354098011L;

  private static final Logger<CoreLogMessages> sLogger =
      LogFactory.getLogger(MessagingClientImpl.class);

  /**
   * Shared, unmodifiable defaults that mergeParameters copies before applying caller values. The
   * ReceivingQueuesInfo default is read from the server config once, at class initialization, so a
   * later change to the server config only reaches a client that passes the key itself.
   */
  private static final Map<String, Object> configurationDefaults;

  static {
    Map<String, Object> m = new HashMap<String, Object>();

    m.put("sdpm/JNDIInitialFactory", "weblogic.jndi.WLInitialContextFactory");
    m.put("sdpm/ServerJNDIProviderURL", "");
    m.put("sdpm/SecurityPrincipal", "<ANY>");
    m.put("sdpm/SecurityCredentials", "");
    // Evaluated in the static initializer, so this value is fixed for the life of the class.
    m.put("sdpm/ReceivingQueuesInfo",
          MessagingConfigManager.getServerConfig().getAppReceivingQueuesInfo());
    m.put("ums/MessageListenerThreads", 1);
    m.put("ums/StatusListenerThreads", 1);
    m.put("ums/ListenerTransactedMode", Boolean.TRUE);

    // Wrapping the map keeps mergeParameters' copy-then-putAll from ever changing the shared
    // defaults.
    configurationDefaults = Collections.unmodifiableMap(m);
  }

  /**
   * Created on first use by getStore from jndiContext and a snapshot of the application info.
   * Being transient, it is null after deserialization and is rebuilt on the next store call.
   */
  private transient StoreProxyAdapter store;
  /**
   * Set by initializeJNDIContext and nulled by releaseJNDIContext. getStore and getApplicationInfo
   * read it, so they need it to be open.
   */
  transient Context jndiContext;
  /**
   * Senders to engine SENDING queues, keyed by the queue that JMSUtil.selectQueueInfo chose. Each
   * queue gets one sender, which is reused until remove() closes it.
   */
  private Map<QueueInfo, JMSSender> engineOutboundSenderMap;
  /**
   * Senders to engine RECEIVING queues. They carry only received-message status lists built by
   * receiveLimited.
   */
  private Map<QueueInfo, JMSSender> engineInboundSenderMap;
  /**
   * One receiver per receiving queue and RequestInfo pair, created by getJMSReceiver and closed by
   * releaseReceivingQueues.
   */
  private Map<JMSReceiverKey, StatelessJMSReceiver> receiverMap;
  /**
   * The store's answer from the last registerApplication. It stays null until registration
   * succeeds, and it is replaced only when one of its three queue lists differs.
   */
  private QueueInfoCommandMessage engineQueueInfoCommand;
  /**
   * Batch size used by receive(), receive(AccessPoint) and receive(RequestInfo, AccessPoint).
   */
  private static final int DEFAULT_MAX_RECEIVE_COUNT = 11;
  /**
   * Upper bound for receiveLimited. A maxCount of 0, a negative one or 250 becomes 100, while 5
   * stays 5.
   */
  private static final int MAX_NR_OF_RECEIVED_MESSAGES = 100;
  /**
   * Defaults plus caller parameters. updateConfiguration replaces it as a whole, and every getter
   * below reads its values by key.
   */
  private Map<String, Object> configuration;

  /**
   * Built once from configuration by getRequestInfo. updateConfiguration clears it and rebuilds it
   * at once.
   */
  private RequestInfo requestInfo;
  /**
   * Obtained from ListenerManager.getInstance with the merged configuration. It also keeps the
   * reference count that reference(), getReferences() and remove() report.
   */
  private ListenerManager listenerManager;

  /**
   * Looked up in the constructor. registerAccessPoint asks it to deliver pending messages after
   * each successful registration.
   */
  private PendingQueueDeliverer mPendingQueueDeliverer;

  /**
   * The steps must run in this order: names and principal are settled on the raw parameters, the
   * merge follows, then the maps are created, then JNDI opens and registration runs.
   */
  public MessagingClientImpl(Map<String, Object> parameters) throws MessagingException {
    // A null map is treated as an empty one, so every value then comes from generated names or
    // defaults.
    if (parameters == null) {
      parameters = new HashMap<String, Object>();
    }

    // These two calls add ApplicationName and ApplicationInstanceName to the caller's own map when
    // they are absent.
    generateApplicationName(parameters);
    generateApplicationInstanceName(parameters);
    // This check runs before the defaults are merged. A caller who sets no SecurityPrincipal is
    // therefore never compared, and the "<ANY>" default is not checked.
    validateSecurityPrincipal(parameters);

    configuration = mergeParameters(parameters);

    listenerManager = ListenerManager.getInstance(configuration);

    // The maps are created before the try block because remove(), called from the catch blocks,
    // iterates them and would otherwise fail on null.
    engineOutboundSenderMap = new HashMap<QueueInfo, JMSSender>(1);
    engineInboundSenderMap = new HashMap<QueueInfo, JMSSender>(1);
    receiverMap = new HashMap<JMSReceiverKey, StatelessJMSReceiver>(0);

    try {
      // The JNDI context must exist first, since registerApplication creates the store adapter
      // from it.
      initializeJNDIContext();
      registerApplication();

      // The lookup name is the fixed prefix "ejb/ucs/PendingQueueDeliverer#" followed by the
      // interface's fully qualified class name.
      mPendingQueueDeliverer =
        (PendingQueueDeliverer)jndiContext.lookup("ejb/ucs/PendingQueueDeliverer#" +
                                                  PendingQueueDeliverer.class.getName());

    } catch (NamingException e) {
      // Closes anything already opened and drops the ListenerManager reference before the failure
      // is reported.
      remove();
      sLogger.log(CoreLogMessages.SDP_25502_ERROR, e);
      // Naming failures surface as an unchecked RuntimeException, while registration failures
      // still propagate as MessagingException; either way the client is released first.
      throw new RuntimeException("Cannot create JNDI context: " + e);
    } catch (MessagingException e) {
      remove();
      throw e;
    }

    // Passes the engine queue information to the listener manager. It is whatever
    // registerApplication stored, which may be null if the store returned null.
    listenerManager.setEngineQueueInfo(engineQueueInfoCommand);
  }

  /**
   * New parameters are merged over the static defaults, not over the previous configuration, so
   * any key left out reverts to its default. ApplicationName and ApplicationInstanceName are not
   * generated here, and the cached store adapter, senders and receivers are kept.
   */
  public void updateConfiguration(Map<String, Object> parameters) throws MessagingException {
    configuration = mergeParameters(parameters);
    // Clearing requestInfo forces getRequestInfo to rebuild it from the new configuration right
    // away.
    requestInfo = null;
    getRequestInfo();
  }

  /**
   * Caller values win on every key. For example, defaults holding ums/MessageListenerThreads=1
   * merged with parameters holding 4 give 4, and all other defaults stay as they are.
   */
  private static Map<String, Object> mergeParameters(Map<String, Object> parameters) {
    Map<String, Object> result = new HashMap<String, Object>(configurationDefaults);
    result.putAll(parameters);
    return result;
  }

  /**
   * containsKey decides, so a key that is present with a null value is kept as null and not filled
   * in.
   */
  private void generateApplicationName(Map<String, Object> parameters) {
    if (parameters.containsKey("sdpm/ApplicationName")) {
      return;
    }

    String appDeployName = MessagingUtil.getAppDeployName();
    parameters.put("sdpm/ApplicationName", appDeployName);
  }

  private void generateApplicationInstanceName(Map<String, Object> parameters) {
    if (parameters.containsKey("sdpm/ApplicationInstanceName")) {
      return;
    }

    String applicationInstanceName = MessagingUtil.getInstanceId();
    parameters.put("sdpm/ApplicationInstanceName", applicationInstanceName);
  }

  /**
   * The mismatch check needs both the platform's current username and the configured principal to
   * be non-null. When either is null it passes; when both are set and differ, a warning is logged
   * and MessagingException is thrown.
   */
  private void validateSecurityPrincipal(Map<String, Object> parameters) throws MessagingException {
    String currentPrincipal = MessagingPlatformFactory.getInstance().getCurrentUsername();
    String securityPrincipal = (String)parameters.get("sdpm/SecurityPrincipal");

    if (currentPrincipal != null && securityPrincipal != null &&
        !currentPrincipal.equals(securityPrincipal)) {
      sLogger.log(CoreLogMessages.SDP_25543_WARNING, currentPrincipal, securityPrincipal);
      throw new MessagingException("The current authenticated user " + currentPrincipal +
                                           " does not match the configured security principal " +
                                           securityPrincipal);
    }
  }

  /**
   * This method and each no-RequestInfo public method down to getStatus forward to the RequestInfo
   * overload, using the client's cached RequestInfo.
   */
  public void registerAccessPoint(AccessPoint accessPoint) throws MessagingException,
                                                                  NoPermissionException {
    registerAccessPoint(getRequestInfo(), accessPoint);
  }

  public void unregisterAccessPoint(AccessPoint accessPoint) throws MessagingException,
                                                                    NoPermissionException {
    unregisterAccessPoint(getRequestInfo(), accessPoint);
  }

  public AccessPoint[] getAccessPoints() throws MessagingException, NoPermissionException {
    return getAccessPoints(getRequestInfo());
  }

  public void registerMessageFilter(MessageFilter messageFilter) throws MessagingException,
                                                                        NoPermissionException {
    registerMessageFilter(getRequestInfo(), messageFilter);
  }

  public void registerMessageFilters(MessageFilter[] messageFilters) throws MessagingException,
                                                                           NoPermissionException {
    registerMessageFilters(getRequestInfo(), messageFilters);
  }

  public void unregisterMessageFilters(MessageFilter[] messageFilters) throws MessagingException,
                                                                              NoPermissionException {
    unregisterMessageFilters(getRequestInfo(), messageFilters);
  }

  public void unregisterMessageFilter(MessageFilter messageFilter) throws MessagingException,
                                                                          NoPermissionException {
    unregisterMessageFilter(getRequestInfo(), messageFilter);
  }

  public MessageFilter[] getMessageFilters() throws MessagingException, NoPermissionException {
    return getMessageFilters(getRequestInfo());
  }

  /**
   * Sends without a per-message listener and with a null status correlator.
   */
  public String send(Message message) throws MessagingException {
    return send(getRequestInfo(), message, null, null);
  }

  /**
   * Receives up to 11 messages from all receiving queues, with no access point filter.
   */
  public Message[] receive() throws MessagingException, NotSupportedException {
    return receiveLimited(DEFAULT_MAX_RECEIVE_COUNT);
  }

  public Message[] receiveLimited(int maxCount) throws MessagingException, NotSupportedException {
    return receiveLimited(getRequestInfo(), null, maxCount);
  }

  public Iterator<String> getMessageIDs(MessageQuery messageQuery) throws MessagingException {
    return getMessageIDs(getRequestInfo(), messageQuery);
  }

  public Status[] getStatus(String messageID) throws MessagingException, NoPermissionException {
    return getStatus(getRequestInfo(), messageID);
  }

  public Status[] getStatus(String messageID, Address[] addresses) throws MessagingException,
                                                                          NoPermissionException {
    return getStatus(getRequestInfo(), messageID, addresses);
  }

  @Override
  public DeliveryType[] getSupportedDeliveryTypes() throws MessagingException {
    DeliveryType[] deliveryTypes = null;

    Set<DeliveryType> supportedDeliveryTypes = null;

    // getStore() runs inside the try, so a failure to build the store adapter is wrapped with the
    // same message.
    try {
      supportedDeliveryTypes = getStore().getSupportedDeliveryTypes();
    }

    catch (Exception e) {
      throw new MessagingException("Error while retrieving supported delivery types!", e);
    }

    deliveryTypes =
        supportedDeliveryTypes.toArray(new DeliveryType[supportedDeliveryTypes.size()]);

    return deliveryTypes;
  }

  @Override
  public String[] getSupportedChannels() throws MessagingException {
    String[] channels = null;

    Set<String> supportedChannels = null;

    try {
      supportedChannels = getStore().getSupportedChannels();
    }

    catch (Exception e) {
      throw new MessagingException("Error while retrieving supported channels!", e);
    }

    channels = supportedChannels.toArray(new String[supportedChannels.size()]);

    return channels;
  }

  /**
   * Makes sure engine queue information is present, then hands the message to the outbound sender.
   * Any Throwable from sending, including an Error, is logged and rethrown as MessagingException.
   */
  private void enqueue(RequestInfo ri, Message message) throws MessagingException {
    // If we have no engine sending queue information, try to get it.
    if (engineQueueInfoCommand == null) {
      try {
        registerApplication();
      }

      catch (MessagingException e) {
        throw new MessagingException("Could not register Application Info, " +
                                         "so no engine sending queue information available", e);
      }
    }

    try {
      if (sLogger.isFineLoggable()) {
        sLogger.fine("Sending msg to engine. " + message.logShort());
      }
      // getEngineOutboundSender checks the queue information again and picks the SENDING queue
      // through JMSUtil.selectQueueInfo.
      getEngineOutboundSender().send(ri, message);

    } catch (Throwable t) {
      sLogger.log(CoreLogMessages.SDP_25505_ERROR, t);
      throw new MessagingException("Unable to enqueue outbound message.", t);
    }
  }

  /**
   * Builds the request info on first use only. Application name, instance name and principal come
   * from configuration, and getVersion supplies the version. Each value is cast to String, so a
   * non-String value under one of these keys throws ClassCastException.
   */
  private RequestInfo getRequestInfo() {
    if (requestInfo == null) {
      requestInfo =
          new RequestInfo(ClientType.POJO, (String)configuration.get("sdpm/ApplicationName"),
                          (String)configuration.get("sdpm/ApplicationInstanceName"),
                          (String)configuration.get("sdpm/SecurityPrincipal"), getVersion());
      requestInfo.setParameter("sdpm/ReceivingQueuesInfo",
                               (String)configuration.get("sdpm/ReceivingQueuesInfo"));
      // Delegate has no default, so it is set to null unless the caller supplied it.
      requestInfo.setParameter("Delegate",
                               (String)configuration.get("Delegate"));
    }
    return requestInfo;
  }

  /**
   * Returns a new ApplicationInfo on every call. getStore uses it once; receiveLimited calls this
   * method each time for the current receiving queue list.
   */
  private ApplicationInfo getApplicationInfo() {
    ApplicationInfo info = new ApplicationInfo();

    info.setApplicationName((String)configuration.get("sdpm/ApplicationName"));
    info.setApplicationInstanceName((String)configuration.get("sdpm/ApplicationInstanceName"));
    info.setJNDIInitialFactory((String)configuration.get("sdpm/JNDIInitialFactory"));
    info.setServerJNDIProviderURL((String)configuration.get("sdpm/ServerJNDIProviderURL"));
    info.setSecurityPrincipal((String)configuration.get("sdpm/SecurityPrincipal"));
    info.setSecurityCredentials((String)configuration.get("sdpm/SecurityCredentials"));
    info.setReceivingQueuesInfo((String)configuration.get("sdpm/ReceivingQueuesInfo"));

    ArrayList<QueueInfo> receivingQueues = null;

    String receivingQueuesInfo = (String)configuration.get("sdpm/ReceivingQueuesInfo");
    // When ReceivingQueuesInfo is null, or resolving it fails (the failure is only logged), the
    // receiving queues stay null.
    if (receivingQueuesInfo != null) {
      try {
        receivingQueues = MessagingUtil.getQueueInfoList(jndiContext, receivingQueuesInfo);
      }

      catch (Exception e) {
        sLogger.log(CoreLogMessages.SDP_25506_ERROR, e);
      }
    }

    info.setReceivingQueues(receivingQueues);

    return info;
  }

  /**
   * The application info is captured only when the adapter is first created, so later
   * configuration changes do not reach the store.
   */
  private ClientStore getStore() throws MessagingException {
    if (store == null) {
      // lazily create the store adapter for this client's application info
      store = new StoreProxyAdapter(jndiContext, getApplicationInfo());
    }
    return store;
  }

  /**
   * Each distinct key gets one receiver, stored in receiverMap and reused by later calls.
   */
  private StatelessJMSReceiver getJMSReceiver(QueueInfo queueInfo, RequestInfo ri) {
    JMSReceiverKey key = new JMSReceiverKey(queueInfo, ri);
    StatelessJMSReceiver receiver = receiverMap.get(key);
    if (receiver == null) {
      receiver = new StatelessJMSReceiver(queueInfo, ri);
      receiverMap.put(key, receiver);
    }
    return receiver;
  }

  /**
   * Failures are reported as JMSException so that enqueue's catch can wrap them. The registration
   * failure's cause is not attached, only a message.
   */
  private JMSSender getEngineOutboundSender() throws JMSException {
    // If we have no engine sending queue information, try to get it.
    if (engineQueueInfoCommand == null) {
      try {
        registerApplication();
      }

      catch (MessagingException e) {
        throw new JMSException("Could not register Application Info, " +
                                   "so no engine sending queue information available");
      }
    }

    // This second check covers a registration that completed but left the information null.
    if (engineQueueInfoCommand == null) {
      throw new JMSException("Can't discover engine sending queue information");
    }

    QueueInfo queueInfo =
        JMSUtil.selectQueueInfo(engineQueueInfoCommand.getQueueInfoList("SENDING"));
    // The sender is cached per selected queue. If selectQueueInfo picks a different queue, a
    // second sender is created and both stay cached.
    JMSSender sender = engineOutboundSenderMap.get(queueInfo);
    if (sender == null) {
      sender = new JMSSender(queueInfo);
      engineOutboundSenderMap.put(queueInfo, sender);
    }
    return sender;
  }

  /**
   * Works like getEngineOutboundSender but selects from the RECEIVING list. enqueueStatus calls it
   * to send status lists to the engine.
   */
  private JMSSender getEngineInboundSender() throws JMSException {
    // If for some reason we have no engine receiving queue information, let's try
    // to get it.
    if (engineQueueInfoCommand == null) {
      try {
        registerApplication();
      }

      catch (MessagingException e) {
        throw new JMSException("Could not register Application Info, " +
                                   "so no engine receiving queue information available");
      }
    }

    if (engineQueueInfoCommand == null) {
      throw new JMSException("Can't discover engine receiving queue information");
    }

    QueueInfo queueInfo =
        JMSUtil.selectQueueInfo(engineQueueInfoCommand.getQueueInfoList("RECEIVING"));
    JMSSender sender = engineInboundSenderMap.get(queueInfo);
    if (sender == null) {
      sender = new JMSSender(queueInfo);
      engineInboundSenderMap.put(queueInfo, sender);
    }
    return sender;
  }

  /**
   * Sends the whole list as one JMS ObjectMessage. Every failure is only logged, so receiveLimited
   * still returns its messages when the statuses cannot be sent.
   */
  private void enqueueStatus(ArrayList<Status> statusList) {
    if (statusList == null) {
      return;
    }

    try {
      JMSSender sender = getEngineInboundSender();
      if (sender == null) {
        sLogger.log(CoreLogMessages.SDP_25507_ERROR);
      } else {
        sender.send(sender.createObjectMessage(statusList));
      }
    } catch (Exception e) {
      sLogger.log(CoreLogMessages.SDP_25508_WARNING, e);
    }
  }

  /** Release the receiving queues. */
  private void releaseReceivingQueues() {

    // The map is cleared after closing, so getJMSReceiver creates new receivers if the client is
    // used again.
    for (JMSReceiver receiver : receiverMap.values()) {
      receiver.closeQueueReceiver();
    }

    receiverMap.clear();
  }

  /** Release the sending queues. */
  private void releaseSendingQueues() {
    // Both outbound and inbound sender maps are closed and emptied. Later sends create new
    // senders.
    for (JMSSender sender : engineOutboundSenderMap.values()) {
      sender.close();
    }

    engineOutboundSenderMap.clear();

    for (JMSSender sender : engineInboundSenderMap.values()) {
      sender.close();
    }

    engineInboundSenderMap.clear();
  }

  /**
   * Initialize the JNDI context.
   *
   * @throws NamingException
   */
  private void initializeJNDIContext() throws NamingException {
    // The no-argument InitialContext takes its settings from the environment. The configured
    // JNDIInitialFactory and ServerJNDIProviderURL only reach the ApplicationInfo.
    if (jndiContext == null) {
      jndiContext = new InitialContext();
    }
  }

  /** Release the JNDI context. */
  private void releaseJNDIContext() {
    // Errors from close are ignored. The field is nulled either way, so initializeJNDIContext can
    // open a new context later.
    if (jndiContext != null) {
      try {
        jndiContext.close();
      } catch (NamingException e) {
        // ignore
      }

      jndiContext = null;
    }
  }

  /**
   * Register this application with the store and refresh the engine queue information when it
   * has changed.
   *
   * @throws MessagingException
   */
  private void registerApplication() throws MessagingException {
    try {
      RequestInfo ri = getRequestInfo();

      if (sLogger.isFinerLoggable()) {
        sLogger.finer("Creating Messaging Client instance using ri: " + ri);
      }

      // The same cached RequestInfo as ri is sent to the store.
      QueueInfoCommandMessage msg = getStore().register(getRequestInfo());

      // Equal lists keep the current command object. If, for example, only XA_SENDING differs, the
      // whole command is replaced, while cached senders keyed by old queues stay in the maps.
      if (engineQueueInfoCommand == null ||
          !engineQueueInfoCommand.getQueueInfoList("SENDING").equals(msg.getQueueInfoList("SENDING")) ||
          !engineQueueInfoCommand.getQueueInfoList("XA_SENDING").equals(msg.getQueueInfoList("XA_SENDING")) ||
          !engineQueueInfoCommand.getQueueInfoList("RECEIVING").equals(msg.getQueueInfoList("RECEIVING"))) {
        engineQueueInfoCommand = msg;

        if (sLogger.isFinerLoggable()) {
          sLogger.finer("Received Messaging Engine's sending queues: " +
                            engineQueueInfoCommand.getQueueInfoList("SENDING"));
          sLogger.finer("Received Messaging Engine's XA sending queues: " +
                            engineQueueInfoCommand.getQueueInfoList("XA_SENDING"));
          sLogger.finer("Received Messaging Engine's receiving queues: " +
                            engineQueueInfoCommand.getQueueInfoList("RECEIVING"));
        }
      }
    } catch (Exception e) {
      // Every failure, including one from creating the store adapter, becomes one
      // MessagingException with the cause attached.
      throw new MessagingException("Unable to register application info", e);
    }
  }

  /**
   * Registers the given RequestInfo with the store and discards the reply, so
   * engineQueueInfoCommand stays as it is.
   */
  public void register(RequestInfo requestInfo) throws MessagingException {
    getStore().register(requestInfo);
  }

  /**
   * Update messageInfo with information from the ri.
   *
   * @param ri
   * @param msg
   */
  private void updateMessageInfo(RequestInfo ri, Message msg, boolean statusRequested) {
    // Any exception here is swallowed, so a message without MessageInfo is still sent.
    try {
      MessageInfo mi = msg.getMessageInfo();

      mi.setApplicationName(ri.getApplicationName());
      mi.setApplicationInstanceName(ri.getApplicationInstanceName());

      // Asking for status turns TIGHT_NOTIFICATION tracking into TIGHT_FULL_TRACK. Other tracking
      // types are left alone.
      if (statusRequested && mi.getTracking() == MessageTrackingType.TIGHT_NOTIFICATION) {
        mi.setTracking(MessageTrackingType.TIGHT_FULL_TRACK);
      }
    } catch (Exception e) {
      // ignore
      // we should just fail silently
    }
  }

  /**
   * Stores the Base64 form of the serialized correlator under SDPM/StatusCorrelator. A null
   * correlator is still encoded, as a serialized null reference.
   */
  private void addCorrelator(Message msg, Serializable statusCorrelator) throws MessagingException {
    try {
      String metaData = correlatorToMetadata(statusCorrelator);
      msg.setMetaData("SDPM", "StatusCorrelator", metaData);
    } catch (IOException e) {
      throw new MessagingException(e);
    }
  }

  /**
   * Same encoding as the status correlator, stored on the access point under
   * SDPM/MessageCorrelator.
   */
  private void addCorrelator(AccessPoint ap, Serializable messageCorrelator)
    throws MessagingException {

    try {
      String meta = correlatorToMetadata(messageCorrelator);
      ap.setMetaData("SDPM", "MessageCorrelator",
                            meta);
    } catch (IOException e) {
      throw new MessagingException(e);
    }
  }

  /**
   * Uses Java object serialization, so the correlator's whole object graph must be serializable;
   * otherwise writeObject throws an IOException, which callers wrap.
   */
  private String correlatorToMetadata(Serializable correlator) throws IOException {
    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

    ObjectOutputStream obOut = new ObjectOutputStream(byteOut);
    obOut.writeObject(correlator);

    return Base64.encode(byteOut.toByteArray());
  }

  public boolean cancel(RequestInfo requestInfo, String messageID) throws MessagingException,
                                                                          NoPermissionException {
    throw new RuntimeException("This feature is not yet supported.");
  }

  public Iterator<String> getMessageIDs(RequestInfo requestInfo,
                                        MessageQuery messageQuery) throws MessagingException {

    Iterator<String> messageIDs = null;

    // A null query is rejected before the store is contacted.
    if (messageQuery == null) {
      throw new IllegalArgumentException("Illegal argument supplied, query cannot be null.");
    }

    try {
      messageIDs = getStore().retrieveMessageIDs(requestInfo, messageQuery).iterator();
    }

    catch (Exception e) {
      throw new MessagingException("Error while searching message IDs", e);
    }

    // Guarantees a non-null iterator even if the store's list yields a null iterator.
    if (messageIDs == null) {
      messageIDs = new ArrayList<String>().iterator();
    }

    return messageIDs;
  }

  public Status[] getStatus(RequestInfo requestInfo, String messageID,
                            Address[] addresses) throws MessagingException, NoPermissionException {
    Status[] statusReports = null;

    // Both arguments are checked up front. A null addresses array would otherwise fail inside
    // Arrays.asList.
    if (messageID == null || addresses == null) {
      throw new IllegalArgumentException("Illegal arguments supplied, messageId and addresses cannot be null.");
    }

    List<Status> statusList = null;

    try {
      // Arrays.asList gives a fixed-size list view of the caller's array. Any store exception,
      // NoPermissionException included, is wrapped in MessagingException here.
      statusList = getStore().getStatus(requestInfo, messageID, Arrays.asList(addresses));
    }

    catch (Exception e) {
      throw new MessagingException("Error while retrieving Status for message ID " + messageID +
                                       " and addresses " +
                                       MessagingUtil.getArrayAsString(addresses), e);
    }

    // A null list from the store becomes an empty array, so callers never receive null.
    if (statusList != null) {
      statusReports = statusList.toArray(new Status[statusList.size()]);
    }

    else {
      statusReports = new Status[0];
    }

    return statusReports;
  }

  public String send(RequestInfo requestInfo, Message message) throws MessagingException {
    return null;
  }

  public Status[] getStatus(RequestInfo requestInfo,
                            String messageID) throws MessagingException, NoPermissionException {
    Status[] statusReports = null;

    if (messageID == null) {
      throw new IllegalArgumentException("Illegal argument supplied, messageId cannot be null.");
    }

    List<Status> statusList = null;

    try {
      // Unlike the overload that takes addresses, this one rethrows NoPermissionException
      // unchanged and wraps only other exceptions.
      statusList = getStore().getStatus(requestInfo, messageID);
    }

    catch (NoPermissionException e) {
      throw e;
    }

    catch (Exception e) {
      throw new MessagingException("Error while retrieving Status for message ID " + messageID, e);
    }

    if (statusList != null) {
      statusReports = statusList.toArray(new Status[statusList.size()]);
    }

    else {
      statusReports = new Status[0];
    }

    return statusReports;
  }

  /**
   * Same as receive(requestInfo, null): up to 11 messages, no access point filter.
   */
  public Message[] receive(RequestInfo requestInfo) throws MessagingException,
                                                           NotSupportedException {
    return receive(requestInfo, null);
  }

  public void registerAccessPoint(RequestInfo requestInfo,
                                  AccessPoint accessPoint) throws MessagingException,
                                                                  NoPermissionException {
    // The null check comes first, so no store call and no pending delivery happen for a null
    // access point.
    if (accessPoint == null) {
      throw new IllegalArgumentException("Illegal argument supplied, accessPoint cannot be null.");
    }

    try {
      if (sLogger.isFinerLoggable()) {
        sLogger.finer("Registering access point: " + accessPoint.toString());
      }

      // NoPermissionException and MessagingException pass through unchanged; every other exception
      // is wrapped.
      getStore().registerAccessPoint(requestInfo, accessPoint);
    } catch (NoPermissionException mcpe) {
      throw mcpe;
    } catch (MessagingException mpe) {
      throw mpe;
    } catch (Exception e) {
      throw new MessagingException("Error while registering access point", e);
    }

    // try re-delivering pending messages now that the access point is registered
    handlePendingQueue();
  }

  /**
   * Any exception from pending delivery is logged as a warning and not rethrown, so the access
   * point registration that came before it still succeeds.
   */
  private void handlePendingQueue() {
    try {
      mPendingQueueDeliverer.deliverMessages();
    } catch (Exception ex) {
      sLogger.log(CoreLogMessages.SDP_25501_WARNING, ex);
    }
  }

  public void registerAccessPoints(RequestInfo requestInfo,
                                   AccessPoint[] accessPoints) throws MessagingException,
                                                                      NoPermissionException {

    // Registers in array order, each followed by a pending-delivery attempt. The first failure
    // stops the loop and leaves the earlier access points registered.
    for (AccessPoint accessPoint : accessPoints) {
      registerAccessPoint(requestInfo, accessPoint);
    }
  }

  public String replace(RequestInfo requestInfo, String messageId,
                        Message message) throws MessagingException, NoPermissionException {
    throw new RuntimeException("This feature is not yet supported.");
  }

  public void unregisterAccessPoint(RequestInfo requestInfo,
                                    AccessPoint accessPoint) throws MessagingException,
                                                                    NoPermissionException {
    // Unlike registration, unregistering does not trigger pending-queue delivery.
    if (accessPoint == null) {
      throw new IllegalArgumentException("Illegal argument supplied, accessPoint cannot be null.");
    }

    try {
      getStore().unregisterAccessPoint(requestInfo, accessPoint);
    } catch (NoPermissionException mcpe) {
      throw mcpe;
    } catch (MessagingException mpe) {
      throw mpe;
    } catch (Exception e) {
      throw new MessagingException("Error while unregistering access point", e);
    }
  }

  public void unregisterAccessPoints(RequestInfo requestInfo,
                                     AccessPoint[] accessPoints) throws MessagingException,
                                                                        NoPermissionException {
    // Stops at the first failure, and access points already processed stay unregistered.
    for (AccessPoint accessPoint : accessPoints) {
      unregisterAccessPoint(requestInfo, accessPoint);
    }
  }

  public AccessPoint[] getAccessPoints(RequestInfo requestInfo) throws MessagingException,
                                                                       NoPermissionException {
    AccessPoint[] accessPointArray = null;
    List<AccessPoint> accessPoints = null;

    // Every store exception, NoPermissionException included, is wrapped in MessagingException. A
    // null list becomes an empty array.
    try {
      accessPoints = getStore().getAccessPoints(requestInfo);
    }

    catch (Exception e) {
      throw new MessagingException("Error while getting access points", e);
    }

    if (accessPoints != null) {
      accessPointArray = accessPoints.toArray(new AccessPoint[accessPoints.size()]);
    }

    else {
      accessPointArray = new AccessPoint[0];
    }

    return accessPointArray;
  }

  public void registerMessageFilter(RequestInfo requestInfo,
                                    MessageFilter messageFilter) throws MessagingException,
                                                                        NoPermissionException {
    if (messageFilter == null) {
      throw new IllegalArgumentException("Illegal argument supplied, filter cannot be null.");
    }

    try {
      // Every exception, NoPermissionException included, reaches the caller as MessagingException.
      getStore().registerMessageFilter(requestInfo, messageFilter);
    } catch (Exception e) {
      throw new MessagingException("Error while registering message filter", e);
    }
  }

  public void registerMessageFilters(RequestInfo requestInfo,
                                     MessageFilter[] messageFilters) throws MessagingException,
                                                                            NoPermissionException {
    if (messageFilters == null) {
      throw new IllegalArgumentException("Illegal argument supplied, filters cannot be null");
    }

    // A null element stops the loop with IllegalArgumentException, and the filters before it stay
    // registered.
    for (MessageFilter messageFilter : messageFilters) {
      registerMessageFilter(requestInfo, messageFilter);
    }
  }

  public void unregisterMessageFilter(RequestInfo requestInfo,
                                      MessageFilter messageFilter) throws MessagingException,
                                                                          NoPermissionException {
    if (messageFilter == null) {
      throw new IllegalArgumentException("Illegal argument supplied, filter cannot be null.");
    }

    try {
      // Wraps every exception, as registerMessageFilter does.
      getStore().unregisterMessageFilter(requestInfo, messageFilter);
    } catch (Exception e) {
      throw new MessagingException("Error while unregistering message filter", e);
    }
  }

  public void unregisterMessageFilters(RequestInfo requestInfo,
                                       MessageFilter[] messageFilters) throws MessagingException,
                                                                              NoPermissionException {
    if (messageFilters == null) {
      throw new IllegalArgumentException("Illegal argument supplied, filters cannot be null");
    }

    // Stops at the first failing or null element, and the filters before it stay unregistered.
    for (MessageFilter messageFilter : messageFilters) {
      unregisterMessageFilter(requestInfo, messageFilter);
    }
  }

  public MessageFilter[] getMessageFilters(RequestInfo requestInfo) throws MessagingException,
                                                                           NoPermissionException {
    MessageFilter[] messageFilters = null;
    List<MessageFilter> messageFilterList = null;

    try {
      // A null list from the store becomes an empty array; every exception is wrapped.
      messageFilterList = getStore().getMessageFilters(requestInfo);
    }

    catch (Exception e) {
      throw new MessagingException("Error while getting message filters", e);
    }

    if (messageFilterList != null) {
      messageFilters = messageFilterList.toArray(new MessageFilter[messageFilterList.size()]);
    }

    else {
      messageFilters = new MessageFilter[0];
    }

    return messageFilters;
  }

  public Message retrieveMessage(RequestInfo requestInfo,
                                 String messageId) throws MessagingException,
                                                          NoPermissionException {
    if (messageId == null) {
      throw new IllegalArgumentException("Illegal argument supplied, messageId cannot be null.");
    }

    try {
      // The store's result is returned as it is, and any exception is wrapped.
      return getStore().retrieveMessage(requestInfo, messageId);
    } catch (Exception e) {
      throw new MessagingException("Error while retrieving Message", e);
    }
  }

  public String send(RequestInfo requestInfo, Message message, Listener listener,
                     Serializable statusCorrelator) throws MessagingException {

    // A new generated ID always replaces any ID the caller set. It is also the value this method
    // returns.
    message.setId(UUIDGenerator.getInstance().getID());

    if (listener != null) {
      // The per-message listener is registered under the new ID before validation and enqueueing.
      listenerManager.addStatusListener(message.getId(), listener);
    }

    // A status is requested when a client-wide status listener is set or a per-message listener
    // was given. For example, no global listener plus a given listener yields true.
    boolean statusRequested =
      listenerManager.getStatusListener() != null || listener != null;

    // Validation happens after the ID and listener are in place but before MessageInfo is updated.
    ClientUtil.validateMessage(message);

    updateMessageInfo(requestInfo, message, statusRequested);

    // Runs even when statusCorrelator is null, so the metadata key is always written.
    addCorrelator(message, statusCorrelator);

    // set-up empty content in message
    if (!((MessageImpl)message).hasContent()) {
      message.setContent("", "text/plain");
    }

    // Enqueueing is the last step, so the message has its ID, MessageInfo fields, correlator
    // metadata and content before it leaves.
    enqueue(requestInfo, message);

    return message.getId();
  }

  public String send(Message message, Listener listener,
                     Serializable statusCorrelator) throws MessagingException {
    return send(getRequestInfo(), message, listener, statusCorrelator);
  }

  /**
   * Uses the default batch of 11 and this client's RequestInfo.
   */
  public Message[] receive(AccessPoint accessPoint) throws MessagingException {
    return receiveLimited(accessPoint, DEFAULT_MAX_RECEIVE_COUNT);
  }

  public Message[] receive(RequestInfo requestInfo,
                           AccessPoint accessPoint) throws MessagingException {
    return receiveLimited(requestInfo, accessPoint, DEFAULT_MAX_RECEIVE_COUNT);
  }

  public Message[] receiveLimited(AccessPoint accessPoint,
                                  int maxCount) throws MessagingException {
    return receiveLimited(getRequestInfo(), accessPoint, maxCount);
  }

  /**
   * Polls every receiving queue once per pass, repeating while the last pass received at least one
   * message and the count is still below maxCount. Returns null, not an empty array, when nothing
   * arrives.
   */
  public Message[] receiveLimited(RequestInfo requestInfo, AccessPoint accessPoint,
                                  int maxCount) throws MessagingException {

    // The flag is read from server config on every call, so changes apply to the next receive.
    boolean generateReceivedstatus = MessagingConfigManager.getServerConfig().isReceivedmessageStatusEnabled();

    // The queue list is resolved again through getApplicationInfo on every call.
    List<QueueInfo> availableReceivingQueues = getApplicationInfo().getReceivingQueues();

    if (availableReceivingQueues.isEmpty()) {
      throw new MessagingException("There are no receiving queues configured!");
    }

    // Out-of-range values are clamped to 100 rather than rejected.
    if (maxCount < 1 || maxCount > MAX_NR_OF_RECEIVED_MESSAGES) {
      maxCount = MAX_NR_OF_RECEIVED_MESSAGES;
    }

    String accessPointStr = null;

    // The access point's string form is passed to each receiver. It stays null when no access
    // point was given.
    if (accessPoint != null) {
      accessPointStr = accessPoint.toString();
    }
    ArrayList<Message> messageList = null;
    ArrayList<Status> responseList = null;
    int nrReceivedMessages = 0;
    boolean continueReceiving = true;

    // The count is checked only before each pass, so a pass can go past maxCount. With maxCount 11
    // and three queues that always have messages, passes give 3, 6, 9 and then 12 messages.
    while (continueReceiving && nrReceivedMessages < maxCount) {
      continueReceiving = false;

      // Queues are polled in list order, one message per queue per pass, so no single queue can
      // empty out before the others are polled.
      for (QueueInfo queueInfo : availableReceivingQueues) {
        StatelessJMSReceiver receiver = getJMSReceiver(queueInfo, requestInfo);
        Holder holder = receiver.receive(accessPointStr);
        Message message = (Message)holder.getReceivedObject();
        if (message != null) {
          logExecutionContext(holder);
          if (sLogger.isFineLoggable()) {
            sLogger.fine("Client received msg: " + message.logShort());
          }

          if (messageList == null) {
            messageList = new ArrayList<Message>();
          }

          messageList.add(message);
          nrReceivedMessages++;
          continueReceiving = true;

          // Status entries are collected per message but sent only after the loop, in one batch.
          if(generateReceivedstatus) {
              if (responseList == null) {
                responseList = new ArrayList<Status>(1);
              }

              responseList.addAll(ClientUtil.generateReceivedMessageStatus(message,
                                                                           StatusType.DELIVERY_TO_CLIENT_SUCCESS,
                                                                           "Message successfully delivered to application."));
          }
        }
      }
    }

    Message[] messages = null;

    // Statuses are sent only when at least one message arrived, and they go before the array is
    // built.
    if (messageList != null) {

      if (generateReceivedstatus) {
          enqueueStatus(responseList);
      }

      messages = messageList.toArray(new Message[messageList.size()]);
    }

    return messages;
  }

  /**
   * A JMSException while reading the context is ignored, so logging never interrupts receiving.
   */
  private void logExecutionContext(Holder holder) {
    try {
      String ec = JMSUtil.getExecutionContext(holder.getJmsMessage());
      sLogger.fine("UMS engine ExecutionContext: " + ec);
    } catch (JMSException e) {
      // ignore
    }
  }

  public void acknowledge() throws MessagingException {
    sLogger.log(CoreLogMessages.SDP_25524_WARNING);
  }

  /**
   * Register the pojo accessPoint, with an associated MessageListener instance.
   *
   * @param requestInfo
   * @param accessPoint
   * @param messageListener
   * @param messageCorrelator
   * @throws MessagingException
   */
  public void registerAccessPoint(RequestInfo requestInfo, AccessPoint accessPoint,
                                  Listener messageListener,
                                  Serializable messageCorrelator) throws MessagingException {
    // keep the listener for this access point
    if (messageListener != null) {
      // The listener is keyed by accessPoint.toString(), the same string receiveLimited passes to
      // receivers as the filter.
      listenerManager.addMessageListener(accessPoint.toString(), messageListener);
    }

    // The correlator metadata is set on the access point before registration, so the store
    // receives it with the access point.
    addCorrelator(accessPoint, messageCorrelator);
    registerAccessPoint(requestInfo, accessPoint);
  }

  public void registerAccessPoint(AccessPoint accessPoint, Listener messageListener,
                                  Serializable messageCorrelator) throws MessagingException {
    registerAccessPoint(getRequestInfo(), accessPoint, messageListener, messageCorrelator);
  }

  /**
   * Reports the reference count kept by the shared ListenerManager.
   */
  public int getReferences() {
    return listenerManager.getReferences();
  }

  public void setMessageListener(Listener lst) throws MessagingException {
    listenerManager.setMessageListener(lst);
  }

  @Override
  public Listener getMessageListener() throws MessagingException {
    return listenerManager.getMessageListener();
  }

  public void setStatusListener(Listener lst) throws MessagingException {
    listenerManager.setStatusListener(lst);
  }

  @Override
  public Listener getStatusListener() throws MessagingException {
    return listenerManager.getStatusListener();
  }

  /**
   * Increments the ListenerManager's count and returns the new value.
   */
  public int reference() {
    return listenerManager.reference();
  }

  /**
   * Closes the JNDI context, then every sender, then every receiver, and finally releases the
   * ListenerManager reference and returns its result. The constructor also calls this on failure.
   */
  public int remove() {
    releaseJNDIContext();
    releaseSendingQueues();
    releaseReceivingQueues();

    return ListenerManager.remove(listenerManager);
  }

  public void finalize() throws Throwable {
  }
}
