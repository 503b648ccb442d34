package oracle.sdp.messaging.userprefs;

import java.io.Serializable;
import java.util.Iterator;

/**
 * This interface defines the components of a the User
 * Rule Set Rule item.  Each Rule is contained within
 * a User Rule Sets.
 *
 * @deprecated There is no replacement for this
 */
@Deprecated
public interface UserRule extends Serializable {
   
    /**
     * Set the unique name associated with the
     * User Rule.  The User Rule Set cannot
     * contain two User Rules with the same name.
     * This is almost equivalent to a GUID.
     * The name and the GUID are the same.
     *
     * @param name String representing the name.
     */
    public void setRuleName(String name);
    
    /** 
     * Retreive the name associated with the User
     * Rule.
     *
     * @return String containing the name.
     */     
    public String getRuleName();
    
    /**
     * Set a descirption associated with the User
     * Rule.
     *
     * @param description the description.
     */
    public void setRuleDescription(String description);
    
    /** 
     * Retrieve the description associated with
     * this rule.
     *
     * @return String containing the description.
     */       
    public String getRuleDescription();
    
    /**
     * Set the association of how FilterCondition(s)
     * should be evaluated: either AND or OR.
     *
     * @param filterOperation value of type FilterOperationType.
     */
    public void setFilterOperation(FilterOperationType filterOperation);
    
    /**
     * Retreive the FilterOperationType used.
     *
     * @return object FilterOperationType.
     */    
    public FilterOperationType getFilterOperation();
        
    
    /**
     * Add a filter condition to the User Rule. At least
     * one FilterCondition is required with a User Rule.
     * Each FilterCondition must describe a different
     * operation, ie, NotifyBase or NotifySms.
     *
     * @param fCond FilterCondition object.
     * @exception UserRuleSetValidationException if validation fails.
     */
    public void addFilterCondition(FilterCondition fCond) throws UserRuleSetValidationException;
    
    /**
     * Delete a filter condition from the User Rule.
     *
     * @param fCond FilterCondition object.
     * @return true if FilterCondition was found.
     */    
    public boolean deleteFilterCondition(FilterCondition fCond);
    
    /**
     * The the notification filter base on FilterCondition's
     * operationType.
     *
     * @param fCond the FilterCondition modified.
     * @exception UserRuleSetValidationException if validation fails.
     */
    public void modifyFilterCondition(FilterCondition fCond) throws UserRuleSetValidationException;
    
     /** 
      * The FilterCondition index can be moved to a new location 
      * in the array.
      *
      * @param fromIndex copy from this index.
      * @param toIndex copy to this index.
      * @exception UserRuleSetValidationException if validation fails.
      */   
    public void moveFilterCondition(int fromIndex, int toIndex) throws UserRuleSetValidationException;
    
    /** 
     * Return a list of FilterCondition objects contained in
     * the User Rule.
     *
     * @return Iterator of FilterCondition objects.
     */       
    public Iterator<FilterCondition> getFilterCondition();
 
    /**
     * Determine if a FilterCondition object exists
     * in the User Rule.
     *
     * @param fCond FilterCondition object.
     * @return boolean true if FilterCondition exists.
     */
    public boolean containsFilterCondition(FilterCondition fCond);
    
    /**
     * Return the number of FilterCondition objects
     * currently contained in the User Rule.
     *
     * @return integer.
     */      
    public int sizeFilterCondition();
 
    
    /**
     * Set the ActionOperation type used with this
     * User Rule.  This ActionOperation describes
     * the action that will be taken.
     * 
     * @param actionOperation
     */
    public void setActionOperation(ActionOperationType actionOperation);
    
    /**
     * Return the ActionOperationType object.
     *
     * @return ActionOperationType object.
     */       
    public ActionOperationType getActionOperation();
    
    /** 
     * The User Rule must contain at least one
     * DeviceAddress name or ID.  Adding a
     * DeviceAddress unique name must be used.
     * Every DeviceAddress unique name added
     * defines a different address used for
     * notification.
     *
     * @param deviceUniqueName name unique to a device.
     * @exception UserRuleSetValidationException if validation fails.
     */    
    public void addDeviceid(String deviceUniqueName) throws UserRuleSetValidationException;
        
    /** 
      * Move a device address ID within the array list.
      *
      * @param fromIndex copy from this index.
      * @param toIndex copy to this index.
      * @exception UserRuleSetValidationException if validation fails.
      */      
    public void moveDeviceID(int fromIndex, int toIndex) throws UserRuleSetValidationException;
  
     /** 
     * Delete a unique Device name or ID.
     *
     * @param deviceUniqueName Device name or ID.
     * @return boolean true if value existed.
     */         
    public boolean deleteDeviceid(String deviceUniqueName);
        
    /** 
     * Return Iterator containing all Device name
     * or ID defined within the User Rule.
     *
     * @return Iterator consisting of String elements.
     */         
    public Iterator<String> getDeviceid();
    
    /** 
     * Determine if the Device name or ID exists
     * within the User Rule.
     *
     * @param deviceUniqueName the unique Device name.
     * @return boolean true if Device name or ID exists.
     */
    public boolean containsDeviceID(String deviceUniqueName);

    /**
     * Return the number of Device ID objects
     * currently contained in the User Rule.
     *
     * @return integer.
     */
    public int sizeDeviceID();
    
    /**
     * Validate the integrity of the User Rule.
     *
     * @exception UserRuleSetValidationException 
     */
    public boolean validate() throws UserRuleSetValidationException;
    
    
    /**
     * Compares this rule with another by content, separate from Object.equals.
     */
    public boolean isEqual(UserRule rule);
    
    
    /**
     * Creates an empty FilterCondition of the implementation this rule accepts in
     * addFilterCondition.
     */
    public FilterCondition factoryFilterCondition();
}
