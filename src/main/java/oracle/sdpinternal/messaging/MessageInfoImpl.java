/*
 * Holds the per-message delivery settings and metadata as a JPA embeddable whose fields map to
 * INFO_* columns of the owning entity's table. Getters and setters read and write the fields with
 * no checking. equals and hashCode cover the same set of fields, so equal instances hash alike.
 * readExternal and writeExternal stream every field in one fixed order, and the two methods must
 * keep that order in step.
 */
package oracle.sdpinternal.messaging;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Calendar;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Embeddable;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import oracle.sdp.messaging.MessageInfo;
import oracle.sdp.messaging.MessagePriorityType;
import oracle.sdp.messaging.MessageReliabilityType;
import oracle.sdp.messaging.MessageSessionType;
import oracle.sdp.messaging.MessageTrackingType;
import oracle.sdp.messaging.StatusType;
import oracle.sdpinternal.messaging.util.Externalizer;

/**
 * Being embeddable, it has no identity of its own: its columns live in the table of whatever
 * entity embeds it. The field initializers set the defaults that a new instance carries until a
 * setter or readExternal replaces them.
 */
@Embeddable
public class MessageInfoImpl implements MessageInfo {

	/**
	 * An explicit serialVersionUID means Java serialization does not compute one from the class
	 * shape, so compatible edits to the class do not change it.
	 */
	private static final long serialVersionUID = -7535513955722499343L;

	@Basic
	@Column(name="INFO_CARRIER_NAME")
	private String carrier;
	@Basic
	@Column(name="INFO_PROTOCOL")
	private String protocol;
	@Basic
	@Column(name="INFO_CORRELATION_ID")
	private String correlationId;
	@Basic
	@Column(name="INFO_GATEWAY_ID")
	private String gatewayMessageId;
	@Basic
	@Column(name="INFO_DRIVER")
	private String driver;

	/**
	 * These four ints start at 0 and are stored and streamed as plain ints, and no range is
	 * enforced on them here.
	 */
	@Basic
	@Column(name="INFO_SPEED_LEVEL")
	private int speedLevel;
	@Basic
	@Column(name="INFO_COST_LEVEL")
	private int costLevel;
	@Basic
	@Column(name="INFO_DELAY")
	private int delay;
	@Basic
	@Column(name="INFO_EXPIRATION")
	private int expiration;
	/**
	 * Enum fields are stored by constant name (EnumType.STRING), so renaming a constant stops
	 * existing rows from reading back, while reordering constants does not. Priority, reliability,
	 * session and tracking all start with non-null defaults.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name="INFO_PRIORITY")
	private MessagePriorityType priority = MessagePriorityType.NORMAL;
	@Enumerated(EnumType.STRING)
	@Column(name="INFO_RELIABILITY")
	private MessageReliabilityType reliability = MessageReliabilityType.RELIABLE;
	@Enumerated(EnumType.STRING)
	@Column(name="INFO_SESSION_TYPE")
	private MessageSessionType session = MessageSessionType.NO_SESSION;
	@Enumerated(EnumType.STRING)
	@Column(name="INFO_TRACKING")
	private MessageTrackingType tracking = MessageTrackingType.TIGHT_NOTIFICATION;
	/**
	 * Unlike the four enums above, statusLevel has no default and stays null until
	 * setHighestStatusLevel or readExternal sets it.
	 */
	@Enumerated(EnumType.STRING)
	@Column(name="INFO_STATUS_LEVEL")
	private StatusType statusLevel;
	@Basic
	@Column(name="INFO_APPLICATION_NAME")
	private String application;
	@Basic
	@Column(name="INFO_INSTANCE_NAME")
	private String appInstance;
	@Basic
	@Column(name="INFO_CHUNK_SIZE")
	private int chunkSize;
	@Basic
	@Column(name="INFO_MAX_CHUNKS")
	private int maxChunks;
	@Basic
	@Column(name="INFO_FROM_ADDRESS")
	private String fromAddress;
	@Basic
	@Column(name="INFO_DELIVERY_TYPE")
	private String deliveryType;

	/**
	 * Initialised to the current time when the instance is created, so a new object already has an
	 * acceptance date until setAcceptedDate or readExternal replaces it.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	@Column(name="INFO_ACCEPT_DATE")
	private Calendar date = Calendar.getInstance();
	/**
	 * Starts at -1 rather than 0, so a fresh instance is not equal to one whose maxResend was set
	 * to 0.
	 */
	@Basic
	@Column(name="INFO_MAX_RESEND")
	private int maxResend = -1;
	@Basic
	@Column(name="INFO_PROFILE_ID")
	private String profileId;

