package oracle.sdpinternal.messaging;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.jms.JMSException;
import javax.jms.ObjectMessage;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.transaction.xa.XAResource;

import oracle.sdp.messaging.AccessPoint;
import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.ApplicationInfo;
import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.Listener;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessageInfo;
import oracle.sdp.messaging.MessageListener;
import oracle.sdp.messaging.MessageQuery;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.MessagingObject;
import oracle.sdp.messaging.NoPermissionException;
import oracle.sdp.messaging.NotSupportedException;
import oracle.sdp.messaging.Status;
import oracle.sdp.messaging.StatusListener;
import oracle.sdp.messaging.StatusType;
import oracle.sdp.messaging.filter.MessageFilter;
import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.sdpinternal.messaging.config.QueueInfoCommandMessage;
import oracle.sdpinternal.messaging.jms.JMSReceiver;
import oracle.sdpinternal.messaging.jms.JMSReceiverKey;
import oracle.sdpinternal.messaging.jms.JMSSender;
import oracle.sdpinternal.messaging.jms.JMSUtil;
import oracle.sdpinternal.messaging.storage.ClientStore;
import oracle.sdpinternal.messaging.util.ClientUtil;
import oracle.sdpinternal.messaging.util.MessagingUtil;
import oracle.sdpinternal.messaging.util.SecurityUtil;
import oracle.sdpinternal.messaging.util.StringUtil;
import oracle.sdpinternal.messaging.util.UUIDGenerator;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;
import oracle.ucsinternal.messaging.config.MessagingConfigManager;

public class MessagingClientBean extends MessagingClientBase implements SessionBean, MessagingEJBClientInternal {
	private static final long serialVersionUID = 5486199062354098011L;
	private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger(MessagingClientBean.class);

	// NOTE: store is released with 'releaseStore' when the bean
	// instance is passivated or removed.
	private transient StoreProxyAdapter store; // use getStore() to access this variable
	
	private static int id = 0;
	private SessionContext sessionContext;

	// NOTE: jndiContext lives outside ejb transaction
	// this context MUST BE released in 'ejbPassivate' and 'ejbRemove' methods.
	// also, this transient variable must be initialized in 'ejbActivate' method.
	transient Context jndiContext;

	private PendingQueueDeliverer mPendingQueueDeliverer;
	private Map<QueueInfo, JMSSender> engineOutboundSenderMap;
	private Map<QueueInfo, JMSSender> engineInboundSenderMap;
	private Map<JMSReceiverKey, JMSReceiver> receiverMap;
	private static QueueInfoCommandMessage engineQueueInfoCommand;
	private static final int MAX_RECEIVE_COUNT = 10;

	/**
	 * Both values are read once when the class loads, so later configuration changes are not seen
	 * here.
	 */
	private static final boolean RECEIVED_MESSAGE_STATUS_ENABLED = MessagingConfigManager.getServerConfig().isReceivedmessageStatusEnabled();
	private static final String ADMIN_USER = MessagingConfigManager.getServerConfig().getSecurityPrincipal();
	// application information shared by all bean instances.
	private static ApplicationInfo applicationInfo;
	private RequestInfo requestInfo; // request information to be shared between this BEAN and the store. 

	private boolean isStateless = true;

	/**
	 * Constructs MessagingClientBean.
	 */
	public MessagingClientBean()
	{
		// id is a static counter shared by all instances. It only numbers constructions for the
		// pool-check log line.
		id++;
		sLogger.finer("EJB_POOL_CHECK: MessagingClientBean Constructor Called. ID=" + id);
		// Small initial capacities, since each bean usually holds one sender per direction and few
		// receivers.
		engineOutboundSenderMap = new HashMap<QueueInfo, JMSSender>(1);
		engineInboundSenderMap = new HashMap<QueueInfo, JMSSender>(1);
		receiverMap = new HashMap<JMSReceiverKey, JMSReceiver>(0);
	}

	/**
	 * Initializes the JNDI context and looks up the pending queue deliverer.
	 */
	public void ejbCreate() throws CreateException, EJBException {
		// cannot use store because it needs valid jndi context.
		try {
			// The context must exist before anything touches the store, which needs it.
			initializeJNDIContext();
			mPendingQueueDeliverer = (PendingQueueDeliverer) jndiContext.lookup(
					"ejb/ucs/PendingQueueDeliverer#" + PendingQueueDeliverer.class.getName());
		} catch (NamingException e) {
			sLogger.log(CoreLogMessages.SDP_25502_ERROR, e);
			throw new CreateException("Cannot create JNDI context: " + e);
		}
	}

	/**
	 * Sets the session context.
	 *
	 * @param sessionContext
	 *            The sessionContext to set.
	 */
	public void setSessionContext(final SessionContext sessionContext) throws EJBException, RemoteException
	{
		this.sessionContext = sessionContext;
	}

	/* (non-Javadoc)
	 * @see javax.ejb.EnterpriseBean#ejbRemove()
	 */
	public void ejbRemove() throws EJBException {
		releaseJNDIContext();
		releaseSendingQueues();
		releaseReceivingQueues();
		releaseStore();
	}

	/* (non-Javadoc)
	 * @see javax.ejb.SessionBean#ejbActivate()
	 */
	public void ejbActivate() throws EJBException {
		try {
			// Passivation closed the context, so it is reopened and the deliverer looked up again
			// before the store is rebuilt. A failure here fails activation.
			initializeJNDIContext();
			mPendingQueueDeliverer = (PendingQueueDeliverer) jndiContext.lookup(
					"ejb/ucs/PendingQueueDeliverer#" + PendingQueueDeliverer.class.getName());
		} catch (NamingException e) {
			sLogger.log(CoreLogMessages.SDP_25502_ERROR, e);
			throw new EJBException("Cannot create JNDI context: " + e);
		}
		try {
			getStore();
		} catch (MessagingException me) {
			sLogger.log(CoreLogMessages.SDP_25503_ERROR, me);
			throw new EJBException("Unable to get Messaging Store.");
		}
	}

