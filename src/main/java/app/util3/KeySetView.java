/*
 * A live Set view of the keys of a MultiValueMap's backing map, whose values are collections.
 * Queries pass straight to the map or its keySet. Removals also empty the removed value collection
 * and subtract its size from the parent's totalSize, so the parent's count stays in step.
 */
package app.util3;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class KeySetView extends AbstractSetView {

    public final MultiValueMap parent;

    public final Map map;

    public KeySetView(MultiValueMap parent, Map map) {
        super(0);
        this.parent = parent;
        this.map = map;
    }

    @Override
    public final void clear() {
        // Each entry is removed through the iterator's remove rather than by clearing the map
        // directly.
        AbstractCollectionIterator it = (AbstractCollectionIterator) iterator();
        while (it.hasNext()) {
            it.next();
            it.remove();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        return this.map.keySet().containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || this.map.keySet().equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.map.keySet().hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        return new AbstractCollectionIterator(this, this.map.entrySet().iterator());
    }

    @Override
    public final boolean remove(Object obj) {
        // Removing a key present with an empty collection still drops it but returns false.
        // Example: a key holding 3 values returns true and lowers totalSize by 3.
        Collection collection = (Collection) this.map.remove(obj);
        if (collection == null) {
            return false;
        }
        int size = collection.size();
        collection.clear();
        // Keep the parent's total value count in sync with the removed values.
        this.parent.totalSize -= size;
        return size > 0;
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
