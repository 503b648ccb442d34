package oracle.sdpinternal.messaging.util;

import java.nio.ByteBuffer;
import java.nio.CharBuffer;

/**
 * Converts between Java text and the GSM 7-bit default alphabet, one septet per byte, with
 * extension characters sent as an escape byte plus a second byte.
 */
public final class GSMDefaultConverter
{
	/**
	 * Each row is {Java character, GSM code}; both values must stay below 256 because the static
	 * block uses them as indexes into 256-entry tables.
	 */
	public static final int GSM_MAP[][] =
	{
		{ 64, 0 },
		{ 163, 1 },
		{ 36, 2 },
		{ 165, 3 },
		{ 232, 4 },
		{ 233, 5 },
		{ 249, 6 },
		{ 236, 7 },
		{ 242, 8 },
		{ 231, 9 },
		{ 10, 10 },
		{ 216, 11 },
		{ 248, 12 },
		{ 13, 13 },
		{ 197, 14 },
		{ 229, 15 },
		{ 16, 16 },
		{ 95, 17 },
		{ 18, 18 },
		{ 19, 19 },
		{ 20, 20 },
		{ 21, 21 },
		{ 22, 22 },
		{ 23, 23 },
		{ 24, 24 },
		{ 25, 25 },
		{ 26, 26 },
		{ 198, 28 },
		{ 230, 29 },
		{ 223, 30 },
		{ 201, 31 },
		{ 32, 32 },
		{ 33, 33 },
		{ 34, 34 },
		{ 35, 35 },
		{ 164, 36 },
		{ 37, 37 },
		{ 38, 38 },
		{ 39, 39 },
		{ 40, 40 },
		{ 41, 41 },
		{ 42, 42 },
		{ 43, 43 },
		{ 44, 44 },
		{ 45, 45 },
		{ 46, 46 },
		{ 47, 47 },
		{ 48, 48 },
		{ 49, 49 },
		{ 50, 50 },
		{ 51, 51 },
		{ 52, 52 },
		{ 53, 53 },
		{ 54, 54 },
		{ 55, 55 },
		{ 56, 56 },
		{ 57, 57 },
		{ 58, 58 },
		{ 59, 59 },
		{ 60, 60 },
		{ 61, 61 },
		{ 62, 62 },
		{ 63, 63 },
		{ 161, 64 },
		{ 65, 65 },
		{ 66, 66 },
		{ 67, 67 },
		{ 68, 68 },
		{ 69, 69 },
		{ 70, 70 },
		{ 71, 71 },
		{ 72, 72 },
		{ 73, 73 },
		{ 74, 74 },
		{ 75, 75 },
		{ 76, 76 },
		{ 77, 77 },
		{ 78, 78 },
		{ 79, 79 },
		{ 80, 80 },
		{ 81, 81 },
		{ 82, 82 },
		{ 83, 83 },
		{ 84, 84 },
		{ 85, 85 },
		{ 86, 86 },
		{ 87, 87 },
		{ 88, 88 },
		{ 89, 89 },
		{ 90, 90 },
		{ 196, 91 },
		{ 214, 92 },
		{ 209, 93 },
		{ 220, 94 },
		{ 167, 95 },
		{ 191, 96 },
		{ 97, 97 },
		{ 98, 98 },
		{ 99, 99 },
		{ 100, 100 },
		{ 101, 101 },
		{ 102, 102 },
		{ 103, 103 },
		{ 104, 104 },
		{ 105, 105 },
		{ 106, 106 },
		{ 107, 107 },
		{ 108, 108 },
		{ 109, 109 },
		{ 110, 110 },
		{ 111, 111 },
		{ 112, 112 },
		{ 113, 113 },
		{ 114, 114 },
		{ 115, 115 },
		{ 116, 116 },
		{ 117, 117 },
		{ 118, 118 },
		{ 119, 119 },
		{ 120, 120 },
		{ 121, 121 },
		{ 122, 122 },
		{ 228, 123 },
		{ 246, 124 },
		{ 241, 125 },
		{ 252, 126 },
		{ 224, 127 },
	};
	
	/**
	 * Each row is {GSM byte following an escape, Java character}; the Euro sign value exceeds 255
	 * but is only ever read back, never used as an index.
	 */
	private static final int GSM_EXTENSION_MAP[][] =
	{
		{ 10, 12 },
		{ 20, 94 },
		{ 40, 123 },
		{ 41, 125 },
		{ 47, 92 },
		{ 60, 91 },
		{ 61, 126 },
		{ 62, 93 },
		{ 64, 124 },
		{ 101, 0x20ac },
		{ 0x1b, 0x20 } // ESC to space
	};

	/**
	 * Unknown GSM character for unknown Java character.
	 */
	private static final byte UNKNOWN_GSM_CHARACTER = 63;
	
