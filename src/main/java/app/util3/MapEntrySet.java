/*
 * Presents an AsMapView's key-to-collection map as a set of entries. Lookups and size read
 * map.delegate, while removal detaches a key's whole collection from the owning MultiValueMap's
 * map and lowers its modCount by that collection's size. removeAll and retainAll first try the
 * general routines, then fall back to removing entry by entry or to retaining the matching keys
 * through the owner's key set.
 */
package app.util3;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MapEntrySet extends AbstractSetBase {
    public final AsMapView map;

    public MapEntrySet(AsMapView asMap) {
        super(0);
        this.map = asMap;
    }

    public final void clearMap() {
        this.map.clear();
    }

    @Override
    public final void clear() {
        clearMap();
    }

    @Override
    public final boolean contains(Object o) {
        // A NullPointerException or ClassCastException from a map that rejects the probe makes
        // contains answer false.
        Collection collectionAsMap = this.map.delegate.entrySet();
        Objects.requireNonNull(collectionAsMap);
        try {
            return collectionAsMap.contains(o);
        } catch (NullPointerException | ClassCastException unused) {
            return false;
        }
    }

    public final boolean removeAllEntries(Collection collection) {
        // getClass() is called only to throw NullPointerException for a null collection.
        collection.getClass();
        try {
            return Q2.b_2.q(this, collection);
        } catch (UnsupportedOperationException ignored) {
        }
        boolean result = false;
        Iterator<?> i = collection.iterator();
        while (i.hasNext()) {
            result |= remove(i.next());
        }
        return result;
    }

    public final boolean retainAllEntries(Collection collection) {
        collection.getClass();

        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException ignored) {
        }

        int size = collection.size();
        int capacity;
        if (size < 3) {
            if (size < 0) {
                throw new IllegalArgumentException(CommonHelpers.concat("expectedSize cannot be negative but was: ", size));
            }
            capacity = size + 1;
        } else {
            // Capacity is sized for the 0.75 load factor: 8 elements give ceil(10.67) = 11, sizes
            // under 3 get size + 1, and sizes from 2^30 up get Integer.MAX_VALUE.
            capacity = size < 1073741824 ? (int) Math.ceil(size / 0.75) : Integer.MAX_VALUE;
        }

        Set<Object> set = new HashSet<Object>(capacity);
        for (Object o : collection) {
            // Only entries present in this set contribute, and only their keys are collected.
            // retainAll on the owner's key-set view then receives those keys.
            if (this.contains(o) && o instanceof Map.Entry) {
                set.add(((Map.Entry<?, ?>) o).getKey());
            }
        }
        return ((AbstractSetBase) this.map.owner.keySetView()).retainAll(set);
    }

    public final int mapSize() {
        return this.map.delegate.size();
    }


    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        AbstractCollectionIterator collectionIterator = new AbstractCollectionIterator(this.map);
        return collectionIterator;
    }


    @Override
    public final boolean remove(Object o) {
        // Once contains matches, the result is true, even if the map's remove throws a
        // ClassCastException or NullPointerException that is swallowed.
        if (!this.contains(o)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) o;
        Objects.requireNonNull(entry);
        Object key = entry.getKey();
        MultiValueMap multimap = this.map.owner;
        Map delegate = multimap.map;
        Object removedCollection = null;
        try {
            removedCollection = delegate.remove(key);
        } catch (ClassCastException | NullPointerException unused) {
        }
        Collection collection = (Collection) removedCollection;
        if (collection != null) {
            int size = collection.size();
            collection.clear();
            // modCount is lowered once per removed value, the same unit that
            // MultimapEntryIterator.removeCurrent subtracts one at a time.
            multimap.modCount -= size;
        }
        return true;
    }

    @Override
    public final boolean removeAll(Collection c) {
        return removeAllEntries(c);
    }

    @Override
    public final boolean retainAll(Collection c) {
        return retainAllEntries(c);
    }

    @Override
    public final int size() {
        return mapSize();
    }
}
