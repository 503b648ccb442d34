/*
 * Routes every messaging-store call to either a local or a remote store EJB, chosen when the store
 * home is looked up. The constructor looks the home up through JNDI. A flag read from the context
 * decides whether a local lookup is tried first, falling back to the remote home when the local
 * name is not bound. Each store operation creates a fresh store object from the cached home,
 * invokes it, and removes it in a finally block. When creation fails, the home is looked up again
 * once and creation is retried, so a stale cached home is replaced without the caller noticing.
 */
package oracle.sdpinternal.messaging;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.RemoveException;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

import oracle.sdp.messaging.AccessPoint;
import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.ApplicationInfo;
import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessageQuery;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.NoPermissionException;
import oracle.sdp.messaging.Status;
import oracle.sdp.messaging.filter.MessageFilter;
import oracle.sdpinternal.messaging.config.QueueInfoCommandMessage;
import oracle.sdpinternal.messaging.platform.MessagingPlatform;
import oracle.sdpinternal.messaging.platform.MessagingPlatformFactory;
import oracle.sdpinternal.messaging.storage.ClientStore;
import oracle.sdpinternal.messaging.storage.MessagingStoreLocal;
import oracle.sdpinternal.messaging.storage.MessagingStoreLocalHome;
import oracle.sdpinternal.messaging.storage.MessagingStoreRemote;
import oracle.sdpinternal.messaging.storage.MessagingStoreRemoteHome;
import oracle.sdpinternal.messaging.util.ClientUtil;
import oracle.sdpinternal.messaging.util.MessagingUtil;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * Adapter to transparently handle local or remote messaging store calls. 
 * <p>
 * <b>Details</b>:<br>
 * The primary use for this is to keep the client code consistent regardless of whether the messaging store
 * is local or remote. If the store is remote, then it will use the applicationInfo parameter in the constructor to 
 * provide additional information to the remote lookup outside of a WLS or WebSphere environment.
 * <p>
 */
public class StoreProxyAdapter implements ClientStore {

  /*---------------------------------------------------------------------------
  Variables 
  ---------------------------------------------------------------------------*/
  private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger(StoreProxyAdapter.class);
  /**
   * Shared by all instances. It supplies the global JNDI name used on local re-lookups and tells
   * initRemoteStoreHome whether the server is WebSphere.
   */
  private static MessagingPlatform platform = MessagingPlatformFactory.getInstance();
  /**
   * Non-null means operations go to the local store. isLocalStore checks only this field, so once
   * a local home is set the operation methods no longer use the remote home.
   */
  private MessagingStoreLocalHome localStoreHome = null;
  /**
   * Used only while no local home is set. It is replaced on every remote lookup, including the one
   * after a RemoteException in createRemoteStore.
   */
  private MessagingStoreRemoteHome remoteStoreHome = null;
  /**
   * Records the outcome of the last local lookup. initStoreHome reads it to decide whether a
   * failed local lookup may fall back to the remote store.
   */
  private boolean isStoreLocal = false;
  /**
   * Source of the local-lookup flag, of the local and in-container remote lookups, and of the
   * settings from which the standalone remote environment is built.
   */
  private Context jndiContext = null;
  /**
   * Passed to ClientUtil to build the remote JNDI environment, but only when neither container
   * check in initRemoteStoreHome holds.
   */
  private ApplicationInfo applicationInfo;
  /**
   * Static, so the lock taken in register covers every adapter instance in the class loader, not
   * just one object.
   */
  private static Object sSyncObject = new Object();
  
  /*---------------------------------------------------------------------------
  Public Methods 
  ---------------------------------------------------------------------------*/
  /**
   * Construct a messaging store adapter given a jndi context which is required to lookup a 
   * messaging store. 
   * 
   * @param jndiContext jndi context used for subsequent lookups to obtain a store object.
   * @param applicationInfo Root application info of the messaging client which is used to get 
   *        jndi connectivity information from.
   * @throws MessagingException 
   */
  public StoreProxyAdapter(Context jndiContext, ApplicationInfo applicationInfo) throws MessagingException {
    this.jndiContext = jndiContext;
    this.applicationInfo = applicationInfo;
    // The first lookup is eager, so a missing store home surfaces as a MessagingException from the
    // constructor rather than on the first call. reLookup false selects the component-environment
    // local name and gives the remote lookup no second attempt.
    initStoreHome(false);
  }