	/**
	 * Unknown Java character for unknown GSM character.
	 */
	private static final char UNKNOWN_JAVA_CHARACTER = '?';
	
	/**
	 * GSM escape character (0x1b).
	 */
	private static final byte GSM_ESCAPE_CHARACTER = (byte)0x1b;
	
	/**
	 * Lookup table indexed by the Java character value.
	 * <p>Each entry is the matching <code>{java, gsm}</code> pair from
	 * {@link #GSM_MAP}, or <code>null</code> if the character has no GSM
	 * equivalent.</p>
	 */
	private static final int JAVA_TO_GSM[][];
	
	/**
	 * Lookup table indexed by the GSM character value.
	 * @see #JAVA_TO_GSM
	 */
	private static final int GSM_TO_JAVA[][];
	
	/**
	 * GSM Extension Map from GSM extension character to Java character.
	 */
	private static final int GSM_EXTENSION_TO_JAVA[][];
	
	static
	{
		// Initialize GSM Character Maps.
		GSM_TO_JAVA = new int[256][];
		JAVA_TO_GSM = new int[256][];
		for (int i = 0; i < GSM_MAP.length; ++i)
		{
			// JAVA_TO_GSM is indexed by the Java character and GSM_TO_JAVA by the GSM code; a
			// duplicate key keeps the last row.
			JAVA_TO_GSM[GSM_MAP[i][0]] = GSM_MAP[i];
			GSM_TO_JAVA[GSM_MAP[i][1]] = GSM_MAP[i];
		}
		
		// Initialize GSM Extension Character Maps.
		GSM_EXTENSION_TO_JAVA = new int[256][];
		for (int i = 0; i < GSM_EXTENSION_MAP.length; ++i)
		{
			GSM_EXTENSION_TO_JAVA[GSM_EXTENSION_MAP[i][0]] = GSM_EXTENSION_MAP[i];
		}
	}
	

	/**
	 * Convert a Java character to a GSM character.
	 * @param ch java character
	 * @return GSM character
	 */
	private static byte charToGSMByte(final int ch)
	{
		byte b = UNKNOWN_GSM_CHARACTER;
		// Characters above 255 can't index the table and fall through to the unknown byte.
		if ((ch & 0xFF) == ch)
		{
			final int[] map = JAVA_TO_GSM[ch & 0xFF];
			if (map != null)
			{
				b = (byte)map[1];
			}
		}
		return b;
	}

	/**
	 * Convert a GSM character to a Java character.
	 * @param b GSM character.
	 * @return Java character
	 * @throws EscapeCodeException when character is an escape code.
	 */
	private static char gsmByteToChar(final byte b) throws EscapeCodeException
	{
		if (b == GSM_ESCAPE_CHARACTER)
		{
			// The escape byte has no character of its own; the exception tells the caller to read
			// the next byte as an extension code.
			throw new EscapeCodeException();
		}
		final int[] map = GSM_TO_JAVA[b & 0xFF];
		return map == null ? UNKNOWN_JAVA_CHARACTER : (char)map[0];
	}

	/**
	 * Convert a GSM extension escape code to a Java character.
	 * @param b GSM extension escape code
	 * @return Java character
	 */
	private static char gsmExtensionByteToChar(final byte b)
	{
		final int[] map = GSM_EXTENSION_TO_JAVA[b & 0xFF];
		// A byte after an escape with no extension entry decodes as its ordinary character, and a
		// second escape decodes as '?'.
		if (map == null)
		{
			try 
			{
				return gsmByteToChar(b);
			}
			catch (EscapeCodeException e)
			{
				return UNKNOWN_JAVA_CHARACTER;
			}
		}
		return (char)map[1];
	}

	/**
	 * Convert a string to a GSM encoding.
	 * @param string string
	 * @return hexadecimal representation of the GSM encoding
	 * @throws Exception on error
	 */
	public static String stringToHex(final String string) throws Exception
	{
		return Conversion.toHexString(stringToGSM(string));
	}

