/*
 * Holds one messaging driver's description as a serializable bean: its name, capability, delivery
 * types, MIME types, encodings, protocols, carriers, sender addresses, status types, speed, cost
 * and sending queues. List getters return a shared empty list in place of null, except for the
 * sending queues, while setters store the given list itself. update copies another description
 * that has the same driver name into this one. hashCode, equals and getChecksum compare
 * descriptions by every field except the checksum. Private string accessors turn the list fields
 * into single strings and back through StringUtil, EnumUtil and MessagingFactory.
 */
package oracle.sdpinternal.messaging.config;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.DeliveryType;
import oracle.sdp.messaging.MessagingFactory;
import oracle.sdp.messaging.StatusType;
import oracle.sdp.messaging.driver.CapabilityType;
import oracle.sdpinternal.messaging.util.EnumUtil;
import oracle.sdpinternal.messaging.util.StringUtil;

/**
 * This class contains driver characteristics and configuration information,
 * including the driver's sending queues.
 */

public final class DriverInfo implements Serializable, Cloneable {
	
	private static final long serialVersionUID = 1650721760221175353L;

	// empty lists to return instead of null
	private static final List<DeliveryType> EMPTY_DT_LIST = new ArrayList<DeliveryType>(0);
	/**
	 * These empty lists are shared by every instance, so callers of the getters must not add to
	 * them; any change would show in every empty result.
	 */
	private static final List<Address> EMPTY_ADDR_LIST = new ArrayList<Address>(0);
	private static final List<String> EMPTY_STRING_LIST = new ArrayList<String>(0);
	private static final List<StatusType> EMPTY_STATUSTYPE_LIST = new ArrayList<StatusType>(0);
	
	private String driverName;
	private CapabilityType capability;
	private List<String> mimeTypes;
	private List<DeliveryType> deliveryTypes;
	private List<String> encodings;
	private List<String> protocols;
	private List<String> carriers;
	private List<Address> senderAddresses;
	private Address defaultSenderAddress;
	private List<StatusType> statusTypes;
	private int speed;
	private int cost;
	private ArrayList<QueueInfo> sendingQueueInfos;
	/**
	 * Holds the last value computed by getChecksum; it is left out of hashCode and equals, so it
	 * never feeds into its own value.
	 */
	private int checksum;
	
	/**
	 * Requires this instance to already have a driver name, since a null one throws
	 * NullPointerException, and requires newInfo to carry the same name, else
	 * IllegalArgumentException. The driver name and checksum are kept; every other field is
	 * replaced.
	 */
	public void update( DriverInfo newInfo ) {
		if( !driverName.equals( newInfo.driverName ) )
			throw new IllegalArgumentException("Driver name does not match existing driver info");
		this.capability = newInfo.capability;
		this.speed = newInfo.speed;
		this.cost = newInfo.cost;
		// Each list is copied into a new ArrayList, so later changes to newInfo's lists do not
		// reach this instance. A null list becomes an empty one, so afterwards equals against
		// newInfo is false if newInfo held any null list.
		this.mimeTypes = safeList( newInfo.mimeTypes );
		this.deliveryTypes = safeList( newInfo.deliveryTypes );
		this.encodings = safeList( newInfo.encodings );
		this.protocols = safeList( newInfo.protocols );
		this.carriers = safeList( newInfo.carriers );
		this.statusTypes = safeList( newInfo.statusTypes );
		// The address object itself is shared with newInfo, not copied.
		this.defaultSenderAddress = newInfo.defaultSenderAddress;
		this.senderAddresses = safeList( newInfo.senderAddresses );
		// getSendingQueueInfos does not substitute an empty list for null, but this step turns a
		// null queue list into an empty one.
		this.sendingQueueInfos = safeList( newInfo.sendingQueueInfos );
	}
	
	/**
	 * Returns a fresh ArrayList on both paths, never the argument itself.
	 */
	private static <T> ArrayList<T> safeList( List<T> items ) {
		if( items == null )
			return new ArrayList<T>();
		else
			return new ArrayList<T>(items);
	}
	
	public String getDriverName() {
		return driverName;
	}
	
	public CapabilityType getCapability() {
		return capability;
	}

