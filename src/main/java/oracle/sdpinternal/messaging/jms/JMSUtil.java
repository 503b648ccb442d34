/*
 * Reads and writes the string properties that tag messages on the messaging queues, and builds JMS
 * message selectors that let a receiver pick out its own messages by those same properties.
 * Outbound messages get request info, listener info, object type, container id, client keys
 * (appName, sessionName, Via, callback), execution context, domain and cluster, and matching
 * getters read them back. The selector builders choose a delegate, ParlayX or ordinary form from
 * the RequestInfo and escape quoted values by doubling single quotes. Helpers also pick a random
 * queue from a list and create receivers or consumers as SYSTEM_USER.
 */
package oracle.sdpinternal.messaging.jms;

import java.security.PrivilegedActionException;
import java.security.PrivilegedExceptionAction;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.ObjectMessage;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;
import javax.jms.XAQueueSession;

import oracle.dms.context.ExecutionContext;
import oracle.sdp.messaging.Status;
import oracle.sdpinternal.messaging.ClientType;
import oracle.sdpinternal.messaging.RequestInfo;
import oracle.sdpinternal.messaging.config.ClientInfo;
import oracle.sdpinternal.messaging.config.QueueInfo;
import oracle.sdpinternal.messaging.util.MessagingUtil;
import oracle.sdpinternal.messaging.util.SecurityUtil;
import oracle.sdpinternal.messaging.util.StringUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

public class JMSUtil {
	private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger(JMSUtil.class);

	/**
	 * Short keys for the RequestInfo fields; setRequestInfo and getRequestInfo must use the same
	 * keys for a round trip.
	 */
	public static final String REQUEST_INFO_APP_NAME = "RIAN";
	public static final String REQUEST_INFO_APP_INSTANCE_NAME = "RIIN";
	public static final String REQUEST_INFO_CLIENT_TYPE = "RICT";
	public static final String REQUEST_INFO_SECURITY_PRINCIPAL = "RISP";
	public static final String REQUEST_INFO_VERSION = "RIV";
	/**
	 * Listener keys, which setListenerInfo writes only as a pair.
	 */
	public static final String LISTENER_JNDI_NAME = "CBJN";
	public static final String LISTENER_HOME_CLASS_NAME = "CBHC";
	/**
	 * appName and sessionName are the two properties that a client selector matches on; see
	 * createClientMessageSelector.
	 */
	public static final String APP_NAME = "appName";
	public static final String SESSION_NAME = "sessionName";
	public static final String CALLBACK_OBJECT = "callback";
	public static final String CONTAINER_ID = "ContainerID";
	//Used for client part of the Status Message Delegate scenario.
	public static final String VIA_APPLICATION = "Via";
	/**
	 * The values M and S let a selector ask for only Message or only Status payloads.
	 */
	public static final String MESSAGING_OBJECT_TYPE = "MOT";
	public static final String MESSAGING_OBJECT_TYPE_MESSAGE = "M";
	public static final String MESSAGING_OBJECT_TYPE_STATUS = "S";
	//the domain this UMS cluster belongs to
	public static final String DOMAIN = "domain";
	public static final String CLUSTER = "cluster";

	//Used to pass the ExecutionContext information around.
	public static final String EXECUTION_CONTEXT = "executionContext";

	/**
	 * A single shared generator, used only by selectQueueInfo.
	 */
	private static Random generator = new Random();


	private JMSUtil() {
	}

	public static String getExecutionContext(Message jmsMessage)
		throws JMSException {
		return jmsMessage.getStringProperty(EXECUTION_CONTEXT);
	}

	public static void setExecutionContext(Message jmsMessage)
		throws JMSException {
		// The wrapped execution context travels as a string property so that the receiving side
		// can read it back with getExecutionContext.
		setStringProperty(jmsMessage, EXECUTION_CONTEXT,
			ExecutionContext.wrapContext());
	}
	
