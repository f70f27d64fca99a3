/*
 * A collection view whose behavior depends on kind. Kind 0 exposes the entries of a MultiValueMap
 * as key-value pairs, kind 1 the values of a CompactHashMap, and any other kind the values of an
 * o_2 delegate. For kind 0, membership and removal go through the multimap's asMap collections one
 * value at a time; the other kinds fall back to AbstractCollection's iterator-based contains and
 * remove. Clearing and sizing forward to the delegate.
 */
package app.util3;

import S4.l_2;
import S4.o_2;
import java.util.AbstractCollection;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public class MapCollectionView extends AbstractCollection {
    public final Object delegate;
    /**
     * Selects the delegate type. It must match the object passed in, since every switch casts the
     * delegate without checking.
     */
    public final int kind;

    public MapCollectionView(AbstractMap delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    public final void clearDelegate() {
        ((MultiValueMap) ((AbstractMultimap) this.delegate)).clear();
    }

    public final void clear() {
        switch (this.kind) {
            case 0 -> clearDelegate();
            case 1 -> ((CompactHashMap) this.delegate).clear();
            default -> ((o_2) this.delegate).clear();
        }
    }

    public final boolean contains(Object obj) {
        return switch (this.kind) {
            case 0 -> containsEntry(obj);
            default -> super.contains(obj);
        };
    }

    /**
     * An entry counts only if its key has a collection that holds its value. Anything that is not
     * a Map.Entry, or a key with no collection, gives false.
     */
    public final boolean containsEntry(Object obj) {
        boolean found = false;
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            AbstractMultimap abstractMultimap = (AbstractMultimap) this.delegate;
            Object key = entry.getKey();
            Object value = entry.getValue();
            ValueCollection collection = ((AsMapView) abstractMultimap.asMap()).get(key);
            if (collection != null && collection.contains(value)) {
                found = true;
            }
        }
        return found;
    }

    public final boolean removeEntry(Object obj) {
        boolean removed = false;
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            AbstractMultimap abstractMultimap = (AbstractMultimap) this.delegate;
            Object key = entry.getKey();
            Object value = entry.getValue();
            ValueCollection collection = ((AsMapView) abstractMultimap.asMap()).get(key);
            // Removes a single occurrence from the key's collection, leaving other values under
            // that key in place.
            if (collection != null && collection.remove(value)) {
                removed = true;
            }
        }
        return removed;
    }

    public final int totalSize() {
        return ((MultiValueMap) ((AbstractMultimap) this.delegate)).modCount;
    }

    public final Iterator iterator() {
        return switch (this.kind) {
            case 0 -> {
                MultiValueMap multiValueMap = (MultiValueMap) ((AbstractMultimap) this.delegate);
                multiValueMap.getClass();
                yield new MultimapEntryIterator(multiValueMap);
            }
            case 1 -> {
                CompactHashMap compactHashMap = (CompactHashMap) this.delegate;
                Map delegateMap = compactHashMap.getDelegateMap();
                // A non-null delegate map from the CompactHashMap is iterated directly; when it is
                // null, an IndexedItemView is built over the compact map itself.
                if (delegateMap != null) {
                    yield delegateMap.values().iterator();
                } else {
                    yield new IndexedItemView(compactHashMap, 2);
                }
            }
            default -> {
                o_2 fallbackMap = (o_2) this.delegate;
                Map backingMap = fallbackMap.e();
                // Same choice for the o_2 delegate: the map returned by its e() is iterated when
                // present, else an l_2 view is used.
                if (backingMap != null) {
                    yield backingMap.values().iterator();
                } else {
                    yield new l_2(fallbackMap, 2);
                }
            }
        };
    }

    public final boolean remove(Object obj) {
        return switch (this.kind) {
            case 0 -> removeEntry(obj);
            default -> super.remove(obj);
        };
    }

    public final int size() {
        return switch (this.kind) {
            case 0 -> totalSize();
            case 1 -> ((CompactHashMap) this.delegate).size();
            default -> ((o_2) this.delegate).size();
        };
    }
}
