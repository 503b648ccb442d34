/*
 * Converts messages to and from bytes with Java object serialization; each readMessage call reads
 * one object written by a matching writeMessage call.
 */
package oracle.sdpinternal.messaging.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import oracle.sdp.messaging.Message;
import oracle.sdpinternal.messaging.MessageImpl;

public final class Serializer {
    public static void writeMessage(DataOutputStream dos, Message msg) throws IOException {
        ObjectOutputStream oos = new ObjectOutputStream( dos );
        // Only MessageImpl instances are accepted; any other Message implementation fails this
        // cast with ClassCastException.
        oos.writeObject((MessageImpl)msg);
    }

    public static Message readMessage(DataInputStream dis) throws IOException {
        ObjectInputStream ois = new ObjectInputStream( dis );
        Message msg = null;
        try {
            msg = (Message) ois.readObject();
        } catch (ClassNotFoundException cnfe) {
            // The class-not-found failure becomes an IOException whose message carries the trace
            // text, so callers handle a single exception type.
            throw new IOException(MiscUtil.getTrace(cnfe));
        }
        return msg;
    }

}