	public static void setDomain(Message jmsMessage)
		throws JMSException {
		String domain = MessagingUtil.getDomainName();
		// A null or empty domain leaves the property unset instead of writing an empty string;
		// appendDomainAndCluster drops blank values the same way.
		if (!StringUtil.isEmpty(domain)) {
		    setStringProperty(jmsMessage, DOMAIN, domain);
		}
	}
	
	public static void setCluster(Message jmsMessage)
		throws JMSException {
		String cluster = MessagingUtil.getClusterName();
		if (!StringUtil.isEmpty(cluster)) {
		    setStringProperty(jmsMessage, CLUSTER, cluster);
		}
	}

	public static RequestInfo getRequestInfo(Message jmsMessage)
		throws JMSException {
		// A missing property reads as null, so any field absent from the message stays unset on
		// the new RequestInfo.
		RequestInfo requestInfo = new RequestInfo();
		requestInfo.setApplicationName(jmsMessage.getStringProperty(REQUEST_INFO_APP_NAME));
		requestInfo.setApplicationInstanceName(jmsMessage.getStringProperty(REQUEST_INFO_APP_INSTANCE_NAME));
		String clientType = jmsMessage.getStringProperty(REQUEST_INFO_CLIENT_TYPE);
		if (clientType != null) {
			// Enum valueOf throws IllegalArgumentException for any name that does not exactly
			// match a ClientType constant.
			requestInfo.setClientType(ClientType.valueOf(clientType));
		}
		requestInfo.setSecurityPrincipal(jmsMessage.getStringProperty(REQUEST_INFO_SECURITY_PRINCIPAL));
		requestInfo.setVersion(jmsMessage.getStringProperty(REQUEST_INFO_VERSION));


		return requestInfo;
	}

	public static void setRequestInfo(Message jmsMessage,
		RequestInfo requestInfo) throws JMSException {
		// setStringProperty skips null values, so a null field leaves no property on the message.
		setStringProperty(jmsMessage, REQUEST_INFO_APP_NAME,
			requestInfo.getApplicationName());
		setStringProperty(jmsMessage, REQUEST_INFO_APP_INSTANCE_NAME,
			requestInfo.getApplicationInstanceName());
		setStringProperty(jmsMessage, REQUEST_INFO_CLIENT_TYPE,
			requestInfo.getClientType().toString());
		setStringProperty(jmsMessage, REQUEST_INFO_SECURITY_PRINCIPAL,
			requestInfo.getSecurityPrincipal());
		setStringProperty(jmsMessage, REQUEST_INFO_VERSION,
			requestInfo.getVersion());
	}

	public static Map<ClientInfo.ListenerAttribute, String> getListenerInfo(
		Message jmsMessage) throws JMSException {
		// Both entries are always put, possibly with null values, which EnumMap accepts.
		Map<ClientInfo.ListenerAttribute, String> listenerInfoMap = new EnumMap<ClientInfo.ListenerAttribute, String>(ClientInfo.ListenerAttribute.class);
		listenerInfoMap.put(ClientInfo.ListenerAttribute.JNDI_NAME, jmsMessage.getStringProperty(LISTENER_JNDI_NAME));
		listenerInfoMap.put(ClientInfo.ListenerAttribute.HOME_CLASS_NAME, jmsMessage.getStringProperty(LISTENER_HOME_CLASS_NAME));

		return listenerInfoMap;
	}

	public static void setListenerInfo(Message jmsMessage,
		Map<ClientInfo.ListenerAttribute, String> listenerInfoMap) throws JMSException {
		// Writes nothing unless both values are present, so a message set here has both listener
		// keys or neither.
		if (listenerInfoMap.get(ClientInfo.ListenerAttribute.JNDI_NAME) != null &&
			listenerInfoMap.get(ClientInfo.ListenerAttribute.HOME_CLASS_NAME) != null) {
			setStringProperty(jmsMessage, LISTENER_JNDI_NAME,
				listenerInfoMap.get(ClientInfo.ListenerAttribute.JNDI_NAME));
			setStringProperty(jmsMessage, LISTENER_HOME_CLASS_NAME,
				listenerInfoMap.get(ClientInfo.ListenerAttribute.HOME_CLASS_NAME));
		}
	}