  /**
   * Set an application info used for jndi lookups if required.
   * @param applicationInfo the new application info; the store home is looked up again if it differs
   * @throws MessagingException 
   */
  public void setApplicationInfo(ApplicationInfo applicationInfo) throws MessagingException {
    ApplicationInfo oldApplicationInfo = this.applicationInfo;
    this.applicationInfo = applicationInfo;
    // The lookup is repeated only when the info actually changes, so an equal value keeps the
    // cached home without a JNDI round trip. Because equals is called on the new value, it must be
    // non-null.
    if (!this.applicationInfo.equals(oldApplicationInfo)) {
      initStoreHome(false);
    }
  }
  
  /**
   * @param jndiContext jndi context used for subsequent lookups
   */
  public void setJndiContext(Context jndiContext) {
    // No lookup happens here. The new context takes effect at the next initStoreHome call, which
    // follows a failed create or a changed application info.
    this.jndiContext = jndiContext;
  }
  
  /*---------------------------------------------------------------------------
  Private Methods 
  ---------------------------------------------------------------------------*/
  private void initStoreHome(final boolean reLookup) throws MessagingException {
    // Read from the JNDI environment with default "false", so without the property only the remote
    // path is tried.
    String isGlassFish = MessagingUtil.getEnvironmentProperty(jndiContext, "sdpm/EnableLocalStoreLookup", "false");
    // Boolean.valueOf ignores case, so "true" or "TRUE" gives true, while "yes" or "1" gives false
    // and selects the remote branch.
    boolean isGF = Boolean.valueOf(isGlassFish);
    if(isGF){
      try { 
          initLocalStoreHome(reLookup); 
      } catch (MessagingException me) {
          // Falls back only when the local name is not bound; in exactly that case
          // initLocalStoreHome clears isStoreLocal and keeps the NameNotFoundException as the
          // cause. Any other local failure, such as a bound object of the wrong type, is rethrown
          // without trying the remote store.
          if (!isStoreLocal && me.getCause() instanceof NameNotFoundException) {
              sLogger.finest(new Object[]{"Did not find local Messaging Store. Attempting to find remote Messaging Store..."});
              initRemoteStoreHome(reLookup);
          } else {
              throw me; 
          }
      }
    } else {
          initRemoteStoreHome(reLookup);
      }   
  }
  
  /**
   * The first lookup goes through the component environment entry; a re-lookup goes through the
   * global name the platform derives from the module path. Either way isStoreLocal is set only
   * after the cast succeeds.
   */
  private void initLocalStoreHome(final boolean reLookup) throws MessagingException {
    try {
      if (reLookup) {
        localStoreHome = (MessagingStoreLocalHome) jndiContext.lookup( platform.getLocalJNDIName("OraSDPM/ejb/sdpmessagingserver/MessagingStoreLocal"));
        this.isStoreLocal = true;
      } else {
        localStoreHome = (MessagingStoreLocalHome)jndiContext.lookup("java:comp/env/sdpm/MessagingStore");
        this.isStoreLocal = true;
      }
    } catch (NameNotFoundException nnfe) {
      // Cleared so initStoreHome may fall back to the remote store; the exception is kept as the
      // cause for the instanceof check there.
      this.isStoreLocal = false;
      sLogger.log(CoreLogMessages.SDP_25503_ERROR, nnfe);
      throw new MessagingException("Could not get Local Messaging Store Home.", nnfe);
    } catch (Exception e) { 
      // Any other failure, including a ClassCastException from a wrongly typed binding, leaves
      // isStoreLocal and localStoreHome as they were.
      sLogger.log(CoreLogMessages.SDP_25503_ERROR, e);
      throw new MessagingException("Could not get Messaging Store Home.", e); 
    }
  }
  
