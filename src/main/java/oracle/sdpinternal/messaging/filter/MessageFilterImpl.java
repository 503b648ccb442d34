/*
 * Persisted message filter that tests one message field against a case-insensitive regular
 * expression and carries the action to take on a match. matches pulls the field's strings from the
 * message by field type, compiles the pattern lazily and reports whether any string matches in
 * full. Owner and order form the composite key mirrored by MessageFilterPK, while equality and
 * hashing use only action, action target, field name, field type and pattern, with null and empty
 * strings counted as equal. compareTo returns zero for equal filters and otherwise orders by
 * order, which is how MessageFilterChain sorts the filters and finds duplicates.
 */
package oracle.sdpinternal.messaging.filter;

import com.fortify.annotations.FortifyValidate;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.mail.BodyPart;
import javax.mail.Multipart;
import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.IdClass;
import javax.persistence.Table;

import oracle.sdp.messaging.Address;
import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.NotSupportedException;
import oracle.sdp.messaging.filter.MessageFilter;

/**
 * Implementation of the MessageFilter interface.
 */
@Entity
@Table(name = "FILTER")
@IdClass(MessageFilterImpl.MessageFilterPK.class)
public class MessageFilterImpl
  implements MessageFilter, Serializable, Comparable
{
  private static final long serialVersionUID = 5020358105556702801L;

  /**
   * Composite key class for the owner and order id properties. equals and hashCode compare both,
   * and two null owners count as equal.
   */
  public static class MessageFilterPK {
    public String owner;
    public int order;
    
    public int getOrder()
    {
      return order;
    }
    public void setOrder(int order)
    {
      this.order = order;
    }
    
    public String getOwner()
    {
      return owner;
    }
    public void setOwner(String owner)
    {
      this.owner = owner;
    }
    
    public int hashCode()
    {
      final int prime = 31;
      int result = 1;
      result = prime * result + order;
      result = prime * result + ((owner == null) ? 0 : owner.hashCode());
      return result;
    }
    
    public boolean equals(Object obj)
    {
      if (this == obj)
        return true;
      if (obj == null)
        return false;
      if (getClass() != obj.getClass())
        return false;
      MessageFilterPK other = (MessageFilterPK) obj;
      if (order != other.order)
        return false;
      if (owner == null) {
        if (other.owner != null)
          return false;
      } else if (!owner.equals(other.owner))
        return false;
      return true;
    }
  }

  /**
   * Regex for a literal dot, used with split so that a metadata field name divides at its first
   * dot.
   */
  private static final String METADATA_DELIMITER = "\\.";
  
  private String pattern;
  private FieldType fieldType;
  private String fieldName;
  private Action action;
  private String actionTarget;
  /**
   * Compiled lazily and cached; setPattern clears it, so a changed pattern is compiled anew.
   */
  private Pattern compiledPattern;
  
  /**
   * Namespace and key parsed from fieldName for METADATA filters. They start null and are filled
   * on first use.
   */
  private String metadataNamespace;
  private String metadataKey;
  
  /**
   * Owner and order are the persistent id. MessageFilterChain.add sets them when the filter joins
   * a chain.
   */
  private String owner;
  private int order;

  public MessageFilterImpl()
  {
  }

  public MessageFilterImpl(String pattern,
                           FieldType fieldType,
                           String fieldName,
                           Action action)
  {
    // A null pattern or field name becomes empty, so later compiling and splitting always have a
    // string to work on.
    this.pattern = pattern;
    if (this.pattern == null)
      this.pattern = "";
    this.fieldType = fieldType;
    this.fieldName = fieldName;
    if (this.fieldName == null)
      this.fieldName = "";
    this.action = action;

    /* 
     * Check this here, too. Unit tests come straight to
     * us, so we need to check for sure, the pattern's valid
     * Use Fortify static analysis check at an operation boundary.
     * This method does not do anything but accepts the pattern from 
     * the user.  The user should validate and check inputs.  However, if
     * these data are user provided downstream, it can be flagged.
     */
    validate(this.pattern);
  }


  /**
   * Compiles only so that an invalid pattern throws PatternSyntaxException from the constructor;
   * the compiled result is discarded.
   */
  @FortifyValidate("pattern")
  private void validate(String thePattern)
  {
    Pattern.compile(thePattern, Pattern.CASE_INSENSITIVE);
  }

  /*
   * Utility method to match strings
   *
   * @param msg Message to be checked
   * @return true if the filter matches, else false
   */
  public boolean matches(Message msg)
  {
     // Null means the field could not be read or the field type has no branch, and either counts
     // as no match.
     String[] fieldStrings = getMessageComponents(msg);

     if ( fieldStrings == null )
     {
       return false;
     }

     for (String fieldString : fieldStrings)
     {
        // Null values, such as a subject or metadata entry the message returns as null, are
        // skipped.
        if ( fieldString != null )
        {
           if ( compiledPattern == null )
           {
              // Compiled on first use with the same case-insensitive flag as validate, so a filter
              // built through the no-argument constructor and setters also works.
              compiledPattern = Pattern.compile(pattern, Pattern.CASE_INSENSITIVE);
           }
           // matches() needs the whole string to match, not a substring: pattern "urgent" matches
           // a subject "URGENT" but not "urgent: call".
           if ( compiledPattern.matcher(fieldString).matches() )
           {
              return true;  // at least one matches
           }
        }
     }

     return false; // no component matched
  }

   private String[] getMessageComponents(Message msg)
   {
      String[] fieldStrings = null;

      if ( fieldType == FieldType.HEADER )
      {
         try
         {
            // A header name can yield several values, and each one is tried.
            fieldStrings = msg.getHeader(fieldName);
         }
         catch (Exception e)
         {
            // an unreadable header is treated as no value
         }
      }
      else if (fieldType == FieldType.METADATA)
      {
         // METADATA always yields exactly one value, looked up by the namespace and key parsed
         // from fieldName.
         fieldStrings = new String[1];
         if ( metadataNamespace == null || metadataKey == null )
         {
            // Parsed once and cached; setFieldName clears the cache so a new name is parsed again.
            parseMetadataFieldName();
         }
         fieldStrings[0] = msg.getMetaData(metadataNamespace, metadataKey);
      }
      else if (fieldType == FieldType.SUBJECT)
      {
         fieldStrings = new String[1];
         fieldStrings[0] = msg.getSubject();
      }
      else if (fieldType == FieldType.SENDER)
      {
         fieldStrings = getAddressStrings(msg.getSenders());
      }
      else if (fieldType == FieldType.RECIPIENT)
      {
         fieldStrings = getAddressStrings(msg.getRecipients());
      }
      else if (fieldType == FieldType.REPLYTO)
      {
         fieldStrings = getAddressStrings(msg.getReplyTos());
      }
      else if (fieldType == FieldType.CONTENT)
      {
         try
         {
            Object content = msg.getContent();

            // Plain string content gives one value. Multipart content gives one value per body
            // part whose content is a string, so parts that are not strings are skipped. Any other
            // content leaves the result null.
            if (content instanceof String)
            {
               fieldStrings = new String[1];
               fieldStrings[0] = (String)content;
            }
            else if (content instanceof Multipart)
            {
               List<String> bodyStrings = new ArrayList<String>();
               Multipart mp = (Multipart)content;
               BodyPart bp;
               for (int i = 0; i < mp.getCount(); i++)
               {
                 bp = mp.getBodyPart(i);
                 if ( bp.getContent() instanceof String )
                 {
                   bodyStrings.add((String) bp.getContent());
                 }
               }
               // A multipart with no string parts gives an empty array, for which matches returns
               // false.
               fieldStrings = bodyStrings.toArray(new String[bodyStrings.size()]);
            }
         }
         catch (Exception e)
         {
            // unreadable content is treated as no value
         }
      }

      return fieldStrings;
   }

   /**
    * Each address is matched by its toString form. A null array gives null, so matches reports
    * false.
    */
   private String[] getAddressStrings(Address[] addrs)
   {
      if ( addrs == null )
      {
         return null;
      }

      String[] addrStrings = new String[addrs.length];
      for (int i = 0; i < addrs.length; i++)
      {
         addrStrings[i] = addrs[i].toString();
      }

      return addrStrings;
   }

   private void parseMetadataFieldName()
   {
      // Limit 2 splits at the first dot only: "ns.a.b" gives namespace "ns" and key "a.b", while
      // "key" with no dot gives namespace "" and key "key".
      String[] tokens = fieldName.split(METADATA_DELIMITER, 2);

      if ( tokens.length != 2 )
      {
         metadataNamespace = "";
         metadataKey = tokens[0];
      }
      else
      {
         metadataNamespace = tokens[0];
         metadataKey = tokens[1];
      }
   }
   
   @Basic
   @Column(name = "PATTERN")
   public String getPattern()
   {
      return pattern;
   }

   public void setPattern(String pattern)
   {
    this.pattern = pattern;
    // Dropping the compiled form makes the next matches call compile the new pattern.
    this.compiledPattern = null;
   }

   @Enumerated(EnumType.STRING)
   @Column(name = "FIELD_TYPE")
   public FieldType getFieldType()
   {
      return fieldType;
   }

   public void setFieldType(FieldType fieldType)
   {
      this.fieldType = fieldType;
   }
   
   @Basic
   @Column(name = "FIELD_NAME")
   public String getFieldName()
   {
      return fieldName;
   }

   public void setFieldName(String fieldName)
   {
      this.fieldName = fieldName;
      // Clearing the namespace alone is enough, because parsing is redone whenever either part is
      // null.
      this.metadataNamespace = null;
   }

   @Enumerated(EnumType.STRING)
   @Column(name = "ACTION")
   public Action getAction()
   {
      return action;
   }

   public void setAction(Action action)
   {
      this.action = action;
   }

   /**
    * Filters cannot be combined: both and and or always throw NotSupportedException.
    */
   public MessageFilter and(MessageFilter expression) throws MessagingException
   {
      throw new NotSupportedException("MessageFilter boolean operations not supported");
   }

   public MessageFilter or(MessageFilter expression) throws MessagingException
   {
      throw new NotSupportedException("MessageFilter boolean operations not supported");
   }

  public void setOwner(String owner)
  {
    this.owner = owner;
  }

  @Column(name = "APPLICATION_NAME")
  @Id
  public String getOwner()
  {
    return owner;
  }

  public void setOrder(int order)
  {
    this.order = order;
  }

  @Column(name="ORDINAL")
  @Id
  public int getOrder()
  {
    return order;
  }

  /**
   * Uses the same five fields as equals and maps an empty string to 0 like null, so filters that
   * equals treats as equal also hash equal. Owner and order are left out.
   */
  @Override
  public int hashCode()
  {
    final int prime = 31;
    int result = 1;
    result = prime * result + ((action == null) ? 0 : action.hashCode());
    result = prime * result + (isNullOrEmpty(actionTarget) ? 0 : actionTarget.hashCode());
    result = prime * result + (isNullOrEmpty(fieldName) ? 0 : fieldName.hashCode());
    result = prime * result + ((fieldType == null) ? 0 : fieldType.hashCode());
    result = prime * result + (isNullOrEmpty(pattern) ? 0 : pattern.hashCode());
    return result;
  }

  @Override
  public boolean equals(Object obj)
  {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;

    MessageFilterImpl other = (MessageFilterImpl)obj;
    if (action == null)
    {
      if (other.action != null)
        return false;
    }
    else if (!action.equals(other.action))
      return false;
    // Null and empty strings count as the same value here, in line with the constructor turning
    // null into an empty string.
    if (isNullOrEmpty(actionTarget))
    {
      if (!isNullOrEmpty(other.actionTarget))
        return false;
    }
    else if (!actionTarget.equals(other.actionTarget))
      return false;
    if (isNullOrEmpty(fieldName))
    {
      if (!isNullOrEmpty(other.fieldName))
        return false;
    }
    else if (!fieldName.equals(other.fieldName))
      return false;
    if (fieldType == null)
    {
      if (other.fieldType != null)
        return false;
    }
    else if (!fieldType.equals(other.fieldType))
      return false;
    if (isNullOrEmpty(pattern))
    {
      if (!isNullOrEmpty(other.pattern))
        return false;
    }
    else if (!pattern.equals(other.pattern))
      return false;
    return true;
  }

  private boolean isNullOrEmpty(String str)
  {
    return str == null || str.equals("");
  }

  /**
   * Returns 0 for filters equal by content, whatever their order. Otherwise it returns the
   * difference of the orders: with orders 2 and 5 the result is -3. Anything that is not a
   * MessageFilterImpl throws ClassCastException.
   */
  @Override
  public int compareTo(Object o)
  {
    if (o instanceof MessageFilterImpl)
    {
      MessageFilterImpl mfi = (MessageFilterImpl)o;
      if (equals(mfi))
      {
        return 0;
      }
      else
      {
        return order - mfi.order;
      }
    }
    else
    {
      throw new ClassCastException();
    }
  }

  @Override
  public String toString()
  {
      // Renders as fieldType:fieldName matches "pattern" => action, for example SUBJECT: matches
      // "urgent" => ACCEPT.
      StringBuilder sb = new StringBuilder();
      sb.append(fieldType).append(":").append(fieldName);
      sb.append(" matches \"").append(pattern).append("\" => ");
      sb.append(action);
      return sb.toString();
  }
}
