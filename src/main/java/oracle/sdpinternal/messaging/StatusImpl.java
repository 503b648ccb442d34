/*
 * Holds one delivery status report for a message and persists it as a JPA entity in the STATUS
 * table. The report records the type, text, date, message and gateway ids, sender and recipient
 * addresses, a linked failover status, and failover and resend counters. Chunk data for split
 * messages is marked transient, so it is not stored in the table but does travel in the
 * externalized form. The primary key is created just before the first persist. readExternal must
 * read fields in exactly the order writeExternal writes them.
 */
package oracle.sdpinternal.messaging;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Calendar;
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
import javax.persistence.Transient;

import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.Status;
import oracle.sdp.messaging.StatusType;
import oracle.sdpinternal.messaging.messages.StatusCatalog;
import oracle.sdpinternal.messaging.util.Externalizer;
import oracle.sdpinternal.messaging.util.MessagingUtil;

/**
 * This class provides the runtime implementation for the Status object.
 */
@Entity
@Table(name = "STATUS")
public class StatusImpl extends MessagingObjectImpl implements Status,
    oracle.sdp.messaging.driver.Status {
  
  private static final long serialVersionUID = 3685408888748588831L;

  public static final String REPORTER_TYPE = "RT";

  public static final String OPERATION_TYPE = "OT";

  /**
   * Stored as the enum constant's name, so renaming a StatusType constant stops existing rows from
   * mapping back. It starts as UNKNOWN_STATUS_TYPE, and setType refuses null, so getContent's
   * fallback lookup normally has a key.
   */
  @Enumerated(EnumType.STRING)
  @Column(name = "TYPE")
  private StatusType type = StatusType.UNKNOWN_STATUS_TYPE;

  @Basic
  @Column(name = "CONTENT")
  private String content;

  /**
   * Defaults to the moment the object is created, in the default time zone, and is persisted as a
   * timestamp.
   */
  @Temporal(TemporalType.TIMESTAMP)
  @Column(name = "STATUS_DATE")
  private Calendar date = Calendar.getInstance();

  @Basic
  @Column(name = "MESSAGE_ID")
  private String messageId;

  @Basic
  @Column(name = "GATEWAY_ID")
  private String gatewayId;
  
  /**
   * CascadeType.ALL makes every entity operation on the status, such as persist or remove, also
   * apply to this address row.
   */
  @OneToOne(cascade=CascadeType.ALL)
  @JoinColumn(name ="ADDRESS_ID")
  private AddressImpl address;

  @OneToOne(cascade=CascadeType.ALL)
  @JoinColumn(name ="RECIPIENT_ID")
  private AddressImpl recipientAddress;

  /**
   * Points to another StatusImpl with full cascade, so persisting the head of a failover chain
   * persists each linked status too.
   */
  @OneToOne(cascade=CascadeType.ALL)
  @JoinColumn(name ="FAILOVER_STATUS_ID")
  private StatusImpl failoverStatus;

  @Basic
  @Column(name = "TOTAL_FAILOVERS")
  private int totalFailovers;

  @Basic
  @Column(name = "FAILOVER_ORDER")
  private int failoverOrder;
 
  @Basic
  @Column(name = "MAX_RESEND")
  private int maxResend;

  @Basic
  @Column(name = "CURRENT_RESEND")
  private int currentResend;
 
  @Basic
  @Column(name = "DRIVER")
  private String driver;

  /*
   * Statuses of the segments in which the original message content is
   * delivered.
   */

  @Transient
  private oracle.sdp.messaging.driver.Status[] mChunkStatuses;

  /**
   * Transient to JPA only; these chunk fields are still written and read by the externalization
   * methods.
   */
  @Transient
  private String[] mChunkIds;

  @Transient
  private int mChunks;
  
  /**
   * Stays null until prePersist assigns a UUID or readExternal restores a value.
   */
  @Id
  @Column(name = "STATUS_ID")
  private String tlStatusId;
  

  /**
   * {@inheritDoc}
   */

  public Address getAddress() {
      return address;
  }

  /**
   * {@inheritDoc}
   */

  public void setAddress(Address address) {
      // The cast means any Address that is not an AddressImpl fails here with a
      // ClassCastException.
      this.address = (AddressImpl) address;
  }

  /**
   * {@inheritDoc}
   */

  public Address getRecipient() {
      return recipientAddress;
  }

  /**
   * Sets this status object to be associated with the given recipient address.
   * 
   * @param address the address
   */
  public void setRecipient(Address address) { recipientAddress = (AddressImpl)address; }
  
  /**
   * {@inheritDoc}
   */

  public String getContent() {
      // The stored content wins whenever it is set, even to an empty string.
      if (content == null) {
          // With no explicit content, the text comes from the StatusCatalog bundle keyed by the
          // enum name. For example, a type of UNKNOWN_STATUS_TYPE looks up the key
          // "UNKNOWN_STATUS_TYPE", and the field itself stays null.
          return StatusCatalog.getBundle(StatusCatalog.class.getName()).getString(type.name());
      }
        
      return content;
  }

  /**
   * {@inheritDoc}
   */

  public void setContent(String content) {
      this.content = content;
  }

  /**
   * {@inheritDoc}
   */

  public Calendar getDate() {
      return date;
  }

  /**
   * {@inheritDoc}
   */

  public void setDate(Calendar date) {
      this.date = date;
  }

  /**
   * {@inheritDoc}
   */

  public int getFailoverOrder() {
      return failoverOrder;
  }

  public void setFailoverOrder(int failoverOrder) {
    this.failoverOrder = failoverOrder;
  }
  /**
   * {@inheritDoc}
   */

  public Status getFailoverStatus() {
      return failoverStatus;
  }

    public void setFailoverStatus(Status status) {
      // The failover link must be a StatusImpl, because the field is mapped as a JPA relation to
      // this entity.
      this.failoverStatus = (StatusImpl) status;
    }
  /**
   * {@inheritDoc}
   */

  public String getMessageId() {
      return messageId;
  }

  /**
   * {@inheritDoc}
   */

  public void setMessageId(String messageId) {
      this.messageId = messageId;
  }
  
  /**
   * {@inheritDoc}
   */

  public String getGatewayMessageId() {
      return gatewayId;
  }

  /**
   * {@inheritDoc}
   */

  public void setGatewayMessageId(String gatewayId) {
      this.gatewayId = gatewayId;
  }

  /**
   * {@inheritDoc}
   */

  public int getTotalFailovers() {
      return totalFailovers;
  }

  /**
   * {@inheritDoc}
   */


  public int getCurrentResend() {
      return currentResend;
  }
  public void setCurrentResend(int currentResend) {
      this.currentResend = currentResend;
  }

  /**
   * {@inheritDoc}
   */
  public int getMaxResend() {
      return maxResend;
  }

  public void setMaxResend(int maxResend) {
      this.maxResend = maxResend;
  }

    
  /**
   * {@inheritDoc}
   */

  public StatusType getType() {
      return type;
  }

  /**
   * {@inheritDoc}
   */

  public void setType(StatusType type) {
      // Rejecting null keeps type.name() in getContent from throwing a NullPointerException.
      if (type == null) {
          throw new IllegalArgumentException("type cannot be null!");
      }
        
      this.type = type;
  }

  public void setTotalFailovers(int totalFailovers) {
      this.totalFailovers = totalFailovers;
  }

  /**
   * {@inheritDoc}
   */

  public String getDriver() {
      return driver;
  }

  /**
   * {@inheritDoc}
   */

  public void setDriver(String driver) {
      this.driver = driver;
  }

  public int getChunkCount() {
    return mChunks;
  }

  public String[] getChunkIds() {
    return mChunkIds;
  }

  public oracle.sdp.messaging.driver.Status[] getChunkStatuses() {
    return mChunkStatuses;
  }

  public void setChunkCount(int chunkCount) {
    this.mChunks = chunkCount;
  }

  public void setChunkIds(String[] chunkIds) {
    this.mChunkIds  = chunkIds;
  }

  public void setChunkStatuses(oracle.sdp.messaging.driver.Status[] chunkStatuses)  {
    this.mChunkStatuses  = chunkStatuses;
  }

  /**
   * Returns a string form of this object.
   * 
   * @return a string form of this object
   */

  public String toString() {
      // getContent is used rather than the field, so a status with no stored text prints its
      // catalog text.
      StringBuffer buffer = new StringBuffer();
                
      buffer.append("Status[");
      buffer.append("Message ID = ");
      buffer.append(messageId);
      buffer.append("; Gateway Message ID = ");
      buffer.append(gatewayId);
      buffer.append("; Type = ");
      buffer.append(type);
      buffer.append("; Address = ");
      buffer.append(address);
      buffer.append("; Recipient = ");
      buffer.append(recipientAddress);
      buffer.append("; CurrResend = ");
      buffer.append(currentResend);
      buffer.append("; MaxResend = ");
      buffer.append(maxResend);
      buffer.append("; Date = ");
      buffer.append(MessagingUtil.getFormattedDate(date));
      buffer.append("; Reporting Driver = ");
      buffer.append(driver);
      buffer.append("; Content = ");
      buffer.append(getContent());
      buffer.append("]");
 
      return buffer.toString();
  }

  /**
   * {@inheritDoc}
   */
  public String logShort() {
      // 100 is only a starting capacity, and the buffer grows as needed. The output leaves out the
      // gateway id, recipient, date and resend counters that toString includes.
      StringBuffer buf = new StringBuffer(100);
      buf.append("mid=");
      buf.append(messageId);
      buf.append(" type=");
      buf.append(type);
      buf.append(" address=");
      buf.append(address);
      buf.append(" content=");
      buf.append(getContent());
      return buf.toString();
  }

  /* --------------- Infrastructure Methods------------------- */
  
  @PrePersist
  public void prePersist() {
    // The key is assigned only when absent, so a key already restored by readExternal, or set
    // before persist, is kept. Every new status gets a random type-4 UUID string.
    if (tlStatusId == null) {
      tlStatusId = UUID.randomUUID().toString();
    }
  }
  
  public String getPrimaryKey() {
    return tlStatusId;
  }

  /**
   * Reads out the state for this object from the given external.
   * 
   * @param input the ObjectInput to read data from
   * @throws IOException if an I/O error occurs
   * @throws ClassNotFoundException if the object type cannot be found
   */

  public void readExternal(ObjectInput input) throws IOException,
           ClassNotFoundException {
      // Superclass state comes first, to match writeExternal. The seventeen fields that follow
      // must be read with the same method and in the same order as they are written, or every
      // later value is misread.
      super.readExternal(input);
      this.type = Externalizer.readEnum(input, StatusType.class);
      this.content = Externalizer.readString(input);
      this.date = Externalizer.readCalendar(input);
      this.messageId = Externalizer.readString(input);
      this.gatewayId = Externalizer.readString(input);
      // readObject returns the object graph as written. Casting a value that was written as null
      // yields null, and a failover status comes back through its own readExternal.
      this.address = (AddressImpl) input.readObject();
      this.recipientAddress = (AddressImpl) input.readObject();
      this.failoverStatus = (StatusImpl) input.readObject();
      this.totalFailovers = input.readInt();
      this.failoverOrder = input.readInt();
      this.driver = Externalizer.readString(input);
      this.mChunkStatuses = (oracle.sdp.messaging.driver.Status[]) input.readObject();
      this.mChunkIds = (String[]) input.readObject();
      this.mChunks = input.readInt();
      // maxResend and currentResend come after the key on both sides, so any new field must be
      // appended in the same position in both methods.
      this.tlStatusId = Externalizer.readString(input);
      this.maxResend = input.readInt();
      this.currentResend = input.readInt();
  }

  /**
   * Writes out the state for this object to the given external.
   * 
   * @param output the ObjectOutput to write the data to
   * @throws IOException if an I/O error occurs
   */

  public void writeExternal(ObjectOutput output) throws IOException {
      // The sequence here defines the wire layout that readExternal mirrors field for field. Ints
      // and objects use ObjectOutput directly, while strings, the enum and the calendar go through
      // Externalizer.
      super.writeExternal(output);
      Externalizer.writeEnum(output, this.type);
      Externalizer.writeString(output, this.content);
      Externalizer.writeCalendar(output, this.date);
      Externalizer.writeString(output, this.messageId);
      Externalizer.writeString(output, this.gatewayId);
      output.writeObject(this.address);
      output.writeObject(this.recipientAddress);
      output.writeObject(this.failoverStatus);
      output.writeInt(this.totalFailovers);
      output.writeInt(this.failoverOrder);
      Externalizer.writeString(output, this.driver);
      output.writeObject(this.mChunkStatuses);
      output.writeObject(this.mChunkIds);
      output.writeInt(mChunks);
      Externalizer.writeString(output, this.tlStatusId);
      output.writeInt(this.maxResend);
      output.writeInt(this.currentResend);
  }

}
