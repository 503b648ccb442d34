package oracle.sdp.messaging;

/**
 * Messaging address types.
 * <ul>
 * <li><p><b>UNKNOWN</b>     - an unknown address type.</p></li>
 * <li><p><b>MSISDN</b>      - a phone number.</p></li>
 * <li><p><b>EMAIL</b>       - an internet email address.</p></li>
 * <li><p><b>SHORTCODE</b>   - a short code used as a destination address.</p></li>
 * <li><p><b>IPV4</b>        - an IPV4 address.</p></li>
 * <li><p><b>IPV6</b>        - an IPV6 address.</p></li>
 * <li><p><b>SIP</b>         - a SIP URL address.</p></li>
 * <li><p><b>IMPS</b>        - an IMPS URL address.</p></li>
 * <li><p><b>IM</b>          - an instant messaging URL.</p></li>
 * <li><p><b>USER</b>        - a user ID address.</p></li>
 * <li><p><b>GROUP</b>       - a group ID address.</p></li>
 * <li><p><b>URL</b>         - a URL address.</p></li>
 * <li><p><b>URI</b>         - a URI address.</p></li>
 * <li><p><b>APPROLE</b>     - a application role address.</p></li>
 * </ul>
 */
public enum AddressType
{
   UNKNOWN, 
   MSISDN, 
   EMAIL, 
   SHORTCODE, 
   IPV4, 
   IPV6, 
   SIP, 
   IMPS, 
   IM,
   USER,
   GROUP,
   URL,
   URI,
   APPROLE;
   
   /**
    * Returns the enumerated Address Type that corresponds to the String value passed in.
    * 
    * @param value The String representation of an Address Type
    * 
    * @return The Address Type that corresponds to the String value
    * 
    * @exception IllegalArgumentException Thrown when there is no Address Type that corresponds
    *                                     to the String value
    */
   public static AddressType getAddressType(String value) throws IllegalArgumentException
   {
      // Checked first because value.toUpperCase() on null would throw NullPointerException. This
      // turns it into the documented IllegalArgumentException.
      if (value == null)
      {
         throw new IllegalArgumentException("null argument");
      }
      else
      {
         // Upper-casing makes the lookup case-insensitive, so "msisdn" and "Msisdn" both give
         // MSISDN. A name with no matching constant, or one containing spaces, makes valueOf throw
         // IllegalArgumentException.
         return AddressType.valueOf(value.toUpperCase());
      }
   }
}
