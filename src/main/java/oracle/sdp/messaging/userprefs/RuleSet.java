package oracle.sdp.messaging.userprefs;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Entity bean representing a ruleset for the Oracle SDP Messaging framework.
 * @deprecated
 */
@Deprecated
public interface RuleSet extends UserPrefsObject
{
	/**
	 * Getter method to return the user id of the user to which this rule set belongs.
	 * @return String containing the user id.
	 */
	public String getUserId();
  
	/**
	 * Getter method to return the external Filter xml representing this rule set. This method will return the filter xml
	 * corresponding to the latest object version.
	 * @return String containing xml.
	 */
	public String getFilterXml();

	/**
	 * Getter method to return the R L representing this rule set. The rule language is used to create this rule set. This method will return the R L
	 * corresponding to the latest object version.
	 * @return String containing rule language.
	 */
	public String getRL();

	/**
	 * Setter method to set the external Filter Xml representing this rule set. Calling this method will create a new object 
	 * version for this Rule Set entity bean. 
	 * @param filterXml The filter xml for the user.
	 */
	public void setFilterXml( final String filterXml);


	/**
	 * Setter method to set the external rule language (R L) representing this rule set. This method will create a new object 
	 * version for this Rule Set entity bean. 
	 * @param rl rule language R L.
	 */
	public void setRL( final String rl);
	
	/**
	 * Getter method to return the serialized rule session from R L creation. This should only be used internally.
	 * @return byte array representing serialized rule session.
	 */
	public byte [] getRuleSession();

	/**
	 * Setter method to set the serialized rule session.
	 * @param ruleSession representing serialized rule session.
	 */
	public void setRuleSession( final byte [] ruleSession);
	
  /**
   * Serializes this rule set to a DOM element created through the given document. The element is
   * not attached to the document, so the caller must place it.
   */
  public Element toXML( final Document doc );
  
}
