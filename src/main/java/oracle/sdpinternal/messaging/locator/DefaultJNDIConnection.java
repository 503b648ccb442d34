/*
 * Connection handle type: bind stores an object under a name, and close releases the handle.
 */
package oracle.sdpinternal.messaging.locator;

public interface DefaultJNDIConnection {
  public void bind(String name, Object obj) throws Exception;
  public void close();
}
