package oracle.sdpinternal.messaging.util;

import java.io.PrintWriter;
import java.io.StringWriter;

/** Provides random utility functions.  */
public final class MiscUtil
{
	/**
	 * Return the stack trace of the specified 
	 * <code>Throwable</code>.
	 * @param throwable Throwable
	 * @return String; possibly <code>null</code>.
	 */
	public static String getTrace(Throwable throwable)
	{
		// Returns the full stack trace, or only the message if printing the trace fails.
		String trace = null;
		try
		{
			StringWriter sw = new StringWriter ();
			PrintWriter pw = new PrintWriter (sw);
			throwable.printStackTrace(pw);
			pw.flush();
			trace = sw.toString();
			pw.close();
		}
		catch (Throwable t)
		{
			trace = throwable.getMessage();
		}
		return trace;
	}
	
	/**
	 * True when the string contains a space, so it would need quotes; null is never quotable.
	 */
	public static boolean quotable(String str)
	{
		boolean quotable = false;
		if (str != null)
		{
			quotable = str.indexOf(' ') >= 0;
		}
		return quotable;
	}
	
}