	public static void setMessagingObjectType(ObjectMessage objectMessage)
		throws JMSException {
		// Any other payload, including null, gets no MOT property, so it never matches a selector
		// that filters on MOT.
		if (objectMessage.getObject() instanceof oracle.sdp.messaging.Message) {
			setStringProperty(objectMessage, MESSAGING_OBJECT_TYPE, MESSAGING_OBJECT_TYPE_MESSAGE);
		} else if (objectMessage.getObject() instanceof Status) {
			setStringProperty(objectMessage, MESSAGING_OBJECT_TYPE, MESSAGING_OBJECT_TYPE_STATUS);
		}
	}

	private static String createSessionMessageSelectorProperty(String appName, String appInstanceName) {
		StringBuilder selectorProperty = new StringBuilder();
		// The instance name passes through MessagingUtil first. When that yields null, the
		// property is just the app name; otherwise it is app name, dash, instance: app Shop with a
		// resolved instance x gives Shop-x.
		appInstanceName = MessagingUtil.getApplicationInstanceName(appInstanceName);
		if (appInstanceName == null) {
			selectorProperty.append(appName);
		} else {
			selectorProperty.append(appName).append('-').append(appInstanceName);
		}
		return selectorProperty.toString();
	}


	private static String createApplicationMessageSelectorProperty(String appName) {
		return jmsEscape(appName);
	}

	/**
	 * Doubling single quotes keeps the value a single selector literal: O'Neil becomes O''Neil.
	 */
	private static String jmsEscape(String value)
    {
        // JMS spec needs this escaped
        return value.replace("'", "''");
    }
    
	/**
	 * Delegate requests match on Via and ParlayX clients on their own keys. All others match on
	 * appName or sessionName, because setClientMessageSelectorProperty writes only one of the two.
	 */
	public static String createClientMessageSelector(RequestInfo ri,
		Class<?> msgClass) {
		if (isDelegateRequestInfo(ri)) {
			return createDelegateClientMessageSelector(ri, msgClass);
		} else if (ri.getClientType() == ClientType.PARLAYX) {
			return createParlayXClientMessageSelector(ri, msgClass);
		}

		String appName = ri.getApplicationName();
		String appInstanceName = ri.getApplicationInstanceName();
		StringBuilder selector = new StringBuilder();

		// generate the following:
		// (appName = 'AppName' or sessionName = 'AppName-<id>')
		selector.append("(").
		append(APP_NAME).append("='").append(createApplicationMessageSelectorProperty(appName)).append("' or ").
		append(SESSION_NAME).append("='").append(jmsEscape(createSessionMessageSelectorProperty(appName, appInstanceName))).append("'").
		append(")");

		// generate the following if messageClass of Status and/or Message is specified:
		// ... and MOT = 'S'
		// ... and MOT = 'M'
		if (msgClass != null) {
			// Example: app Shop, an instance resolving to x and a Message subtype give
			// (appName='Shop' or sessionName='Shop-x') and MOT='M'. A class that is neither
			// Message nor Status leaves MOT=''.
			selector.append(" and ").append(MESSAGING_OBJECT_TYPE).append("='");
			if (oracle.sdp.messaging.Message.class.isAssignableFrom(msgClass)) {
				selector.append(MESSAGING_OBJECT_TYPE_MESSAGE);
			} else if (Status.class.isAssignableFrom(msgClass)) {
				selector.append(MESSAGING_OBJECT_TYPE_STATUS);
			}
			selector.append("'");
		}

		return selector.toString();
	}