  private void initRemoteStoreHome(final boolean reLookup) throws MessagingException {
    // Inside these two containers, the caller's own context can resolve the remote home directly.
    // Elsewhere, a dedicated context is built from applicationInfo.
    if (MessagingUtil.isContainerWLS() || platform.getServerPlatformSupport().isWebSphere()) { 
      try { 
        // narrow is used instead of a plain cast because a remote lookup may return an IIOP stub,
        // which only PortableRemoteObject.narrow converts to the home interface.
        remoteStoreHome = (MessagingStoreRemoteHome) PortableRemoteObject.narrow(
            jndiContext.lookup( "OraSDPM/ejb/sdpmessagingserver/MessagingStoreRemote" ),
            MessagingStoreRemoteHome.class);
      } catch (Exception e) { 
        sLogger.log(CoreLogMessages.SDP_25503_ERROR, e);
        throw new MessagingException("Could not get Messaging Store Home.", e); 
      } 
    } else {
      Context tempContext = null;      //temporary context used for Remote store lookup
      try {
        // Get remote store
        Hashtable env = ClientUtil.getServerJNDIEnvironment(jndiContext, applicationInfo);
        // A separate InitialContext is opened for this lookup and closed in finally, so
        // jndiContext itself is never changed or closed.
        tempContext = new InitialContext(env);
        try {
          remoteStoreHome = (MessagingStoreRemoteHome) PortableRemoteObject.narrow(tempContext.lookup("MessagingStoreRemote"), MessagingStoreRemoteHome.class);
        } catch (NamingException ne) {
          // Only a re-lookup gets a second attempt. A failed lookup from the constructor or from
          // setApplicationInfo is rethrown and then wrapped by the outer catch.
          if (reLookup) {
              // The environment is copied so the load-balance entry is added only to the second
              // context and not to the map that ClientUtil returned.
              Hashtable dupEnv = new Hashtable(env);
              dupEnv.put("oracle.j2ee.rmi.loadBalance", "lookup");
              // The first context is closed before it is replaced; the new one is closed in finally.
              try {
                tempContext.close();
              } catch (NamingException ce) {
                sLogger.throwing("Could not close jndi context of remote Messaging Store", ce);
              }
              tempContext = new InitialContext(dupEnv);
              // Listing JNDI entries needs extra round trips, so it runs only when finest logging
              // is enabled.
              if (sLogger.isFinestLoggable()) {
                sLogger.finest(new Object[]{MessagingUtil.listJNDIEntries(tempContext)});
              }
              remoteStoreHome = (MessagingStoreRemoteHome)PortableRemoteObject.narrow(
                  tempContext.lookup("MessagingStoreRemote"), MessagingStoreRemoteHome.class);
          } else {
            throw ne;
          }
        }
      } catch (Exception e) { 
        // Failures from building the environment, opening either context, or either lookup all end
        // here and are wrapped with the same message.
        sLogger.log(CoreLogMessages.SDP_25503_ERROR, e);
        throw new MessagingException("Could not get Messaging Store Home.", e); 
      } finally {
        // tempContext is null when building the environment or the first InitialContext failed. A
        // close error is only logged, so it cannot replace the result or the exception already
        // being thrown.
        if (tempContext != null) {
          try {
            tempContext.close();
          } catch (NamingException ne) {
            sLogger.throwing("Could not close jndi context of remote Messaging Store", ne);
          }
        }
      }
    }
  }

  /**
   * A RemoteException triggers one full re-lookup through initStoreHome with reLookup true,
   * followed by one more create. A CreateException is wrapped without any retry.
   */
  private MessagingStoreRemote createRemoteStore() throws MessagingException {
    try {
      return remoteStoreHome.create();
    } catch (RemoteException re) {  // dead connection / stale stub; reestablish jndi connection and try again
      sLogger.throwing("Caught RMI RemoteException while creating remote Messaging store object. Attempting to do new JNDI lookup of remote Messaging store home...", re);
      try {
        initStoreHome(true);
        return remoteStoreHome.create();
      } catch (Exception exe) { 
        // The original RemoteException is what gets logged, while the retry's failure becomes the
        // cause of the thrown MessagingException.
        sLogger.log(CoreLogMessages.SDP_25503_ERROR, re);
        throw new MessagingException(exe); 
      } 
    } catch (CreateException e) { 
      throw new MessagingException(e); 
    }
  }
  
