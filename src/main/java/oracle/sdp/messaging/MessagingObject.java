package oracle.sdp.messaging;

import java.io.Serializable;
import java.util.Set;

/**
 * This is the abstract base type for all primitive SDP object types.
 * 
 */
public interface MessagingObject extends Serializable {

    /**
     * Namespace identifier 'UMS'.
     */
    public static final String NAMESPACE_UMS = "UMS";

    /**
     * Namespace identifier 'SDPM'.
     */
    public static final String NAMESPACE_SDPM = "SDPM";

    /**
     * Namespace identifier 'UMSJMS_PROPS'.
     */
    public static final String NAMESPACE_UMS_JMP_PROPS = "UMSJMS_PROPS";
    
    /**
     * Namespace identifier 'NP'.
     */
    public static final String NAMESPACE_NOTIFICATION_PREFERENCES = "NP";

    /**
     * SDP Metadata property 'ApplicationName'.
     */
    public static final String METADATA_APPLICATION_NAME = "ApplicationName";

    /**
     * Defines metadata name/value pairs. The namespace defines a subspace of name/value pairs. Two different namespaces can have name/value
     * pairs with the same name but different values. Set the supplied metadata name/value pair in the object under the supplied namespace.
     * 
     * @param atNamespace the atNamespace
     * @param atName the atName
     * @param atValue the atValue 
     */
    void setMetaData(String atNamespace, String atName, String atValue);

    /**
     * Returns the metadata value for the supplied namespace and name pair.
     * @param atNamespace the atNamespace
     * @param atName the atName
     * @return the value
     */
    String getMetaData(String atNamespace, String atName);

    /**
     * Removes the name and value pair under the supplied namespace.
     * @param atNamespace the atNamespace
     * @param atName the atName
     * @return the value
     */
    String removeMetaData(String atNamespace, String atName);

    /**
     * Returns the set of metadata names that are available for the supplied namespace.
     * @param nameSpace the nameSpace
     * @return the set
     */
    Set<String> getMetaDataNames(String nameSpace);

    /**
     * Returns all the (String) namespaces in this object.
     * @return the set
     */
    Set<String> getAllNamespaces();

    /**
     * Returns a short string representation of the object
     * @return the string
     */
    String logShort();
}
