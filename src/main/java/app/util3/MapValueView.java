package app.util3;

import app.util2.AndroidUtils;
import iteration.MapEntryIterator;
import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

/** A live collection view over the values of a map. */
public final class MapValueView extends AbstractCollection {
    public final int kind;
    public final Map map;

    /**
     * The map is stored as given, not copied, so every change made through this view writes to the
     * caller's map. Kind only changes the iterator and the equality helper used by remove.
     */
    public MapValueView(Map map, int i) {
        this.kind = i;
        if (i != 1) {
            this.map = map;
        } else {
            this.map = map;
        }
    }

    /**
     * Clearing the view empties the whole backing map, keys included.
     */
    @Override
    public final void clear() {
        int i = this.kind;
        Map map = this.map;
        switch (i) {
            case 0:
                map.clear();
                return;
            default:
                map.clear();
                return;
        }
    }

    @Override
    public final boolean contains(Object obj) {
        int i = this.kind;
        Map map = this.map;
        switch (i) {
            case 0:
                return map.containsValue(obj);
            default:
                return map.containsValue(obj);
        }
    }

    @Override
    public final boolean isEmpty() {
        int i = this.kind;
        Map map = this.map;
        switch (i) {
            case 0:
                return map.isEmpty();
            default:
                return map.isEmpty();
        }
    }

    @Override
    public final Iterator iterator() {
        // Kind 0 wraps the entry iterator in MappedIterator; any other kind uses MapEntryIterator
        // with 0.
        int i = this.kind;
        Map map = this.map;
        switch (i) {
            case 0:
                Iterator it = map.entrySet().iterator();
                return new MappedIterator(it);
            default:
                Iterator it2 = map.entrySet().iterator();
                return new MapEntryIterator(it2, 0);
        }
    }

    /**
     * AbstractCollection.remove works through the iterator's remove; when that throws
     * UnsupportedOperationException, the fallback scans the entries and removes by key instead.
     */
    @Override
    public final boolean remove(Object obj) {
        int i = this.kind;
        // Stays false when no entry holds an equal value.
        boolean z = false;
        Map map = this.map;
        switch (i) {
            case 0:
                try {
                    return super.remove(obj);
                } catch (UnsupportedOperationException unused) {
                    Iterator<Map.Entry<Object, Object>> it = map.entrySet().iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            return z;
                        }
                        Map.Entry<Object, Object> next = it.next();
                        if (AndroidUtils.equalsSafe(obj, next.getValue())) {
                            // Only the first matching entry is removed, and the method returns at
                            // once so the entry iterator is never advanced after the map changes.
                            map.remove(next.getKey());
                            return true;
                        }
                    }
                }
            default:
                try {
                    return super.remove(obj);
                } catch (UnsupportedOperationException unused2) {
                    Iterator<Map.Entry<Object, Object>> it2 = map.entrySet().iterator();
                    while (true) {
                        if (!it2.hasNext()) {
                            return z;
                        }
                        Map.Entry<Object, Object> next2 = it2.next();
                        if (CloseableUtils.equal(obj, next2.getValue())) {
                            map.remove(next2.getKey());
                            return true;
                        }
                    }
                }
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        int i = this.kind;
        Map map = this.map;
        switch (i) {
            case 0:
                // A null collection throws NullPointerException here, before any entry is touched.
                collection.getClass();
                try {
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException unused) {
                    // Keys are collected first and removed afterwards through keySet, so the map
                    // is not modified while its entries are being iterated. Every entry whose
                    // value is in the collection goes, repeated values included.
                    HashSet hashSet = new HashSet();
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    return map.keySet().removeAll(hashSet);
                }
            default:
                collection.getClass();
                try {
                    return super.removeAll(collection);
                } catch (UnsupportedOperationException unused2) {
                    HashSet hashSet2 = new HashSet();
                    Iterator it2 = map.entrySet().iterator();
                    while (it2.hasNext()) {
                        Map.Entry entry2 = (Map.Entry) it2.next();
                        if (collection.contains(entry2.getValue())) {
                            hashSet2.add(entry2.getKey());
                        }
                    }
                    return map.keySet().removeAll(hashSet2);
                }
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        int i = this.kind;
        Map map = this.map;
        switch (i) {
            case 0:
                // Same pattern as removeAll, but only entries whose value is in the collection are
                // kept; returns true if the map changed.
                collection.getClass();
                try {
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException unused) {
                    HashSet hashSet = new HashSet();
                    Iterator it = map.entrySet().iterator();
                    while (it.hasNext()) {
                        Map.Entry entry = (Map.Entry) it.next();
                        if (collection.contains(entry.getValue())) {
                            hashSet.add(entry.getKey());
                        }
                    }
                    return map.keySet().retainAll(hashSet);
                }
            default:
                collection.getClass();
                try {
                    return super.retainAll(collection);
                } catch (UnsupportedOperationException unused2) {
                    HashSet hashSet2 = new HashSet();
                    Iterator it2 = map.entrySet().iterator();
                    while (it2.hasNext()) {
                        Map.Entry entry2 = (Map.Entry) it2.next();
                        if (collection.contains(entry2.getValue())) {
                            hashSet2.add(entry2.getKey());
                        }
                    }
                    return map.keySet().retainAll(hashSet2);
                }
        }
    }

    @Override
    public final int size() {
        int i = this.kind;
        Map map = this.map;
        switch (i) {
            case 0:
                // Counts entries, so a value held under several keys counts once per key.
                return map.size();
            default:
                return map.size();
        }
    }
}