	/* (non-Javadoc)
	 * @see javax.ejb.SessionBean#ejbPassivate()
	 */
	public void ejbPassivate() throws EJBException {
		// Everything opened by this instance is closed and dropped here. ejbActivate recreates the
		// context and store, and senders and receivers come back lazily on next use.
		releaseJNDIContext();
		releaseSendingQueues();
		releaseReceivingQueues();
		releaseStore();
	}

	/* (non-Javadoc)
	 * @see oracle.sdp.messaging.Messaging#getApplicationInfo()
	 */
	public ApplicationInfo getApplicationInfo() {
		return applicationInfo;
	}
	
	/* (non-Javadoc)
	 * @see oracle.sdpinternal.messaging.client.EJBClientInternal#getUpdatedApplicationInfo
	 */
	public ApplicationInfo getUpdatedApplicationInfo(final ApplicationInfo appInfo) {
		// updates application information if there is any change in the computed fields
		MessagingClientFactoryInternal.updateEJBClientApplicationInfo(jndiContext, appInfo);
		// The same object that was passed in is returned.
		return appInfo;
	}

	public void setApplicationInfo(ApplicationInfo applicationInfo) throws MessagingException {
		// Static, so setting it here changes the application info seen by every instance of this
		// bean.
		MessagingClientBean.applicationInfo = applicationInfo;

		// isStateless is private and never reassigned in this class, so this branch always runs.
		if (isStateless) {
			try {
				// The store must hold the new context and info before registerApplicationInfo uses
				// it to register with the engine.
				resetStore();
			} catch (MessagingException me) {
				sLogger.log(CoreLogMessages.SDP_25503_ERROR, me);
				throw me;
			}
			try {
				registerApplicationInfo();
				// RequestInfo is built from applicationInfo fields, so it is rebuilt only after
				// the new info is in place.
				resetRequestInfo();
			} catch (MessagingException me) {
				sLogger.log(CoreLogMessages.SDP_25504_ERROR, me);
				throw me;
			}
		}
	}

	/* (non-Javadoc)
	 * @see oracle.sdp.messaging.Messaging#removeMessageListener()
	 */
	public void removeMessageListener() throws MessagingException {
	}

	/* (non-Javadoc)
	 * @see oracle.sdp.messaging.Messaging#removeStatusListener()
	 */
	public void removeStatusListener() throws MessagingException {
	}

	/* (non-Javadoc)
	 * @see oracle.sdp.messaging.Messaging#setMessageListener(oracle.sdp.messaging.MessageListener)
	 */
	public void setMessageListener(MessageListener messageListener) throws MessagingException {
		// not implemented
	}

	/* (non-Javadoc)
	 * @see oracle.sdp.messaging.Messaging#setStatusListener(oracle.sdp.messaging.StatusListener)
	 */
	public void setStatusListener(StatusListener statusListener) throws MessagingException {
		// not implemented
	}

	public void registerAccessPoint(AccessPoint accessPoint) throws MessagingException, NoPermissionException {
		registerAccessPoint(getRequestInfo(), accessPoint);
	}

	public void unregisterAccessPoint(AccessPoint accessPoint) throws MessagingException, NoPermissionException {
		unregisterAccessPoint(getRequestInfo(), accessPoint);
	}

	public AccessPoint[] getAccessPoints() throws MessagingException, NoPermissionException {
		return getAccessPoints(getRequestInfo());
	}

	public void registerMessageFilter(MessageFilter filter) throws MessagingException, NoPermissionException {
		registerMessageFilter(getRequestInfo(), filter);
	}

	public void registerMessageFilters(MessageFilter[] filters) throws MessagingException, NoPermissionException {
		registerMessageFilters(getRequestInfo(), filters);
	}

	public void unregisterMessageFilter(MessageFilter filter) throws MessagingException, NoPermissionException {
		unregisterMessageFilter(getRequestInfo(), filter);
	}

	public void unregisterMessageFilters(MessageFilter[] filters) throws MessagingException, NoPermissionException {
		unregisterMessageFilters(getRequestInfo(), filters);
	}

	public MessageFilter[] getMessageFilters() throws MessagingException, NoPermissionException {
		return getMessageFilters(getRequestInfo());
	}

	public String send(Message message) throws MessagingException {
		return send(getRequestInfo(), message);
	}

	public Message[] receive() throws MessagingException, NotSupportedException {
		return receive(getRequestInfo());
	}

	/* (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#getMessageIDs(oracle.sdp.messaging.MessageQuery)
	 */
	public Iterator<String> getMessageIDs(MessageQuery messageQuery) throws MessagingException {
		return getMessageIDs(getRequestInfo(), messageQuery);
	}

	/* (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#getStatus(java.lang.String)
	 */
	public Status[] getStatus(String messageID) throws MessagingException, NoPermissionException {
		return getStatus(getRequestInfo(), messageID);
	}

	/* (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#getStatus(java.lang.String, oracle.sdp.messaging.Address[])
	 */
	public Status[] getStatus(String messageID, Address[] addresses) throws MessagingException, NoPermissionException {
		return getStatus(getRequestInfo(), messageID, addresses);
	}

	/* (non-Javadoc)
	 * @see oracle.sdp.messaging.Messaging#getSupportedDeliveryTypes()
	 */
	public DeliveryType[] getSupportedDeliveryTypes() throws MessagingException {

		Set<DeliveryType> resultSet = null;

		try {
			resultSet = getStore().getSupportedDeliveryTypes();
		} catch (Exception e) {
			throw new MessagingException("Error while retrieving supported delivery types!", e);
		}

		return resultSet.toArray(new DeliveryType[resultSet.size()]);
	}

