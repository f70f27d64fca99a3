/*
 * Keeps a map from keys to collections of values and counts the values added in modCount. put
 * creates a list for a new key and appends to the existing collection otherwise. clear empties
 * every value collection, then the map, and resets the count to 0.
 */
package app.util3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

public abstract class MultiValueMap extends BaseMultimap implements Serializable {
   /**
    * Must be empty when passed in, so every collection in it comes from put.
    */
   public final transient Map map;
   public transient int modCount;


   public MultiValueMap(CompactMap map) {
      super();
      // A non-empty map is rejected with IllegalArgumentException.
      if (map.isEmpty()) {
        this.map = map;
     } else {
        throw new IllegalArgumentException();
     }
   }

  public final void clear() {
    // Clearing each collection first also empties any collection obtained from this map that is
    // still held elsewhere.
    for (Collection values : (Collection<Collection>) this.map.values()) {
       values.clear();
    }

    this.map.clear();
    this.modCount = 0;
  }

  public final boolean put(Object key, Long value) {
    boolean result = true;
    Collection values = (Collection) this.map.get(key);
    if (values == null) {
      // New keys get an ArrayList with capacity 3, which accepts duplicates, so putting a repeated
      // value for a new key still returns true.
      values = new ArrayList(3);

      if (values.add(value)) {
        ++this.modCount;
        // The list goes into the map only after its first value is added, so put never leaves a
        // key mapped to an empty list.
        this.map.put(key, values);
        return result;
      } else {
         throw new AssertionError("New Collection violated the Collection spec");
      }
    } else if (values.add(value)) {
       ++this.modCount;
       return result;
    } else {
       return false;
    }
 }
}
