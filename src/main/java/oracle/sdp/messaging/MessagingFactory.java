package oracle.sdp.messaging;

import java.math.BigInteger;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import oracle.sdp.messaging.filter.MessageFilter;
import oracle.sdpinternal.messaging.AccessPointImpl;
import oracle.sdpinternal.messaging.AddressImpl;
import oracle.sdpinternal.messaging.MessageImpl;
import oracle.sdpinternal.messaging.MessageQueryImpl;
import oracle.sdpinternal.messaging.MimeType;
import oracle.sdpinternal.messaging.filter.MessageFilterImpl;
import oracle.sdpinternal.messaging.util.StringUtil;
import oracle.security.jps.runtime.AppSecurityContext;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

/**
 * Factory class that creates messaging objects<p>
 * 
 */
public class MessagingFactory {
    
    /**
     * One logger for all factory methods; each IllegalArgumentException thrown below is first
     * logged at finest level.
     */
    private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger(MessagingFactory.class);

    /**
     * Only the first occurrence splits the delivery type from the value, so values may contain
     * further colons.
     */
    private static final char ADDRESS_DT_SEPARATOR = ':';
    
    /**
     String for prefix for APPROLE appid
     */
    public static final String APPROLE_APPID_PREFIX = getString(";appId=");
    
    /**
     * Returns the supplied string unchanged.
     * @param inString
     * @return inString
     */
    private static String getString(String inString)
    {
    	return inString;
    }
    
    /**
     * Create an AccessPoint with the supplied arguments and returns it.
     * @param accessPointType the accessPointType
     * @param deliveryType the deliveryType
     * @param value the value
     * @return AccessPoint the created accessPoint
     * @see AccessPoint
     */
    public static AccessPoint createAccessPoint(AccessPoint.AccessPointType accessPointType, DeliveryType deliveryType,
            String value) {
        return new AccessPointImpl(accessPointType, deliveryType, value, null, (AccessPoint) null);
    }

    /**
     * Create an AccessPoint with the supplied arguments and returns it.
     * @param accessPointType the accessPointType
     * @param deliveryType the deliveryType
     * @param value the value
     * @param keyword the keyword
     * @return AccessPoint the created accessPoint
     * @see AccessPoint
     */
    public static AccessPoint createAccessPoint(AccessPoint.AccessPointType accessPointType, DeliveryType deliveryType,
            String value, String keyword) {
        return new AccessPointImpl(accessPointType, deliveryType, value, keyword, (AccessPoint) null);
    }
    
    /**
     * Create an AccessPoint from the given address.
     * @param address
     * @return AccessPoint the created accessPoint
     * @see AccessPoint
     */
    public static AccessPoint createAccessPoint(Address address){
    	// Address is checked before its fields are read; a null delivery type or value is rejected
    	// rather than stored.
    	if (address == null) {
            sLogger.finest("Throw IllegalArgumentException, address is null");
            throw new IllegalArgumentException("Address is null.");
        }
        DeliveryType deliveryType = address.getDeliveryType();
        String value = address.getValue();
        
        if (deliveryType == null) {
            throw new IllegalArgumentException("DeliveryType of Address is null.");
        }
        if (value == null) {
            throw new IllegalArgumentException("Address value of Address is null.");
        }
        // Always a single-address access point with no keyword.
        return new AccessPointImpl(
                    AccessPoint.AccessPointType.SINGLE_ADDRESS,deliveryType,value, null, (AccessPoint) null);
    }

    /**
     * Create an AccessPoint with keyword from the given address.
     * @param address
     * @param keyword
     * @return AccessPoint the created accessPoint
     * @see AccessPoint
     */
    public static AccessPoint createAccessPoint(Address address, String keyword){
    	if (address == null) {
            sLogger.finest("Throw IllegalArgumentException, address is null");
            throw new IllegalArgumentException("Address is null.");
        }
        DeliveryType deliveryType = address.getDeliveryType();
        String value = address.getValue();
        
        if (deliveryType == null) {
            throw new IllegalArgumentException("DeliveryType of Address is null.");
        }
        if (value == null) {
            throw new IllegalArgumentException("Address value of Address is null.");
        }
        return new AccessPointImpl(
                    AccessPoint.AccessPointType.SINGLE_ADDRESS,deliveryType,value,keyword, (AccessPoint) null);
    }
    
