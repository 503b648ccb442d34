/*
 * Records one application instance's use of an access point as a row of CLIENT_ACCESS_POINT, keyed
 * by the access point identifier together with the application instance name, and carries the
 * application name and authorization ID taken from the request that created it.
 */
package oracle.sdpinternal.messaging;

import javax.persistence.Basic;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import oracle.sdp.messaging.AccessPoint;

@Entity
@Table(name = "CLIENT_ACCESS_POINT")
@IdClass(AccessPointWrapperPK.class)
public class AccessPointWrapper {
    /**
     * The access point that this wrapper wraps.
     */
    @ManyToOne(cascade = { CascadeType.DETACH, CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REFRESH })
    @JoinColumn(name = "ACCESS_POINT", insertable = false, updatable = false)
    private AccessPointImpl accessPoint;
    @Basic
    @Column(name = "APPLICATION_NAME")
    private String applicationName;
    @Id
    @Column(name = "APPLICATION_INSTANCE_NAME")
    private String applicationInstanceName;
    @Basic
    @Column(name = "AUTHORIZATION_ID")
    private String authorizationID;
    /**
     * Shares the ACCESS_POINT column with the accessPoint relation, which is mapped as not
     * insertable and not updatable, so this field is what gets written; it is copied from the
     * access point's identifier only in the constructor.
     */
    @Id
    @Column(name = "ACCESS_POINT")
    private String id;

    public AccessPointWrapper() {

    }

    /**
     * Both arguments must be non-null, since the access point's identifier and the three request
     * values are read here.
     */
    public AccessPointWrapper(AccessPointImpl accessPoint, RequestInfo reqInfo) {
        this.accessPoint = accessPoint;
        applicationName = reqInfo.getApplicationName();
        applicationInstanceName = reqInfo.getApplicationInstanceName();
        authorizationID = reqInfo.getAuthorizationID();
        id = accessPoint.getIdentifier();
    }

    public AccessPoint getAccessPoint() {
        return this.accessPoint;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public String getApplicationInstanceName() {
        return applicationInstanceName;
    }

    public String getAuthorizationID() {
        return authorizationID;
    }

    @Override
    public String toString() {
        return accessPoint + " " + applicationName + " " + applicationInstanceName;
    }
}