  /**
   * Unlike the remote variant, any exception from create, not only a remote one, leads to one
   * re-lookup and one more create.
   */
  private MessagingStoreLocal createLocalStore() throws MessagingException {
    try {
      return localStoreHome.create();
    } catch (Exception e) {
      // Try re-establishing the jndi connection in case the cached connection is stale (in a cluster)
      sLogger.throwing("Caught Exception while creating local Messaging store object. Attempting to do new JNDI lookup of local Messaging store home...", e);
      try {
        initStoreHome(true);
        return localStoreHome.create();
      } catch (Exception exc) { 
        sLogger.log(CoreLogMessages.SDP_25503_ERROR, e);
        throw new MessagingException(exc);  
      }
    }
  }
  
  /**
   * Removal errors are logged and swallowed, so calling this from a finally block never hides the
   * operation's result or its exception.
   */
  private void removeStore(MessagingStoreLocal store) {
    try {
      store.remove();
    } catch (EJBException ee) { 
      sLogger.throwing("Error while removing the local store EJB object", ee);
    } catch (RemoveException ee) {
      sLogger.throwing("Error while removing the local store EJB object", ee);
    }    
  }
  
  /**
   * Same rule for the remote bean: RemoteException and RemoveException are logged, never thrown.
   */
  private void removeStore(MessagingStoreRemote store) {
    try {
      store.remove();
    } catch (RemoteException re) { 
      sLogger.throwing("Error while removing the remote store EJB object", re);
    } catch (RemoveException re) {
      sLogger.throwing("Error while removing the remote store EJB object", re);
    }    
  }
  
  /**
   * The route depends on this field and not on isStoreLocal. An adapter whose flag was false, or
   * whose local name was not bound at construction, keeps it null and always goes remote.
   */
  private boolean isLocalStore() { 
    return localStoreHome != null;
  }
  