	/**
	 * Convert a string to a GSM encoding.
	 * @param string string
	 * @return GSM encoding
	 * @throws Exception on error
	 */
	public static byte[] stringToGSM(final String string) throws Exception
	{
		// Convert each character; unknown ones become '?'.
		final int stringLength = string.length();
		int extensionCount = 0;
		// Two bytes per character covers the worst case where every character is an escape pair,
		// so the buffer can't overflow.
		final ByteBuffer buffer = ByteBuffer.allocate(stringLength * 2);
		for (int i = 0; i < stringLength; ++i)
		{
			char ch = string.charAt(i);
			switch (ch)
			{
				/*
				 * GSM Extension Characters (Escape Char + 1).
				 */
				case'\f':
				case'[':
				case'\\':
				case']':
				case'^':
				case'{':
				case'|':
				case'}':
				case'~':
				case'\u20ac': // Euro Sign
					buffer.put(GSM_ESCAPE_CHARACTER);
					++extensionCount;
					buffer.put(charToGSMExtensionByte(ch));
					continue;

				/*
				 * Map Greek capital letters to Latin look-alikes or GSM Greek codes.
				 */
				case '\u0391': // Alpha
					ch = 'A';
					break;
				case '\u0392': // Beta
					ch = 'B';
					break;
				case '\u0393': // Gamma
					// Greek capitals without a Latin look-alike are replaced by their GSM code
					// value, which is also the Java character of that code in GSM_MAP, so
					// charToGSMByte passes it through unchanged.
					ch = (char) 0x13;
					break;
				case '\u0394': // Delta
					ch = (char) 0x10;
					break;
				case '\u0395': // Epsilon
					ch = 'E';
					break;
				case '\u0396': // Zeta
					ch = 'Z';
					break;
				case '\u0397': // Eta
					ch = 'H';
					break;
				case '\u0398': // Theta
					ch = (char) 0x19;
					break;
				case '\u0399': // Iota
					ch = 'I';
					break;
				case '\u039a': // Kappa
					ch = 'K';
					break;
				case '\u039b': // Lambda
					ch = (char) 0x14;
					break;
				case '\u039c': // Mu
					ch = 'M';
					break;
				case '\u039d': // Nu
					ch = 'N';
					break;
				case '\u039e': // Xi
					ch = (char) 0x1a;
					break;
				case '\u039f': // Omicron
					ch = 'O';
					break;
				case '\u03a0': // Pi
					ch = (char) 0x16;
					break;
				case '\u03a1': // Rho
					ch = 'P';
					break;
				case '\u03a3': // Sigma
					ch = (char) 0x18;
					break;
				case '\u03a4': // Tau
					ch = 'T';
					break;
				case '\u03a5': // Upsilon
					ch = 'U';
					break;
				case '\u03a6': // Phi
					ch = (char) 0x12;
					break;
				case '\u03a7': // Chi
					ch = 'X';
					break;
				case '\u03a8': // Psi
					ch = (char) 0x17;
					break;
				case '\u03a9': // Omega
					ch = (char) 0x15;
					break;

				/*
				 * Characters not found.
				 */
				default:
			}
			// Characters with no mapping become 63, the GSM '?'.
			buffer.put(charToGSMByte(ch));
		}
		// Only the bytes actually written are copied out, so the result is shorter than the buffer
		// when no escapes were used.
		final byte[] b = new byte[buffer.position()];
		buffer.position(0);
		buffer.get(b);
		return b;
	}

	/**
	 * Returns the byte that follows the escape for each character the encoder routes through the
	 * extension table; it must match GSM_EXTENSION_MAP for decoding to round-trip.
	 */
	private static byte charToGSMExtensionByte(final int ch)
	{
		switch (ch)
		{
			case'\f':
				return 10;
			case'[':
				return 60;
			case'\\':
				return 47;
			case']':
				return 62;
			case'^':
				return 20;
			case'{':
				return 40;
			case'|':
				return 64;
			case'}':
				return 41;
			case'~':
				return 61;
			case'\u20ac': // Euro Sign
				return 101;
		}
		// Unknown characters default to space. 
		return 0x20;
	}
	
