/*
 * String names for the namespace, elements and attributes of user preference XML, kept in one
 * class so that code reading the XML and code writing it share the same spellings. The class holds
 * no state besides these constants, and its constructor is protected, so it is not built directly.
 */
package oracle.sdp.messaging.userprefs;

import java.io.Serializable;

/**
 * Constants used by the User Preference XML Handler
 * and XML Streamer.
 * Do No Use.
 *
 * @deprecated There is no replacement for this
 */
@Deprecated
public class UserPrefsXMLConstants implements Serializable {
    /**
     * Package-private rather than private. It is fixed so that the serialized form stays
     * compatible even though the class has no instance fields.
     */
    static final long serialVersionUID = 6030102022262040294L;
    
     // XML NS alias
    public static final String DEFAULT_ENCODING = "UTF-8"; 
    public static final String NS_URI = "http://communications.oracle.com/ums";

    // XML elements names
    public static final String ELEM_USERS = "users";
    public static final String ELEM_USER = "user";
    public static final String ELEM_DEVICES = "devices";
    public static final String ELEM_DEVICE = "device";
    public static final String ELEM_CONTACTRULE = "contactrule";
    public static final String ELEM_ADDRESSES = "addresses";
    public static final String ELEM_ADDRESS = "address";
    public static final String ELEM_DESCRIPTION = "description";
    /**
     * This name and the next start with capitals, unlike the other element names. XML names are
     * case-sensitive, so documents must match exactly.
     */
    public static final String ELEM_RL = "RL";
    public static final String ELEM_RULESESSION = "RuleSession";
    public static final String ELEM_RULESET = "ruleset";
    public static final String ELEM_ADDRESSPTR = "addressptr";
    public static final String ELEM_FILTER = "filter";

    // Attribute names
    public static final String ATTR_GUID = "guid";
    public static final String ATTR_ID = "id";
    public static final String ATTR_OPERATION = "operation";
    public static final String ATTR_NAME = "name";    
    public static final String ATTR_CARRIER = "carrier";
    public static final String ATTR_DEFAULT = "default";
    public static final String ATTR_ENCODING = "encoding";
    public static final String ATTR_DELIVERYMODE = "deliverymode";

    // Attribute references  for IDREFs
    public static final String ATTR_REFID = "refid";

    // Attribute names for Dates & Strings
    public static final String ATTR_CREATED = "created";    
    public static final String ATTR_LASTMODIFIED = "lastmodified";    
    public static final String ATTR_VERSION = "version";
    public static final String ATTR_VALID = "valid";
    /**
     * This is the same text as the address element name. Element and attribute names do not clash
     * in XML, so sharing the string is harmless.
     */
    public static final String ATTR_ADDRESS = "address";
    /**
     * This is the only attribute name in camel case. Any parser lookup must use this exact casing.
     */
    public static final String ATTR_USERGUID = "userGuid";

	/**
	 * Like every attribute name here except userGuid, this one is plain lowercase.
	 */
	public static final String ATTR_CREATE = "create";

	public static final String ATTR_DELETE = "delete";

	public static final String ATTR_MODIFY = "modify";

    // Constants holder; not meant to be instantiated
    protected UserPrefsXMLConstants() {
    }
}
