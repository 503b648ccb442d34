package oracle.sdp.messaging;

import java.io.Serializable;

/**
 * Callback pair passed to MessagingClient.send and registerAccessPoint together with a
 * Serializable context. The same type is accepted by setMessageListener and setStatusListener.
 */
public interface Listener
{
  /**
   * Method that is called when a message is delivered to this listener.
   * 
   * @param message The Message
   * @param context The object context
   *
   * @exception ListenerException Thrown when an exception occurs during
   *                              onMessage
   */
  public void onMessage(Message message,
                        Serializable context)
    throws ListenerException;

  /**
   * Method that is called when a status update occurs on a sent request.
   * 
   * @param status The status of the request complete.
   * @param context The object context
   * 
   * @exception ListenerException Thrown when an exception occurs during
   *                              onStatus
   *
   */
  public void onStatus(Status status,
                       Serializable context)
    throws ListenerException;

}