	public static String createClientMessageSelector(RequestInfo ri,
		Class<?> msgClass, Collection<String> callbackKeys) {
		StringBuilder selector = new StringBuilder();
		// The base selector always comes first, so the callback term is joined with and after any
		// MOT term.
		selector.append(createClientMessageSelector(ri, msgClass));
		if (callbackKeys != null && callbackKeys.size() > 0) {
			// add callback call back keys to the selector
			// generate the following:
			// ... and callback = 'callbackKey'
			// or
			// ... and callback IN ('callbackKey1', 'callbackKey2')
			selector.append(" and ");
			Iterator<String> callbackKeysIterator = callbackKeys.iterator();
			// With one key, the iterator is advanced once for the equality test. Otherwise the
			// loop drains every key, with a comma between keys and none after the last; for
			// example, keys a and b give callback IN ('a','b').
			if (callbackKeys.size() == 1) {
				selector.append(CALLBACK_OBJECT).append("='").append(jmsEscape(callbackKeysIterator.next())).append("'");
			} else {
				selector.append(CALLBACK_OBJECT).append(" IN (");
				while (callbackKeysIterator.hasNext()) {
					String callbackKey = callbackKeysIterator.next();
					selector.append("'").append(jmsEscape(callbackKey)).append("'");
					if (callbackKeysIterator.hasNext()) {
						selector.append(",");
					}
				}
				selector.append(")");
			}
		}
		return selector.toString();
	}

	public static String createParlayXClientMessageSelector(RequestInfo requestInfo,
		Class<?> msgClass) {
		String appName = requestInfo.getApplicationName();
		String registrationID = requestInfo.getParlayXRegistrationId();
		StringBuilder selector = new StringBuilder();

		// generate the following:
		// (appName = 'AppName') or (sessionName = 'AppName-<id>')
		if (registrationID == null) {
			// A null registration id selects on appName alone. Otherwise the selector uses
			// sessionName alone, built from the id: app Pay with an id resolving to 7 gives
			// (sessionName='Pay-7').
			selector.append("(").
			append(APP_NAME).append("='").append(createApplicationMessageSelectorProperty(appName)).append("'").
			append(")");
		} else {
			selector.append("(").
			append(SESSION_NAME).append("='").append(jmsEscape(createSessionMessageSelectorProperty(appName, registrationID))).append("'").
			append(")");
		}

		return selector.toString();
	}


	public static boolean isDelegateRequestInfo(RequestInfo requestInfo) {
		// Only the presence of the Delegate parameter counts; its value is the app id that is
		// matched against Via.
		return requestInfo.getParameter("Delegate") != null;
	}



	public static String createDelegateClientMessageSelector(RequestInfo ri, Class<?> msgClass) {
		// Selects messages whose Via property equals the Delegate value, as written by
		// setClientMessageSelectorProperty from the Via parameter.
		String delegated_app_id = ri.getParameter("Delegate");
		StringBuilder selector = new StringBuilder();

		// generate the following:
		// (Via = 'delegate_app_id')
		selector.append("(").
		append(VIA_APPLICATION).append("='").append(createApplicationMessageSelectorProperty(delegated_app_id)).append("'").
		append(")");

		// generate the following if Status and/or Message messageClass is specified:
		// ... and MOT = 'S'
		// ... and MOT = 'M'
		if (msgClass != null) {
			selector.append(" and ").append(MESSAGING_OBJECT_TYPE).append("='");
			if (oracle.sdp.messaging.Message.class.isAssignableFrom(msgClass)) {
				selector.append(MESSAGING_OBJECT_TYPE_MESSAGE);
			} else if (Status.class.isAssignableFrom(msgClass)) {
				selector.append(MESSAGING_OBJECT_TYPE_STATUS);
			}
			selector.append("'");
		}

		return selector.toString();
	}



	/**
	 * This method is used by the Client Container on an outbound
	 * JMS message to ensure that the client will be able to identify
	 * its response.
	 * @param jmsMessage outbound JMS Message for which to set the Client Message
	 * Selector Property.
	 * @param ri the request information for this client
	 * @throws JMSException
	 */

