package oracle.sdpinternal.messaging;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.math.BigInteger;
import java.util.List;
import java.util.regex.Pattern;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Transient;

import oracle.sdp.messaging.AccessPoint;
import oracle.sdp.messaging.DeliveryType;
import oracle.sdpinternal.messaging.util.Externalizer;
import oracle.sdpinternal.messaging.util.Normalizer;
import oracle.sdpinternal.messaging.util.StringUtil;

/**
 * A persistent access point keyed by a string identifier built from delivery type, address and
 * keyword, so two access points with the same three parts map to the same row.
 */
@Entity
@Table(name = "ACCESS_POINT")
public class AccessPointImpl extends MessagingObjectImpl implements AccessPoint, Externalizable {

    private static final long serialVersionUID = -3713246863255946635L;
    /**
     * Splits on runs of whitespace, so "stop  now" yields the two tokens "stop" and "now".
     */
    private static Pattern keywordPattern = Pattern.compile("\\s+");

    @Enumerated(EnumType.STRING)
    @Column(name = "AP_TYPE")
    private AccessPointType type;

    @Enumerated(EnumType.STRING)
    @Column(name = "DELIVERY_TYPE")
    private DeliveryType deliveryType;

    /** Access Point value. */
    @Basic
    @Column(name = "ADDRESS_VALUE")
    private String value;

    /** Keyword. */
    @Basic
    @Column(name = "KEYWORD")
    private String keyword;

    @Column(name = "IDENTIFIER")
    @Id
    private String identifier;

    @OneToMany(mappedBy = "accessPoint", cascade = { CascadeType.ALL }, fetch = FetchType.EAGER)
    private List<AccessPointWrapper> clientAccessPoints;

    /** Access Point for configuration. */
    @Transient
    private AccessPoint originalAccessPoint;

    // =====================================================================
    // constructors
    // =====================================================================

    /**
     * Default constructor.
     * <p>
     * Required by JPA.
     */
    public AccessPointImpl() {

    }

    /**
     * Constructor.
     * 
     * @param type
     * @param deliveryType
     * @param address
     * @param keyword
     * @param originalAccessPoint
     */
    public AccessPointImpl(final AccessPointType type, final DeliveryType deliveryType, final String address, final String keyword,
            final AccessPoint originalAccessPoint) {

        // The keyword and original access point may be null; a null keyword simply leaves the
        // identifier without a keyword part.
        if (type == null || deliveryType == null || address == null) {
            throw new IllegalArgumentException("The input parameters can't be null.");
        }

        this.type = type;
        this.deliveryType = deliveryType;

        // Reduce a jabber IM address to its ID.
        String addressValue = address.trim();
        if (DeliveryType.IM == deliveryType) {
            // If jabber
            String network = IMAddress.getNetwork(addressValue);
            // Only jabber IM addresses are reduced to their ID; other IM networks keep the full
            // trimmed address.
            if ("jabber".equals(network)) {
                addressValue = IMAddress.getID(addressValue);
            }
        }

        // Number ranges are validated but kept verbatim, since address normalization would not
        // apply to a "min,max" pair.
        if (type == AccessPointType.NUMBER_RANGE) {
            if (!checkNumberRange(addressValue)) {
                throw new IllegalArgumentException("The value is malformed.");
            }
        }
        else {
            // normalize the address
            addressValue = Normalizer.normalizeAddress(addressValue, deliveryType);
        }
        this.value = addressValue;
        this.keyword = AccessPointImpl.normalizeKeywordString(keyword);
        // Must run after value and keyword are normalized, so the identifier reflects the stored
        // forms, e.g. "SMS:123 stop" for keyword " STOP ".
        this.identifier = createIdentifier(this.deliveryType, this.value, this.keyword);

        // used for configuration
        this.originalAccessPoint = originalAccessPoint;

    }