	/**
	 * The accessors below store and return values exactly as given, with no validation or copying,
	 * so null, negative or out-of-range values are all accepted.
	 */
	public String getCarrier() {
		return this.carrier;
	}

	public void setCarrier(String carrier) {
		this.carrier = carrier;
	}

	public String getCorrelationId() {
		return this.correlationId;
	}

	public void setCorrelationId(String correlationId) {
		this.correlationId = correlationId;
	}

	public int getCostLevel() {
		return this.costLevel;
	}

	public void setCostLevel(int costLevel) {
		this.costLevel = costLevel;
	}

	public int getDelay() {
		return this.delay;
	}

	public void setDelay(int delay) {
		this.delay = delay;
	}

	public String getDriver() {
		return this.driver;
	}

	public void setDriver(String driver) {
		this.driver = driver;
	}

	public int getExpiration() {
		return this.expiration;
	}

	public void setExpiration(int expiration) {
		this.expiration = expiration;
	}

	public MessagePriorityType getPriority() {
		return this.priority;
	}

	public void setPriority(MessagePriorityType priority) {
		this.priority = priority;
	}

	public String getProtocol() {
		return this.protocol;
	}

	public void setProtocol(String protocol) {
		this.protocol = protocol;
	}

	public MessageReliabilityType getReliability() {
		return this.reliability;
	}

	public void setReliability(MessageReliabilityType reliability) {
		this.reliability = reliability;
	}

	public MessageSessionType getSession() {
		return this.session;
	}

	public void setSession(MessageSessionType session) {
		this.session = session;
	}

	public int getSpeedLevel() {
		return this.speedLevel;
	}

	public void setSpeedLevel(int speedLevel) {
		this.speedLevel = speedLevel;
	}

	/**
	 * Returns the stored Calendar itself, so changing it through the returned reference changes
	 * this object's equality and hash code. setAcceptedDate likewise keeps the caller's instance.
	 */
	public Calendar getAcceptedDate() {
		return this.date;
	}

	public void setAcceptedDate(Calendar date) {
		this.date = date;
	}

	public MessageTrackingType getTracking() {
		return this.tracking;
	}

	public void setTracking(MessageTrackingType tracking) {
		this.tracking = tracking;
	}

	public String getGatewayMessageId() {
		return this.gatewayMessageId;
	}

	public void setGatewayMessageId(String gatewayMessageId) {
		this.gatewayMessageId = gatewayMessageId;
	}

	public int getChunkSize() {
		return this.chunkSize;
	}

	public int getMaxChunks() {
		return this.maxChunks;
	}

	/**
	 * The highest status level is kept in the statusLevel field and is null unless it has been set
	 * or read from a stream.
	 */
	public StatusType getHighestStatusLevel() {
		return this.statusLevel;
	}

	public void setChunkSize(int chunkSize) {
		this.chunkSize = chunkSize;
	}

	public void setMaxChunks(int maxChunks) {
		this.maxChunks = maxChunks;
	}

	public void setHighestStatusLevel(StatusType statusLevel) {
		this.statusLevel = statusLevel;
	}

	public void setApplicationName(String application) {
		this.application = application;
	}

	public String getApplicationName() {
		return this.application;
	}

	public void setApplicationInstanceName(String appInstance) {
		this.appInstance = appInstance;
	}

	public String getApplicationInstanceName() {
		return this.appInstance;
	}

	public String getDeliveryType()
	{
		return this.deliveryType;
	}

	public void setDeliveryType(String deliveryType)
	{
		this.deliveryType = deliveryType;
	}

	public String getFromAddress()
	{
		return this.fromAddress;
	}

	public void setFromAddress(String fromAddress)
	{
		this.fromAddress = fromAddress;
	}

	public int getMaxResend() {
		return maxResend;
	}

	public void setMaxResend(int resend) {
		this.maxResend = resend;
	}

	public String getProfileId() {
		return this.profileId;
	}

	public void setProfileId(String profileId) {
		this.profileId = profileId;
	}

