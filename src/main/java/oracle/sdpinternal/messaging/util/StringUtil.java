package oracle.sdpinternal.messaging.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

public class StringUtil
{
	/**
	 * This API returns whether a given string value is empty
	 * 
	 * @param s The given string value
	 * 
	 * @return true if the given string value is null or empty or false if not empty
	 */
	public static boolean isEmpty(String s)
	{
		// Whitespace-only strings count as empty.
		return s == null || s.trim().equals("");
	}
	
	/**
	 * This method compares two Strings and returns true if both matches or both null. Otherwise it will return false.
	 * 
	 * @return true if two Strings matches.
	 * @return false if two Strings does not matches or one is null.
	 */
	public static boolean same(String string1, String string2) 
	{    
		boolean areStringsSame = false;
	    
		if(string1 == null && string2 == null) 
		{      
			areStringsSame = true;    
		} 
		else if(string1 == null || string2 == null) 
		{     
			areStringsSame = false;    
    	} 
		else 
    	{      
			areStringsSame = string1.equals(string2);    
    	}   
    
		return areStringsSame;  
	}
	
	public static final char DEFAULT_DELIMITER = ',';
	public static final char ATTRIBUTE_DELIMITER = ';';
	
	/**
	 * This method returns the text within the specified XML element
	 * 
	 * @param s The input string
	 * @param elemName The XML element name
	 * 
	 * @return the matching text
	 */
	public static String getElement(String s, String elemName)
	{
		if(s != null && elemName != null)
		{
			// For elemName "a", the text between "<a>" and the next "</a>" is returned.
			String tag = elemName + '>';
			int i = s.indexOf('<' + tag);
			if(i >= 0)
			{
				// The extra 1 skips the leading '<' that indexOf matched but tag does not contain.
				i += tag.length() + 1;
				int j = s.indexOf("</" + tag, i);
				// Returns null when no matching close tag follows.
				if(j > 0)
					return s.substring(i, j);
			}
		}
		
		return null;
	}
	