    /**
     * Expand the given AccessPoint instance into a list of String objects. 
     * @param accessPoint the accessPoint
     * @return List<String> the addresses
     * @see AccessPoint
     */
    public static List<String> expandAccessPoint(AccessPoint accessPoint){
    	return expandAccessPoint(accessPoint,true);
    }
    
    /**
     * Expand the given AccessPoint instance into a list of String objects. 
     * @param accessPoint the accessPoint
     * @param prefixDeliveryType boolean to prefix delivery type with address
     * @return List<String> the addresses
     * @see AccessPoint
     */
    public static List<String> expandAccessPoint(AccessPoint accessPoint, boolean prefixDeliveryType){
    	// A null accessPoint throws NullPointerException; types other than SINGLE_ADDRESS and
    	// NUMBER_RANGE give an empty list.
    	List<String> addresses = new ArrayList<String>();
    	
    	if(accessPoint.getType() == AccessPoint.AccessPointType.SINGLE_ADDRESS){
    		if(prefixDeliveryType){
    			addresses.add(accessPoint.toString());
    		}else{
    			// The cast requires an AccessPointImpl; any other AccessPoint implementation
    			// throws ClassCastException.
    			addresses.add(((AccessPointImpl)accessPoint).toAddressString());
    		}
    	}else if(accessPoint.getType() == AccessPoint.AccessPointType.NUMBER_RANGE){
			String val = accessPoint.getValue();
			// The value must be "start,end" with both numbers inclusive, e.g. "100,103" gives 100,
			// 101, 102 and 103. If start exceeds end the list is empty. A missing comma throws
			// ArrayIndexOutOfBoundsException and non-digits throw NumberFormatException.
			// BigInteger allows numbers longer than a long, and the list holds one entry per
			// number in the range.
			String vals[] = val.split(AccessPoint.NUMBER_RANGE_DELIMITER);
			BigInteger start = new BigInteger(vals[0]);
			BigInteger end  = new BigInteger(vals[1]);
			for(; start.compareTo(end) <= 0; start=start.add(BigInteger.ONE)){
				// Each expanded entry keeps the delivery type and keyword of the range it came
				// from.
				AccessPoint ap = new AccessPointImpl(AccessPoint.AccessPointType.SINGLE_ADDRESS,accessPoint.getDeliveryType(),
						start.toString(), accessPoint.getKeyword(), accessPoint);
				if(prefixDeliveryType){
					addresses.add(ap.toString());
				}else{
					addresses.add(((AccessPointImpl)ap).toAddressString());
				}
			}
		}
    	return addresses;
    }

    /**
     * Create a single or failover address
     * @param value address
     * @return Address the created address
     */    
    public static Address createAddress(String value) {
        if (value == null) {
            sLogger.finest("Throw IllegalArgumentException, address is null");
            throw new IllegalArgumentException("Supplied argument cannot be null.");
        }
        
        // Whitespace-only values are rejected like empty ones.
        if (value.trim().equals("")) {
            sLogger.finest("Throw IllegalArgumentException, address is empty");
            throw new IllegalArgumentException("Supplied argument cannot be empty.");
        }
        
        // Each element becomes one address. The first is the returned head, and each later one is
        // the failover of the one before it, so the chain follows input order.
        String[] addrs = StringUtil.toArray(value);
        
        Address head = null;
        Address active = null;
                
        for (String addr : addrs) {
            if (head == null) {
                head =  createSingleAddress(addr);
                active = head;
            } else {
                Address newAddr = createSingleAddress(addr);
                // The link is set before active moves on, otherwise the new address would be
                // dropped from the chain.
                active.setFailoverAddress(newAddr); // link up
                active = newAddr;
            }
        }
        return head;
    }

