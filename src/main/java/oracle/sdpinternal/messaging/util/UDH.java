package oracle.sdpinternal.messaging.util;

/**
 * Helper class for SMS Type 0 and WAP Push. This class is a utility class that has
 * methods to handle various common messaging protocol related issues.
 */
public final class UDH
{
      
    /**
     * This is the total length of the SMS in octets
     */
    final static int MAX_SMS_LENGTH = 140;

    /**
     * This is the UDH header lenth for a Port addressing in 8bits format in byes
     */
    final static int UDH_HEADER_LENGTH_8_BIT_PORT = 10;

    /**
     * This is the UDH header lenth for a Port addressing in 16bits format in byes
     */
    final static int UDH_HEADER_LENGTH_16_BIT_PORT = 12;

    /**
     * Information Element Identifier for fragmentation 
     */
    final static int IEI_FRAGMENTATION = 0;

    /**
     * Information Element Identifier for Port Addressing 8 Bit
     */
    final static int IEI_PORT_ADDRESSING_8_BIT = 4;

    /**
     * Information Element Identifier for Port Addressing 16 Bit
     */
    final static int IEI_PORT_ADDRESSING_16_BIT = 5;

    /**
     * Constant string representing the number zero
     */
    final static String ZERO = "0";

      /**
     * Constant string representing the keyword header identifier in WDP (WAP Datagram Protocol) format
     */
    private static final String CDMA_WDP_KEYWD = "//SCKL";
    // LAST PART OF KEYWORD IS DELIMITER
    
    /**
     * Constant string representing a space delimiter
     */
    private static final String CDMA_WDP_DELIM = " ";
    
    /**
     * This field is hidden by a local constant with the same value in getCDMAFragmentsUDH.
     */
    private static final int CDMA_SM_HEADER_LENGTH = 21;

    /**
     * This method generates a part of the UDH field as a Hex String.
     *
     * @param fragmentIndex Fragment Sequence Number
     * @param totalFragments Total number of fragments
     * @param destinationPort Destination Port Address
     * @param sourcePort Source Port Address
     *
     * @return Part of the UDH field as a Hex String
     *
     * @exception IllegalArgumentException If the destinationPort is not in the
     *            valid range of [0,65536)
     */
    public static String getUDHString(
            int fragmentIndex,
            int totalFragments,
            int destinationPort,
            int sourcePort)
        throws IllegalArgumentException
    {
        String portID = null;
        String portInfo = null;
        // For 8-bit addressing, sourcePort must also be below 256, or int2hex returns "" and the
        // header is too short.
        if (0 <= destinationPort && destinationPort < 256) {
            // Port Addressing Header for 8 bit port
            portID = int2hex(IEI_PORT_ADDRESSING_8_BIT);

            // Port Addressing Info for 8 bit port
            portInfo = int2hex(destinationPort) + int2hex(sourcePort);
        }
        else if (256 <= destinationPort && destinationPort < 65536) {
            // Port Addressing Header for 16 bit port
            portID = int2hex(IEI_PORT_ADDRESSING_16_BIT);

            // Port Addressing Info for 16 bit port
            portInfo = int2hex(destinationPort, 4) + int2hex(sourcePort, 4);
        }
        else {
            throw new IllegalArgumentException(
                "Error: destinationPort not in [0, 65536)");
        }

        // Fragmentation Header
        String fragHeader = int2hex(IEI_FRAGMENTATION);

        // Fragmentation Info
        String fragInfo = int2hex(0) + int2hex(totalFragments) + int2hex(fragmentIndex + 1);

        // UDH String Length
        int fragLength = (fragInfo.length() / 2);
        String fragLengthField = int2hex(fragLength); // length of fragInfo

        int udhLength = (portInfo.length() / 2);
        String portLengthField = int2hex(udhLength); // length of portInfo

        StringBuffer hexStringBuffer = new StringBuffer();
        hexStringBuffer.append(portID);
        hexStringBuffer.append(portLengthField);
        hexStringBuffer.append(portInfo);
        hexStringBuffer.append(fragHeader);
        hexStringBuffer.append(fragLengthField);
        hexStringBuffer.append(fragInfo);

        String combinedField = hexStringBuffer.toString();
        // The total length counts every IE after the length byte. With 8-bit ports it is 04 02 dd
        // ss 00 03 00 nn 01 = 8 octets, giving "08".
        String combinedLengthField = (int2hex(combinedField.length() / 2));

        return combinedLengthField + combinedField;
    }



