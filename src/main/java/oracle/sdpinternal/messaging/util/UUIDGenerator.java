/*
 * Builds 32-digit lowercase hex IDs from one shared instance. Each ID joins eight digits from the
 * low 32 bits of the current time, a sixteen-digit middle fixed at construction, and eight digits
 * from a SecureRandom. The middle comes from the local host address and this instance's identity
 * hash code.
 */
package oracle.sdpinternal.messaging.util;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.SecureRandom;

public class UUIDGenerator {

	private static UUIDGenerator instance;
	private SecureRandom seeder;
	
	private String midValue;

	
	/**
	 * This API returns the singleton UUIDGenerator instance
	 * 
	 * @return The UUIDGenerator instance
	 */
	public static synchronized UUIDGenerator getInstance() {
		if(null==instance){
			instance = new UUIDGenerator();
		}
		return instance;
	}

	/**
	 * Constructor
	 */
	private UUIDGenerator() {
		// Resolving the local host is the only checked failure. It is rethrown unchecked, so
		// getInstance then fails and leaves instance null.
		try {
			InetAddress ip = InetAddress.getLocalHost();
			String ip32hex =  hexFormat(getInt(ip.getAddress()), 8);
			String jvm32hex = hexFormat(System.identityHashCode(this), 8) ;
			this.midValue = ip32hex + jvm32hex;
			seeder = new SecureRandom();
			seeder.nextInt();
		} catch (UnknownHostException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * This API returns the unique ID
	 * 
	 * @return The unique ID generated
	 */
	public String getID() {
		long time = System.currentTimeMillis();
		int timeLow = (int) time & 0xFFFFFFFF;
		int random = (seeder.nextInt());
		return hexFormat(timeLow, 8) + midValue + hexFormat(random, 8);

	}

  private int getInt(byte[] bytes) { 
  int i = 0;
  int n = 0;
    for (int pos = 24; pos >= 0 ; pos -= 8) { 
      n += (bytes[i] & 0xFF) << pos; 
      i++; 
    } 
    return n;     
  }  

  private String hexFormat(int value, int width) {
    String s = Integer.toHexString(value);
    // For example, 255 at width 8 gives "000000ff". Negative ints already give eight digits, so
    // they get no padding.
    return padHex(s, width) + s;
  }

  private String padHex(String s, int width) {
    StringBuffer padding = new StringBuffer();

    if (s.length() < width) {
      for (int j = 0; j < width - s.length(); j++) {
        padding.append("0");
      }
    }
    return padding.toString();
  }
  
  public static void main(String args[]) {
    UUIDGenerator uuid = UUIDGenerator.getInstance();
    System.out.println(uuid.getID());
    System.out.println(uuid.getID());
    System.out.println(uuid.getID());
    System.out.println(uuid.getID());
  }

}
