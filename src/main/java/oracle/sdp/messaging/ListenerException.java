package oracle.sdp.messaging;

/**
 * Thrown by a Listener when it fails to handle a message or status. A retriable failure makes
 * the message or status be delivered again; otherwise it is dropped.
 */
public class ListenerException extends Exception
{
  /**
   * Fixed at construction; decides whether the failed message or status is delivered again or
   * dropped.
   */
  private final boolean retriable;

  public ListenerException(String message, boolean retriable)
  {
    super(message);
    this.retriable = retriable;
  }

  public boolean isRetriable()
  {
    return retriable;
  }
}
