package oracle.sdpinternal.messaging.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import oracle.sdp.messaging.Message;
import oracle.sdp.messaging.MessagingException;
import oracle.sdp.messaging.filter.MessageFilter;

/**
 * Container class for MessageFilter's. The chain of filters
 * is ordered and evaluated in that order as well.
 */
public class MessageFilterChain
{
  /**
   * Owner stamped onto each filter added, and part of its stored key.
   */
  String applicationName;
  /**
   * Sorted by compareTo, that is by order, except that equal filters count as duplicates.
   */
  SortedSet<MessageFilterImpl> chain;

  private MessageFilterChain()
  {
    chain = new TreeSet<MessageFilterImpl>();
  }

  public MessageFilterChain(String ownerName)
  {
    applicationName = ownerName;
    chain = new TreeSet<MessageFilterImpl>();
  }

  /**
   * A duplicate is refused before its order is set, so a filter already in the chain keeps its place.
   */
  public boolean add(MessageFilter filter)
  {
    MessageFilterImpl mfi = (MessageFilterImpl)filter;

    // the set is searched by order, which finds no equal filter of another order
    if (getFilters().contains(mfi))
    {
      return false;
    }

    // new filters are added last in the order
    if (chain.size() == 0)
    {
      mfi.setOrder(0);
    }
    else
    {
      // Example: if the last filter has order 4, the new one gets 5; gaps left by removals are
      // never reused.
      mfi.setOrder(chain.last().getOrder() + 1);
    }

    if ( chain.add(mfi) )
    {
      mfi.setOwner(getApplicationName());
      return true;
    }

    return false;
  }

  public boolean remove(MessageFilter filter)
  {
    return chain.removeIf(filter::equals);
  }

  /**
   * Returns a list of MesageFilter's in the order they are evaluated.
   * @return List of MessageFilter's in order they are evaluated
   *         against messages.
   */
  public List<MessageFilter> getFilters()
  {
    return new ArrayList<MessageFilter>(chain);
  }

  /**
   * The first filter that matches decides; a chain where nothing matches accepts the message.
   */
  public boolean accepts(Message msg) throws MessagingException
  {
    for (MessageFilter filter : chain)
    {
      if ( filter.matches(msg) )
      {
        if (filter.getAction() == MessageFilter.Action.ACCEPT)
        {
          return true;
        }
        else
        {
          return false;
        }
      }
    }

    return true; // default return, do not set to false
  }

  public void setApplicationName(String applicationName)
  {
    this.applicationName = applicationName;
  }

  public String getApplicationName()
  {
    return applicationName;
  }

  public String toString()
  {
     StringBuilder sb = new StringBuilder();
     sb.append("MessageFilterChain[").append(applicationName);
     for (MessageFilter filter : chain)
    {
       sb.append("{").append(filter.toString()).append("}");
     }
     sb.append("]");
     return sb.toString();
   }
}