	/**
	 * Folds every field that equals compares into a multiply-by-31 chain, with each null reference
	 * contributing 0. For example, starting from 1, a null application gives 31*1+0 = 31, a null
	 * carrier then gives 31*31+0 = 961, and a chunkSize of 5 then gives 961*31+5 = 29796. A field
	 * added to the class must be added both here and in equals, or equal objects may hash
	 * differently.
	 */
	@Override
	public int hashCode() {
		int result = 1;
		result = 31 * result + (this.application == null ? 0 : this.application.hashCode());
		result = 31 * result + (this.carrier == null ? 0 : this.carrier.hashCode());
		result = 31 * result + this.chunkSize;
		result = 31 * result + (this.correlationId == null ? 0 : this.correlationId.hashCode());
		result = 31 * result + this.costLevel;
		result = 31 * result + (this.date == null ? 0 : this.date.hashCode());
		result = 31 * result + this.delay;
		result = 31 * result + (this.deliveryType == null ? 0 : this.deliveryType.hashCode());
		result = 31 * result + (this.driver == null ? 0 : this.driver.hashCode());
		result = 31 * result + this.expiration;
		result = 31 * result + (this.fromAddress == null ? 0 : this.fromAddress.hashCode());
		result = 31 * result + (this.gatewayMessageId == null ? 0 : this.gatewayMessageId.hashCode());
		result = 31 * result + (this.appInstance == null ? 0 : this.appInstance.hashCode());
		result = 31 * result + this.maxChunks;
		result = 31 * result + (this.priority == null ? 0 : this.priority.hashCode());
		result = 31 * result + (this.protocol == null ? 0 : this.protocol.hashCode());
		result = 31 * result + (this.reliability == null ? 0 : this.reliability.hashCode());
		result = 31 * result + (this.session == null ? 0 : this.session.hashCode());
		result = 31 * result + this.speedLevel;
		result = 31 * result + (this.statusLevel == null ? 0 : this.statusLevel.hashCode());
		result = 31 * result + (this.tracking == null ? 0 : this.tracking.hashCode());
		result = 31 * result + this.maxResend;
		result = 31 * result + (this.profileId == null ? 0 : this.profileId.hashCode());

		return result;
	}

	/**
	 * Requires the exact same runtime class, so an instance of a subclass never equals a
	 * MessageInfoImpl. After that it compares each field, treats two nulls as equal and returns
	 * false at the first difference. The order differs from hashCode's, but the set of fields
	 * compared is the same.
	 */
	public boolean equals(Object obj) {
		if (this == obj) return true;
		if (obj == null) return false;
		if (getClass() != obj.getClass()) return false;

		MessageInfoImpl other = (MessageInfoImpl)obj;
		if (this.application == null) {
			if (other.application != null)
				return false;
		}
		else if (!this.application.equals(other.application)) {
			return false;
		}

		if (this.carrier == null) {
			if (other.carrier != null)
				return false;
		}
		else if (!this.carrier.equals(other.carrier)) {
			return false;
		}

		if (this.chunkSize != other.chunkSize) return false;

		if (this.correlationId == null) {
			if (other.correlationId != null)
				return false;
		}
		else if (!this.correlationId.equals(other.correlationId)) {
			return false;
		}

		if (this.costLevel != other.costLevel) return false;

		// Calendar equality depends on the instant and also on settings such as the time zone, so
		// two calendars for the same moment in different zones make the objects unequal.
		if (this.date == null) {
			if (other.date != null)
				return false;
		}
		else if (!this.date.equals(other.date)) {
			return false;
		}

		if (this.delay != other.delay) return false;

		if (this.deliveryType == null) {
			if (other.deliveryType != null)
				return false;
		}
		else if (!this.deliveryType.equals(other.deliveryType)) {
			return false;
		}

		if (this.driver == null) {
			if (other.driver != null)
				return false;
		}
		else if (!this.driver.equals(other.driver)) {
			return false;
		}

		if (this.expiration != other.expiration) return false;

		if (this.fromAddress == null) {
			if (other.fromAddress != null)
				return false;
		}
		else if (!this.fromAddress.equals(other.fromAddress)) {
			return false;
		}

		if (this.gatewayMessageId == null) {
			if (other.gatewayMessageId != null)
				return false;
		}
		else if (!this.gatewayMessageId.equals(other.gatewayMessageId)) {
			return false;
		}

		if (this.appInstance == null) {
			if (other.appInstance != null)
				return false;
		}
		else if (!this.appInstance.equals(other.appInstance)) {
			return false;
		}

		if (this.maxChunks != other.maxChunks) return false;
		if (this.maxResend != other.maxResend) return false;

		if (this.priority == null) {
			if (other.priority != null)
				return false;
		}
		else if (!this.priority.equals(other.priority)) {
			return false;
		}

		if (this.protocol == null) {
			if (other.protocol != null)
				return false;
		}
		else if (!this.protocol.equals(other.protocol)) {
			return false;
		}

		if (this.reliability == null) {
			if (other.reliability != null)
				return false;
		}
		else if (!this.reliability.equals(other.reliability)) {
			return false;
		}

		if (this.session == null) {
			if (other.session != null)
				return false;
		}
		else if (!this.session.equals(other.session)) {
			return false;
		}

		if (this.speedLevel != other.speedLevel) return false;

		if (this.statusLevel == null) {
			if (other.statusLevel != null)
				return false;
		}
		else if (!this.statusLevel.equals(other.statusLevel)) {
			return false;
		}

		if (this.tracking == null) {
			if (other.tracking != null)
				return false;
		}
		else if (!this.tracking.equals(other.tracking)) {
			return false;
		}

		if ( this.profileId == null ) {
			if ( other.profileId != null ) return false;
		} else if ( !this.profileId.equals(other.profileId) ) {
			return false;
		}

		return true;
	}