    /**
     * Helper method to create a single address
     * @param value The String value containing the address
     * @return The address created
     */
    private static Address createSingleAddress(String value)
    {
        if (value == null) {
            sLogger.finest("Throw IllegalArgumentException, address is null");            
            throw new IllegalArgumentException("Supplied argument cannot be null.");
        }
        
        if (value.trim().equals("")) {
            sLogger.finest("Throw IllegalArgumentException, address is empty");            
            throw new IllegalArgumentException("Supplied argument cannot be empty.");
        }
        
        //Find the delivery type first ie where we find the first ADDRESS_DT_SEPARATOR
        int idx = value.indexOf(ADDRESS_DT_SEPARATOR);
        
        // A value without a colon has no delivery type and cannot be built.
        if (idx < 0) {
            // No DT separator found
            sLogger.finest("Throw IllegalArgumentException, Deliverytype missing in address");
            throw new IllegalArgumentException("Deliverytype missing in address");
        }
        
        // For example, "EMAIL:a@b" splits into "EMAIL" and "a@b". With a leading colon the
        // delivery type string is empty.
        String deliveryTypeStr = value.substring(0, idx);
        String addrValue = value.substring(idx+1);                        
        return buildAddress(addrValue, deliveryTypeStr,null);        
    }
    
	/**
	 * utility method to generate an APPROLE address.
	 * @param roleName
	 * @param appId
	 * @return the APPROLE address
	 */
	public static Address createAppRoleAddress(String roleName, String appId){
		if (roleName == null) {
            sLogger.finest("Throw IllegalArgumentException, roleName is null");            
            throw new IllegalArgumentException("RoleName cannot be null.");
        }
		
		// Builds the type's string form, a colon, the role name and, when appId is given,
		// ";appId=" plus appId. The result is then parsed through createAddress. Without appId,
		// buildAddress adds the current application ID later.
		StringBuilder sb = new StringBuilder(AddressType.APPROLE + "");
		sb.append(ADDRESS_DT_SEPARATOR);
		sb.append(roleName);		
		if(appId != null){
			sb.append(APPROLE_APPID_PREFIX);
			sb.append(appId);
		}		
		return createAddress(sb.toString());
	}
    
    /**
     * Creates an array of addresses from the supplied array of address strings.
     * @param addressStrings the address strings
     * @return Address[] the address array
     */    
    public static Address[] createAddress(String[] addressStrings) {
        // A null array throws NullPointerException, and any null or blank element throws before an
        // array is returned.
        Address[] addrs = new Address[addressStrings.length];
        for (int i = 0; i < addressStrings.length; i++) {
            addrs[i] = createAddress(addressStrings[i]);
        }
        return addrs;
    }
    
