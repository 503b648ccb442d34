package oracle.sdpinternal.messaging.util;

import java.util.Locale;

/**
 * Builds Locale objects from dash-separated strings such as "en-us-posix".
 */
public class LocaleUtil
{
	private static final char SEPARATOR = '-';
	
	/** 
	 * Parses a string into the corresponding <code>Locale</code>.
	 * The format is: Language-Country-Variant (any of the pieces can be empty or missing).
	 * The pieces are separated by a single '-'.
	 * @param locale String containing the locale; can be null.
	 * @return The corresponding <code>Locale</code>, or the default locale for a null or empty string.
	 */
	public static Locale parseLanguageToLocale(String locale)
	{
		if ( locale == null || locale.equals("") )
			return Locale.getDefault();	
		
		String lang = "", ctry = "", vrnt = "", s0, s1;
		int i0 = locale.indexOf(SEPARATOR);
		
		if (i0 < 0)
		{
			lang = locale;
		}
		else
		{
			lang = locale.substring(0, i0);

			// i0 is advanced past the first dash so the country starts after it; with "en-us-x",
			// lang is "en", ctry is "us" and vrnt is "x".
			int i1 = locale.indexOf(SEPARATOR, ++i0);
			if (i1 < 0)
			{
				ctry = locale.substring(i0);
			}
			else
			{
				ctry = locale.substring(i0, i1);
				vrnt = locale.substring(i1+1);
			}
		}

		// Convert language to lower case and country and variant to upper case.
	    s0 = (lang.length() == 2 ? lang.toLowerCase() : "");
	    // Pieces that are not exactly two letters are dropped, and the variant survives only when
	    // language or country survives; "eng-us" gives Locale("", "US", "").
	    s1 = (ctry.length() == 2 ? ctry.toUpperCase() : "");
	    vrnt = (vrnt.length() > 0 && (lang.length() == 2 || ctry.length() == 2) ? vrnt.toUpperCase() : "");

		return new Locale(s0,s1,vrnt);
	}	

}