	public static void setClientMessageSelectorProperty(Message jmsMessage,
		RequestInfo ri) throws JMSException {
		// ParlayX messages get both appName and sessionName. Other clients get exactly one:
		// sessionName when an instance name resolves and appName otherwise, which is why the
		// ordinary selector tests either one with or.
		if (ri.getClientType() == ClientType.PARLAYX) {
			setParlayXClientMessageSelectorProperty(jmsMessage, ri);
		} else {
			String applicationName = ri.getApplicationName();
			String appInstanceName = MessagingUtil.getApplicationInstanceName(ri.getApplicationInstanceName());
			if (appInstanceName == null) {
				setStringProperty(jmsMessage, APP_NAME, applicationName);
			} else {
				setStringProperty(jmsMessage, SESSION_NAME, createSessionMessageSelectorProperty(applicationName, appInstanceName));
			}
		}

		String viaApplication = ri.getParameter(VIA_APPLICATION);
		if (viaApplication != null) {
			// Via is stored as given, like the names above; only the delegate selector escapes it.
			setStringProperty(jmsMessage, VIA_APPLICATION, viaApplication);
		}
	}

	/**
	 * This method is used by the Client Container on an outbound
	 * JMS message to ensure that the client will be able to identify
	 * its response.
	 * @param jmsMessage outbound JMS Message for which to set the Client Message
	 * Selector Callback Property.
	 * @param callbackObject the callback key for this client
	 * @throws JMSException
	 */
	public static void setClientMessageSelectorCallbackProperty(
		Message jmsMessage, String callbackObject) throws JMSException {
		// A null callback leaves the property unset, so the message never matches a selector that
		// filters on callback.
		setStringProperty(jmsMessage, CALLBACK_OBJECT, callbackObject);
	}

	/**
	 * This method is used by the Client Container on an outbound
	 * JMS message to ensure that the client will be able to identify
	 * its response.
	 * @param jmsMessage outbound JMS Message for which to set the Client Message
	 * Selector Property.
	 * @param ri the request information for this client
	 * @throws JMSException
	 */
	public static void setParlayXClientMessageSelectorProperty(
		Message jmsMessage, RequestInfo ri) throws JMSException {
		String applicationName = ri.getApplicationName();
		String instanceName = MessagingUtil.getApplicationInstanceName(ri.getApplicationInstanceName());

		// Both keys are set, so a ParlayX selector on appName alone or on sessionName alone
		// matches. When no instance name resolves, sessionName equals the app name.
		setStringProperty(jmsMessage, APP_NAME, applicationName);
		setStringProperty(jmsMessage, SESSION_NAME, createSessionMessageSelectorProperty(applicationName, instanceName));
	}

	/**
	 * This method is used by the Client Container on an inbound
	 * JMS message to determine the ClientMessage Selector for
	 * the inbound message.
	 * @param jmsMessage inbound JMS Message for which to get the Client Message
	 * Property.
	 * @return the ClientMessagePRoperty for this message
	 * @throws JMSException
	 *
	 */
	public static String getClientMessageSelectorProperty(Message jmsMessage)
		throws JMSException {
		// sessionName is read first, and appName only when sessionName is absent; the result is
		// null when neither is set.
		String clientMessageSelectorProperty = jmsMessage.getStringProperty(SESSION_NAME);

		if (clientMessageSelectorProperty == null) {
			clientMessageSelectorProperty = jmsMessage.getStringProperty(APP_NAME);
		}
		return clientMessageSelectorProperty;

	}

	public static void setContainerID(Message jmsMessage) throws JMSException {
		// This form uses this node's container name from MessagingUtil.
		setStringProperty(jmsMessage, CONTAINER_ID, MessagingUtil.getContainerName());
	}

	public static void setContainerID(Message jmsMessage, String containerId)
		throws JMSException {
		setStringProperty(jmsMessage, CONTAINER_ID, containerId);
	}

	public static String getContainerID(Message jmsMessage)
		throws JMSException {
		return jmsMessage.getStringProperty(CONTAINER_ID);
	}

	public static QueueInfo selectQueueInfo(List<QueueInfo> queueInfoList) {
			//Pick a random server in the Cluster.
			if (queueInfoList.size() > 1) {
				// Picks evenly among all entries; for example, nextInt(3) yields 0, 1 or 2. A
				// single entry skips the generator, and an empty list makes get(0) throw
				// IndexOutOfBoundsException.
				return queueInfoList.get(generator.nextInt(queueInfoList.size()));
			} else {

				return queueInfoList.get(0);
			}
		}