  /*---------------------------------------------------------------------------
  Implementation of ClientStore - See ClientStore for method comments
  ---------------------------------------------------------------------------*/
  @Override
  public List<Status> getStatus(RequestInfo reqInfo, String msgID, List<Address> recipients) 
      throws MessagingException, NoPermissionException {
    // This is the pattern of every operation below: a fresh bean per call, removed in finally.
    // Local calls declare no RemoteException, while remote ones convert it into a
    // MessagingException.
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        return store.getStatus(reqInfo, msgID, recipients);
      } finally {
        removeStore(store);
      }
    }
    // Reached only when no local home is set, because the local branch above always returns or
    // throws.
    MessagingStoreRemote store = createRemoteStore();
    try {
      return store.getStatus(reqInfo, msgID, recipients);
    } catch (RemoteException re) { 
      throw new MessagingException(re); 
    } finally {
      removeStore(store);
    }
  }

  @Override
  public List<Status> getStatus(RequestInfo reqInfo, String messageID) 
      throws MessagingException, NoPermissionException {
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        return store.getStatus(reqInfo, messageID);
      } finally {
        removeStore(store);
      }
    }
    MessagingStoreRemote store = createRemoteStore();
    try {
      return store.getStatus(reqInfo, messageID);
    } catch (RemoteException re) { 
      throw new MessagingException(re); 
    } finally {
      removeStore(store);
    }
  }

  @Override
  public QueueInfoCommandMessage registerEJBApplicationInfo(ApplicationInfo appInfo) throws MessagingException {
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        return store.registerEJBApplicationInfo(appInfo);
      } finally {
        removeStore(store);
      }
    }
    MessagingStoreRemote store = createRemoteStore();
    try {
      return store.registerEJBApplicationInfo(appInfo);
    } catch (RemoteException re) { 
      // Unlike the other operations, this remote failure is logged with SDP_25504 before being
      // wrapped.
      sLogger.log(CoreLogMessages.SDP_25504_ERROR, re);
      throw new MessagingException(re); 
    } finally {
      removeStore(store);
    }      
  }

  @Override
  public QueueInfoCommandMessage register(RequestInfo reqInfo) throws MessagingException 
  {
   // registrations are serialized across all adapter instances; a failed call is retried once
   synchronized (sSyncObject)  
    {
      // Example: if the first register call throws a RemoteException and the second succeeds, the
      // second result is returned and nothing is logged. If the second call also fails, its
      // exception reaches the outer catch, is logged, and is thrown as a MessagingException.
      try {
        if (isLocalStore()) {
          MessagingStoreLocal store = createLocalStore();
          try {
            return store.register(reqInfo);
          } catch (Exception e) {
            // The retry reuses the same bean rather than creating a new one. In the local branch,
            // any exception, including a MessagingException from the store, gets this second
            // attempt.
            return store.register(reqInfo);
          } finally {
            removeStore(store);
          } 
        }
        MessagingStoreRemote store = createRemoteStore();
        try {
          return store.register(reqInfo);
        } catch (RemoteException re) {
          // Only a RemoteException is retried on the remote path. A MessagingException from the
          // first call skips the retry and goes straight to the outer catch.
          return store.register(reqInfo);
        } finally {
          removeStore(store);
        }
      } catch (Exception e) {
        sLogger.log(CoreLogMessages.SDP_25504_ERROR, e);
        // A MessagingException, including one from createLocalStore or createRemoteStore, is
        // rethrown unchanged; anything else is wrapped, so callers see only MessagingException.
        if(e instanceof MessagingException){
          throw (MessagingException)e;
        }else{
          throw new MessagingException(e);
        }
      }
    }
  }
  
  @Override
  public void unregisterEJBApplicationInfo(RequestInfo reqInfo) throws MessagingException {
    throw new RuntimeException("This feature is not yet supported.");
  }
  
  @Override
  public void registerAccessPoint(RequestInfo reqInfo, AccessPoint accessPoint) throws MessagingException {
    // Has no result, so both branches sit in if/else instead of using an early return as the query
    // methods do.
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        store.registerAccessPoint(reqInfo, accessPoint);
      } finally {
        removeStore(store);
      }
    } else {
      MessagingStoreRemote store = createRemoteStore();
      try {
        store.registerAccessPoint(reqInfo, accessPoint);
      } catch (RemoteException re) { 
        throw new MessagingException(re); 
      } finally {
        removeStore(store);
      }
    }
  }

  @Override
  public void unregisterAccessPoint(RequestInfo reqInfo, AccessPoint accessPoint) throws MessagingException {
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        store.unregisterAccessPoint(reqInfo, accessPoint);
      } finally {
        removeStore(store);
      }
    } else {
      MessagingStoreRemote store = createRemoteStore();
      try {
        store.unregisterAccessPoint(reqInfo, accessPoint);
      } catch (RemoteException re) { 
        throw new MessagingException(re); 
      } finally {
        removeStore(store);
      }
    }
  }

  @Override
  public List<AccessPoint> getAccessPoints(RequestInfo reqInfo) throws MessagingException, NoPermissionException {
    // The store's NoPermissionException passes straight through both branches; only a remote
    // RemoteException is converted.
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        return store.getAccessPoints(reqInfo);
      } finally {
        removeStore(store);
      }
    }
    MessagingStoreRemote store = createRemoteStore();
    try {
      return store.getAccessPoints(reqInfo);
    } catch (RemoteException re) { 
      throw new MessagingException(re); 
    } finally {
      removeStore(store);
    }
  }
  
  @Override
  public void registerMessageFilter(RequestInfo reqInfo, MessageFilter filter) throws MessagingException, NoPermissionException {
    // Filter registration follows the same create, call and remove sequence. The filter object is
    // handed to the bean as is, with no checks here.
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        store.registerMessageFilter(reqInfo, filter);
      } finally {
        removeStore(store);
      }
    } else {
      MessagingStoreRemote store = createRemoteStore();
      try {
        store.registerMessageFilter(reqInfo, filter);
      } catch (RemoteException re) { 
        throw new MessagingException(re); 
      } finally {
        removeStore(store);
      }
    }
  }
  
  @Override
  public void unregisterMessageFilter(RequestInfo reqInfo, MessageFilter filter) throws MessagingException, NoPermissionException {
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        store.unregisterMessageFilter(reqInfo, filter);
      } finally {
        removeStore(store);
      }
    } else {
      MessagingStoreRemote store = createRemoteStore();
      try {
        store.unregisterMessageFilter(reqInfo, filter);
      } catch (RemoteException re) { 
        throw new MessagingException(re); 
      } finally {
        removeStore(store);
      }
    }    
  }
  
  @Override
  public List<MessageFilter> getMessageFilters(RequestInfo reqInfo) throws MessagingException, NoPermissionException {
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        return store.getMessageFilters(reqInfo);        
      } finally {
        removeStore(store);
      }
    }
    MessagingStoreRemote store = createRemoteStore();
    try {
      return store.getMessageFilters(reqInfo);
    } catch (RemoteException re) { 
      throw new MessagingException(re); 
    } finally {
      removeStore(store);
    }
  }
  
  @Override
  public void registerReceivingURL(RequestInfo reqInfo, String receivingURL) throws MessagingException {
    // The URL is passed through unchanged. Validation, if any, happens in the store bean, and its
    // exceptions propagate to the caller.
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        store.registerReceivingURL(reqInfo, receivingURL);
      } finally {
        removeStore(store);
      }
    } else {
      MessagingStoreRemote store = createRemoteStore();
      try {
        store.registerReceivingURL(reqInfo, receivingURL);
      } catch (RemoteException e) { 
        throw new MessagingException(e); 
      } finally {
        removeStore(store);
      }
    }
  }

  @Override
  public void unregisterReceivingURL(RequestInfo reqInfo) throws MessagingException {
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        store.unregisterReceivingURL(reqInfo);
      } finally {
        removeStore(store);
      }
    } else {
      MessagingStoreRemote store = createRemoteStore();
      try {
        store.unregisterReceivingURL(reqInfo);
      } catch (RemoteException e) { 
        throw new MessagingException(e); 
      } finally {
        removeStore(store);
      }
    }
  }
  
  @Override
  public Message retrieveMessage(RequestInfo reqInfo, String messageGUID) throws MessagingException, NoPermissionException {
    // The message returned is whatever the store bean returns; the adapter adds no caching, so
    // each call creates and removes a new bean.
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        return store.retrieveMessage(reqInfo, messageGUID);
      } finally {
        removeStore(store);
      }
    } 
    MessagingStoreRemote store = createRemoteStore();
    try {
      return store.retrieveMessage(reqInfo, messageGUID);
    } catch (RemoteException e) { 
      throw new MessagingException(e); 
    } finally {
      removeStore(store);
    }
  }

  @Override
  public Set<DeliveryType> getSupportedDeliveryTypes() throws MessagingException {
    // Takes no RequestInfo, yet it still creates and removes a bean on every call, so repeated
    // queries each cost a create.
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        return store.getSupportedDeliveryTypes();
      } finally {
        removeStore(store);
      }
    } 
    MessagingStoreRemote store = createRemoteStore();
    try {
      return store.getSupportedDeliveryTypes();
    } catch (RemoteException e) { 
      throw new MessagingException(e); 
    } finally {
      removeStore(store);
    }
  }

  @Override
  public Set<String> getSupportedChannels() throws MessagingException {
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        return store.getSupportedChannels();
      } finally {
        removeStore(store);
      }
    } 
    MessagingStoreRemote store = createRemoteStore();
    try {
      return store.getSupportedChannels();
    } catch (RemoteException e) { 
      throw new MessagingException(e); 
    } finally {
      removeStore(store);
    }
  }

  @Override
  public List<String> retrieveMessageIDs(RequestInfo reqInfo, MessageQuery query) throws MessagingException {
    // The query is forwarded unchanged, and the IDs come back exactly as the store returns them;
    // only a remote RemoteException is converted.
    if (isLocalStore()) {
      MessagingStoreLocal store = createLocalStore();
      try {
        return store.retrieveMessageIDs(reqInfo, query);
      } finally {
        removeStore(store);
      }
    }
    MessagingStoreRemote store = createRemoteStore();
    try {
      return store.retrieveMessageIDs(reqInfo, query);
    } catch (RemoteException e) { 
      throw new MessagingException(e); 
    } finally {
      removeStore(store);
    }
  }
}