	/* (non-Javadoc)
	 * @see oracle.sdp.messaging.Messaging#getSupportedChannels()
	 */
	public String[] getSupportedChannels() throws MessagingException {

		Set<String> resultSet = null;

		try {
			resultSet = getStore().getSupportedChannels();
		} catch (Exception e) {
			throw new MessagingException("Error while retrieving supported channels!", e);
		}

		return resultSet.toArray(new String[resultSet.size()]);
	}

	/**
	 * Enqueues a message for submission.
	 *
	 * @param requestInfo
	 * @param msg
	 * @throws MessagingException
	 */
	private void enqueue(final RequestInfo requestInfo, final MessagingObject msg) throws MessagingException {
		try {
			// Any Throwable, including failures in engine queue discovery, is logged and wrapped
			// in MessagingException.
			getEngineOutboundSender().send(requestInfo, msg);
		} catch (Throwable theThrowable) {
			sLogger.log(CoreLogMessages.SDP_25505_ERROR, theThrowable);
			throw new MessagingException("Unable to enqueue outbound message.", theThrowable);
		}
	}

	/**
	 * Gets the application request info.
	 *
	 * @return The request information.
	 */
	private RequestInfo getRequestInfo() {
		// Built once per instance from the static applicationInfo, which must already be set.
		// Later changes are picked up only through resetRequestInfo.
		if (requestInfo == null) {
			requestInfo = new RequestInfo(ClientType.EJB, applicationInfo.getApplicationName(),
					applicationInfo.getApplicationInstanceName(), applicationInfo.getSecurityPrincipal(),
					getVersion());
		}
		return requestInfo;
	}

	/**
	 * Resets the request info
	 */
	private void resetRequestInfo() {
		requestInfo = null;
		getRequestInfo();
	}

	/**
	 * Resets store
	 */
	private void resetStore() throws MessagingException {
		// Creates the store if it is absent, then pushes the current JNDI context and application
		// info into it. This matters when the store was created before a context or info change.
		getStore();
		store.setJndiContext(jndiContext);
		store.setApplicationInfo(applicationInfo);
	}

	/**
	 * Get initialized client store object.
	 *
	 * @return
	 * @throws MessagingException
	 */
	private ClientStore getStore() throws MessagingException {
		if (store == null) {
			// Created lazily because it needs a live JNDI context. It is dropped on passivation
			// and removal and rebuilt on next use.
			store = new StoreProxyAdapter(jndiContext, applicationInfo);
		}
		return store;
	}

	/**
	 * release store
	 */
	private void releaseStore() {
		store = null;
	}

	/**
	 * updates receiving queue information in the application information object.
	 * @param appInfo
	 */
	private void updateReceivingQueues(final ApplicationInfo appInfo) {

		ArrayList receivingQueues = null;

		// A missing or unparsable queue string leaves the receiving queues null. Parse errors are
		// only logged.
		String serializedQueues = appInfo.getReceivingQueuesInfo();
		if (serializedQueues != null) {
			try {
				receivingQueues = MessagingUtil.getQueueInfoList(jndiContext, serializedQueues);
			} catch (Exception e) {
				sLogger.log(CoreLogMessages.SDP_25506_ERROR, e);
			}
		}
		appInfo.setReceivingQueues(receivingQueues);
	}

	/** 
	 * @param queueInfo
	 * @param requestInfo
	 * @return jms receiver
	 */
	private JMSReceiver getJMSReceiver(final QueueInfo queueInfo, final RequestInfo requestInfo) {

		JMSReceiverKey key = new JMSReceiverKey(queueInfo, requestInfo);
		// Keyed by queue and request info, so each client identity gets its own receiver per
		// queue. Receivers stay open until releaseReceivingQueues.
		JMSReceiver receiver = receiverMap.get(key);
		if (receiver == null) {
			receiver = new JMSReceiver(queueInfo, requestInfo);
			receiverMap.put(new JMSReceiverKey(queueInfo, requestInfo), receiver);
		}
		return receiver;
	}

	/** 
	 * @return jms sender
	 * @throws JMSException
	 */
	private JMSSender getEngineOutboundSender() throws JMSException {

		// engineQueueInfoCommand is static and shared by all bean instances. The first sender
		// lookup while it is unset registers the application to fill it.
		if (engineQueueInfoCommand == null) {
			try {
				registerApplicationInfo();
			} catch (MessagingException e) {
				throw new JMSException("Could not register Application Info, so no engine sending queue information available");
			}
		}
		// Checked again because registration can finish without setting it, for example when the
		// store returns no command.
		if (engineQueueInfoCommand == null) {
			throw new JMSException("Can't discover engine sending queue information");
		}
		// Only one queue chosen from the engine's SENDING list is used. Senders are cached per
		// chosen QueueInfo, so each distinct choice reuses its own open sender until the bean is
		// passivated or removed.
		QueueInfo sendingQueueInfo = JMSUtil.selectQueueInfo(engineQueueInfoCommand.getQueueInfoList("SENDING"));
		JMSSender sender = engineOutboundSenderMap.get(sendingQueueInfo);
		if (sender == null) {
			sender = new JMSSender(sendingQueueInfo);
			engineOutboundSenderMap.put(sendingQueueInfo, sender);
		}
		return sender;
	}

	/** 
	 * @return jms sender
	 * @throws JMSException
	 */
	private JMSSender getEngineInboundSender() throws JMSException {

		// Same lazy registration as getEngineOutboundSender, but this sender targets the engine's
		// RECEIVING queues, which carry the status batches from enqueueStatus.
		if (engineQueueInfoCommand == null) {
			try {
				registerApplicationInfo();
			} catch (MessagingException e) {
				throw new JMSException("Could not register Application Info, so no engine receiving queue information available");
			}
		}
		if (engineQueueInfoCommand == null) {
			throw new JMSException("Can't discover engine sending queue information");
		}
		QueueInfo receivingQueueInfo = JMSUtil.selectQueueInfo(engineQueueInfoCommand.getQueueInfoList("RECEIVING"));
		JMSSender sender = engineInboundSenderMap.get(receivingQueueInfo);
		if (sender == null) {
			sender = new JMSSender(receivingQueueInfo);
			engineInboundSenderMap.put(receivingQueueInfo, sender);
		}
		return sender;
	}

