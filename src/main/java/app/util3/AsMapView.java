/*
 * Presents a map of keys to value collections as an AbstractMap. Size, lookups, equality, hash and
 * text come from the delegate map, while the key set comes from the owning MultiValueMap. Each
 * stored list is handed out wrapped in a TrackedList or CancelOrderContinuation that carries the
 * owner and the key. Removal and clearing also update the owner. The entry-set and values views
 * are built on first use and cached in transient fields.
 */
package app.util3;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public final class AsMapView extends AbstractMap {
    public transient MapEntrySet entrySetView;
    public final MultiValueMap owner;
    public final transient Map delegate;
    public transient MapValueView valuesView;

    public AsMapView(MultiValueMap multiValueMap, Map map) {
        super();
        this.owner = multiValueMap;
        this.delegate = map;
    }

    @Override
    public final Set entrySet() {
        return getEntrySetView();
    }

    /**
     * When the delegate is the owner's own map, clearing the owner empties everything in one call.
     * Otherwise the entries are walked with AbstractCollectionIterator and removed one at a time
     * through its remove().
     */
    @Override
    public final void clear() {
        MultiValueMap multiValueMap = this.owner;
        if (this.delegate == multiValueMap.map) {
            multiValueMap.clear();
        } else {
            AbstractCollectionIterator abstractCollectionIterator = new AbstractCollectionIterator(this);
            while (abstractCollectionIterator.hasNext()) {
                abstractCollectionIterator.next();
                abstractCollectionIterator.remove();
            }
        }
    }

    @Override
    public final boolean containsKey(Object key) {
        Map map = this.delegate;
        // getClass() throws NullPointerException for a null delegate outside the try, so that
        // failure is not turned into a missing key. Lookups that throw ClassCastException or
        // NullPointerException give false instead.
        map.getClass();
        boolean contains = false;
        try {
            contains = map.containsKey(key);
        } catch (ClassCastException | NullPointerException e) {
        }
        return contains;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || this.delegate.equals(obj);
    }

    @Override
    public final TrackedList get(Object key) {
        Map map = this.delegate;
        map.getClass();
        Object value = null;
        try {
            value = map.get(key);
        } catch (ClassCastException | NullPointerException e) {
        }
        // A null here means the key is absent or the lookup threw, and null is returned without
        // wrapping.
        Collection collection = (Collection) value;
        if (collection == null) {
            return null;
        }
        MultiValueMap multiValueMap = this.owner;
        multiValueMap.getClass();
        // Stored collections must be Lists; any other Collection type fails this cast with
        // ClassCastException.
        List list = (List) collection;
        // RandomAccess lists get the CancelOrderContinuation wrapper and other Lists a
        // TrackedList. Both receive the owner, the key and the stored list itself.
        return list instanceof RandomAccess ? new CancelOrderContinuation(multiValueMap, key, list, null) : new TrackedList(multiValueMap, key, list, null);
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }

    @Override
    public final Set keySet() {
        return this.owner.keySet();
    }

    @Override
    public final Object remove(Object key) {
        // Removes the whole entry. A missing key returns null and leaves the owner untouched.
        Collection collection = (Collection) this.delegate.remove(key);
        if (collection == null) {
            return null;
        }
        MultiValueMap multiValueMap = this.owner;
        // The owner must be a DefaultMessageSession. Otherwise this cast throws after the delegate
        // entry is gone but before the owner's count changes.
        DefaultMessageSession defaultMessageSession = (DefaultMessageSession) multiValueMap;
        defaultMessageSession.getClass();
        // The values are copied into a fresh ArrayList before the stored collection is cleared, so
        // the caller keeps them. owner.modCount drops by the number removed; for example, a key
        // holding 4 values lowers it by 4.
        ArrayList arrayList = new ArrayList(3);
        arrayList.addAll(collection);
        multiValueMap.modCount -= collection.size();
        collection.clear();
        return arrayList;
    }

    @Override
    public final int size() {
        return this.delegate.size();
    }

    @Override
    public final String toString() {
        return this.delegate.toString();
    }

    @Override
    public final Collection values() {
        return getValuesView();
    }

    /**
     * Creates the MapEntrySet once and keeps it in entrySetView, so later calls return the same
     * instance.
     */
    public final Set getEntrySetView() {
        MapEntrySet mapEntrySet = this.entrySetView;
        if (mapEntrySet != null) {
            return mapEntrySet;
        }

        MapEntrySet mapEntrySet2 = new MapEntrySet(this);
        this.entrySetView = mapEntrySet2;
        return mapEntrySet2;
    }

    /**
     * Lazily builds the values view the same way, as MapValueView(this, 0), cached in valuesView.
     */
    public final Collection getValuesView() {
        MapValueView mapValueView = this.valuesView;
        if (mapValueView != null) {
            return mapValueView;
        }

        MapValueView mapValueView2 = new MapValueView(this, 0);
        this.valuesView = mapValueView2;
        return mapValueView2;
    }
}
