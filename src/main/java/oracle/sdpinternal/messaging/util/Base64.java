package oracle.sdpinternal.messaging.util;

/** Base64 text of bytes, on one line, and back. */
public class Base64
{
	public static String encode(byte[] data)
	{
		// The basic encoder writes no line breaks. decode throws IllegalArgumentException for any
		// other character.
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String text)
	{
		return java.util.Base64.getDecoder().decode(text);
	}
}