	/**
	 * When no list was set, returns the shared empty constant; otherwise returns the stored list
	 * itself, so changes made through the result alter this instance and its checksum. The other
	 * list getters below work the same way.
	 */
	public List<DeliveryType> getDeliveryTypes() {
		return (deliveryTypes == null) ? EMPTY_DT_LIST : deliveryTypes;
	}
	public List<String> getMimeTypes() {
		return (mimeTypes == null) ? EMPTY_STRING_LIST : mimeTypes;
	}
	public List<String> getProtocols() {
		return (protocols == null) ? EMPTY_STRING_LIST : protocols;
	}
	public List<String> getCarriers() {
		return (carriers == null) ? EMPTY_STRING_LIST : carriers;
	}
	public List<String> getEncodings() {
		return (encodings == null) ? EMPTY_STRING_LIST : encodings;
	}
	public int getSpeed() {
		return speed;
	}
	public int getCost() {
		return cost;
	}
	
	
	public void setDriverName(String driverName) {
		this.driverName = driverName;
	}
	public void setCapability(CapabilityType capability) {
		this.capability = capability;
	}
	/**
	 * Stores the caller's list without copying it, as the other list setters do.
	 */
	public void setDeliveryTypes(List<DeliveryType> deliveryTypes) {
		this.deliveryTypes = deliveryTypes;
	}
	public void setMimeTypes(List<String> mimeTypes) {
		this.mimeTypes = mimeTypes;
	}
	public void setProtocols(List<String> protocols) {
		this.protocols = protocols;
	}
	public void setCarriers(List<String> carriers) {
		this.carriers = carriers;
	}
	public void setEncodings(List<String> encodings) {
		this.encodings = encodings;
	}
	public void setSpeed(int speed) {
		this.speed = speed;
	}
	public void setCost(int cost) {
		this.cost = cost;
	}	
	
	public List<Address> getSenderAddresses() {
		return (senderAddresses == null) ? EMPTY_ADDR_LIST : senderAddresses;
	}
	public void setSenderAddresses(List<Address> senderAddresses) {
		this.senderAddresses = senderAddresses;
	}
	public Address getDefaultSenderAddress() {
		return defaultSenderAddress;
	}
	public void setDefaultSenderAddress(Address defaultSenderAddress) {
		this.defaultSenderAddress = defaultSenderAddress;
	}
	public List<StatusType> getStatusTypes() {
		return (statusTypes == null) ? EMPTY_STATUSTYPE_LIST : statusTypes;
	}
	public void setStatusTypes(List<StatusType> statusTypes) {
		this.statusTypes = statusTypes;
	}
	
	/**
	 * Returns null when no queues were set, rather than an empty list.
	 */
	public List<QueueInfo> getSendingQueueInfos() {
		return sendingQueueInfos;
	}
	public void setSendingQueueInfos(ArrayList<QueueInfo> sendingQueueInfos) {
		this.sendingQueueInfos = sendingQueueInfos;
	}
	
	/**
	 * Recomputes the value from the current fields on each call, caches it and returns it, so it
	 * changes whenever a field or a stored list changes.
	 */
	public int getChecksum() {
		checksum = hashCode();
		return checksum;
	}
	private void setChecksum( int checksum ) {
		this.checksum = checksum;
	}
	
	/////////////////////////////////////////////////////////////////////////////
	// Override hashCode() and equals() so we can compare DriverInfo instances.
	/////////////////////////////////////////////////////////////////////////////