	/**
	 * Returns true when stringToGSM would encode the string without replacing any character by
	 * '?'; extension characters and Greek capitals count as encodable.
	 */
	public static boolean canStringToGSM(final String string) throws Exception
	{
		// Check each character; fail on the first unknown one.
		final int stringLength = string.length();
		for (int i = 0; i < stringLength; ++i)
		{
			char ch = string.charAt(i);
			// '?' is the unknown marker itself, so it is always accepted.
			if (ch == UNKNOWN_JAVA_CHARACTER)
			{
				continue;
			}
			switch (ch)
			{
				/*
				 * GSM Extension Characters (Escape Char + 1).
				 */
				case'\f':
				case'[':
				case'\\':
				case']':
				case'^':
				case'{':
				case'|':
				case'}':
				case'~':
				case'\u20ac': // Euro Sign
					continue;

				/*
				 * Map Greek capital letters to Latin look-alikes or GSM Greek codes.
				 */
				case '\u0391': // Alpha
					ch = 'A';
					break;
				case '\u0392': // Beta
					ch = 'B';
					break;
				case '\u0393': // Gamma
					ch = (char) 0x13;
					break;
				case '\u0394': // Delta
					ch = (char) 0x10;
					break;
				case '\u0395': // Epsilon
					ch = 'E';
					break;
				case '\u0396': // Zeta
					ch = 'Z';
					break;
				case '\u0397': // Eta
					ch = 'H';
					break;
				case '\u0398': // Theta
					ch = (char) 0x19;
					break;
				case '\u0399': // Iota
					ch = 'I';
					break;
				case '\u039a': // Kappa
					ch = 'K';
					break;
				case '\u039b': // Lambda
					ch = (char) 0x14;
					break;
				case '\u039c': // Mu
					ch = 'M';
					break;
				case '\u039d': // Nu
					ch = 'N';
					break;
				case '\u039e': // Xi
					ch = (char) 0x1a;
					break;
				case '\u039f': // Omicron
					ch = 'O';
					break;
				case '\u03a0': // Pi
					ch = (char) 0x16;
					break;
				case '\u03a1': // Rho
					ch = 'P';
					break;
				case '\u03a3': // Sigma
					ch = (char) 0x18;
					break;
				case '\u03a4': // Tau
					ch = 'T';
					break;
				case '\u03a5': // Upsilon
					ch = 'U';
					break;
				case '\u03a6': // Phi
					ch = (char) 0x12;
					break;
				case '\u03a7': // Chi
					ch = 'X';
					break;
				case '\u03a8': // Psi
					ch = (char) 0x17;
					break;
				case '\u03a9': // Omega
					ch = (char) 0x15;
					break;

				/*
				 * Characters not found.
				 */
				default:
			}
			// The literal '?' was skipped earlier, so a result of 63 here only means the character
			// has no mapping.
			if (charToGSMByte(ch) == UNKNOWN_GSM_CHARACTER)
			{
				return false;
			}
		}
		return true;
	}

	
	/**
	 * Convert a GSM encoding to a string.
	 * @param bytes GSM encoding
	 * @return string
	 * @throws Exception on error
	 */
	public static String GSMToString(final byte[] bytes) throws Exception
	{
		return GSMToString(bytes, 0, bytes.length);
	}

	/**
	 * Convert a GSM encoding to a string.
	 * @param bytes GSM encoding
	 * @param off offset within the array of the first byte to be read; must be
	 *            non-negative and no larger than <code>bytes.length</code>
	 * @param len  number of bytes to be read; must be non-negative and no larger than
	 *            <code>bytes.length - off</code>
	 * @return string
	 * @throws Exception on error
	 */
	public static String GSMToString(final byte[] bytes, final int off,
			final int len) throws Exception
	{
		// The buffer is sized by the whole array, not len, which is always enough because each
		// byte yields at most one character.
		final CharBuffer buffer = CharBuffer.allocate(bytes.length);
		int extensionCount = 0;
		for (int i = off; i < off + len; ++i)
		{
			try
			{
				char ch = gsmByteToChar(bytes[i]);
				switch (ch)
				{
					/*
					 * Convert GSM Greek codes to Greek Capital Letters. 
					 */
					case (char) 0x10: // Delta
						ch = '\u0394';
						break;
					case (char) 0x12: // Phi
						ch = '\u03a6';
						break;
					case (char) 0x13: // Gamma
						ch = '\u0393';
						break;
					case (char) 0x14: // Lambda
						ch = '\u039b';
						break;
					case (char) 0x15: // Omega
						ch = '\u03a9';
						break;
					case (char) 0x16: // Pi
						ch = '\u03a0';
						break;
					case (char) 0x17: // Psi
						ch = '\u03a8';
						break;
					case (char) 0x18: // Sigma
						ch = '\u03a3';
						break;
					case (char) 0x19: // Theta
						ch = '\u0398';
						break;
					case (char) 0x1a: // Xi
						ch = '\u039e';
						break;
					/*
					 * Characters not found.
					 */
					default:
				}
				buffer.put(ch);
			}
			catch (EscapeCodeException e)
			{
				// GSM Extension Character.
				++i;
				// Skipping the escape consumed the next byte, so the loop's own increment moves
				// past the pair.
				if (i < off + len)
				{
					++extensionCount;
					buffer.put(gsmExtensionByteToChar(bytes[i]));
				}
				else
				{
					// Trailing escape without a following byte.
					buffer.put(' ');
				}
			}
		}
		final char[] chars = new char[buffer.position()];
		buffer.position(0);
		buffer.get(chars);
		return new String(chars);
	}

	/**
	 * Convert a hex encoding to a string.
	 * @param hex hex encoding
	 * @return string
	 * @throws Exception on error
	 */
	public static String hexToString(final String hex) throws Exception
	{
		return GSMToString(Conversion.toBytes(hex));
	}

	/**
	 * Used only as an internal signal between gsmByteToChar and its callers, not as an error.
	 */
	public static class EscapeCodeException extends Exception
	{
		private static final long serialVersionUID = 1L;
	};
}
