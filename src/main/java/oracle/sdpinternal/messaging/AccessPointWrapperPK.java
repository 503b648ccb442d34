/*
 * Composite primary key for AccessPointWrapper rows, pairing the access point identifier with the
 * application instance name; its field names match the entity's two @Id fields, which is how the
 * IdClass mapping lines them up.
 */
package oracle.sdpinternal.messaging;

import java.io.Serializable;

public class AccessPointWrapperPK implements Serializable {
    private String id;
    private String applicationInstanceName;

    public AccessPointWrapperPK(String id, String applicationInstanceName) {
        this.id = id;
        this.applicationInstanceName = applicationInstanceName;
    }

    public AccessPointWrapperPK() {
        super();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApplicationInstanceName() {
        return applicationInstanceName;
    }

    public void setApplicationInstanceName(String applicationInstanceName) {
        this.applicationInstanceName = applicationInstanceName;
    }

    /**
     * Mixes both fields so that keys equal under equals also hash alike; a null field adds zero.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((applicationInstanceName == null) ? 0 : applicationInstanceName.hashCode());
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class comparison rather than instanceof, so a subclass key never equals a key of
        // this class.
        if (getClass() != obj.getClass()) {
            return false;
        }
        AccessPointWrapperPK other = (AccessPointWrapperPK) obj;
        // Null-safe field checks: two nulls match and one null does not, so a key with id "x" and
        // no instance name equals another such key but not one with instance name "i1".
        if (applicationInstanceName == null) {
            if (other.applicationInstanceName != null) {
                return false;
            }
        }
        else if (!applicationInstanceName.equals(other.applicationInstanceName)) {
            return false;
        }
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        }
        else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

}
