/*
 * Carries queue descriptions in a message, either as one plain list or as lists grouped under
 * string keys, with the four constants offering key values. Both collections may be null and are
 * written and read in a fixed order after the superclass's own state.
 */
package oracle.sdpinternal.messaging.config;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.HashMap;

import oracle.sdpinternal.messaging.MessagingObjectImpl;

/**
 * 
 * This is a Command message with the Queue Info contained in it.
 *
 */
public class QueueInfoCommandMessage extends MessagingObjectImpl {

    private static final long serialVersionUID = 7803910243188941318L;
    
    public static final String SENDING_QUEUES = "SENDING";
    public static final String XA_SENDING_QUEUES = "XA_SENDING";
    public static final String RECEIVING_QUEUES = "RECEIVING";
    public static final String PENDING_RECEIVE_QUEUE = "PENDING";
    
    private ArrayList<QueueInfo> queueInfoList;
    private HashMap<String, ArrayList<QueueInfo>> queueInfoMap;
    
    public ArrayList<QueueInfo> getQueueInfoList() {
        return queueInfoList;
    }
    public void setQueueInfoList( ArrayList<QueueInfo> list ) {
        this.queueInfoList = list;
     }

    /**
     * Returns null both when no keyed list was ever set and when the key has no entry.
     */
    public ArrayList<QueueInfo> getQueueInfoList(String key) {
        if (queueInfoMap == null) {
           return null;
        }
        else {
           return queueInfoMap.get( key );
        }
    }
    public void setQueueInfoList( String key, ArrayList<QueueInfo> list ) {
        // The map is created on the first keyed set with an initial capacity of two; putting an
        // existing key replaces its list.
        if (queueInfoMap == null) {
        	queueInfoMap = new HashMap<String, ArrayList<QueueInfo>>(2);
        }
        queueInfoMap.put( key, list );
    }

    
    @Override
    public void readExternal( ObjectInput input ) throws IOException, ClassNotFoundException
    {
        super.readExternal( input );

        // Reads the map first and the list second, mirroring writeExternal. Either may be null.
        // The casts are unchecked, so a wrong element type shows up only when the entries are
        // used.
        this.queueInfoMap = (HashMap<String, ArrayList<QueueInfo>>)input.readObject();
        this.queueInfoList = (ArrayList<QueueInfo>)input.readObject();
    }
    
    @Override
    public void writeExternal( ObjectOutput output ) throws IOException
    {
        super.writeExternal( output );

        output.writeObject(this.queueInfoMap);
        output.writeObject(this.queueInfoList);
    }
}