	/** 
	 * @param statusList
	 */
	private void enqueueStatus(final ArrayList<Status> statusList) {

		// A null list sends nothing. Any failure while sending is only logged, so status reporting
		// never fails the caller.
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

	// notifies the MessageDispatcherBean about this MessagingClientBean
	private void notifyMessageDispatcherBean() {

		// having listener for this client.
		if (engineQueueInfoCommand != null && isListenerInfo(applicationInfo)) {
			// With listeners configured, the engine's queue information is sent to each of this
			// application's receiving queues. With listeners configured but no engine command yet,
			// neither branch runs and nothing is sent.
			Iterator<QueueInfo> iter = applicationInfo.getReceivingQueues().iterator();
			for (; iter.hasNext();) {
				QueueInfo receivingQueue = iter.next();
				// A sender is opened for each queue and closed in finally. Nothing is cached here,
				// and a failure on one queue does not stop the others.
				JMSSender sender = new JMSSender(receivingQueue);
				try {
					ObjectMessage message = sender.createObjectMessage(engineQueueInfoCommand);
					// Tags the message with this client's request info as a selector property, so
					// consumers that filter by selector can tell which client it belongs to.
					JMSUtil.setClientMessageSelectorProperty(message, getRequestInfo());
					sender.send(message);
				} catch (Exception e) {
					sLogger.log(CoreLogMessages.SDP_25509_ERROR, e);
				} finally {
					sender.close();
				}
			}
		} else if (!isListenerInfo(applicationInfo)) {
			// no listener i.e. no MessageDispatcherBean in this client

			MBeanServer fmwkRuntimeServer = null;
			// Check if this is a WLS container at the moment
			if (MessagingUtil.isContainerWLS()) {
				// Without a listener, the dispatcher beans deployed with this client are found
				// through the runtime MBean server and suspended while running as ADMIN_USER. This
				// happens only when MessagingUtil reports the WLS container, since the lookup name
				// exists only there.
				try {
					sLogger.log(CoreLogMessages.SDP_25516_WARNING);
					// Note java:comp/env/jmx/runtime is WLS only

					fmwkRuntimeServer =
						(MBeanServer)jndiContext.lookup(
								"java:comp/env/jmx/runtime");
					Set queryResult = fmwkRuntimeServer.queryNames(
									new ObjectName(
										"com.bea:ServerRuntime=" +
											MessagingUtil.getContainerName() +
											",Name=" +
											"MessageDispatcherBean*" +
											",Type=" +
											"MessageDrivenEJBRuntime," +
											"ApplicationRuntime=" +
											MessagingUtil.getAppDeployName() +
											",EJBComponentRuntime=sdpmessagingclient-ejb.jar,*"),
											null);

					// The dispatcher can be packaged under either of two EJB jar names. The second
					// name is queried only when the first finds nothing.
					if(queryResult.size() == 0) {
						queryResult = fmwkRuntimeServer.queryNames(
										new ObjectName(
											"com.bea:ServerRuntime=" +
												MessagingUtil.getContainerName() +
												",Name=" +
												"MessageDispatcherBean*" +
												",Type=" +
												"MessageDrivenEJBRuntime," +
												"ApplicationRuntime=" +
												MessagingUtil.getAppDeployName() +
												",EJBComponentRuntime=usermessagingclient-ejb.jar,*"),
												null);
					}

					Iterator beanIt = queryResult.iterator();
					for (; beanIt.hasNext();) {
						final ObjectName mbeanName = (ObjectName) beanIt.next();

						// A false result only logs a warning naming that MBean, and the remaining
						// beans are still processed.
						if (!SecurityUtil.runAs(ADMIN_USER, getPrivilegedInvokeAction(fmwkRuntimeServer, mbeanName)).booleanValue()) {
							// Just log a warning
							sLogger.log(CoreLogMessages.SDP_25517_WARNING, new Object[] { mbeanName.toString() });
						}
					}
				} catch (Exception e) {
					// Just log a warning
					sLogger.log(CoreLogMessages.SDP_25517_WARNING, new Object[] { "" });
				}
			}
		}
	}

	/** 
	 * Checks if any listeners are configured in the specified application info
	 * @param appInfo
	 * @return True if listeners are configured for the specified application; false otherwise.
	 */
	private static boolean isListenerInfo(final ApplicationInfo appInfo) {

		// Only all four names empty means no listener. Any single non-empty name counts as a
		// listener.
		if (StringUtil.isEmpty(appInfo.getMessageListenerSessionBeanJNDIName()) &&
				StringUtil.isEmpty(appInfo.getMessageListenerSessionBeanHomeClassName()) &&
				StringUtil.isEmpty(appInfo.getStatusListenerSessionBeanJNDIName()) &&
				StringUtil.isEmpty(appInfo.getStatusListenerSessionBeanHomeClassName())) {
			return false;
		}
		return true;
	}

	/** 
	 * closes and clears all receivers.
	 */
	private void releaseReceivingQueues() {

		for (Iterator<JMSReceiver> iter = receiverMap.values().iterator(); iter.hasNext();) {
			JMSReceiver element = iter.next();
			element.closeQueueReceiver();
		}
		receiverMap.clear();
	}

	/** 
	 * closes and clears all sender.
	 */
	private void releaseSendingQueues() {

		// Outbound and inbound senders are closed before their maps are cleared, so the next
		// lookup opens new ones.
		for (Iterator<JMSSender> iter = engineOutboundSenderMap.values().iterator(); iter.hasNext();) {
			JMSSender sender = iter.next();
			sender.close();
		}
		engineOutboundSenderMap.clear();

		for (Iterator<JMSSender> iter = engineInboundSenderMap.values().iterator(); iter.hasNext();) {
			JMSSender sender = iter.next();
			sender.close();
		}
		engineInboundSenderMap.clear();
	}

	/**
	 * Initializes the JNDI context.
	 */
	private void initializeJNDIContext() throws NamingException {
		if (jndiContext == null) {
			jndiContext = new InitialContext();
		}
	}

	/**
	 * Releases the JNDI context.
	 */
	private void releaseJNDIContext() {
		if (jndiContext != null) {
			try {
				// Close failures are ignored and the field is cleared anyway, so the next
				// initializeJNDIContext always opens a fresh context.
				jndiContext.close();
			} catch (NamingException ne) {
				// ignore.
			}
			jndiContext = null;
		}
	}

	/**
	 * registered the specified application information with the Messaging Engine 
	 * @throws MessagingException
	 */
	private void registerApplicationInfo() throws MessagingException {
		try {
			// Receiving queues are parsed from their serialized form first, so the registered info
			// and the later listener notification see the current list.
			updateReceivingQueues(applicationInfo);
			validateSecurityPrincipals(applicationInfo);
			if (sLogger.isFinerLoggable()) {
				sLogger.finer("Creating Messaging EJB Client instance using Application information: " + applicationInfo);
			}
			// The engine answers with its SENDING and RECEIVING queue lists.
			QueueInfoCommandMessage cmdMsg = getStore().registerEJBApplicationInfo(applicationInfo);

			// not synchronized so there can be concurrency problems.
			if (engineQueueInfoCommand == null ||
					!engineQueueInfoCommand.getQueueInfoList("SENDING").equals(cmdMsg.getQueueInfoList("SENDING")) ||
					!engineQueueInfoCommand.getQueueInfoList("RECEIVING").equals(cmdMsg.getQueueInfoList("RECEIVING"))) {
				// Replaced only on first registration or when either engine queue list differs
				// from the cached one, so the dispatcher is notified once per change instead of on
				// every registration.
				engineQueueInfoCommand = cmdMsg;
				if (sLogger.isFinerLoggable()) {
					sLogger.finer("Received Messaging Engine's sending queues: " + engineQueueInfoCommand.getQueueInfoList("SENDING"));
					sLogger.finer("Received Messaging Engine's receiving queues: " + engineQueueInfoCommand.getQueueInfoList("RECEIVING"));
				}
				// Must run after engineQueueInfoCommand is set, because it sends that command to
				// the listener queues.
				notifyMessageDispatcherBean();
			}
		} catch (Exception e) {
			throw new MessagingException("Unable to register application info", e);
		}
	}

	/**
	 * Issues a warning if the application information security principal does not match the caller's principal 
	 * @param appInfo
	 */
	private void validateSecurityPrincipals(final ApplicationInfo appInfo) {

		// A mismatch only logs a warning, and registration goes on with the application info's
		// principal.
		String callerPrincipal = sessionContext.getCallerPrincipal().getName();
		String appInfoPrincipal = appInfo.getSecurityPrincipal();
		if (callerPrincipal != null && appInfoPrincipal != null) {
			if (!callerPrincipal.equals(appInfoPrincipal)) {
				sLogger.log(CoreLogMessages.SDP_25542_WARNING, new Object[] { callerPrincipal, appInfoPrincipal });
			}
		}
	}

	/**
	 * updates message information in the specified message object with application info.
	 * @param requestInfo
	 * @param message
	 */
	private void updateMessageInfo(final RequestInfo requestInfo, final Message message) {
		// Any failure is swallowed, so the message is still sent without the application name
		// fields.
		try {
			MessageInfo messageInfo = message.getMessageInfo();
			messageInfo.setApplicationName(requestInfo.getApplicationName());
			messageInfo.setApplicationInstanceName(requestInfo.getApplicationInstanceName());
		} catch (Exception ignore) {}
	}

	/*
	 *************************************************************************
	 * Methods from MessagingClient interface 
	 *************************************************************************
	 */

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.Messaging#cancel(oracle.sdp.messaging.Requestinfo, java.lang.String)
	 */
	public boolean cancel(RequestInfo requestInfo, String messageID) throws MessagingException, NoPermissionException {
		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#getMessageIDs(oracle.sdp.messaging.Requestinfo, oracle.sdp.messaging.MessageQuery)
	 */
	public Iterator<String> getMessageIDs(RequestInfo requestInfo, MessageQuery messageQuery)
	throws MessagingException {

		if (messageQuery == null) {
			throw new MessagingException("Illegal argument supplied, query cannot be null.");
		}

		Iterator<String> results = null;

		// get message IDs from the underlying store implementation. 
		try {
			results = getStore().retrieveMessageIDs(requestInfo, messageQuery).iterator();
		} catch (Exception e) {
			throw new MessagingException("Error while searching message IDs", e);
		}

		// returns empty iterator if there is no result found. 
		if (results == null) {
			// A null store result becomes an empty iterator, so callers never get null.
			results = new ArrayList<String>().iterator();
		}

		return results;
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#getStatus(oracle.sdp.messaging.Requestinfo, java.lang.String)
	 */
	public Status[] getStatus(RequestInfo requestInfo, String messageID) throws MessagingException, NoPermissionException {

		if (messageID == null) {
			throw new MessagingException("Illegal argument supplied, messageId cannot be null.");
		}

		List results = null;

		// get results from the underlying store implementation. 
		try {
			results = getStore().getStatus(requestInfo, messageID);
		} catch(NoPermissionException npe) {
			throw npe;
		} catch (Exception e) { // in case of any other exceptions, wraps and returns the result. 
			throw new MessagingException("Error while retrieving Status for message ID " + messageID, e);
		}

		// returns empty array if there is no result found. 
		if (results == null) {
			results = new ArrayList();
		}

		return (Status[]) results.toArray(new Status[results.size()]);
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#getStatus(oracle.sdp.messaging.Requestinfo, java.lang.String, oracle.sdp.messaging.Address[])
	 */
	public Status[] getStatus(RequestInfo requestInfo, String messageID, Address[] addresses) throws MessagingException, NoPermissionException {

		if (messageID == null || addresses == null) {
			throw new MessagingException("Illegal arguments supplied, messageId and addresses cannot be null.");
		}

		List results = null;

		// get results from the underlying store implementation. 
		try {
			// Here every failure, including NoPermissionException, is wrapped in
			// MessagingException.
			results = getStore().getStatus(requestInfo, messageID, Arrays.asList(addresses));
		} catch (Exception e) { // in case of any other exceptions, wraps and returns the result. 
			throw new MessagingException("Error while retrieving Status for message ID "
					+ messageID + " and addresses "
					+ MessagingUtil.getArrayAsString(addresses), e);
		}

		// returns empty array if there is no result found. 
		if (results == null) {
			results = new ArrayList();
		}

		return (Status[]) results.toArray(new Status[results.size()]);
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#receive()
	 */
	public Message[] receive(final RequestInfo requestInfo) throws MessagingException, NotSupportedException {

		// applicationInfo is the static instance shared by every bean, so these queues come from
		// the latest setApplicationInfo call made by any instance.
		List queueList = applicationInfo.getReceivingQueues();
		// An empty receiving-queue list is rejected before any JMS receiver is created.
		if (queueList.isEmpty()) {
			throw new MessagingException("There are no receiving queues configured!");
		}

		ArrayList statusList = null; // this will be sent only if received message status enabled.
		List messageList = null;
		int messageCount = 1;
		// Each round polls every receiving queue once, and the limit is checked only between
		// rounds, so a batch can go past MAX_RECEIVE_COUNT. With three queues that always yield a
		// message, messageCount goes 1, 4, 7, 10, 13 and twelve messages come back. With one queue
		// the cap is exactly ten.
		while (messageCount <= MAX_RECEIVE_COUNT) {
			int matchesInRound = 0;
			Iterator iter = queueList.iterator();
			for (; iter.hasNext();) {
				QueueInfo queueInfo = (QueueInfo) iter.next();
				// Receivers are cached per queue and request info, so repeated calls reuse the
				// same open receiver.
				Message msg = getJMSReceiver(queueInfo, requestInfo).receive();
				if (msg != null) {
					if (messageList == null) {
						messageList = new ArrayList();
					}
					messageList.add(msg);
					messageCount++;
					matchesInRound++;
					if (RECEIVED_MESSAGE_STATUS_ENABLED) {
						if (statusList == null) {
							statusList = new ArrayList(1);
						}
						statusList.addAll(ClientUtil.generateReceivedMessageStatus(msg, StatusType.DELIVERY_TO_CLIENT_SUCCESS, "Message successfully delivered to application."));
					}
				}
			}

			// A round in which no queue yields a message ends the loop early, so an idle client
			// returns after one pass over its queues.
			if (matchesInRound == 0) {
				break; // exit if there is no match available
			}
		}

		// Received-message statuses are gathered across all rounds and sent as one batch only
		// after receiving ends. A failure to send them is only logged, and the messages are still
		// returned.
		if (messageList != null) {
			if (RECEIVED_MESSAGE_STATUS_ENABLED) {
				enqueueStatus(statusList);
			}
			return (Message[]) messageList.toArray(new Message[messageList.size()]);
		} else {
			// No received messages gives null, not an empty array, so callers must check for it.
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#registerAccessPoint(oracle.sdp.messaging.Requestinfo, oracle.sdp.messaging.AccessPoint)
	 */
	public void registerAccessPoint(RequestInfo requestInfo, AccessPoint accessPoint)
	throws MessagingException, NoPermissionException {

		if (accessPoint == null) {
			throw new MessagingException("Illegal argument supplied, accessPoint cannot be null.");
		}

		// no return value. so, just ask the store interface to perform given operation.
		try {
			sLogger.finer("Registering access point: " + accessPoint.toString());
			getStore().registerAccessPoint(requestInfo, accessPoint);
			// After a successful registration, pending messages are delivered. Failures there are
			// only logged, so the registration still counts as done.
			handlePendingQueue();
		} catch(NoPermissionException npe ) {
			throw npe;
		} catch(MessagingException me) {
			throw me;
		} catch (Exception e) { // in case of any other exceptions, wraps and returns it 
			throw new MessagingException("Error while registering access point", e);
		}
	}

	/**
	 * Asks the pending queue deliverer to deliver pending messages;
	 * failures are only logged.
	 */
	private void handlePendingQueue() {
		try {
			// Failures are logged as warnings and not rethrown.
			mPendingQueueDeliverer.deliverMessages();
		} catch (Exception exc) {
			sLogger.log(CoreLogMessages.SDP_25501_WARNING, exc);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#registerAccessPoints(oracle.sdp.messaging.Requestinfo, oracle.sdp.messaging.AccessPoint[])
	 */
	public void registerAccessPoints(RequestInfo requestInfo, AccessPoint[] accessPoints)
	throws MessagingException, NoPermissionException {
		// Stops at the first failure without undoing earlier registrations. A null array throws
		// NullPointerException.
		for (AccessPoint ap : accessPoints) {  // simply iterate and register one by one. 
			this.registerAccessPoint(requestInfo, ap);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#replace(oracle.sdp.messaging.Requestinfo, java.lang.String, oracle.sdp.messaging.Message)
	 */
	public String replace(RequestInfo requestInfo, String messageID, Message message) throws MessagingException,
	NoPermissionException {
		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#send(oracle.sdp.messaging.Requestinfo, oracle.sdp.messaging.Message)
	 */
	public String send(final RequestInfo requestInfo, final Message message) throws MessagingException {

		ClientUtil.validateMessage(message);
		// Every send gets a freshly generated ID, replacing any ID already on the message, and
		// that ID is returned.
		message.setId(UUIDGenerator.getInstance().getID());
		updateMessageInfo(requestInfo, message);

		try {
			// The message must be a MessageImpl. One with no content is sent with an empty
			// text/plain body.
			if (!((MessageImpl)message).hasContent()) {
				message.setContent("", "text/plain");
			}
		} catch (Exception ex) {
			throw new MessagingException(ex);
		}

		enqueue(requestInfo, message);
		sLogger.finer("Enqueued message with id = " + message.getId());

		return message.getId();
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#unregisterAccessPoint(oracle.sdp.messaging.Requestinfo, oracle.sdp.messaging.AccessPoint)
	 */
	public void unregisterAccessPoint(RequestInfo requestInfo, AccessPoint accessPoint)
	throws MessagingException, NoPermissionException {

		if (accessPoint == null) {
			throw new MessagingException("Illegal argument supplied, accessPoint cannot be null.");
		}

		// no return value. so just ask the store interface to perform given operation.
		try {
			getStore().unregisterAccessPoint(requestInfo, accessPoint);
		} catch (NoPermissionException npe) {
			throw npe;
		} catch (MessagingException me) {
			throw me;
		} catch (Exception e) { // in case of any other exceptions, wraps and returns it 
			throw new MessagingException("Error while unregistering access point", e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#unregisterAccessPoints(oracle.sdp.messaging.Requestinfo, oracle.sdp.messaging.AccessPoint[])
	 */
	public void unregisterAccessPoints(RequestInfo requestInfo, AccessPoint[] accessPoints) throws MessagingException, NoPermissionException {
		// Stops at the first failure, and earlier access points stay unregistered. A null array
		// throws NullPointerException.
		for (AccessPoint ap : accessPoints) { // simply iterate and unregister one by one. 
			this.unregisterAccessPoint(requestInfo, ap);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#getAccessPoints(oracle.sdp.messaging.Requestinfo)
	 */
	public AccessPoint[] getAccessPoints(RequestInfo requestInfo) throws MessagingException, NoPermissionException {

		List results = null;

		// get the results from the underlying store implementation. 
		try {
			results = getStore().getAccessPoints(requestInfo);
		} catch (Exception e) { // in case of any other exceptions, wraps and returns it 
			throw new MessagingException("Error while getting access points", e);
		}

		// convert to an array before returning the result.  
		if (results == null) { // returns empty array if there is no result
			results = new ArrayList();
		}

		return (AccessPoint[]) results.toArray(new AccessPoint[results.size()]);
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#registerMessageFilter(oracle.sdp.messaging.Requestinfo, oracle.sdp.messaging.filter.MessageFilter)
	 */
	public void registerMessageFilter(RequestInfo requestInfo, MessageFilter filter)
	throws MessagingException, NoPermissionException {

		if (filter == null) {
			throw new MessagingException("Illegal argument supplied, filter cannot be null.");
		}

		// no return value. so just ask the store interface to perform given operation.
		try {
			getStore().registerMessageFilter(requestInfo, filter);
		} catch (Exception e) { // in case of any other exceptions, wraps and returns it 
			throw new MessagingException("Error while registering message filter", e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#registerMessageFilters(oracle.sdp.messaging.Requestinfo, oracle.sdp.messaging.filter.MessageFilter[])
	 */
	public void registerMessageFilters(RequestInfo requestInfo, MessageFilter[] filters) throws MessagingException, NoPermissionException {
		// Stops at the first failure without undoing earlier filters. A null array throws
		// NullPointerException.
		for (MessageFilter filter : filters) { // simply iterate and register one by one. 
			this.registerMessageFilter(requestInfo, filter);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#unregisterMessageFilter(oracle.sdp.messaging.Requestinfo, oracle.sdp.messaging.filter.MessageFilter)
	 */
	public void unregisterMessageFilter(RequestInfo requestInfo, MessageFilter filter)
	throws MessagingException, NoPermissionException {

		if (filter == null) {
			throw new MessagingException("Illegal argument supplied, filter cannot be null.");
		}

		// no return value. so just ask the store interface to perform given operation.
		try {
			getStore().unregisterMessageFilter(requestInfo, filter);
		} catch (Exception e) { // in case of any other exceptions, wraps and returns it 
			throw new MessagingException("Error while unregistering message filter", e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#unregisterMessageFilters(oracle.sdp.messaging.Requestinfo, oracle.sdp.messaging.filter.MessageFilter[])
	 */
	public void unregisterMessageFilters(RequestInfo requestInfo, MessageFilter[] filters)
	throws MessagingException, NoPermissionException {
		// Stops at the first failure, and earlier filters stay unregistered. A null array throws
		// NullPointerException.
		for (MessageFilter filter : filters) { // simply iterate and unregister one by one. 
			this.unregisterMessageFilter(requestInfo, filter);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#getMessageFilters(oracle.sdp.messaging.Requestinfo)
	 */
	public MessageFilter[] getMessageFilters(RequestInfo requestInfo) throws MessagingException, NoPermissionException {

		List results = null;

		// get the results from the underlying store implementation. 
		try {
			results = getStore().getMessageFilters(requestInfo);
		} catch (Exception e) { // in case of any other exceptions, wraps and returns it 
			throw new MessagingException("Error while getting message filters", e);
		}

		// convert to an array before returning the result.  
		if (results == null) { // returns empty array if there is no result
			results = new ArrayList();
		}

		return (MessageFilter[]) results.toArray(new MessageFilter[results.size()]);
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#registerReceivingURL(oracle.sdp.messaging.RequestInfo, java.lang.String)
	 */
	public void registerReceivingURL(RequestInfo requestInfo, String url) throws MessagingException {
		if (url == null) {
			throw new MessagingException("Illegal argument supplied, URL cannot be null.");
		}

		// no return value. so just ask the store interface to perform given operation.
		try {
			getStore().registerReceivingURL(requestInfo, url);
		} catch (Exception e) { // in case of any other exceptions, wraps and returns it 
			throw new MessagingException("Error while registering receiving URL", e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClient#unregisterReceivingURL(oracle.sdp.messaging.RequestInfo)
	 */
	public void unregisterReceivingURL(RequestInfo requestInfo) throws MessagingException {
		// no return value. so just ask the store interface to perform given operation.
		try {
			getStore().unregisterReceivingURL(requestInfo);
		} catch (Exception e) { // in case of any other exceptions, wraps and returns it 
			throw new MessagingException("Error while unregistering receiving URL", e);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#retrieveMessage(java.lang.String)
	 */
	public Message retrieveMessage(final RequestInfo requestInfo, String messageID)
	throws MessagingException, NoPermissionException {

		if (messageID == null) {
			throw new MessagingException("Illegal argument supplied, messageId cannot be null.");
		}

		Message message = null;

		// get results from the underlying store implementation. 
		try {
			message = getStore().retrieveMessage(requestInfo, messageID);
		} catch (Exception e) { // in case of any other exceptions, wraps and returns the result. 
			throw new MessagingException("Error while retrieving Message", e);
		}
		return message;
	}

	/**
	 * Creates an action that invokes the "suspend" operation on the specified MBean.
	 */
	private PrivilegedExceptionAction<Boolean> getPrivilegedInvokeAction(final MBeanServer fmwkRuntimeServer, final ObjectName mbeanName) {

		// Invokes the no-argument "suspend" operation, with null params and signature, and casts
		// its result to Boolean. It runs inside SecurityUtil.runAs, so the call carries
		// ADMIN_USER's identity.
		return new PrivilegedExceptionAction<Boolean>() {

			@Override
			public Boolean run() throws Exception {
				return (Boolean)fmwkRuntimeServer.invoke(
						mbeanName,
						"suspend",
						null,
						null);
			}
		};
	}

	/*
	 *************************************************************************
	 * Methods from MessagingEJBClientInternal interface 
	 *************************************************************************
	 */

	/*
	 * (non-Javadoc)
	 * @see oracle.sdpinternal.messaging.client.EJBClientInternal#getXAResource()
	 */
	public XAResource getXAResource() throws MessagingException 
	{
		throw new NotSupportedException("Not supported in depricated EJB API");
	}
	
	/*
	 *************************************************************************
	 * Methods from MessagingClientInternal interface 
	 *************************************************************************
	 */

	/*
	 * (non-Javadoc)
	 * @see oracle.sdpinternal.messaging.client.EJBClientInternal#getStoredMessage(java.lang.String)
	 */
	public Message getStoredMessage(String id) throws MessagingException, NoPermissionException {
		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#register(oracle.sdp.messaging.RequestInfo)
	 */
	@Override
	public void register(final RequestInfo requestInfo) throws MessagingException {

		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#send(oracle.sdp.messaging.RequestInfo, oracle.sdp.messaging.Message, oracle.sdp.messaging.Listener, java.io.Serializable)
	 */
	@Override
	public String send(final RequestInfo requestInfo, final Message message,
			final Listener messageListener, final Serializable userObj)
	throws MessagingException {

		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#send(oracle.sdp.messaging.Message, oracle.sdp.messaging.Listener, java.io.Serializable)
	 */
	@Override
	public String send(final Message message, final Listener messageListener,
			final Serializable userObj) throws MessagingException {

		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#receive(oracle.sdp.messaging.AccessPoint)
	 */
	@Override
	public Message[] receive(final AccessPoint accessPoint) throws MessagingException {

		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#receive(oracle.sdp.messaging.RequestInfo, oracle.sdp.messaging.AccessPoint)
	 */
	@Override
	public Message[] receive(final RequestInfo requestInfo, final AccessPoint accessPoint) throws MessagingException {

		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#acknowledge()
	 */
	@Override
	public void acknowledge() throws MessagingException {

		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#registerAccessPoint(oracle.sdp.messaging.RequestInfo, oracle.sdp.messaging.AccessPoint, oracle.sdp.messaging.Listener, java.io.Serializable)
	 */
	@Override
	public void registerAccessPoint(final RequestInfo requestInfo, final AccessPoint accessPoint,
			final Listener messageListener, final Serializable userObj) throws MessagingException {

		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#registerAccessPoint(oracle.sdp.messaging.AccessPoint, oracle.sdp.messaging.Listener, java.io.Serializable)
	 */
	@Override
	public void registerAccessPoint(final AccessPoint accessPoint, final Listener messageListener,
			final Serializable userObj) throws MessagingException {

		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#setMessageListener(oracle.sdp.messaging.Listener)
	 */
	@Override
	public void setMessageListener(final Listener messageListener) throws MessagingException {

		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#getMessageListener()
	 */
	@Override
	public Listener getMessageListener() throws MessagingException {

		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#setStatusListener(oracle.sdp.messaging.Listener)
	 */
	@Override
	public void setStatusListener(Listener statusListener) throws MessagingException {

		throw new RuntimeException("This feature is not yet supported.");
	}

	/*
	 * (non-Javadoc)
	 * @see oracle.sdp.messaging.MessagingClientInternal#getStatusListener()
	 */
	@Override
	public Listener getStatusListener() throws MessagingException {

		throw new RuntimeException("This feature is not yet supported.");
	}
	
	public Message[] receiveLimited(int numberOfMessages) throws MessagingException, NotSupportedException {
		throw new NotSupportedException("12g method receiveLimited not supported in depricated EJB API");
	}
	
	public Message[] receiveLimited(AccessPoint accessPoint, int numberOfMessages) throws MessagingException, NotSupportedException {
		throw new NotSupportedException("12g method receiveLimited not supported in depricated EJB API");
	}
	
	public Message[] receiveLimited(RequestInfo requestInfo, AccessPoint accessPoint, int numberOfMessages)  throws MessagingException, NotSupportedException {
		throw new NotSupportedException("12g method receiveLimited not supported in depricated EJB API");
	}
}