	@Override
	public int hashCode() {
		// Each step sets result to 31 * result plus the next field's hash, with null fields
		// counting as 0 and int overflow wrapping. The order of the fields fixes the value, so
		// reordering them changes every checksum.
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((capability == null) ? 0 : capability.hashCode());
		result = prime * result
				+ ((carriers == null) ? 0 : carriers.hashCode());
		result = prime * result + cost;
		result = prime
				* result
				+ ((defaultSenderAddress == null) ? 0 : defaultSenderAddress
						.hashCode());
		result = prime * result
				+ ((deliveryTypes == null) ? 0 : deliveryTypes.hashCode());
		result = prime * result
				+ ((driverName == null) ? 0 : driverName.hashCode());
		result = prime * result
				+ ((encodings == null) ? 0 : encodings.hashCode());
		result = prime * result
				+ ((mimeTypes == null) ? 0 : mimeTypes.hashCode());
		result = prime * result
				+ ((protocols == null) ? 0 : protocols.hashCode());
		result = prime * result
				+ ((senderAddresses == null) ? 0 : senderAddresses.hashCode());
		result = prime
				* result
				+ ((sendingQueueInfos == null) ? 0 : sendingQueueInfos
						.hashCode());
		result = prime * result + speed;
		result = prime * result
				+ ((statusTypes == null) ? 0 : statusTypes.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if( this == obj )
			return true;
		if( obj == null )
			return false;
		if( getClass() != obj.getClass() )
			return false;
		DriverInfo other = (DriverInfo)obj;
		if( this.capability == null ) {
			if( other.capability != null )
				return false;
		} else if( !this.capability.equals( other.capability ) )
			return false;
		if( this.carriers == null ) {
			if( other.carriers != null )
				return false;
		} else if( !this.carriers.equals( other.carriers ) )
			return false;
		if( this.cost != other.cost )
			return false;
		if( this.defaultSenderAddress == null ) {
			if( other.defaultSenderAddress != null )
				return false;
		} else if( !this.defaultSenderAddress.equals( other.defaultSenderAddress ) )
			return false;
		if( this.deliveryTypes == null ) {
			if( other.deliveryTypes != null )
				return false;
		} else if( !this.deliveryTypes.equals( other.deliveryTypes ) )
			return false;
		if( this.driverName == null ) {
			if( other.driverName != null )
				return false;
		} else if( !this.driverName.equals( other.driverName ) )
			return false;
		if( this.encodings == null ) {
			if( other.encodings != null )
				return false;
		} else if( !this.encodings.equals( other.encodings ) )
			return false;
		if( this.mimeTypes == null ) {
			if( other.mimeTypes != null )
				return false;
		} else if( !this.mimeTypes.equals( other.mimeTypes ) )
			return false;
		if( this.protocols == null ) {
			if( other.protocols != null )
				return false;
		} else if( !this.protocols.equals( other.protocols ) )
			return false;
		if( this.senderAddresses == null ) {
			if( other.senderAddresses != null )
				return false;
		} else if( !this.senderAddresses.equals( other.senderAddresses ) )
			return false;
		if( this.sendingQueueInfos == null ) {
			if( other.sendingQueueInfos != null )
				return false;
		} else if( !this.sendingQueueInfos.equals( other.sendingQueueInfos ) )
			return false;
		if( this.speed != other.speed )
			return false;
		if( this.statusTypes == null ) {
			if( other.statusTypes != null )
				return false;
		} else if( !this.statusTypes.equals( other.statusTypes ) )
			return false;
		return true;
	}
	
	@Override
	public String toString() {
	
		// Null fields and lists print as the text null, since StringBuilder.append writes that for
		// a null reference.
		StringBuilder sb = new StringBuilder();
		sb.append( "DriverInfo[" );
			sb.append( "Driver Name = " );
			sb.append( driverName );
			sb.append( "; Capability = " );
			sb.append( capability );
			sb.append( "; Delivery Types = " );
			sb.append( deliveryTypes );
			sb.append( "; MIME Types = " );
			sb.append( mimeTypes );
			sb.append( "; Protocols = " );
			sb.append( protocols );
			sb.append( "; Carriers = " );
			sb.append( carriers );
			sb.append( "; Speed = " );
			sb.append( speed );
			sb.append( "; Cost = " );
			sb.append( cost );
			sb.append( "; Sender Addresses = " );
			sb.append( senderAddresses );
			sb.append( "; Default Sender Address = " );
			sb.append( defaultSenderAddress );
			sb.append( "; Status Types = " );
			sb.append( statusTypes );
			sb.append( "; Sending Queues = " );
			sb.append( sendingQueueInfos );
		sb.append( "]" );
		return sb.toString();
	}
	
	/**
	 * Delegates to StringUtil to join the MIME types into one string; the encodings, protocols and
	 * carriers accessors below follow the same pattern.
	 */
	private String getMimeTypesString() {
		return StringUtil.toString( mimeTypes );
	}
	
	/**
	 * Replaces the MIME types with whatever list StringUtil parses from value.
	 */
	private void setMimeTypesString( String value ) {
		mimeTypes = StringUtil.toList( value );
	}

	private String getEncodingsString() {
		return StringUtil.toString( encodings );
	}
	
	private void setEncodingsString( String value ) {
		encodings = StringUtil.toList( value );
	}
	
	private String getProtocolsString() {
		return StringUtil.toString( protocols );
	}
	
	private void setProtocolsString( String value ) {
		protocols = StringUtil.toList( value );
	}
	
	private String getCarriersString() {
		return StringUtil.toString( carriers );
	}
	
	private void setCarriersString( String value ) {
		carriers = StringUtil.toList( value );
	}
	
	/**
	 * Enum lists go through EnumUtil instead, which the setter gives the enum class so it can
	 * parse each value back.
	 */
	private String getDeliveryTypesString() {
		return EnumUtil.listToString( deliveryTypes );
	}
	
	private void setDeliveryTypesString( String value ) {
		deliveryTypes = EnumUtil.stringToList( value, DeliveryType.class );
	}
	
	private String getStatusTypesString() {
		return EnumUtil.listToString( statusTypes );
	}
	
	private void setStatusTypesString( String value ) {
		statusTypes = EnumUtil.stringToList( value, StatusType.class );
	}
	
	/**
	 * Returns null for a null list and an empty string for an empty one; otherwise joins each
	 * address's toString with commas, so two addresses a and b give a,b with no trailing comma.
	 */
	private String getSenderAddressesString() {
		if( senderAddresses == null )
			return null;
		StringBuilder sb = new StringBuilder();
		Iterator<Address> it = senderAddresses.iterator();
		while( it.hasNext() ) {
			Address address = it.next();
			sb.append( address.toString() );
			if( it.hasNext() )
				sb.append( "," );
		}
		return sb.toString();
	}
	
	/**
	 * Splits value through StringUtil.toArray and builds each Address with
	 * MessagingFactory.createAddress; when toArray returns null, the list is set to null rather
	 * than emptied.
	 */
	private void setSenderAddressesString( String value ) {
		ArrayList<Address> newSenderAddresses = new ArrayList<Address>();
		String[] senderStrings = StringUtil.toArray( value );
		if( senderStrings != null ) {
			for( int i = 0; i < senderStrings.length; i++ ) {
				newSenderAddresses.add( MessagingFactory.createAddress( senderStrings[i] ) );
			}
			// The new list is assigned only after every entry is created, so an exception from
			// createAddress leaves the old addresses in place.
			senderAddresses = newSenderAddresses;
		} else {
			senderAddresses = null;
		}
	}
}
