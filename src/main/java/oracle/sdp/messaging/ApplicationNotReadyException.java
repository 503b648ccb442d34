/*
 * A checked MessagingException subtype that MessageListener.onMessage declares apart from general
 * failures, so a listener can report that it is not ready for a delivered message rather than that
 * processing failed.
 */
package oracle.sdp.messaging;

public class ApplicationNotReadyException extends MessagingException
{
  // ---------------------------------------------------------------------
  // PRIVATE STATIC FINAL VARIABLES
  // ---------------------------------------------------------------------
  /**
    * Unique ID used for Java serialization/deserialization.
    */
  private static final long serialVersionUID = -8978074906612171278L;

  // ---------------------------------------------------------------------
  // CONSTRUCTOR
  // ---------------------------------------------------------------------
  public ApplicationNotReadyException
    (String message)
  {
    // The class adds no fields, so the text is its only payload.
    super(message);
  }
}
