/*
 * Declares storage for driver configuration: listing all drivers in a map keyed by string,
 * registering a DriverInfo, unregistering a driver by name, and checking a DriverInfoSummary with
 * isCurrent.
 */
package oracle.sdpinternal.messaging.storage;

import java.util.Map;

import oracle.sdpinternal.messaging.TransportException;
import oracle.sdpinternal.messaging.config.DriverInfo;
import oracle.sdpinternal.messaging.config.DriverInfoSummary;

public interface DriverStore {

    Map< String, DriverInfo > getAllDrivers();
    
    boolean registerDriverInfo( final DriverInfo driverInfo ) throws TransportException;
    
    boolean unregisterDriverInfo( final String driverName );
    
    boolean isCurrent( DriverInfoSummary info ); 

}
