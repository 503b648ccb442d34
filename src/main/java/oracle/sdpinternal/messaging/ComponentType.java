/*
 * Names three component roles: client, engine and driver.
 */
package oracle.sdpinternal.messaging;

public enum ComponentType {
  CLIENT,
  ENGINE,
  DRIVER;
}
