/*
 * Walks a MultiValueMap's key-to-collection map as one ImmutableMapEntry per value. It pairs the
 * current key with each value of its collection before moving on to the next key.
 */
package app.util3;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class MultimapEntryIterator implements Iterator {
    public final Iterator entryIterator;
    public Object currentKey;
    public Iterator valueIterator;

    public Collection currentValues;
    public final MultiValueMap multimap;

    public MultimapEntryIterator(MultiValueMap multimap) {
        this.multimap = multimap;
        this.entryIterator = multimap.map.entrySet().iterator();
        this.currentKey = null;
        this.currentValues = null;
        this.valueIterator = IncomingCallActivityComponent.INSTANCE;
    }


    public final boolean hasMoreEntries() {
        return entryIterator.hasNext() || valueIterator.hasNext();
    }

    public final Object nextEntry() {
        // Only one map entry is advanced per call, so a stored empty collection would make
        // valueIterator.next() throw. removeCurrent avoids leaving one behind by dropping the map
        // entry once its collection empties.
        if (!valueIterator.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) entryIterator.next();
            currentKey = mapEntry.getKey();
            currentValues = (Collection) mapEntry.getValue();
            valueIterator = currentValues.iterator();
        }
        Object k = currentKey;
        Object value = valueIterator.next();
        return new ImmutableMapEntry(k, value);
    }

    public final void removeCurrent() {
        valueIterator.remove();
        if (Objects.requireNonNull(currentValues).isEmpty()) {
            entryIterator.remove();
        }
        // This must follow next(), because both removals act on the element last returned. The
        // owner's modCount drops by one per removed value.
        this.multimap.modCount--;
    }

    @Override
    public final boolean hasNext() {
        return hasMoreEntries();
    }

    @Override
    public final Object next() {
        return nextEntry();
    }

    @Override
    public final void remove() {
        removeCurrent();
    }
}
