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
		
		String lang = "", ctry = "", vrnt = "", language, country;
		int dash = locale.indexOf(SEPARATOR);
		
		if (dash < 0)
		{
			lang = locale;
		}
		else
		{
			lang = locale.substring(0, dash);

			// dash is advanced past the first separator so the country starts after it; with "en-us-x",
			// lang is "en", ctry is "us" and vrnt is "x".
			int nextDash = locale.indexOf(SEPARATOR, ++dash);
			if (nextDash < 0)
			{
				ctry = locale.substring(dash);
			}
			else
			{
				ctry = locale.substring(dash, nextDash);
				vrnt = locale.substring(nextDash+1);
			}
		}

		// Convert language to lower case and country and variant to upper case.
	    language = (lang.length() == 2 ? lang.toLowerCase() : "");
	    // Pieces that are not exactly two letters are dropped, and the variant survives only when
	    // language or country survives; "eng-us" gives Locale("", "US", "").
	    country = (ctry.length() == 2 ? ctry.toUpperCase() : "");
	    vrnt = (vrnt.length() > 0 && (lang.length() == 2 || ctry.length() == 2) ? vrnt.toUpperCase() : "");

		return new Locale(language,country,vrnt);
	}	

}
