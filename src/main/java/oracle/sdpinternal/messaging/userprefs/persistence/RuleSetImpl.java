package oracle.sdpinternal.messaging.userprefs.persistence;

import java.io.Serializable;
import java.util.Date;

import oracle.sdp.messaging.userprefs.RuleSet;
import oracle.sdp.messaging.userprefs.UserPrefsObject;
import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;
import oracle.ucsinternal.messaging.commons.logging.resources.CoreLogMessages;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * A user's rule set: the filter text, its rule language and a serialized rule session, with the
 * common created, modified, version and valid fields.
 */
public class RuleSetImpl implements RuleSet, Serializable
{
  private static final Logger<CoreLogMessages> sLogger = LogFactory.getLogger(RuleSetImpl.class);
  static final long serialVersionUID = -5972337079510657070L;

   
   private String userGuid ;
   private String filterXml;
   private String rl;
   private byte[] ruleSession;
   private String description;
   private Date created = new Date();
   /**
    * Both dates start as the same instance, so they match until one is replaced.
    */
   private Date lastModified = created;
   private Long version = 1L;
   private String valid = "Y";

   public Date getCreated() 
   {
      return created;
   }

   public String getDescription() 
   {
      return description;
   }

   public String getFilterXml() 
   {
      return filterXml;
   }

   public Date getLastModified() 
   {
      return lastModified;
   }

   public String getRl() 
   {
      return rl;
   }

   /**
    * The array is returned as held, so changes by the caller alter this object.
    */
   public byte[] getRuleSession() 
   {
      return ruleSession;
   }

   public String  getUserGuid() 
   {
      return userGuid;
   }

   public String getValid() 
   {
      return valid;
   }

   public Long getVersion() 
   {
      return version;
   }

   public void setCreated (Date date) 
   {
      created = date;
   }


   public void setDescription (String s) 
   {
      description = s;
   }

   public void setFilterXml (String s) 
   {
      filterXml = s;
   }

   public void setLastModified (Date date) 
   {
      lastModified = date;
   }

   public void setRl (String s) 
   {
      rl = s;
   }

   public void setRuleSession (byte[] session) 
   {
      ruleSession = session;
   }

   public void setUserGuid (String  s) 
   {
      userGuid = s;
   }

   public void setValid (String s) 
   {
      valid = s;
   }

   public void setVersion (Long number) 
   {
      version = number;
   }

  /**
   * Gets the userId used to identify the user, which is the userGuid.
   * 
   * @return String Returns the guid of the user.
   */
  public String getUserId()
  {
     return getUserGuid();
  }
  /**
   * Get the Rule Language used in the filter.
   * 
   * @return String Returns the rule language used
   */
  public String getRL()
  {
    return getRl();
  }

  /**
   * Sets the Rule Language used.
   * 
   * @param rl The rule language used
   */
  public void setRL(String rl)
  {
    setRl(rl);
  }

  /**
   * Returns the date and time which this object is created
   * @return Date Returns the date and time when this object is created as a 
   * java.util.Date object
   */
  public Date getCreatedDate()
  {
    return this.getCreated();
  }

  /**
   * Returns the date and time which this object is last modified.
   * @return Date Returns the date and time while this object is modified as a 
   * java.util.Date object
   */
  public Date getLastModifiedDate()
  {
    return this.getLastModified();
  }

  /**
   * Tests the validity of this object.
   * @return boolean Returns true if the object is valid; otherwise
   * returns false
   */
  public boolean isValid()
  {
    // Throws NullPointerException if valid was set to null; anything but "Y" ignoring case counts
    // as invalid.
    return this.getValid().equalsIgnoreCase("Y");
  }

  /**
   * Sets the validity of this object.
   * @param valid The validity of this object
   */
  public void setValid(boolean valid)
  {
    if (valid)
      this.setValid("Y");
    else
      this.setValid("N");
  }

  /**
   * Returns the type of this object.
   * @return PrefsObjectType Returns the type of this object, which
   * is RULESET
   */
  public UserPrefsObject.PrefsObjectType getPrefsObjectType()
  {
    return UserPrefsObject.PrefsObjectType.RULESET;
  }

  /**
   * Returns the XML corresponding to the object in DOM format: a ruleset
   * element with a userGuid attribute and optional filter and description
   * child elements.
   * @param document The XML document element
   * @return Element The element object corresponding to the XML
   */
  public Element toXML(Document document)
  {
    // rl, ruleSession and the date, version and valid fields are not written; only userGuid,
    // filter and description appear in the XML.
    sLogger.entering();    
    Element ruleset = document.createElement("ruleset");
    Element filter = null;
    Element description = null;
    String userGuid = this.getUserGuid();
    String filterXml = this.getFilterXml();
    String desc = this.getDescription();

    if (userGuid != null && userGuid.length() > 0)
    {
      ruleset.setAttribute("userGuid", userGuid);
      
    }

    if (filterXml != null && filterXml.length() > 0)
    { 
      filter = document.createElement("filter");
      ruleset.appendChild(filter);
      // The filter XML goes in as a text node, so the DOM escapes its markup on output.
      filter.appendChild(document.createTextNode(filterXml));
    }

    if (desc != null && desc.length() > 0)
    {
      description = document.createElement("description");
      ruleset.appendChild(description);
      description.appendChild(document.createTextNode(desc));
    }

    sLogger.exiting();    
    return ruleset;
  }

  /**
   * Sets the objects properties based on the XML representation of the
   * object. The element to be specified should be of the following format.
   * <p>
   * <code>&lt;ruleset userGuid="DEFAULT-SERVICE-RULESET"&gt;
   * &lt;filter&gt;&lt;![CDATA[&lt;language userId="DEFAULT-LANGUAGE"&gt;IF A THEN B&lt;/language&gt;]]&gt;&lt;/filter&gt;
   * &lt;description&gt;My filter is true&lt;/description&gt;
   * &lt;/ruleset&gt;</code>
   * </p>
   * @param element An element object corresponding to the XML
   */
  public void fromXML(Element element)
  {
    try
    {
      // Becomes "" when the attribute is absent.
      userGuid = element.getAttribute("userGuid");

      // Traverse through filter element
      Element filterNode = (Element)element.getElementsByTagName("filter").item(0);

      if (filterNode != null)
      {
        // All the text and CDATA inside, comments left out; an empty filter element gives "".
        filterXml = filterNode.getTextContent();
      }

      // Traverse through the description element
      Element elemdesc =
        (Element)element.getElementsByTagName("description").item(0);

      if (elemdesc != null)
      {
        // When no description element is present the previous description is kept.
        description = elemdesc.getTextContent();
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