    /**
     * Build an address from the supplied arguments.
     * 
     * @param address the address
     * @param deliveryTypeStr the extended delivery type specification
     * @param emailMode used only in case of email. email sending mode whether "To", "Cc", "Bcc".
     * @return Address the address
     * @throws IllegalArgumentException On illegal values
     */
    public static Address buildAddress(final String address, final String deliveryTypeStr,String emailMode) {
        Address addr = null;
        String appRoleValue = null;
        
        if (address == null) {
            sLogger.finest("Throw IllegalArgumentException, address is null");            
            throw new IllegalArgumentException("Address cannot be null.");
        }
        try {
            // The string is tried as a delivery type first. An IllegalArgumentException from this
            // try falls back to the USER, GROUP and APPROLE address types. Any other string is
            // rejoined with its value and parsed as a URI, e.g. "mailto" and "a@b" become
            // "mailto:a@b".
            DeliveryType dt = DeliveryType.getDeliveryTypeFromExternalFormat(deliveryTypeStr);
            addr = buildAddress(address, dt, emailMode);
        } catch (IllegalArgumentException e) {          
            // these entities can be delivery types (dt) or address types as well
            if (deliveryTypeStr.equalsIgnoreCase(AddressType.USER.toString())) {
                // USER and GROUP addresses carry no delivery type, and their value is not trimmed.
                addr = new AddressImpl(address, AddressType.USER, null);
                if(emailMode != null){
                    addr.setMetaData(MessagingObject.NAMESPACE_SDPM, Address.EMAIL_MODE, emailMode);
                }
            } else if (deliveryTypeStr.equalsIgnoreCase(AddressType.GROUP.toString())) {
                addr = new AddressImpl(address, AddressType.GROUP, null);
                if(emailMode != null){
                    addr.setMetaData(MessagingObject.NAMESPACE_SDPM, Address.EMAIL_MODE, emailMode);
                }
            } else if (deliveryTypeStr.equalsIgnoreCase(AddressType.APPROLE.toString())) {
            	// append the applicationId to the APPROLE Address
            	// if it does not contain one
            	if(! address.contains(APPROLE_APPID_PREFIX)){
            		// The case-sensitive check looks for ";appId=" anywhere in the value. When it
            		// is absent, the application ID from the security context is appended, e.g.
            		// "Admin" with ID "hr" becomes "Admin;appId=hr". A blank ID is rejected.
            		String appID = AppSecurityContext.getApplicationID();
                	if(appID == null || appID.trim().length() == 0){
                		String errMsg =
                			"APPROLE address must contain an appId or the application must configure the application.name property in JpsFilter (web.xml) or JpsInterceptor (ejb-jar.xml)";
                		sLogger.finest("Throw IllegalArgumentException, " + address + " " + errMsg);
                		throw new IllegalArgumentException(errMsg);
                	}
                	appRoleValue = address + APPROLE_APPID_PREFIX + appID;
            	}
            	else{
            		appRoleValue = address;
            	}
            	addr = new AddressImpl(appRoleValue, AddressType.APPROLE, null);
                if(emailMode != null){
                    addr.setMetaData(MessagingObject.NAMESPACE_SDPM, Address.EMAIL_MODE, emailMode);
                }
            } else {
                //send to the top to try to be an URI
                addr = buildAddress(deliveryTypeStr + ADDRESS_DT_SEPARATOR + address, DeliveryType.URI, emailMode); 
            }
        }
        // Null here means the delivery type reached the default branch of the switch below.
        if (addr == null) {
            sLogger.finest("Throw IllegalArgumentException, Unsupported delivery type: " + deliveryTypeStr);
            throw new IllegalArgumentException("Unsupported delivery type: " + deliveryTypeStr);
        }
        
        return addr;
    }

