/*
 * A value key combining a QueueInfo and a RequestInfo, with equals and hashCode both defined over
 * the pair so equal pairs find the same map entry. Either field may be null, and null matches only
 * null.
 */
package oracle.sdpinternal.messaging.jms;

import oracle.sdpinternal.messaging.RequestInfo;
import oracle.sdpinternal.messaging.config.QueueInfo;

public class JMSReceiverKey {
    /** Unique identifier for this queue/JNDI-node */
    protected QueueInfo queueInfo;

    protected RequestInfo requestInfo;

    /** Used to cache the JMSReceiver instance */
    public JMSReceiverKey(QueueInfo queueInfo,
                          RequestInfo requestInfo) {
        this.queueInfo = queueInfo;
        this.requestInfo = requestInfo;
    }

    /**
     * Uses the usual 31-based combination. With both fields null, the result is 31 * (31 * 1 + 0)
     * + 0 = 961.
     */
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        result =
                PRIME * result + ((this.queueInfo == null) ? 0 : this.queueInfo.hashCode());
        result =
                PRIME * result + ((this.requestInfo == null) ? 0 : this.requestInfo.hashCode());
        return result;
    }

    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class comparison means a subclass instance never equals a plain JMSReceiverKey,
        // which keeps equals symmetric.
        if (getClass() != obj.getClass())
            return false;
        final JMSReceiverKey other = (JMSReceiverKey)obj;
        if (this.queueInfo == null) {
            if (other.queueInfo != null)
                return false;
        } else if (!this.queueInfo.equals(other.queueInfo))
            return false;
        if (this.requestInfo == null) {
            if (other.requestInfo != null)
                return false;
        } else if (!this.requestInfo.equals(other.requestInfo))
            return false;
        return true;
    }
}
