package oracle.sdpinternal.messaging.util;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.Calendar;
import java.util.List;

/**
 * Utility methods for externalizing common types.
 */
public class Externalizer {
  /**
   * Write a String
   * 
   * @param out Output stream
   * @param str String to write
   * @throws IOException
   */
  public static void writeString(ObjectOutput out, String str) throws IOException {
    // A presence flag comes before each value; the read methods must consume the same flag and
    // value in the same order.
    if (str == null) {
      out.writeBoolean(false);
    } else {
      out.writeBoolean(true);
      out.writeUTF(str);
    }
  }

  /**
   * Read a String
   * 
   * @param in Input stream
   * @return String that was read
   * @throws IOException
   */
  public static String readString(ObjectInput in) throws IOException {
    if (in.readBoolean()) {
      return in.readUTF();
    } else {
      return null;
    }
  }

  /**
   * Write an enumeration
   * 
   * @param out Output stream
   * @param enumeration Enumeration to write
   * @throws IOException
   */
  public static void writeEnum(ObjectOutput out, Enum enumeration) throws IOException {
    if (enumeration == null) {
      out.writeBoolean(false);
    } else {
      out.writeBoolean(true);
      // The constant is stored by name, so renaming an enum constant breaks reading data already
      // written; an unknown name makes valueOf throw IllegalArgumentException.
      out.writeUTF(enumeration.name());
    }
  }

  /**
   * Read an enumeration
   * 
   * @param in Input stream
   * @param clz Class of the enumeration
   * @return Enumeration read
   * @throws IOException
   */
  public static <T extends Enum<T>> T readEnum(ObjectInput in, Class<T> clz) throws IOException {
    if (in.readBoolean()) {
      return Enum.valueOf(clz, in.readUTF());
    } else {
      return null;
    }
  }

  
  /**
   * Write an calendar
   * 
   * @param out Output stream
   * @param calendar Calendar to write
   * @throws IOException
   */
  public static void writeCalendar(ObjectOutput out, Calendar calendar) throws IOException {
    if (calendar == null) {
      out.writeBoolean(false);
    } else {
      out.writeBoolean(true);
      // Only the instant in milliseconds is kept; the time zone and locale are lost, and
      // readCalendar rebuilds the value in the default time zone.
      out.writeLong(calendar.getTimeInMillis());
    }
  }

  /**
   * Read a calendar
   * 
   * @param in Input stream
   * @return Calendar read
   * @throws IOException
   */
  public static Calendar readCalendar(ObjectInput in) throws IOException, ClassNotFoundException {
    if (in.readBoolean()) {
      Calendar calendar = Calendar.getInstance();
      calendar.setTimeInMillis(in.readLong());
      return calendar;
    } else {
      return null;
    }
  }

  /**
   * Writes a list of serializable objects flattened out (no nullness flags, etc.)
   * @param out the outputstream to write to
   * @param list the list to write
   * @throws IOException
   */
  public static <T extends Serializable> void writeList(final ObjectOutput out,
                                                      final List<T> list) throws IOException {
    if (list == null) {
      throw new IOException("Illegal argument: null");
    }
    // Count-prefixed, with no null flag; a null list cannot be written at all, while null elements
    // are passed to writeObject.
    out.writeInt(list.size());
    for(T t : list) {
      out.writeObject(t);
    }
  }
  
  /**
   * Reads a list of serializable objects flattened out (no nullness flags, etc.)
   * @param in the inputstream to read from
   * @param list the list to read into
   * @throws IOException
   */
  public static <T extends Serializable> void readList(final ObjectInput in,
                                                            List<T> list) throws IOException, ClassNotFoundException {
    // Appends to the list the caller passes in, without clearing it first; a negative size reads
    // nothing.
    int size = in.readInt();
    for (int i = 0; i < size; i++) {
      @SuppressWarnings("unchecked")
      T t = (T) in.readObject();
      list.add(t);  
    }
  }
}