   /**
    * Build an address from the supplied arguments.
    * 
    * @param address the address
    * @param dt the delivery type
    * @param emailMode used only in case of email. email sending mode whether "To", "Cc", "Bcc".
    * @return Address the address
    * @throws IllegalArgumentException On illegal values
    */
   public static Address buildAddress(final String address, final DeliveryType dt, String emailMode) {
       Address addr = null;
        if (address == null) {
            sLogger.finest("Throw IllegalArgumentException, address is null");
            throw new IllegalArgumentException("Address cannot be null");
        }
        // Only this overload trims the value.
        String addrTrimmed = address.trim();
        // A null delivery type throws NullPointerException. Types without a case fall through to
        // default and return null.
        switch (dt) {
        case EMAIL:
            addr = new AddressImpl(addrTrimmed, AddressType.EMAIL, DeliveryType.EMAIL);
            // The email mode is recorded only for EMAIL and URI here; other delivery types ignore
            // it.
            if(emailMode != null){
                addr.setMetaData(MessagingObject.NAMESPACE_SDPM, Address.EMAIL_MODE, emailMode);
            }
            break;
        case MOBILE_PUSH:
            addr = new AddressImpl(addrTrimmed, AddressType.MSISDN, DeliveryType.MOBILE_PUSH);
            break;
        case EMS:
            addr = new AddressImpl(addrTrimmed, AddressType.MSISDN, DeliveryType.EMS);
            break;
        case FAX:
            addr = new AddressImpl(addrTrimmed, AddressType.MSISDN, DeliveryType.FAX);
            break;
        case IM:
            addr = new AddressImpl(addrTrimmed, AddressType.IM, DeliveryType.IM);
            break;
        case MMS:
            addr = new AddressImpl(addrTrimmed, AddressType.MSISDN, DeliveryType.MMS);
            break;
        case ONE_WAY_PAGER:
            addr = new AddressImpl(addrTrimmed, AddressType.UNKNOWN, DeliveryType.ONE_WAY_PAGER);
            break;
        case SMS:
            addr = new AddressImpl(addrTrimmed, AddressType.MSISDN, DeliveryType.SMS);
            break;
        case TWO_WAY_PAGER:
            addr = new AddressImpl(addrTrimmed, AddressType.UNKNOWN, DeliveryType.TWO_WAY_PAGER);
            break;
        case VOICE:
            addr = new AddressImpl(addrTrimmed, AddressType.MSISDN, DeliveryType.VOICE);
            break;
        case WAP_PUSH:            
            addr = new AddressImpl(addrTrimmed, AddressType.MSISDN, DeliveryType.WAP_PUSH);
            break;
        case WORKLIST:
            addr = new AddressImpl(addrTrimmed, AddressType.UNKNOWN, DeliveryType.WORKLIST);
            break;
        case URI:
            // Delivery Type URI was chosen explicitly. Make sure the URI address is valid
            // Need to support addr's that are both prefixed with "URI:" and addr's that are not.
            String tempAddr = addrTrimmed.toUpperCase();
            if (tempAddr.startsWith("URI:")) {
               tempAddr = tempAddr.substring(4);
               addrTrimmed = addrTrimmed.substring(4);
            }
			try {
				URI u = new URI(addrTrimmed);
				// The scheme is lower-cased and the address rebuilt from the decoded
				// scheme-specific part and fragment, e.g. "MAILTO:a@b#x" becomes "mailto:a@b#x".
				// Escapes such as "%20" come back decoded.
				if (u.getScheme() != null) {
					String uriStr=u.getScheme().toLowerCase()+":"+ u.getSchemeSpecificPart();
					if(u.getFragment()!=null)
						uriStr+='#'+u.getFragment();
                    addr = new AddressImpl(uriStr, AddressType.URI, DeliveryType.URI);
				}
				else{
				// Scheme-less, relative URIs are kept as trimmed.
				addr = new AddressImpl(addrTrimmed, AddressType.URI, DeliveryType.URI);
				}
            } catch (URISyntaxException use) {
                // The parse error is rethrown as IllegalArgumentException, the same type used for
                // every other invalid address.
                sLogger.finest("Throw IllegalArgumentException, Illegal URI address found: " + addrTrimmed);
                throw new IllegalArgumentException("Illegal URI address found: " + addrTrimmed);
            }
            if(emailMode != null){
                addr.setMetaData(MessagingObject.NAMESPACE_SDPM, Address.EMAIL_MODE, emailMode);
            }
            break;
        default:
            break;
        }
        return addr;
    }
   
   /**
    * Utility method to get email mode from Address.
    * @param address
    * @return email mode if email else "To"
    */
   public static String getRecipientType(Address address){
       // Without recorded email metadata the recipient type is "To". A null address throws
       // NullPointerException.
       String emailMode = address.getMetaData(MessagingObject.NAMESPACE_SDPM, Address.EMAIL_MODE);
       if(emailMode == null)emailMode = Address.EMAIL_MODE_TO;
       return emailMode; 
   }    

    /**
     * Creates an empty Message object.
     * @return Message the empty message
     * @see Message
     */
    public static Message createMessage() {
        return new MessageImpl();
    }

