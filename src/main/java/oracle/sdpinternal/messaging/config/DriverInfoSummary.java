/*
 * Condenses a set of driver descriptions into their sorted checksums plus one combined hash, so
 * that two sets can be compared regardless of order.
 */
package oracle.sdpinternal.messaging.config;

import java.util.Arrays;
import java.util.Collection;

public class DriverInfoSummary {

	Integer checksum;
	int[] driverChecksums;
	
	public DriverInfoSummary( Collection<DriverInfo> infos )
	{
		// With null input both fields stay null, and two such summaries compare equal.
		if( infos == null )
			return;
		
		this.driverChecksums = new int[infos.size()];
		
		int i = 0;
		for( DriverInfo info : infos )
			driverChecksums[i++] = info.getChecksum();
		
		// Sorting removes the collection's order: checksums 7, 3 and 3, 7 both become [3, 7] and
		// give the same combined hash. Duplicates are kept.
		Arrays.sort( this.driverChecksums );
		this.checksum = Arrays.hashCode( this.driverChecksums );		
	}
	
	public DriverInfoSummary( int[] driverChecksums ) 
	{
		if( driverChecksums == null )
			return;
		
		this.driverChecksums = new int[driverChecksums.length];
		
		for( int i = 0; i < driverChecksums.length; i++ )
			this.driverChecksums[i] = driverChecksums[i];
		
		Arrays.sort( this.driverChecksums );
		this.checksum = Arrays.hashCode( this.driverChecksums );		
	}

	/**
	 * Overloads rather than overrides Object.equals, so it is chosen only when the argument's
	 * static type is DriverInfoSummary.
	 */
	public boolean equals( DriverInfoSummary other ) 
	{
		if( other == null )
			return false;
		
		// Matching combined hashes are confirmed by comparing the individual checksums.
		if( (this.checksum != null) && (other.checksum != null) ) {
			return this.checksum.equals( other.checksum ) && Arrays.equals( this.driverChecksums, other.driverChecksums );
		} else {
			return Arrays.equals( this.driverChecksums, other.driverChecksums );
		}
		
	}
}
