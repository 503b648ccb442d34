/*
 * A LinkedHashMap in insertion order that holds at most maxCapacity entries by dropping the oldest
 * one as each insertion pushes the size past the limit.
 */
package oracle.sdpinternal.messaging.util;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import oracle.ucsinternal.messaging.commons.logging.LogFactory;
import oracle.ucsinternal.messaging.commons.logging.Logger;

public class CapacityHashMap<K, V> extends LinkedHashMap<K, V>
{
  private static final long serialVersionUID = 3782941487096227701L;
  private static Logger sLogger = LogFactory.getLogger(CapacityHashMap.class);
  private int maxCapacity;

  public CapacityHashMap(int maxCapacity) {
    this.maxCapacity = maxCapacity;
  }

  @Override
  protected boolean removeEldestEntry(Map.Entry eldest)
  {
    // LinkedHashMap calls this after each insertion and removes the eldest entry when it returns
    // true; with maxCapacity 3, the fourth put makes size 4 and evicts the first key.
    boolean tooMuch = size() > this.maxCapacity;

    if (size() > this.maxCapacity + 1)
    {
      sLogger.finer(new Object[] { "CapacityHashMap overflow: possible race condition" });

      // trim the oldest entries back down to the capacity
      int toRemove = size() - this.maxCapacity;
      Iterator iterator = entrySet().iterator();
      for (int i = 0; i < toRemove; i++)
      {
        if (iterator.hasNext()) {
          iterator.remove();
        }

      }

      tooMuch = false;
    }

    return tooMuch;
  }
}
