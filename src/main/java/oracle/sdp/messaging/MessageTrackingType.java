package oracle.sdp.messaging;

/**
 * The message tracking type. 
 *
 */
public enum MessageTrackingType 
{
  /** No tracking performed */
  NO_TRACK, 
  /** TIGHT notification sent */
  TIGHT_NOTIFICATION, 
  /** Full tracking history recorded in the TIGHT Environment */
  TIGHT_FULL_TRACK, 
  /** LOOSE notification sent */
  LOOSE_NOTIFICATION, 
  /** LOOSE full tracking history pulled from Provider */ 
  LOOSE_FULL_TRACK;
 
}