    /**
     * This method generates a part of the UDH field as a Hex String.
     *
     * @param fragmentIndex Fragment Sequence Number
     * @param totalFragments Total number of fragments
     *
     * @return Part of the UDH field as a Hex String
     */
    public static String getFragmentUDHString(int fragmentIndex, int totalFragments)
    {
        // Fragmentation Header
        String fragHeader = int2hex(IEI_FRAGMENTATION);
        String fragInfo = int2hex(0) + int2hex(totalFragments) + int2hex(fragmentIndex + 1);
        String fragLengthField = int2hex(fragInfo.length() / 2);

        StringBuffer hexStringBuffer = new StringBuffer();
        hexStringBuffer.append(fragHeader);
        hexStringBuffer.append(fragLengthField);
        hexStringBuffer.append(fragInfo);

        String combinedField = hexStringBuffer.toString();
        String combinedLengthField = (int2hex(combinedField.length() / 2));

        return combinedLengthField + combinedField;
    }

    /**
     * This method generates part of a UDH field as a Hex String.  This methos does not generate Fragmentation
     * information.
     *
     * @param destinationPort Destination Port Address
     * @param sourcePort Source Port Address
     *
     * @return UDH field as a Hex String
     *
     * @exception IllegalArgumentException If the destinationPort is not in the
     *            valid range of [0,65536)
     */
    public static String getUDHString(
            int destinationPort,
            int sourcePort)
        throws IllegalArgumentException
    {
        String portID = null;
        String portInfo = null;

        if (0 <= destinationPort && destinationPort < 256) {
            // Port Addressing Header for 8 bit port
            portID = int2hex(IEI_PORT_ADDRESSING_8_BIT);

            
            portInfo = int2hex(destinationPort) + int2hex(sourcePort);
        }
        else if (256 <= destinationPort && destinationPort < 65536) {
            // Port Addressing Header for 16 bit port
            portID = int2hex(IEI_PORT_ADDRESSING_16_BIT);

            // With 16-bit ports, each port is four hex digits. For example, 2948 gives "0B84".
            portInfo = int2hex(destinationPort, 4) + int2hex(sourcePort, 4);
        }
        else {
            throw new IllegalArgumentException(
                "Error: destinationPort not in [0, 65536)");
        }

        int udhLength = (portInfo.length() / 2);
        String portLengthField = int2hex(udhLength); // length of portInfo

        StringBuffer hexStringBuffer = new StringBuffer();
        hexStringBuffer.append(portID);
        hexStringBuffer.append(portLengthField);
        hexStringBuffer.append(portInfo);

        String combinedField = hexStringBuffer.toString();
        String combinedLengthField = (int2hex(combinedField.length() / 2));

        return combinedLengthField + combinedField;
    }

    /**
     * This method generates multiple UDH's for the supplied message based on
     * the destination port address. Each UDH consists of at most 140 bytes
     * minus the length of the UDH header.
     *
     * @param message Message to be broken up into fragments
     * @param destinationPort Destination Port Address
     * @param sourcePort Source Port Address
     *
     * @return The array of UDH messages
     */
    public static String[] getFragmentsUDH(
            String message,
            int destinationPort,
            int sourcePort)
        throws IllegalArgumentException
    {
        int header = 0;
        if (0 <= destinationPort && destinationPort < 256) {
            header = UDH_HEADER_LENGTH_8_BIT_PORT;
        }
        else if (256 <= destinationPort && destinationPort < 65536) {
            header = UDH_HEADER_LENGTH_16_BIT_PORT;
        }
        else {
            throw new IllegalArgumentException(
                "Error: destinationPort not in [0, 65536)");
        }

        // the message is hex encoded, two characters per octet
        int fragmentLength = 2 * (MAX_SMS_LENGTH - header);

        String[] unencodedUdhPayload = null;
        if (message.length() <= fragmentLength)
        {
            unencodedUdhPayload = new String[1];  // string length == 1
            unencodedUdhPayload[0] = message;
        }
        else
        {
            // This count is only used to size an array that is then replaced by getFragments'
            // result.
            int numFragments = (message.length()/fragmentLength);
            if ((message.length() % fragmentLength) > 0) {
                ++numFragments;
            }
            unencodedUdhPayload = new String[numFragments];
            unencodedUdhPayload = getFragments(message, fragmentLength);
        }
        return unencodedUdhPayload;
    }