    public AccessPointImpl(final AccessPointType type, final DeliveryType deliveryType, final String address, final String keyword) {
        // The cast picks the normalizing constructor, so the value and identifier are normalized.
        this(type, deliveryType, address, keyword, (AccessPoint) null);
    }

    /**
     * Constructs a AccessPoint with an identifier. If the identifier is null, it is created from the delivery type, address and keyword.
     * 
     * @param accessPointType
     * @param deliveryType
     * @param address
     * @param aKeyword
     * @param identifier
     */
    public AccessPointImpl(final AccessPointType accessPointType, final DeliveryType deliveryType, final String address,
            final String aKeyword, final String identifier) {

        if (accessPointType == null || deliveryType == null || address == null) {
            throw new IllegalArgumentException("The input parameters can't be null.");
        }

        this.type = accessPointType;
        this.deliveryType = deliveryType;

        // Reduce a jabber IM address to its ID.
        String addressValue = address.trim();
        if (DeliveryType.IM == deliveryType) {
            // If jabber
            String network = IMAddress.getNetwork(addressValue);
            if ("jabber".equals(network)) {
                addressValue = IMAddress.getID(addressValue);
            }
        }

        // Unlike the other constructor, the address is not normalized here for non-range types, so
        // the value is stored as trimmed.
        if (accessPointType == AccessPointType.NUMBER_RANGE) {
            if (!checkNumberRange(addressValue)) {
                throw new IllegalArgumentException("The value is malformed.");
            }
        }
        this.value = addressValue;
        this.keyword = AccessPointImpl.normalizeKeywordString(aKeyword);
        if (identifier == null) {
            this.identifier = createIdentifier(this.deliveryType, this.value, this.keyword);
        }
        else {
            // A caller-supplied identifier is kept as given and may differ from the derived one;
            // toExtendedString shows it when it does.
            this.identifier = identifier;
        }

    }

    // =====================================================================
    // methods
    // =====================================================================

    /**
     * Get the identifier. The identifier is composed of deliveryType + address + keyword.
     * 
     * @param deliveryType
     * @param address
     * @param keyword
     */
    private String createIdentifier(final DeliveryType deliveryType, final String address, final String keyword) {
        StringBuilder buffer = new StringBuilder();
        // Delivery type and address are separated by a colon, and the keyword by a single space,
        // e.g. "SMS:123,456 stop".
        buffer.append(deliveryType.toString()).append(":").append(address);

        if (keyword != null) {
            buffer.append(" ").append(keyword);
        }
        return buffer.toString();
    }

    /**
     * Gets the access point delivery type.
     * 
     * @return DeliveryType
     */
    @Override
    public DeliveryType getDeliveryType() {

        return this.deliveryType;
    }

    /**
     * Sets the delivery type of the access point.
     * 
     * @param deliveryType
     */
    public void setDeliveryType(DeliveryType deliveryType) {

        // Setters do not recompute the identifier, so changing the delivery type, value or keyword
        // leaves the stored identifier unchanged.
        this.deliveryType = deliveryType;
    }

    /**
     * Gets the type of the access point.
     * 
     * @return the type
     */
    @Override
    public AccessPointType getType() {
        return this.type;
    }

    /**
     * Sets the type of the access point.
     * 
     * @param type
     */
    public void setType(AccessPointType type) {
        this.type = type;
    }

    /**
     * Gets the value of the access point.
     * 
     * @return the value of the access point
     */
    @Override
    public String getValue() {
        return this.value;
    }

    /**
     * Sets the value of the access point.
     * 
     * @param value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gets the keyword of the access point.
     * 
     * @return the keyword
     */
    @Override
    public String getKeyword() {

        return this.keyword;
    }

    /**
     * Sets the keyword of the access point.
     * 
     * @param keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getIdentifier() {
        return identifier;
    }

    /**
     * Sets the identifier of the access point.
     * 
     * @param identifier
     */
    public void setIdentifier(final String identifier) {
        this.identifier = identifier;
    }

