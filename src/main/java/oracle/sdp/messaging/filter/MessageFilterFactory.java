/*
 * Keeps deprecated static filter-creation calls that each pass their arguments unchanged to the
 * same-named MessagingFactory method and return its filter; the class holds no state, so the calls
 * need no order.
 */
package oracle.sdp.messaging.filter;

import oracle.sdp.messaging.MessagingFactory;

/**
 * Factory for creating MessageFilter instances.
 * @deprecated See {@link oracle.sdp.messaging.MessagingFactory}.
 */
@Deprecated
public class MessageFilterFactory 
{

  /**
   * Forwards pattern, field type, field name and action in the same order it received them.
   */
  @Deprecated
  public static MessageFilter createMessageFilter(final String pattern, final MessageFilter.FieldType fieldType,
                                                  final String fieldName, final MessageFilter.Action action) 
  {
    return MessagingFactory.createMessageFilter(pattern, fieldType, fieldName, action);
  }

  /**
   * Passes the single pattern straight through; no filter is built here.
   */
  @Deprecated
  public static MessageFilter createBlacklistFilter(final String pattern) 
  {
    return MessagingFactory.createBlacklistFilter(pattern);
  }

  /**
   * Like the blacklist variant, the whole result comes from MessagingFactory.
   */
  @Deprecated
  public static MessageFilter createWhitelistFilter(final String pattern) 
  {
    return MessagingFactory.createWhitelistFilter(pattern);
  }
  
}
