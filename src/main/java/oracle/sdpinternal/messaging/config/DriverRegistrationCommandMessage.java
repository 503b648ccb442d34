/*
 * Carries one driver description, plus a flag that marks the message as a heartbeat, and reads and
 * writes these fields after the superclass's own state.
 */
package oracle.sdpinternal.messaging.config;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.sdpinternal.messaging.MessagingObjectImpl;

/**
 *
 * This is a Command message with the Driver Info contained in it.
 *
 */
public class DriverRegistrationCommandMessage extends MessagingObjectImpl {

    private static final long serialVersionUID = 4078250542442194400L;

    private DriverInfo driverInfo;
    private boolean isHeartbeat;
    
    public DriverInfo getDriverInfo() {
        return driverInfo;
    }
    
    public void setDriverInfo(DriverInfo driverInfo) {
        this.driverInfo = driverInfo;
    }

	public boolean isHeartbeat() {
		return isHeartbeat;
	}

	public void setHeartbeat(boolean isHeartbeat) {
		this.isHeartbeat = isHeartbeat;
	}
	
	@Override
	public String toString() {
	    // Shows only the driver description; the heartbeat flag is not printed.
	    return getClass().getName() + "[" + driverInfo + "]";
	}
	
    @Override
    public void readExternal( ObjectInput input ) throws IOException, ClassNotFoundException
    {
        // Fields must be read in exactly the order writeExternal writes them: superclass state,
        // then the heartbeat flag, then the DriverInfo through standard object serialization.
        super.readExternal( input );

        this.isHeartbeat = input.readBoolean();
        this.driverInfo = (DriverInfo)input.readObject();
    }
    
    @Override
    public void writeExternal( ObjectOutput output ) throws IOException
    {
        super.writeExternal( output );

        output.writeBoolean(this.isHeartbeat);
        output.writeObject(this.driverInfo);
    }	
}