	private static void setStringProperty(final Message jmsMessage,
		final String property, final String value) throws JMSException {
		// A null key or value is a silent no-op; every setter above relies on this to leave absent
		// fields off the message.
		if (property == null || value == null) {
			return;
		}
		jmsMessage.setStringProperty(property, value);
	}

	private static PrivilegedExceptionAction<QueueReceiver> createReceiverWrapped(
		final QueueSession queueSession, final Queue queue, final String msgSelector) {
		return new PrivilegedExceptionAction<QueueReceiver>() {
			public QueueReceiver run() throws Exception {
				return queueSession.createReceiver(queue, msgSelector);
			}
		};
	}
	
	private static PrivilegedExceptionAction<MessageConsumer> createMessageConsumerWrapped(
		final XAQueueSession queueSession, final Queue queue, final String msgSelector) {
		return new PrivilegedExceptionAction<MessageConsumer>() {
			public MessageConsumer run() throws Exception {
				return queueSession.createConsumer(queue, msgSelector);
			}
		};
	}

	public static QueueReceiver createReceiverWithPrivileges(QueueSession queueSession, Queue queue, final String msgSelector) throws JMSException {
		QueueReceiver result = null;
		try {
			PrivilegedExceptionAction<QueueReceiver> action = createReceiverWrapped(queueSession, queue, msgSelector);
			result = SecurityUtil.runAs(JMSHandle.SYSTEM_USER, action);
		}
		catch (PrivilegedActionException e) {
			 // A JMSException cause is rethrown as it is. Any other cause is dropped and the
			 // method returns null, so callers must check for null.
			 if(e.getCause() instanceof JMSException) {
				throw (JMSException)e.getCause();
			}
			// Ignore Exception
		}
		return result;
	}
	
	public static MessageConsumer createMessageConsumerWithPrivileges(XAQueueSession queueSession, Queue queue, 
	        final String msgSelector) throws JMSException {
		MessageConsumer result = null;
		try {
			PrivilegedExceptionAction<MessageConsumer> action = createMessageConsumerWrapped(queueSession, queue, msgSelector);
			result = SecurityUtil.runAs(JMSHandle.SYSTEM_USER, action);
		}
		catch (PrivilegedActionException e) {
			 // Same unwrapping as createReceiverWithPrivileges, but with createConsumer on an XA
			 // session.
			 if(e.getCause() instanceof JMSException) {
				throw (JMSException)e.getCause();
			}
			// Ignore Exception
		}
		return result;
	}

	
	public static Destination getDestination(Message jmsMessage) {
		Destination messageDestination = null;
		try {
			// get Queue name
			messageDestination = jmsMessage.getJMSDestination();
		} catch (JMSException jmsE) {
			// The failure is only logged at finer level and null is returned, so the caller gets
			// no exception.
			sLogger.finer(new Object[]{CoreLogMessages.SDP_25001_ERROR, jmsE});
		}
		return messageDestination;
	}
	
	private static String append(String selector, String key, String value) {
	    // A blank value adds nothing; otherwise the term is joined with and, unless the selector
	    // is empty. An empty selector plus domain d1 gives domain='d1', and adding cluster c1 then
	    // gives domain='d1' and cluster='c1'.
	    if(StringUtil.isEmpty(value))
	        return selector;
	    
	    if(!selector.isEmpty())
	        selector += " and ";
	    
	    return selector + key + "='" + jmsEscape(value)+ "'";
	}
	
	public static String appendDomainAndCluster(String selector) {
	    // Adds the same domain and cluster values that JMSSender stamps through setDomain and
	    // setCluster, so only messages stamped with this domain and cluster match. Example:
	    // (appName='Shop') with domain d1 and a blank cluster becomes (appName='Shop') and
	    // domain='d1'.
	    String domainName = MessagingUtil.getDomainName();
	    String clusterName = MessagingUtil.getClusterName();
	    
	    return append(append(selector,DOMAIN,domainName),CLUSTER,clusterName);
	}
}
