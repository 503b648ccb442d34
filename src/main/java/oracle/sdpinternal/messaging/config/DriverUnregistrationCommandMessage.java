/*
 * Carries only the name of a driver to unregister, written and read after the superclass's own
 * state.
 */
package oracle.sdpinternal.messaging.config;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import oracle.sdpinternal.messaging.MessagingObjectImpl;

/**
 *
 * This is a Command message for unregistering a
 * driver from the sdp.
 *
 */
public class DriverUnregistrationCommandMessage extends MessagingObjectImpl {

    private static final long serialVersionUID = 4078250542442194400L;

    private String driverName;
    
    public String getDriverName() {
        return driverName;
    }
    
    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }
	
	@Override
	public String toString() {
	    return getClass().getName() + "[" + driverName + "]";
	}
	
    @Override
    public void readExternal( ObjectInput input ) throws IOException, ClassNotFoundException
    {
        super.readExternal( input );
        // Must mirror writeExternal: superclass state first, then the name.
        this.driverName = input.readUTF();
    }
    
    @Override
    public void writeExternal( ObjectOutput output ) throws IOException
    {
        super.writeExternal( output );
        // writeUTF throws NullPointerException for a null name, so the name must be set before the
        // message is written.
        output.writeUTF(this.driverName);
    }	
}