    public List<AccessPointWrapper> getClientAccessPoints() {
        return clientAccessPoints;
    }

    public void setClientAccessPoints(List<AccessPointWrapper> clientAccessPoints) {
        this.clientAccessPoints = clientAccessPoints;
    }

    @Override
    public AccessPoint getOriginalAccessPoint() {
        return this.originalAccessPoint;
    }

    /**
     * String representation of the AccessPoint: delivery type, address and, if present, the keyword.
     * 
     * @return String
     */
    @Override
    public String toString() {

        if (this.type == AccessPointType.SINGLE_ADDRESS) {
            StringBuilder buffer = new StringBuilder();
            // The address is normalized again on output, because values set through setValue or
            // the identifier constructor may not be normalized.
            buffer.append(deliveryType.toString()).append(":").append(Normalizer.normalizeAddress(value, deliveryType));

            if (keyword != null) {
                buffer.append(" ").append(keyword);
            }
            return buffer.toString();
        }
        else if (this.type == AccessPointType.NUMBER_RANGE) {
            StringBuilder buffer = new StringBuilder();
            // Range values are bracketed, e.g. "SMS:[100,200]", and not normalized.
            buffer.append(deliveryType.toString()).append(":[").append(value).append("]");
            if (keyword != null) {
                buffer.append(" ").append(keyword);
            }
            return buffer.toString();
        }
        else {
            // Any other type has no string form, so callers printing this may see "null".
            return null;
        }

    }

    public String toAddressString() {

        if (this.type == AccessPointType.SINGLE_ADDRESS) {
            StringBuilder buffer = new StringBuilder();
            buffer.append(deliveryType.toString()).append(":").append(Normalizer.normalizeAddress(value, deliveryType));

            return buffer.toString();
        }
        else if (this.type == AccessPointType.NUMBER_RANGE) {
            return deliveryType.toString() + ":[" + value + "]";
        }
        else {
            return null;
        }

    }

    public String toExtendedString() {
        StringBuilder buffer = new StringBuilder();
        if (identifier != null) {
            // Show the identifier if it does not match the one derived from the fields.
            if (!identifier.equals(createIdentifier(deliveryType, value, keyword))) {
                buffer.append("(").append(identifier).append(") ");
            }
        }

        buffer.append(toString());

        return buffer.toString();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // originalAccessPoint and clientAccessPoints take no part in equality or hashing, matching
        // equals below.
        int result = super.hashCode();
        result = prime * result + ((this.deliveryType == null) ? 0 : this.deliveryType.hashCode());
        result = prime * result + ((this.identifier == null) ? 0 : this.identifier.hashCode());
        result = prime * result + ((this.keyword == null) ? 0 : this.keyword.hashCode());
        result = prime * result + ((this.type == null) ? 0 : this.type.hashCode());
        result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Relies on the superclass equals for null handling, because obj is dereferenced below
        // without its own null check.
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        AccessPointImpl other = (AccessPointImpl) obj;
        if (this.deliveryType == null) {
            if (other.deliveryType != null) {
                return false;
            }
        }
        else if (!this.deliveryType.equals(other.deliveryType)) {
            return false;
        }
        if (this.identifier == null) {
            if (other.identifier != null) {
                return false;
            }
        }
        else if (!this.identifier.equals(other.identifier)) {
            return false;
        }
        if (this.keyword == null) {
            if (other.keyword != null) {
                return false;
            }
        }
        else if (!this.keyword.equals(other.keyword)) {
            return false;
        }
        if (this.type == null) {
            if (other.type != null) {
                return false;
            }
        }
        else if (!this.type.equals(other.type)) {
            return false;
        }
        if (this.value == null) {
            if (other.value != null) {
                return false;
            }
        }
        else if (!this.value.equals(other.value)) {
            return false;
        }
        return true;
    }

