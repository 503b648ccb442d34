package oracle.sdpinternal.messaging.util;

import oracle.sdp.messaging.AddressType;
import oracle.sdp.messaging.DeliveryType;

/**
 * Reduces addresses to a canonical lower-case or digit-only form so equal addresses compare equal.
 */
public class Normalizer
{
	public static String normalizeAddress(String address, AddressType addressType)
	{
		return normalizeAddress(address, addressType.name().toUpperCase());
	}
	
	public static String normalizeAddress(String address, DeliveryType deliveryType)
	{
		return normalizeAddress(address, deliveryType.name().toUpperCase());
	}
	
	private static String normalizeAddress(String address, String deliveryType)
	{
	    // null is returned if address is null.
	    if (address == null)
	    {
	      return null;
	    }
	    // MMS addresses are classified from their "/type=" suffix; "/type=plmn" is phone-style,
	    // and one with any other type keeps "MMS" and reaches the lower-case default below.
	    if (deliveryType.equals("MMS"))
	    {
	      address = address.toLowerCase();
	      if (address.indexOf("/type=") < 0)
	      {
	        // Without the "/type=" key, default it to the email address.
	        deliveryType = "EMAIL";
	      }
	      else if (address.indexOf("/type=plmn") > 0)
	      {
	        deliveryType = "SMS";
	      }
	    }
	    String decomposedAddress = null;
	    if (deliveryType.equals("EMAIL"))
	    {
	      decomposedAddress = normalizeEmailAddress(address);
	    }
	    else if (deliveryType.equals("SMS") || 
	    		deliveryType.equals("EMS") || 
	    		deliveryType.equals("VOICE") || 
	    		deliveryType.equals("MSISDN"))
	    {
	      decomposedAddress = normalizePhoneNumber(address);
	    }
	    else if (deliveryType.equals("IM"))
	    {
	      decomposedAddress = normalizeImAddress(address);
	    }
	    else
	    {
	      // address is always in lower case.
	      decomposedAddress = address.trim().toLowerCase();
	    }
	
	    // An empty address is returned as null.
	    if (decomposedAddress.length() == 0)
	    {
	      decomposedAddress = null;
	    }
	
	    return decomposedAddress;
	}
	
	/**
	 * Decompose the mime type.
	 * 
	 * @param mimeType
	 * @return a decomposed MMS mime type
	 */
	public static String normalizeMimeType(String mimeType)
	{
		if (mimeType == null)
		{
			// The default is "text/plain".
			mimeType = "text/plain";
		}
		// Remove the parameter, if any.
		int pos = mimeType.indexOf(';');
		// A separator at position 0 is not treated as a parameter, so ";x" stays intact apart from
		// trimming.
		if (pos > 0)
		{
			mimeType = mimeType.substring(0, pos);
		}
		pos = mimeType.indexOf(',');
		if (pos > 0)
		{
			mimeType = mimeType.substring(0, pos);
		}
		mimeType = mimeType.trim();
	
		return mimeType.toLowerCase();
	}
	
	/**
	 * normalize an email send address.
	 * 
	 * @param original
	 *            the original address, as provided by the submitter
	 * @return the normalized address
	 */
	public static String normalizeEmailAddress(String original)
	{
		String normalized = StringUtil.substring(original, '<', '>');
		if (normalized == null)
		{
			normalized = original;
		}
		return normalized.trim().toLowerCase();
	}
	
	/**
	 * normalize an IM address.
	 * @param original the original address, as provided by the submitter
	 * @return the normalized address
	 */
	public static String normalizeImAddress(String original)
	{
		if (StringUtil.isEmpty(original))
		{
			return "";
		}
		String normalized = original.trim();
		
		// Normalize the service name prefix, which is everything before slash.
		int slashPos = normalized.indexOf('/');
		if  (slashPos >= 0)
		{
			String serviceName = normalized.substring(0, slashPos);
			String userAddress = normalized.substring(slashPos);
			// Only the service prefix is lowercased; the user part after the slash keeps its case.
			normalized = serviceName.toLowerCase() + userAddress;
		}
		else
		{
			normalized = normalized.toLowerCase();
		}
		
		return normalized;
	}
	
	/**
	 * normalize a phone number.
	 * 
	 * @param phoneNumber
	 *            the phone nunmber to be normalized; mandatory
	 */
	public static String normalizePhoneNumber(final String phoneNumber)
	{
		// Keeps only ASCII digits, so "+1 (650) 555-0100" becomes "16505550100"; a null number
		// throws NullPointerException.
		final int length = phoneNumber.length();

		// Create a buffer to hold normalized phone number.
		final char[] result = new char[length];

		char ch;
		int position = 0;
		for (int i = 0; i < length; i++)
		{
			ch = phoneNumber.charAt(i);
			if (ch < '0' || ch > '9')
			{
				// Formatting characteristic (for example '-' or '+'), ignore them.
				continue;
			}
			// Got a digit, append it to the resulting buffer.
			result[position++] = ch;
		}
		return new String(result, 0, position);
	}
}
