/*
 * Stores metadata as string values grouped by namespace in a two-level map, usable as a JPA mapped
 * superclass whose map is persisted as a large object, and also written in its own Externalizable
 * format. Namespaces are upper-cased on every access path, while names and values keep their case,
 * and removing the last name in a namespace drops that namespace. Cloning, equality, hashing and
 * both serialization directions all work from the one metaDataMap field.
 */
package oracle.sdpinternal.messaging;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.persistence.Column;
import javax.persistence.Lob;
import javax.persistence.MappedSuperclass;

import oracle.sdp.messaging.MessagingObject;

/**
 * This class will be used as the superclass of all the persistent classes 
 * which store metadata. Metadata is kept per namespace; namespaces are
 * stored in upper case.
 */ 
@MappedSuperclass
public class MessagingObjectImpl implements MessagingObject, Cloneable,
		Externalizable {
	private static final long serialVersionUID = -3517388511391169417L;

	@Lob
    @Column(name="METADATA")
    private HashMap<String,HashMap <String,String>> metaDataMap;

    /**
     * Basic constructor
     */
    public MessagingObjectImpl () {
        metaDataMap = new HashMap<String, HashMap<String,String>>();
    }
    
    /* (non-Javadoc)
     * @see oracle.sdp.messaging.MessagingObject#setMetaData(java.lang.String, java.lang.String, java.lang.String)
     */
    public synchronized void setMetaData(String namespace, String key, String value) {
        // All three arguments must be non-null; a rejected call leaves the map unchanged.
        if (namespace == null || key == null || value == null)
            throw new IllegalArgumentException ("arguments cannot be null: namespace="+namespace  
                +", name="+key+", value="+value);
        
    	namespace = namespace.toUpperCase();
        // The namespace was upper-cased just above using the default locale, so setMetaData("sms",
        // "k", "v") followed by getMetaData("SMS", "k") returns "v"; names stay case-sensitive, so
        // getMetaData("sms", "K") returns null.
        HashMap <String,String> namespaceMap = metaDataMap.get(namespace);
        if (namespaceMap == null) {
           // The method holds the lock, so two threads neither install separate inner maps for one
           // namespace nor put into one map at once.
           synchronized (this) {
            namespaceMap = metaDataMap.get(namespace);
            if (namespaceMap == null) {
                namespaceMap = new HashMap <String,String> ();
                metaDataMap.put(namespace, namespaceMap);
            }            
           }
        }
        namespaceMap.put(key, value);            
    }
    
    
    /* (non-Javadoc)
     * @see oracle.sdp.messaging.MessagingObject#getMetaData(java.lang.String, java.lang.String)
     */
    public String getMetaData(String namespace, String key) {
        // Null arguments, an unknown namespace or an unknown name all give null rather than an
        // exception.
        if (namespace == null || key == null)
            return null;
        
    	namespace = namespace.toUpperCase();
        Map<String,String> myNamespaceMap = metaDataMap.get(namespace);
        if (myNamespaceMap == null)
            return null;
        else
            return myNamespaceMap.get(key);
    }
    
    /* (non-Javadoc)
     * @see oracle.sdp.messaging.MessagingObject#removeMetaData(java.lang.String, java.lang.String)
     */
    public String removeMetaData(String namespace, String key) {
        if (namespace == null || key == null)
            return null;
        
    	namespace = namespace.toUpperCase();
        Map<String,String> myNamespaceMap = metaDataMap.get(namespace);
        if (myNamespaceMap == null)
            return null;
        else {
            String val = myNamespaceMap.remove(key);
            // Dropping the emptied inner map keeps every stored namespace non-empty, so after
            // setting and then removing the same entry the object equals a fresh one and
            // getAllNamespaces no longer lists the namespace.
            if (myNamespaceMap.isEmpty()) {
                metaDataMap.remove(namespace);
            }
            return val;
        }
    }    
    
    /* (non-Javadoc)
     * @see oracle.sdp.messaging.MessagingObject#getMetaDataNames(java.lang.String)
     */
    public Set<String> getMetaDataNames(String namespace) {
        if (namespace == null)
            return Collections.emptySet();
        
    	namespace = namespace.toUpperCase();
    	
        // A found namespace returns the inner map's live key set, not a copy; a null or missing
        // namespace gives an immutable empty set.
        Map<String,String> myNamespaceMap = metaDataMap.get(namespace);
        if (myNamespaceMap == null)
            return Collections.emptySet();
        else
            return myNamespaceMap.keySet();
    }

    
    /* (non-Javadoc)
     * @see oracle.sdp.messaging.MessagingObject#getAllNamespaces()
     */
    public Set<String> getAllNamespaces() {
        return metaDataMap.keySet();
    }
    
    /**
     * Clear all metadata
     */
    public void clear() {
        if (metaDataMap != null)
            metaDataMap.clear();
    }     

    /** 
     * Returns a clone of the messaging object with its own copy of all
     * metadata entries.
     */
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies only the field reference, so a fresh outer map replaces it before
        // refilling; the clone then owns separate inner maps and later changes to either object do
        // not show in the other.
        MessagingObjectImpl impl = (MessagingObjectImpl)super.clone();
        impl.metaDataMap = new HashMap <String, HashMap<String,String>>();
        for (String namespace : getAllNamespaces()) {
            for (String name : getMetaDataNames(namespace)) {
                impl.setMetaData(namespace, name, getMetaData(namespace, name));
            }
        }
        return impl;
    }

	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// An empty map hashes to 0, giving 31 * 1 + 0 = 31.
		result = prime * result
				+ ((metaDataMap == null) ? 0 : metaDataMap.hashCode());
		return result;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class comparison, so instances of different subclasses never compare equal even
		// with identical metadata.
		if (getClass() != obj.getClass())
			return false;
		MessagingObjectImpl other = (MessagingObjectImpl) obj;
		if (metaDataMap == null) {
			if (other.metaDataMap != null)
				return false;
		} else if (!metaDataMap.equals(other.metaDataMap))
			return false;
		return true;
	}

	/**
	 * Expects the layout writeExternal produces; entries are merged into what the map already
	 * holds, which after the public no-arg constructor that Externalizable requires is an empty
	 * map.
	 */
	public void readExternal (ObjectInput in)
	   throws IOException, ClassNotFoundException {
	    int namespaceSize = in.readInt();
	    for (int i=0; i<namespaceSize; i++) {
	        String namespace = in.readUTF();
	        int nameSize = in.readInt();
	        for (int j=0; j<nameSize; j++) {
	            String name = in.readUTF();
	            String value = in.readUTF();
	            // Goes through setMetaData, so namespaces are upper-cased again and any null would be
	            // rejected.
	            setMetaData(namespace, name, value);
	        }
	    }
	}
	
	/**
	 * Layout is the namespace count, then for each namespace its UTF name, its name count and the
	 * name-value UTF pairs; e.g. {SMS={a=1}} writes 1, "SMS", 1, "a", "1".
	 */
	public void writeExternal (ObjectOutput out) throws IOException {
	    Set<String> namespaces = getAllNamespaces();
	    out.writeInt(namespaces.size());
	    for (String namespace : namespaces) {
	        out.writeUTF(namespace);
	        Set<String> names = getMetaDataNames(namespace);
	        out.writeInt(names.size());
	        for (String name : names) {
	            out.writeUTF(name);
	            out.writeUTF(getMetaData(namespace, name));
	        }
	    }
	}
	
	/**
	 * Logs short information
	 */
	public String logShort() {
		return this.toString();
	}	
}
