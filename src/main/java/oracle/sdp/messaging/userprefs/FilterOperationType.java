package oracle.sdp.messaging.userprefs;

/**
 * Enumeration representing types of filter combination traversal types supported for FilterConditions for the 
 * Oracle SDP Messaging framework.
 * @deprecated
 */
@Deprecated
public enum FilterOperationType 
{
  /** The filter matches when all the conditions match.
  */
  ALL_CONDITIONS, //AND operation
  /** The filter matches when any of the conditions matches.
  */
  ANY_CONDITION //OR operation
}
