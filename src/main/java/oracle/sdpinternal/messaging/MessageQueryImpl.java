/*
 * Carries the criteria of a message query: sender and recipient addresses plus a time window from
 * fromTime to toTime, each set and returned as given.
 */
package oracle.sdpinternal.messaging;

import java.util.Calendar;

import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.MessageQuery;

/**
 * No check ties fromTime to toTime, and unset fields stay null. With no equals override, two
 * queries are equal only when they are the same object.
 */
public class MessageQueryImpl implements MessageQuery {
    private static final long serialVersionUID = -7287039342059192070L;

    private Address sender;
    private Address recipient;
    private Calendar fromTime;
    private Calendar toTime;

    public Address getRecipient() {
        return this.recipient;
    }

    public void setRecipient(Address recipient) {
        this.recipient = recipient;
    }

    public Address getSender() {
        return this.sender;
    }

    public void setSender(Address sender) {
        this.sender = sender;
    }

    public Calendar getFromTime() {
        return this.fromTime;
    }

    public void setFromTime(Calendar fromTime) {
        this.fromTime = fromTime;
    }

    public Calendar getToTime() {
        return this.toTime;
    }

    public void setToTime(Calendar toTime) {
        this.toTime = toTime;
    }
}