	/**
	 * Reads fields in exactly the order writeExternal writes them: five strings, four ints, five
	 * enums, two strings, two ints, two strings, the calendar, an int and a final string. The
	 * stream carries no field names, so a change of order or type on one side must be mirrored on
	 * the other, or later values land in the wrong fields. Every field is overwritten, including
	 * the defaults set at construction.
	 */
	public void readExternal(ObjectInput input) throws IOException, ClassNotFoundException {
		this.carrier = Externalizer.readString(input);
		this.protocol = Externalizer.readString(input);
		this.correlationId = Externalizer.readString(input);
		this.gatewayMessageId = Externalizer.readString(input);
		this.driver = Externalizer.readString(input);

		this.speedLevel = input.readInt();
		this.costLevel = input.readInt();
		this.delay = input.readInt();
		this.expiration = input.readInt();

		// The class literal passed with each enum tells the helper which enum type to return, and
		// it must match the field being assigned.
		this.priority = Externalizer.<MessagePriorityType>readEnum(input, MessagePriorityType.class);
		this.reliability = Externalizer.<MessageReliabilityType>readEnum(input, MessageReliabilityType.class);
		this.session = Externalizer.<MessageSessionType>readEnum(input, MessageSessionType.class);
		this.tracking = Externalizer.<MessageTrackingType>readEnum(input, MessageTrackingType.class);

		this.statusLevel = Externalizer.<StatusType>readEnum(input, StatusType.class);
		this.application = Externalizer.readString(input);
		this.appInstance = Externalizer.readString(input);
		this.chunkSize = input.readInt();
		this.maxChunks = input.readInt();
		this.fromAddress = Externalizer.readString(input);
		this.deliveryType = Externalizer.readString(input);
		this.date = Externalizer.readCalendar(input);
		this.maxResend = input.readInt();
		this.profileId = Externalizer.readString(input);
	}

	/**
	 * Writes the layout readExternal expects. Ints go straight to the ObjectOutput, while strings,
	 * enums and the calendar go through Externalizer helpers that readExternal pairs with matching
	 * read calls.
	 */
	public void writeExternal(ObjectOutput output) throws IOException {
		Externalizer.writeString(output, this.carrier);
		Externalizer.writeString(output, this.protocol);
		Externalizer.writeString(output, this.correlationId);
		Externalizer.writeString(output, this.gatewayMessageId);
		Externalizer.writeString(output, this.driver);

		output.writeInt(this.speedLevel);
		output.writeInt(this.costLevel);
		output.writeInt(this.delay);
		output.writeInt(this.expiration);

		Externalizer.writeEnum(output, this.priority);
		Externalizer.writeEnum(output, this.reliability);
		Externalizer.writeEnum(output, this.session);
		Externalizer.writeEnum(output, this.tracking);

		Externalizer.writeEnum(output, this.statusLevel);
		Externalizer.writeString(output, this.application);
		Externalizer.writeString(output, this.appInstance);
		output.writeInt(this.chunkSize);
		output.writeInt(this.maxChunks);
		Externalizer.writeString(output, this.fromAddress);
		Externalizer.writeString(output, this.deliveryType);
		Externalizer.writeCalendar(output, this.date);
		output.writeInt(this.maxResend);

		// profileId is the last item in the stream and readExternal reads it last, so any new
		// field must be appended at the same position in both methods.
		Externalizer.writeString(output, this.profileId);
	}
}
