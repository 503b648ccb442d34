/*
 * Models a messaging address as a JPA entity and an Externalizable value, keyed by a UUID string
 * assigned just before it is first persisted. An address can point to a failover address, forming
 * a chain: the failover setter rejects loops, and the recipient id and original recipient setters
 * push their values down that chain. Equality and hashing use the delivery type, the address type
 * and the normalized value, so values that normalize to the same string compare equal. There are
 * three string forms: a display form, a canonical form copied into ADDRESS_STRING on persist, and
 * an external form that lists the whole failover chain.
 */
package oracle.sdpinternal.messaging;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.PrePersist;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.AddressType;
import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.StatusType;
import oracle.sdpinternal.messaging.util.Externalizer;
import oracle.sdpinternal.messaging.util.Normalizer;

@Entity
@Table(name = "ADDRESS")
public class AddressImpl extends MessagingObjectImpl implements Address, Externalizable {
  private static final long serialVersionUID = -7786109232854188205L;
  @Basic
  @Column(name = "VALUE")
  private String              value;
  @Enumerated(EnumType.STRING)
  @Column(name = "TYPE")
  private AddressType         type;
  @Enumerated(EnumType.STRING)
  @Column(name = "DELIVERY_TYPE")
  private DeliveryType        deliveryType;
  @Basic
  @Column(name = "TIMEOUT")
  private int                 timeout;
  @Enumerated(EnumType.STRING)
  @Column(name = "SUCCESS_STATUS")
  private StatusType          successStatusType = StatusType.DELIVERY_TO_GATEWAY_SUCCESS;
  /**
   * Cascade ALL means persisting or removing this address does the same to the next address in the
   * chain, and so on down the chain.
   */
  @OneToOne(cascade = CascadeType.ALL)
  @JoinColumn(name = "FAILOVER_ADDRESS_ID")
  private AddressImpl         failoverAddress;
  @OneToOne(cascade = CascadeType.ALL)
  @JoinColumn(name = "ORIGINAL_RECIPIENT")
  private AddressImpl         originalRecipient;
  @Basic
  @Column(name = "RECIPIENT_ID")
  private String              recipientId;
  /**
   * Primary key, filled with a random UUID by prePersist when still null; clone and
   * clearPrimaryKey reset it so a fresh key is issued.
   */
  @Id
  @Column(name = "ADDR_ID")
  private String              tlAddressId;
  /**
   * Persisted copy of toCanonicalString, refreshed on every prePersist; it is not written by
   * writeExternal.
   */
  @Basic
  @Column(name = "ADDRESS_STRING")
  private String              addressString;

  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "CREATION_DATE")
  private Calendar           date;

  /**
   * Public no-arg constructor needed by JPA and by Externalizable deserialization; value and type
   * stay null until set.
   */
  public AddressImpl() {
    date = Calendar.getInstance();
  }

  /**
   * setValue must run before setAddressType, because setAddressType throws while value is still
   * null.
   */
  public AddressImpl(final String value, final AddressType type, final DeliveryType deliveryType) {
    this.setValue(value);
    this.setAddressType(type);
    this.setDeliveryType(deliveryType);
    date = Calendar.getInstance();
  }

  public void setValue(final String value) {
    if (value == null) {
      throw new IllegalArgumentException("Address value cannot be null");
    }
    // Whitespace-only values such as "   " are rejected as well as the empty string.
    if (value.trim().isEmpty()) {
      throw new IllegalArgumentException("Address value cannot be empty");
    }
    this.value = value;
  }

  public String getValue() {
    return value;
  }

  /**
   * Delegates to Normalizer with the current type; equals, hashCode and all string forms use this
   * result rather than the raw value.
   */
  public String getNormalizedValue() {
    return Normalizer.normalizeAddress(value, type);
  }

  public void setFailoverAddress(final Address address) {
    // The check uses value equality, so an address equal in delivery type, type and normalized
    // value is also refused, not only the same instance.
    if (this.equals(address)) {
      throw new IllegalArgumentException("Cannot set self as failover address!");
    }
    if (address != null) {
      ensureNoFailoverChainLoop(address);
    }
    failoverAddress = (AddressImpl)address;
  }

  /**
   * Walks from the given address along getFailoverAddress, seeding the visited set with this
   * address, and throws when any next address is already in the set. Example: setting B as
   * failover of A when B→C→A visits C, then finds A already present and throws. The set relies on
   * equals and hashCode, so an equal address counts as a repeat.
   */
  private void ensureNoFailoverChainLoop(final Address address) {
    Set<Address> visited = new HashSet<Address>();
    visited.add(this);

    Address current = address;
    while (current.getFailoverAddress() != null) {
      final Address nextAddress = current.getFailoverAddress();
      if (!visited.add(nextAddress)) {
        throw new IllegalArgumentException("Failover address chain may not be a loop");
      }
      current = nextAddress;
    }
  }

  public AddressImpl getFailoverAddress() {
    return failoverAddress;
  }

  public AddressType getAddressType() {
    return type;
  }

  public void setAddressType(final AddressType type) {
    if (this.value == null) {
      throw new IllegalArgumentException("AddressType cannot be null");
    }
    else {
      this.type = type;
    }
  }

  /**
   * Encoding, name and carrier are kept in the inherited metadata store under namespace "SDPM",
   * not in a field of this class.
   */
  public void setEncoding(final String encoding) {
    this.setMetaData("SDPM", "_NS_ADDRESS_ENCODING", encoding);
  }

  public String getEncoding() {
    return this.getMetaData("SDPM", "_NS_ADDRESS_ENCODING");
  }

  public void setName(final String name) {
    this.setMetaData("SDPM", "_NS_ADDRESS_NAME", name);
  }

  public String getName() {
    return this.getMetaData("SDPM", "_NS_ADDRESS_NAME");
  }

  public DeliveryType getDeliveryType() {
    return deliveryType;
  }

  public void setDeliveryType(DeliveryType deliveryType) {
    this.deliveryType = deliveryType;
  }

  public String getCarrier() {
    return this.getMetaData("SDPM", "_NS_ADDRESS_CARRIER");
  }

  public void setCarrier(final String carrier) {
    this.setMetaData("SDPM", "_NS_ADDRESS_CARRIER", carrier);
  }

  public int getTimeout() {
    return timeout;
  }

  public void setTimeout(int timeout) {
    this.timeout = timeout;
  }

  public StatusType getSuccessStatusType() {
    return successStatusType;
  }

  public void setSuccessStatusType(StatusType successStatusType) {
    // Null or any status whose isSuccessType is false falls back to DELIVERY_TO_GATEWAY_SUCCESS,
    // so the field never holds a non-success status through this setter.
    if ((successStatusType == null) || !successStatusType.isSuccessType()) {
      successStatusType = StatusType.DELIVERY_TO_GATEWAY_SUCCESS;
    }
    this.successStatusType = successStatusType;
  }

  public String getRecipientId() {
    return recipientId;
  }

  /**
   * An id already held by the original recipient overrides the argument. This address keeps its
   * first non-null id and ignores later ones, while the effective id is still passed to every
   * failover address down the chain.
   */
  public void setRecipientId(final String recipientId) {
    String effectiveRecipientId = recipientId;
    if ((originalRecipient != null) && (originalRecipient.recipientId != null)) {
      effectiveRecipientId = originalRecipient.recipientId;
    }
    if (this.recipientId == null) {
      this.recipientId = effectiveRecipientId;
    }
    if (failoverAddress != null) {
      failoverAddress.setRecipientId(effectiveRecipientId);
    }
  }

  public void clearPrimaryKey() {
    tlAddressId = null;
  }

  public AddressImpl getOriginalRecipient() {
    return originalRecipient;
  }

  /**
   * The same original recipient reference is set on this address and on every failover address
   * down the chain.
   */
  public void setOriginalRecipient(final Address address) {
    //set original recipient current addr and chain to failover.
    this.originalRecipient = ((AddressImpl)address);
    if (failoverAddress != null) {
      failoverAddress.setOriginalRecipient(address);
    }
  }

  public Calendar getDate() {
    return date;
  }

  public void setDate(final Calendar date) {
    this.date = date;
  }

  public boolean equals(final Object o) {
    if (this == o) {
      return true;
    }
    if (o == null) {
      return false;
    }
    if (!(o instanceof AddressImpl)) {
      return false;
    }

    final AddressImpl impl = (AddressImpl)o;

    // Both enums compare by identity, and the values compare after normalization.
    return deliveryType == impl.deliveryType &&
           type == impl.type &&
           (getNormalizedValue() == null && impl.getNormalizedValue() == null ||
            getNormalizedValue().equals(impl.getNormalizedValue()));
  }

  /**
   * Sums the hashes of the same three parts equals compares, so equal addresses get equal hashes;
   * a null part adds zero.
   */
  public int hashCode() {
    int hash = 0;
    if (getNormalizedValue() != null) {
      hash += getNormalizedValue().hashCode();
    }
    if (deliveryType != null) {
      hash += deliveryType.hashCode();
    }
    if (type != null) {
      hash += type.hashCode();
    }
    return hash;
  }

  public String toString() {
    return toString(false);
  }

  public String toString(final boolean withFailover) {
    final StringBuilder builder = new StringBuilder();

    // if GROUP, USER or APPROLE then use type, otherwise use deliveryType
    if (type == AddressType.GROUP || type == AddressType.USER || type == AddressType.APPROLE)
      builder.append(type);
    else {
      if (deliveryType != null)
        builder.append(deliveryType);
    }

    builder.append(':');
    builder.append(getNormalizedValue());

    // Each failover level nests its own bracket, e.g. A [failover=B [failover=C]].
    if (withFailover && failoverAddress != null) {
      builder.append(" [failover=");
      builder.append(failoverAddress.toString(withFailover));
      builder.append(']');
    }

    return builder.toString();
  }

  /**
   * method only used internally. Generates a string from this address,
   * without its failover chain; it is stored as the persisted address string.
   *
   * @return String encoded from address object
   */
  public String toCanonicalString() {
    final StringBuilder builder = new StringBuilder();

    // use DeliveryType if present
    // EMAIL:... vs. IM:...
    if (deliveryType != null)
      builder.append(deliveryType);
    // no DeliveryType - use AddressType
    // GROUP:... vs. USER:...
    else
      builder.append(type);

    builder.append(":");
    builder.append(this.getNormalizedValue());

    return builder.toString();
  }

  /**
   * Method returns the external format of this address, including its
   * failover chain.
   * note! this is different from toString();
   *
   * @return external address format
   */
  public String toExternalFormat() {
    final StringBuilder builder = new StringBuilder();

    // the external format of an address
    // is TYPE:ADDRESS,TYPE:ADDRESS,TYPE:ADDRESS
    // where primary address is left of the comma
    // and successive failover addresses are on the right

    // use DeliveryType if present
    // EMAIL:... vs. IM:...
    if (deliveryType != null)
      builder.append(deliveryType);
    // no DeliveryType - use AddressType
    // GROUP:... vs. USER:...
    else
      builder.append(type);

    builder.append(':');
    builder.append(this.getNormalizedValue());

    // Recursion ends at the last failover; the loop check in setFailoverAddress keeps the chain
    // finite. Example: A with failover B gives the canonical form of A, a comma, then that of B.
    if (failoverAddress != null) {
      builder.append(",");
      builder.append(failoverAddress.toExternalFormat());
    }

    return builder.toString();
  }

  public Object clone() throws CloneNotSupportedException {
    // Only the failover chain is cloned here, one level per recursive call; originalRecipient
    // stays whatever super.clone left.
    final AddressImpl clone = (AddressImpl)super.clone();
    if (failoverAddress != null) {
      clone.failoverAddress = (AddressImpl)failoverAddress.clone();
    }
    // Clearing the key makes the copy a new row when persisted, rather than a duplicate of this
    // address's primary key.
    clone.tlAddressId = null;
    return clone;
  }

  @PrePersist
  public void prePersist() {
    if (tlAddressId == null) {
      tlAddressId = UUID.randomUUID().toString();
    }
     // Refreshed on every persist callback, so ADDRESS_STRING follows the current delivery type,
     // type and normalized value.
     addressString = toCanonicalString();
  }
  
  private String getAddressString(){
    return toCanonicalString();
  }
  private void setAddressString(String add){
    
  }
  
  /**
   * Reads fields in exactly the order writeExternal writes them; changing one side without the
   * other corrupts the stream.
   */
  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    super.readExternal(in);
    this.value = Externalizer.readString(in);
    this.type = Externalizer.readEnum(in, AddressType.class);
    this.deliveryType = Externalizer.readEnum(in, DeliveryType.class);
    this.timeout = in.readInt();
    this.successStatusType = Externalizer.readEnum(in, StatusType.class);
    this.recipientId = Externalizer.readString(in);
    this.tlAddressId = Externalizer.readString(in);
    // A boolean flag precedes each optional nested address so a null reference is never passed to
    // readObject or writeObject.
    boolean hasFailoverAddress = in.readBoolean();
    if (hasFailoverAddress) {
      this.failoverAddress = (AddressImpl)in.readObject();
    }
    boolean hasOriginalRecipient = in.readBoolean();
    if (hasOriginalRecipient) {
      this.originalRecipient = (AddressImpl)in.readObject();
    }
    date = Externalizer.readCalendar(in);
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    super.writeExternal(out);
    Externalizer.writeString(out, this.value);
    Externalizer.writeEnum(out, this.type);
    Externalizer.writeEnum(out, this.deliveryType);
    out.writeInt(this.timeout);
    Externalizer.writeEnum(out, this.successStatusType);
    Externalizer.writeString(out, this.recipientId);
    Externalizer.writeString(out, this.tlAddressId);
    if (null == failoverAddress) {
      out.writeBoolean(false);
    }
    else {
      out.writeBoolean(true);
      out.writeObject(this.failoverAddress);
    }
    if (null == originalRecipient) {
      out.writeBoolean(false);
    }
    else {
      out.writeBoolean(true);
      out.writeObject(this.originalRecipient);
    }
    Externalizer.writeCalendar(out, date);
  }

  /**
   * For URI delivery the channel is the URI scheme: "mailto:x" gives "mailto", a URI without a
   * scheme gives null, and an unparsable value gives "". Any other delivery type gives its enum
   * string; a null delivery type throws NullPointerException on toString.
   */
  public static String getChannel(Address address) {
    if (address.getDeliveryType() == DeliveryType.URI) {
      try {
        URI uri = new URI(address.getValue());
        return uri.getScheme();
      } catch (URISyntaxException use) {
        // ignore!
      }
      return "";
    } 
    return address.getDeliveryType().toString();
  }
}
