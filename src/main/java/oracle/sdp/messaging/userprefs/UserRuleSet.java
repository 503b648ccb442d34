package oracle.sdp.messaging.userprefs;

import java.util.Iterator;

/**
 * The User RuleSet API is used to access the
 * user rule set information.
 *
 * Instances of UserRuleSet are container classes
 * for User rules.  A User Rule Set can contain at least
 * one User Rule.
 *
 * @deprecated There is no replacement for this
 */
@Deprecated
public interface UserRuleSet extends UserPrefsObject {
	
	/**
	 * Get the GUID for the System/User combination.  This
	 * guid is the same as the user logon.
	 * 
	 * @return
	 */
	String getGuid();

    /*
     * Rule Container Maintenance
     */
    
    /**
     * Add a User Rule to the User RuleSet.
     * Each added User Rule must contain a unique
     * name.  When adding must check for existence.
     * Every User Rule must contain at least one DeviceAddress
     * and one type of Filter Condition.
     *
     * @param ur User Rule.
     * @exception UserRuleSetValidationException 
     */
    public void addUserRule(UserRule ur) throws UserRuleSetValidationException;
    
    /**
     * Iterate over all User Rules defined in the
     * rule set.
     *
     * @return Iterator containing User Rule objects.
     */
    public Iterator<UserRule> getUserRule();
    
    /** 
     * Determine if User Rule exists by
     * searching for its name.
     *
     * @param ur User Rule.
     * @return boolean true if User Rule exists.
     */       
    public boolean containsUserRule(UserRule ur);

    
    /** 
     * Return the current count of User Rules defined with the User
     * Rule Set.
     *
     * @return integer.
     */      
    public int sizeUserRule();
 
     /**
      * Delete a User Rule. Deleting is accomplished
      * by finding the User Rule by its name.
      * 
      * The User Rule must be in the User Rule Set prior to deletion or 
      * false will be returned.
      *
      * @param ur User Rule.
      * @return boolean true if deleted.
      */        
    public boolean deleteUserRule(UserRule ur);
 
      /**
       * Delete the rule with given name.  deleting is accomplished
       * by finding the User Rule by its name.  
       *
       * @param name string representing the name.
       * @return boolean true if deleted.
       */
    public boolean deleteUserRuleWithName(String name);
    
    


    /**
     * The existing User Rule is modified by first find it
     * with the match name, then setting its underlying data
     * to the structure of the User Rule argument passed.
     *
     * @param ur User Rule.
     * @exception UserRuleSetValidationException if 
     * when the User Rule does not already exist in the set.
     */
    public void modifyUserRule(UserRule ur) throws UserRuleSetValidationException;
     
     /** 
      * A User Rule can be moved within the User Rule Set to
      * a new location within the array. That is, from positon x 
      * to position y.
      *
      * @param fromIndex copy from this index.
      * @param toIndex copy to this index.
      * @exception UserRuleSetValidationException if validation fails.
      */        
     public void moveUserRule(int fromIndex, int toIndex) throws UserRuleSetValidationException;
      

    
    /** 
      * Render the User Rule as the RuleXML buffer that can
      * be stored into an external storage.
      *
      * @return String in RuleSetXML.
      * @exception UserRuleSetValidationException if validation fails.
      */          
     public String getXMLString() throws UserRuleSetValidationException;
    
    /**
     * Validate the integrity of the UserRuleSet to 
     * ensure it meets the UserRuleSet schema.  If this
     * method succeeds then calls to getXMLString()
     * will also succeed.
     *
     * @exception UserRuleSetValidationException 
     */
    public boolean validate() throws UserRuleSetValidationException;
    
    /**
     * Compare two instances of this object.
     *
     * @param rs the rule set to compare.
     * @return boolean true if rule sets are the same.
     */
    public boolean isEqual(UserRuleSet rs);
    
    /**
     * Creates an empty UserRule of the implementation this set accepts in addUserRule.
     */
    public UserRule factoryUserRule();
    
    /**
     * Lists the rule term types this rule set can build rules from.
     */
    public Iterator<RuleTermType> getSupportedTermTypes();
    
    /**
     * Creates the RuleTermType for the given type name, one of those from getSupportedTermTypes.
     */
    public RuleTermType ruleTermTypeFactory(String type);
}
