package oracle.sdpinternal.messaging.util;

import java.util.ArrayList;
import java.util.List;

/** Enum lists as CSV strings of the constant names, the enum twins of StringUtil.toString(List) and toList(String). */
public class EnumUtil
{
	/**
	 * This API converts a List of enum constants to a single string in CSV format
	 * 
	 * @param list The input List
	 * 
	 * @return the converted string, null for a null or empty list
	 */
	public static <E extends Enum<E>> String listToString(List<E> list)
	{
		// Null rather than an empty string, which stringToList also turns back into null.
		if ((list == null) || list.isEmpty())
			return null;
		
		List<String> names = new ArrayList<String>(list.size());
		for (E e : list)
			names.add(e.name());
		return StringUtil.toString(names);
	}
	
	/**
	 * This API splits the input CSV string of constant names to a List of enum constants
	 * 
	 * @param s The CSV string
	 * @param type The enum class
	 * 
	 * @return the List, null for a null or blank string
	 */
	public static <E extends Enum<E>> List<E> stringToList(String s, Class<E> type)
	{
		List<String> names = StringUtil.toList(s);
		if (names == null)
			return null;
		
		List<E> list = new ArrayList<E>(names.size());
		for (String name : names)
			list.add(Enum.valueOf(type, name.trim()));
		return list;
	}
}