	/**
	 * This method returns the substring matching the substring whose start and
	 * end are determined by the supplied begin and end strings
	 * 
	 * @param s The input string
	 * @param begin The begin string
	 * @param end The end string
	 * 
	 * @return the matching substring
	 */
	public static String substring(String s, String begin, String end) 
	{
		if(s != null && begin != null && end != null)
		{
			int i = s.indexOf(begin);
			if(i >= 0)
			{
				i += begin.length();
				int j = s.indexOf(end, i);
				// j is at least i, so j > 0 only fails for an empty begin and an end found at
				// index 0; an empty match then returns null instead of "".
				if(j > 0)
				{
					return s.substring(i, j);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * This method returns the substring matching the substring whose start and
	 * end are determined by the supplied begin string and end char
	 * 
	 * @param s The input string
	 * @param begin The begin string
	 * @param end The end character
	 * 
	 * @return the matching substring
	 */
	public static String substring(String s, String begin, char end) 
	{
		if (s != null && begin != null)
		{
			int i = s.indexOf(begin);
			if(i >= 0)
			{
				i += begin.length();
				int j = s.indexOf(end, i);
				if(j > 0)
				{
					return s.substring(i, j);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * This method returns the substring matching the substring whose start and
	 * end are determined by the supplied begin char and end string
	 * 
	 * @param s The input string
	 * @param begin The begin character
	 * @param end The end string
	 * 
	 * @return the matching substring
	 */
	public static String substring(String s, char begin, String end) 
	{
		if (s != null && end != null)
		{
			int i = s.indexOf(begin);
			if(i >= 0)
			{
				i += 1;
				int j = s.indexOf(end, i);
				if(j > 0)
				{
					return s.substring(i, j);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * This method returns the substring matching the substring whose start and
	 * end are determined by the supplied begin char and end char
	 * 
	 * @param s The input string
	 * @param begin The begin char
	 * @param end The end char
	 * 
	 * @return the matching substring
	 */
	public static String substring(String s, char begin, char end) 
	{
		if (s != null)
		{
			int i = s.indexOf(begin);
			if(i >= 0)
			{
				i += 1;
				int j = s.indexOf(end, i);
				if(j > 0)
				{
					return s.substring(i, j);
				}
			}
		}
		
		return null;
	}
	
	/**
	 * This API returns the supplied string array as a single string in CSV format
	 * 
	 * @param s The string input array
	 * 
	 * @return the input string array in the CSV format
	 */
	public static String toString(String[] s)
	{
		return (toString(s, DEFAULT_DELIMITER));
	}
	
	/**
	 * This API returns the supplied string array as a single string in CSV format using the supplied delimiter
	 * 
	 * @param s The string input array
	 * @param delimiter The delimiter to use
	 * 
	 * @return the input string array in the CSV format
	 */
	public static String toString(String[] s, char delimiter)
	{
		// Null and empty arrays both return null. Null elements become empty fields, so
		// {"a",null,"b"} gives "a,,b".
		if(s == null || (s.length == 0))
			return null;
		
		int count = s.length;
		StringBuilder out = new StringBuilder();
		if (count > 0 && s[0] != null)
			out.append(s[0]);
		
		for(int i = 1; i < count; i++)
		{
			out.append(delimiter);
			if (s[i] != null)
				out.append(s[i]);
		}
		
		return out.toString();
	}
	
	/**
	 * Whitespace around each comma is removed, so " a , b " splits into ["a","b"].
	 */
	private static final Pattern splitPattern = Pattern.compile("\\s*" + DEFAULT_DELIMITER + "\\s*");
	/**
	 * This API splits the input CSV string to an array
	 * 
	 * @param s The CSV string
	 * 
	 * @return the split string array
	 */
	public static String[] toArray(String s)
	{
		return ((s == null || s.trim().equals("")) ? null : splitPattern.split(s.trim(), 0));
	}
	
	/**
	 * This API splits the input CSV string to an array using the supplied delimiter
	 * 
	 * @param s The CSV string
	 * @param delimiter The supplied delimiter
	 * 
	 * @return the split string array
	 */
	public static String[] toArray(String s, char delimiter)
	{
		if(s == null || s.trim().equals(""))
			return null;
		
		// The delimiter is quoted in the regex, so characters such as '.' or '|' split as themselves.
		return (Pattern.compile("\\s*" + Pattern.quote(String.valueOf(delimiter)) + "\\s*")).split(s.trim(), 0);
	}
	
	/**
	 * This API converts a List to a single string in CSV format
	 * 
	 * @param list The input List
	 * 
	 * @return the converted string
	 */
	public static String toString(List<String> list)
	{
		return (toString(list, DEFAULT_DELIMITER));
	}
	
	/**
	 * This API converts a List to a single string in CSV format using the supplied delimiter
	 * 
	 * @param list The input List
	 * @param delimiter The delimiter to use
	 * 
	 * @return the converted string
	 */
	public static String toString(List<String> list, char delimiter)
	{
		if ((list == null) || list.isEmpty())
			return null;
		
		StringBuilder out = new StringBuilder();
		
		Iterator<String> iter = list.iterator();
		while (iter.hasNext())
		{
			// Null elements are written as the text "null".
			out.append(iter.next());
			
			if (iter.hasNext())
				out.append(delimiter);
		}
		
		return out.toString();
	}
	
	/**
	 * This API splits the input CSV string to a List
	 * 
	 * @param s The CSV string
	 * 
	 * @return the split string List
	 */
	public static List<String> toList(String s)
	{
		return (toList(s, DEFAULT_DELIMITER));
	}
	
	/**
	 * This API splits the input CSV string to a List using the supplied delimiter
	 * 
	 * @param s The CSV string
	 * @param delimiter The supplied delimiter
	 * 
	 * @return the split string List
	 */
	public static List<String> toList(String s, char delimiter)
	{
		if(s == null || s.trim().equals(""))
			return null;
		
		// Unlike toArray, this does not trim, and it returns a fixed-size list backed by an array.
		return Arrays.asList(s.split(Pattern.quote(Character.toString(delimiter))));
	}
	    
	/**
	 * This API compares two string arrays for equality
	 * 
	 * @param firstArray The first string array
	 * @param secondArray The second string array
	 * 
	 * @return true if the arrays are equal, and false otherwise
	 */
	public static boolean equals(String[] firstArray, String[] secondArray)
	{
		if (firstArray == null)
		{
			return secondArray == null;
		}
		
		if (firstArray == secondArray)
			return true;

		boolean isEqual = false;
		
		// Arrays of different lengths are never equal.
		if(secondArray == null || firstArray.length != secondArray.length)
		{
			return isEqual;
		}
		
		List<String> secondList = new ArrayList<String>(Arrays.asList(secondArray));
		for(int i=0; i<firstArray.length; i++)
		{
			// Order is ignored; each element matches one element of the second array, so
			// {"a","a"} does not equal {"a","b"}.
			isEqual = secondList.remove(firstArray[i]);
			if (!isEqual)
				return isEqual;
		}
		
		// every element was matched, so two empty arrays are equal too
		return secondList.isEmpty();
	}
	
	/**
	 * This API returns whether a given string value contains any character that is not a digit
	 * 
	 * @param s The given string value
	 * 
	 * @return true if the trimmed string contains a non-digit character or false if not
	 */
	public static boolean isAlphaString(String s)
	{
		if (s != null)
		{
			s = s.trim();
			int length = s.length();
			
			if (length > 0)
			{
				for (int i=0; i<length; i++)
				{
					char c = s.charAt(i);
					// Any character outside '0'..'9', including '-' or '.', counts as non-digit,
					// so "-1" returns true.
					if ((c < '0') || (c > '9'))
						return true;
				}
			}
		}
		
		return false;
	}
}