    /**
     * Creates a text message.
     * @param text the text
     * @return Message the text message
     * @throws MessagingException On errors
     */
    public static Message createTextMessage(String text) throws MessagingException {
        try {
            Message msg = createMessage();
            // Any failure from setContent is wrapped, so callers see only MessagingException.
            msg.setContent(text, MimeType.TEXT_PLAIN.toString());
            return msg;
        } catch (Exception e) {
            throw new MessagingException("Exception while creating Message: ", e);
        }
    }

    /**
     * Creates a text message with the given charset.
     * @param text the text
     * @param charset the charset
     * @return Message the text message
     * @throws MessagingException On errors
     */
    public static Message createTextMessage(String text, String charset) throws MessagingException {
        try {
            Message msg = createMessage();
            // The charset is quoted as given, e.g. UTF-8 adds "; charset=\"UTF-8\"". A null
            // charset becomes the text "null".
            msg.setContent(text, MimeType.TEXT_PLAIN + "; charset=\""+charset+"\"");
            return msg;
        } catch (Exception e) {
            throw new MessagingException("Exception while creating Message: ", e);
        }
    }
    
    /**
     * Creates an empty MessageInfo object.
     * @return MessageInfo the message info, or null if it could not be created
     * @see MessageInfo
     */
    public static MessageInfo createMessageInfo() {
        MessageInfo messageInfo = null;
        try {
            // A new instance is made reflectively on each call. Failures are logged and swallowed,
            // so callers must handle a null result.
            messageInfo = (MessageInfo) messageInfoClass.newInstance();

        } catch (Throwable t) {
            String[] parameters = {MESSAGE_INFO};
            sLogger.log(CoreLogMessages.SDP_25701_ERROR, t, parameters);
        }
        return messageInfo;
    }
    
    /**
     * Client application should use this API when it wants to search into the message pipelines, ie, when an application
     * wants to be able to search for messages that are in processing within the gateway.
     *
     * @return MessageQuery the message query
     * @see MessageQuery
     */
    public static MessageQuery createMessageQuery() {
       return new MessageQueryImpl();
    }
    
    /**
     * create filter for black/white listing and email validation.
     *
     * @param pattern the pattern
	 * @param fieldType the field type
	 * @param fieldName the field name
	 * @param action the action
     * @return MessageFilter the message filter.
     * @see MessageFilter
     */
    public static MessageFilter createMessageFilter(String pattern, MessageFilter.FieldType fieldType,
    		String fieldName, MessageFilter.Action action){
    	return new MessageFilterImpl(pattern, fieldType, fieldName, action);
    }
    
    /**
     * create Black list filter.
     * @param pattern
     * @return MessageFilter the message filter.
     * @see MessageFilter
     */
    public static MessageFilter createBlacklistFilter(String pattern){
    	// Blacklist and whitelist differ only in action; both match the sender with no field data.
    	return createMessageFilter(pattern,MessageFilter.FieldType.SENDER,null,MessageFilter.Action.REJECT);
    }
    
    /**
     * create White list filter.
     * @param pattern
     * @return MessageFilter the message filter.
     * @see MessageFilter
     */
    public static MessageFilter createWhitelistFilter(String pattern){
    	return createMessageFilter(pattern,MessageFilter.FieldType.SENDER,null,MessageFilter.Action.ACCEPT);
    }
    
    /** Name of the MessageInfo implementation class
     * 
     */
    private static final String MESSAGE_INFO = "oracle.sdpinternal.messaging.MessageInfoImpl";
    
    
    /** handle to the Class instance for the MessageInfo implementation */
    private final static Class<?> messageInfoClass;
    
    
    /**
     * Initialize the class. 
     */
    static {                
        try {            
            // Loaded once when the class initializes. If loading fails,
            // ExceptionInInitializerError leaves the whole factory unusable, not just
            // createMessageInfo.
            messageInfoClass = Class.forName(MESSAGE_INFO);            
        } catch (Throwable t) {
            throw new ExceptionInInitializerError(t);
        }
    }
}
