/*
 * Describes one JMS queue by the JNDI names of the queue and its connection factory, optionally
 * alongside the Queue and QueueConnectionFactory objects themselves. Every setter recomputes a
 * queue id from the two names. Equality and hashing use only those names, so objects naming the
 * same queue match even when their JMS objects differ. Custom serialization writes the id and the
 * two names; because the lookup flag is true, the JMS objects are left out and a reader gets only
 * the names.
 */
package oracle.sdpinternal.messaging.config;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.UUID;

import javax.jms.Queue;
import javax.jms.QueueConnectionFactory;

public class QueueInfo implements Serializable {

	private static final long serialVersionUID = -3671773812867722516L;

	/**
	 * writeObject writes this flag into the stream; because it is true, the JMS objects are never
	 * written.
	 */
	private static final boolean useJNDILookup = true;
	
	private Queue queue;
	private QueueConnectionFactory queueConnectionFactory;
	private String queueJNDIName;
	private String queueConnectionFactoryJNDIName;
	private String queueId;
	
	public QueueInfo() {}

	public Queue getQueue() {
		return queue;
	}

	public void setQueue(Queue queue) {
		this.queue = queue;
		updateId();
	}

	public QueueConnectionFactory getQueueConnectionFactory() {
		return queueConnectionFactory;
	}

	public void setQueueConnectionFactory(
			QueueConnectionFactory queueConnectionFactory) {
		this.queueConnectionFactory = queueConnectionFactory;
		updateId();
	}

	public String getQueueConnectionFactoryJNDIName() {
		return queueConnectionFactoryJNDIName;
	}

	public void setQueueConnectionFactoryJNDIName(String inQueueConnectionFactoryJNDIName) 
	{
		this.queueConnectionFactoryJNDIName = inQueueConnectionFactoryJNDIName;
		updateId();
	}

	public String getQueueJNDIName() {
		return queueJNDIName;
	}

	public void setQueueJNDIName(String inQueueJNDIName) {
		this.queueJNDIName = inQueueJNDIName;
		updateId();
	}
	
	public String toString()
	{
		return "QueueInfo[QueueConnectionFactoryJNDIName=" + queueConnectionFactoryJNDIName + 
				", QueueConnectionFactory=" + (queueConnectionFactory == null ? "null" : queueConnectionFactory.toString()) + 
				", QueueJNDIName=" + queueJNDIName + 
				", Queue=" + (queue == null ? "null" : queue.toString()) + "]";
	}
		
	/**
	 * Appends both names and turns their bytes into a name-based UUID, so instances with equal
	 * names get equal ids. A null name appends the text null, so unset names still give a fixed
	 * id. getBytes uses the platform default charset.
	 */
	public void updateId()
	{
		StringBuilder sb = new StringBuilder();
		sb.append( queueJNDIName );
		sb.append( queueConnectionFactoryJNDIName );
		queueId = UUID.nameUUIDFromBytes( sb.toString().getBytes() ).toString();
	}

	//////////////////////////////////////////////////////////////////////////
	// Override hashCode() and equals(), so we can compare instances.
	//////////////////////////////////////////////////////////////////////////
	
	@Override
	public int hashCode() {
		// Uses the same two names as equals, so equal instances hash alike.
		final int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((queueJNDIName == null) ? 0 : queueJNDIName.hashCode());
		result = prime
				* result
				+ ((queueConnectionFactoryJNDIName == null) ? 0
						: queueConnectionFactoryJNDIName.hashCode());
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
		QueueInfo other = (QueueInfo)obj;
		if( this.queueJNDIName == null ) {
			if( other.queueJNDIName != null )
				return false;
		} else if( !this.queueJNDIName.equals( other.queueJNDIName ) )
			return false;
		if( this.queueConnectionFactoryJNDIName == null ) {
			if( other.queueConnectionFactoryJNDIName != null )
				return false;
		} else if( !this.queueConnectionFactoryJNDIName.equals( other.queueConnectionFactoryJNDIName ) )
			return false;
		return true;
	}
	
	//////////////////////////////////////////////////////////////////////////////
	//	Override the serialization methods, so only the JNDI names are written
	//	and the JMS objects are skipped.
	///////////////////////////////////////////////////////////////////////////////
	
	private void writeObject( ObjectOutputStream output ) throws IOException 
	{
	  	// writeUTF rejects null with NullPointerException, so queueId and both names must be set
	  	// first; queueId is only set once a setter or updateId has run.
	  	output.writeUTF( queueId );
		output.writeUTF( queueConnectionFactoryJNDIName );
		output.writeUTF( queueJNDIName );
		output.writeBoolean( useJNDILookup );
		if( !useJNDILookup ) {
			output.writeObject( queueConnectionFactory );
			output.writeObject( queue );
		}
	}
	
	private void readObject( ObjectInputStream input ) throws IOException, ClassNotFoundException 
	{
	  	// Reads in the same order writeObject writes. The flag checked below comes from the
	  	// stream, not from the constant, so a stream written with the flag false still has its JMS
	  	// objects read.
	  	queueId = input.readUTF();
		queueConnectionFactoryJNDIName = input.readUTF();
		queueJNDIName = input.readUTF();
		boolean useJNDILookup = input.readBoolean();
		if( !useJNDILookup )
		{
			try {
				queueConnectionFactory = (QueueConnectionFactory)input.readObject();
				queue = (Queue)input.readObject();
			} catch( Exception e ) {
				// the JMS objects are optional; failures to restore them are ignored
			}
		}
	}
	

}