    /**
     * This method generates multiple UDH's for the supplied message. Each UDH
     * consists of at most 140 bytes minus the length of the CDMA header.
     * The port addresses are not used.
     *
     * @param message Message to be broken up into fragments
     * @param destinationPort Destination Port Address
     * @param sourcePort Source Port Address
     *
     * @return The array of UDH messages
     */
    public static String[] getCDMAFragmentsUDH(String message, int destinationPort,
        int sourcePort) throws IllegalArgumentException {
        // KEYLEN + 2 * PORTLEN + IDLEN + COUNT + NUM = 7 + 2 * 4 + 2 + 2 + 2 = 21 BYTES
        final int CDMA_SM_HEADER_LENGTH = 21;
        final int CDMA_PAYLOAD_LENGTH = 140;
        int header = CDMA_SM_HEADER_LENGTH;
        // THE MESSAGE IS HEX ENCODED, TWO CHARACTERS PER OCTET
        int fragmentLength = 2 * (CDMA_PAYLOAD_LENGTH - header);
        String[] unencodedUdhPayload = null;
        if (message.length() <= fragmentLength) {
            unencodedUdhPayload = new String[1]; // string length == 1
            unencodedUdhPayload[0] = message;
        } else {
            int numFragments = (message.length() / fragmentLength);
            if ((message.length() % fragmentLength) > 0) {
                ++numFragments;
            }
            unencodedUdhPayload = getFragments(message, fragmentLength);
        }
        return unencodedUdhPayload;
    }
    
      /**
     * This method generates an array of SAR UDHs as a Hex String.
     *
     * @param viaCount Number of byte[] mesgs
     * @param destinationPort Destination Port Address
     * @param sourcePort Source Port Address
     * 
     * @return SAR UDH strings as an array Hex String
     */
    public static String[] getCDMAUDHString(int viaCount, int destinationPort, int sourcePort) throws IllegalArgumentException {
        // viaCount must not be negative, or NegativeArraySizeException is thrown.
        String[] udhHex = new String[viaCount];
        int size = udhHex.length, sarNum = 1, sarRefId = 0;
        // LABEL SAR REF SEMAPHORE - CDMA
        synchronized (semObj) {
            // The ID wraps 1..255 then 0, and is shared by all messages in this JVM. The lock
            // keeps concurrent callers from getting the same ID.
            cdma_sar_refId = ++cdma_sar_refId % 256;
            sarRefId = cdma_sar_refId;
        }
        // CONSTRUCT CDMA HEADER BYTE[]
        for (; sarNum <= size; sarNum++) {
            String header = null; // BUFFERED HEX STRING
            // CONVERT MESSAGE HEADER TO HEXSTRINGS
            header = Conversion.toHexString(CDMA_WDP_KEYWD.getBytes());
            header = header + Conversion.toHexString(int2hex(destinationPort, 4).getBytes());
            header = header + Conversion.toHexString(int2hex(sourcePort, 4).getBytes());
            header = header + Conversion.toHexString(int2hex(sarRefId).getBytes());
            header = header + Conversion.toHexString(int2hex(size).getBytes());
            header = header + Conversion.toHexString(int2hex(sarNum).getBytes());
            // STORE + CONCATENATE HEADER AND DELIMITER STRINGS
            udhHex[sarNum - 1] = header + Conversion.toHexString(CDMA_WDP_DELIM.getBytes());
        }
        // RETURN THE WDP HEADERS OF THE DATAGRAM
        return udhHex;
    }

    private static int cdma_sar_refId = 0;

    /**
     * This is an internal method to create fragments of the supplied message
     *
     * @param message Message to be fragmented
     * @param length Length of each fragment in the fragmented message
     *
     * @return Array of message fragments
     */
    private static String[] getFragments(String message, int length) {
        int i = 0;
        int numFragments = (message.length()/length);

        if ((message.length() % length) > 0) {
            ++numFragments;
        }
        String[] fragments = new String[numFragments];
        // For example, 300 chars split by 256 gives one 256-char piece plus a 44-char tail.
        while(message.length() > length) {
            fragments[i++] = message.substring(0, length);
            message = message.substring(length);
        }
        if (message.length() > 0) {
            fragments[i] = message;
        }
        return fragments;
    }

    /**
     * This is an internal method to convert an integer to an Hexadecimal
     * String representation
     *
     * @param value int representation
     *
     * @return Hexadecimal String representation
     */
    private static String int2hex(int value) {
        String hexValue = "";
        // Pads to two digits. Values outside 0..255 give "", which silently shortens the header.
        if (0 <= value && value < 16) {
            hexValue += ZERO;
        }
        if (0 <= value && value < 256) {
            hexValue += Integer.toHexString(value).toUpperCase();
        }
        return hexValue;
    }

    /**
     * This is an internal method to convert an integer to an Hexadecimal
     * String representation.
     *
     * @param value int representation
     * @param shortageLength Integer indicating the preferred Hexadecimal
     *        representation in number of characters that includes any
     *        leading 0s
     *
     * @return Hexadecimal String representation
     */
    private static String int2hex(int value, int shortageLength) {
        String hexValue = Integer.toHexString(value).toUpperCase();
        // Never truncates, so values above the width, or negatives (8 hex digits), come out longer
        // than shortageLength.
        while(hexValue.length() < shortageLength) {
            hexValue = ZERO + hexValue;
        }
        return hexValue;
    }

    /**
     * Lock guarding cdma_sar_refId
     */
    private static Object semObj = new Object();

}