    /**
     * Returns true if it is in the proper form, such as 123,321.
     */
    private boolean checkNumberRange(String value) {
        // Find the first ","
        int firstComma = value.indexOf(",");
        // Find the last "," -- since the number range only contains one ",".
        int lastComma = value.lastIndexOf(",");

        // Number range can only contain one "," and it cannot be the first or the last character
        if ((firstComma == -1) || (firstComma != lastComma) || (firstComma == 0) || (firstComma == (value.length() - 1))) {
            return false;
        }

        String min = value.substring(0, firstComma);
        String max = value.substring(firstComma + 1);

        try {
            // BigInteger allows arbitrarily long numbers, but a sign or whitespace around either
            // part is parsed or rejected by BigInteger itself; any parse failure returns false.
            BigInteger minInteger = new BigInteger(min);
            BigInteger maxInteger = new BigInteger(max);

            // The min number has to be positive
            if (minInteger.compareTo(BigInteger.ZERO) != 1) {
                return false;
            }

            // The min cannot be greater than the max
            if (minInteger.compareTo(maxInteger) == 1) {
                return false;
            }
        }
        catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * Normalizes a keyword string. The keyword string can contain several tokens, with white space as token delimiter. These things are done in this
     * method:
     * <ol>
     * <li>If the string is empty, a null value is returned.</li>
     * <li>Trim the beginning and ending white spaces.</li>
     * <li>Parse off the tokens</li>
     * <li>Lowercase every letter in every token</li>
     * <li>Re-assemble the string with single spaces</li>
     * </ol>
     * 
     * @param keywordStr
     *            the keyword string to be normalized
     * @return the normalized keyword string
     */
    static String normalizeKeywordString(String keywordStr) {
        // Empty input yields null, which later means the identifier and string forms omit the
        // keyword part.
        if (StringUtil.isEmpty(keywordStr)) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        final String trimmed = keywordStr.trim();

        String[] tokens = keywordPattern.split(trimmed);
        for (int i = 0; i < tokens.length; i++) {
            // toLowerCase uses the default locale, so the result can vary with the platform locale
            // for some letters.
            builder.append(tokens[i].toLowerCase());
            if (i < tokens.length - 1) {
                builder.append(" ");
            }
        }

        return builder.toString();
    }

    /**
     * Returns the keyword tokens. This method does simple white space parsing, assuming the keyword has already been normalized, for example, trimmed and
     * all lowercase.
     * 
     * @return the tokens
     */
    public String[] getKeywordTokens() {
        // Fails if the keyword is null, as happens when none was given.
        return keywordPattern.split(this.keyword);
    }

    /**
     * Gets the normalized address string stored in this access point. This method does not include any delivery type prefix.
     * 
     * @return the full normalized address
     */
    @Override
    public String getNormalizedValue() {
        if (this.type == AccessPointType.NUMBER_RANGE) {
            return value;
        }

        return Normalizer.normalizeAddress(value, deliveryType);
    }

    // Externalizable
    @Override
    public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
        // Fields must be read in exactly the order writeExternal writes them, after the superclass
        // state.
        super.readExternal(input);

        this.type = Externalizer.readEnum(input, AccessPointType.class);
        this.deliveryType = Externalizer.readEnum(input, DeliveryType.class);
        this.value = Externalizer.readString(input);
        this.keyword = Externalizer.readString(input);
        this.identifier = Externalizer.readString(input);
        // originalAccessPoint is carried through serialization although it is not persisted by
        // JPA.
        this.originalAccessPoint = (AccessPoint) input.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput output) throws IOException {

        super.writeExternal(output);

        Externalizer.writeEnum(output, type);
        Externalizer.writeEnum(output, deliveryType);
        Externalizer.writeString(output, value);
        Externalizer.writeString(output, keyword);
        Externalizer.writeString(output, identifier);
        output.writeObject(this.originalAccessPoint);
    }
}
