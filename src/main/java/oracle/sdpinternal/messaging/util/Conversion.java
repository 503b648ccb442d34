package oracle.sdpinternal.messaging.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;

/**
 * Conversion utilities
 */
public final class Conversion {
   // Hex digit charactaer map
   private static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6',
           '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

   // Decimal format
   private static DecimalFormat form = new DecimalFormat();

   /**
    * Returns the hex digit for the lowest four bits of the given number
    *
    * @param num number to be converted into hex field
    * @return char hex value
    */
   public static char toHex(int num) {
      // Only the low four bits are used, so any int, negative ones included, maps to one of the 16
      // digits; for example 0x1F gives 'F'.
      return hexDigits[num & 0xf];
   }

   /**
    * Returns string representation of the given byte
    *
    * @param b byte to be converted into hex string
    * @return String hex string of the given byte
    */
   public static String toHexString(final byte b) {
      char[] str = new char[2];
      // Masking before the shift keeps sign extension out; for example byte -1 (0xFF) gives "FF".
      str[0] = hexDigits[(b & 0xf0) >> 4];
      str[1] = hexDigits[b & 0x0f];

      return new String(str);
   }

   /**
    * Returns String representation of the given byte array
    *
    * @param data byte array to be converted into hex string 
    * @return String containing hex string of the given byte array
    */
   public static String toHexString(byte[] data) {
      // Each byte becomes two upper-case digits, so an empty array gives an empty string.
      char[] str = new char[2 * data.length];

      int pos = 0;
      for (int i = 0; i < data.length; i++) {
         str[pos++] = hexDigits[(data[i] & 0xf0) >> 4];
         str[pos++] = hexDigits[data[i] & 0x0f];
      }

      return new String(str);
   }

   /** Read bytes from given stream and convert into hex String
    *
    * @param in input stream
    * @return hex String containing stream data in hex format
    * @throws IOException any stream read errors
    */
   public static String toHexString(final InputStream in) throws IOException {
      return toHexString(toBytes(in));
   }

  /**
    * Returns an array of bytes for the specifies string
    *
    * @param str String with hex representation
    * @return byte[] byte representation of the hex String
    */
  public static byte[] toBytes(final String str) {
    int len = str.length();
    int pos = 0;

    // Expects an even number of hex digits; with an odd length the final read of charAt goes past
    // the end and throws. A non-hex character gives -1 from Character.digit, which corrupts the
    // byte without raising an error.
    byte[] data = new byte[len / 2];
    for (int i = 0; i < len; ) {
      data[pos++] = (byte) ((Character.digit(str.charAt(i++), 16) << 4) |
              Character.digit(str.charAt(i++), 16));
    }

    return data;
  }

   /**
    * Read all the bytes from the stream and returns a byte array
    *
    * @param in an InputStream to be read
    * @return byte[] the bytes read from the stream
    * @throws IOException any stream read errors
    */
   public static byte[] toBytes(final InputStream in) throws IOException {
      int bytesRead = 0;
      ByteArrayOutputStream bout = new ByteArrayOutputStream();
      byte[] buffer = new byte[1024];
      // Reads until end of stream; the whole content is held in memory, and the stream is not
      // closed here.
      while ((bytesRead = in.read(buffer)) != -1) {
         bout.write(buffer, 0, bytesRead);
      }

      return bout.toByteArray();
   }

   /**
    * Formats the given long value with a DecimalFormat pattern made of the
    * given pattern character repeated count times.
    * For more information on patterns refer to API for DecimalFormat Class.
    *
    * @param data integer to be formatted
    * @param patternChar pattern character
    * @param count number of times the pattern character is repeated
    * @return String formatted string
    */
   public static synchronized String formatInt(long data, int patternChar, int count) {
      StringBuffer requestedPattern = new StringBuffer();
      for (int i = 0; i < count; i++) {
         requestedPattern.append((char) patternChar);
      }
      // The shared static DecimalFormat is changed and then used, so calls are synchronized; for
      // example patternChar '0' and count 4 format 7 as "0007".
      form.applyPattern(requestedPattern.toString());
      return form.format(data);
   }
}
