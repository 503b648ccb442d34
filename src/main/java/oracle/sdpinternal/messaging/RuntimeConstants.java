package oracle.sdpinternal.messaging;

/**
 * This class defines default server-level constants.
 */

public class RuntimeConstants {

  /*
   * Names associated with the required set of AppData (ClientMetaDataHolder)
   * data that is gathered from (ClientHomes).
   */

  public static final String METADATA_APP_NAME = "AppName";

  /**
   * These keys name entries in the client metadata; the string values are what is stored and
   * looked up, so renaming a value breaks matching against data gathered earlier.
   */
  public static final String METADATA_APP_INSTANCE_NAME = "AppInstanceName";

  public static final String METADATA_CLIENT_TYPE = "ClientType";

  public static final String METADATA_SECURITY_PRINCIPAL = "Principal";

  public static final String METADATA_CLIENT_VERSION = "ClientVersion";

  public static final String METADATA_RECEIVING_URL = "ReceivingURL";

  /* Messaging WS Endpoint application name. */

  public static final String WS_LISTENER_APP_NAME = "UMSWS";

  /* Name associated with the WS callback token metadata. */

  public static final String METADATA_WS_CALLBACK_TOKEN = "CallbackToken";

  /**
   * The listener keys come in JNDI name and home class pairs, one pair for message listeners and
   * one for status listeners.
   */
  public static final String METADATA_MESSAGE_LISTENER_JNDI_NAME = 
      "MessageListenerJNDIName";

  public static final String METADATA_MESSAGE_LISTENER_HOME_CLASS = 
      "MessageListenerHomeClass";

  public static final String METADATA_STATUS_LISTENER_JNDI_NAME = 
      "StatusListenerJNDI";

  /**
   * The value differs from the constant name (no "Class" suffix), so lookups must use the constant
   * rather than a string built from its name.
   */
  public static final String METADATA_STATUS_LISTENER_HOME_CLASS = 
      "StatusListenerHome";

  /* 
   * Contains a String value that indicates whether the message has
   * already been redelivered by JMS.
   */
  public static final String METADATA_JMS_REDELIVERED = "JMSRedelivered";

  /* 
   * Contains a String value that indicates whether the message has
   * already been redelivered by messaging.
   */  
  public static final String METADATA_MESSAGING_REDELIVERED = "MessagingRedelivered";
  
  /* Name associated with the ViaApplication ClientMetaDataHolder data. */

  public static final String VIA_APPLICATION = "Via";

  /**
   * The remaining keys name further client metadata entries; as with the others, only the string
   * value matters to stored data.
   */
  public static final String DELEGATE = "Delegate";

  public static final String MESSAGE_CALLBACK_LISTENER = "MessageListener";

  public static final String STATUS_CALLBACK_LISTENER = "StatusListener";

  public static final String MESSAGE_CORRELATOR = "MessageCorrelator";

  public static final String STATUS_CORRELATOR = "StatusCorrelator";

  public static final String PARLAYX_REGISTRATION_ID = "ParlayXRegistrationId";

  /**
   * RuntimeConstants can not be instantiated so the constructor is marked private.
   */

  private RuntimeConstants() {
  }
}
