package oracle.sdpinternal.messaging;

/**
 * Contain IM utilities methods.
 */
public class IMAddress {

  public final static String IM_YAHOO_TYPE = "yahoo";
  public final static String IM_MSN_TYPE = "msn";
  public final static String IM_AIM_TYPE = "aim";
  public final static String IM_ICQ_TYPE = "icq";
  public final static String IM_JABBER_TYPE = "jabber";

  private final static char FIELD_SEPARATOR = '|';

  /**
   * Matching ignores case and returns the lower-case constant. Jabber, unknown, empty or null
   * networks give null.
   */
  private static String getNormalizedNetwork(String network) {
    String typeString = null;
    if (network != null && !network.equals("")) {
      if (network.equalsIgnoreCase(IM_YAHOO_TYPE)) {
        typeString = IM_YAHOO_TYPE;
      }
      else if (network.equalsIgnoreCase(IM_MSN_TYPE)) {
        typeString = IM_MSN_TYPE;
      }
      else if (network.equalsIgnoreCase(IM_AIM_TYPE)) {
        typeString = IM_AIM_TYPE;
      }
      else if (network.equalsIgnoreCase(IM_ICQ_TYPE)) {
        typeString = IM_ICQ_TYPE;
      }
    }
    return typeString;
  }

  /**
   * Example: ("bob", "YAHOO") gives "yahoo|bob", while ("bob", "jabber") gives plain "bob".
   */
  public static String constructIMAddress(String id, String network) {
    final String normalizedNetwork = getNormalizedNetwork(network);
    return normalizedNetwork == null ? id : (normalizedNetwork + FIELD_SEPARATOR + id);
  }

  /**
   * @param address IM address in format: network|id
   * @return network name, or jabber when the address has no network part
   */
  public static String getNetwork(String address) {
    final int indexOf = address.indexOf(FIELD_SEPARATOR);

    // A bare id is read as jabber, matching what constructIMAddress builds for jabber. The network
    // part is returned as stored, without normalization.
    if (indexOf < 0) {
      return IM_JABBER_TYPE;
    }
    else {
      return address.substring(0, indexOf);
    }
  }

  /**
   * @param address IM address in format: network|id
   * @return ID of the address without network name
   */
  public static String getID(String address) {
    // Splits at the first '|', so any later '|' stays in the id.
    final int indexOf = address.indexOf(FIELD_SEPARATOR);

    if (indexOf < 0) {
      return address;
    }
    else {
      return address.substring(indexOf + 1);
    }
  }

}
