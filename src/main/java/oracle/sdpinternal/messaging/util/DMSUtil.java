package oracle.sdpinternal.messaging.util;

import oracle.dms.instrument.DMSConsole;

public final class DMSUtil {
  private static int MIN_LOG_LEVEL = 5;
  
  /**
   * Returns true if the DMS Sensor weight is at least the minimum log level
   */
  public static boolean isLoggable(){
    // MIN_LOG_LEVEL is a non-final static, so changing it moves this threshold but not the fixed 5
    // used in isLoggableNormal.
    if(DMSConsole.getSensorWeight() >= MIN_LOG_LEVEL)
      return true;
    else
      return false;
  }

  /**
   * Returns true if the DMS Sensor weight is high enough for normal behavior
   */
  public static boolean isLoggableNormal(){
    if(DMSConsole.getSensorWeight() >= 5)
      return true;
    else 
      return false;
  }

  /**
   * Returns true if the DMS Sensor weight is high enough for heavy behavior
   */
  public static boolean isLoggableHeavy(){
    if(DMSConsole.getSensorWeight() >= 10)
      return true;
    else 
      return false;
  }

  /**
  * Returns true if the DMS Sensor weight is high enough for all behavior
  */
  public static boolean isLoggableAll(){
    // True only when the sensor weight equals Integer.MAX_VALUE.
    if(DMSConsole.getSensorWeight() >= Integer.MAX_VALUE)
      return true;
    else
      return false;
  }


}
