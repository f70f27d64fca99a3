/*
 * A set view over an E_2 table whose behavior depends on mode: mode 0 acts as an entry set, and
 * any other mode acts as a key set. Each lookup first asks the table's e() for a map. If one comes
 * back, the call goes to that map's entrySet() or keySet(). Only when e() returns null does the
 * view work on the table itself through i, d and the HashTableOps lookup. clear and size go to the
 * table in both modes.
 */
package app.util3;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import Q4.E_2;
import app.util2.AndroidUtils;
import app.common.scope.HashTableOps;

public final class MapViewSet extends AbstractSet {
    /**
     * 0 selects entry-set behavior, and every other value selects key-set behavior.
     */
    public final int mode;
    public final E_2 table;
    public MapViewSet(E_2 table, int mode) {
        super();
        this.mode = mode;
        this.table = table;
    }
    @Override
    public final void clear() {
        // Both modes clear the entire backing table, so clearing a key view also drops every
        // value.
        switch (this.mode) {
            case 0: {
                this.table.clear();
                break;
            }
            default: {
                this.table.clear();
                break;
            }
        }
    }
    @Override
    public final boolean contains(Object o) {
        boolean result;
        switch (this.mode) {
            case 0: {
                Map delegate = this.table.e();
                boolean contained;
                if (delegate != null) {
                    contained = delegate.entrySet().contains(o);
                } else {
                    contained = false;
                    // An object that is not a Map.Entry is never contained. An entry matches only
                    // when its key is found (index other than -1) and the value stored at that
                    // index is equal by equalsSafe.
                    if (o instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) o;
                        int index = this.table.i(entry.getKey());
                        if (index != -1 && AndroidUtils.equalsSafe(this.table.d()[index], entry.getValue())) {
                            contained = true;
                        }
                    }
                }
                result = contained;
                break;
            }
            default: {
                // In key mode, membership is a plain key lookup on the table.
                result = this.table.containsKey(o);
                break;
            }
        }
        return result;
    }
    @Override
    public final Iterator iterator() {
        Iterator keySetToMapIterator;
        switch (this.mode) {
            case 0: {
                final Map delegate = this.table.e();
                if (delegate != null) {
                    keySetToMapIterator = delegate.entrySet().iterator();
                } else {
                    keySetToMapIterator = new IndexedItemView(this.table, 1);
                }
                break;
            }
            default: {
                final Map delegate2 = this.table.e();
                if (delegate2 != null) {
                    keySetToMapIterator = delegate2.keySet().iterator();
                } else {
                    keySetToMapIterator = new IndexedItemView(this.table, 0);
                }
                break;
            }
        }
        return keySetToMapIterator;
    }
    @Override
    public final boolean remove(Object o) {
        boolean result;
        switch (this.mode) {
            case 0: {
                final Map delegate = this.table.e();
                final boolean bl = true;
                boolean removed;
                if (delegate != null) {
                    result = delegate.entrySet().remove(o);
                    removed = result;
                } else {
                    if (o instanceof Map.Entry) {
                        Map.Entry entry = (Map.Entry) o;
                        // When g() reports true, the fallback skips the search and the call
                        // returns false.
                        if (!this.table.g()) {
                            final int smearedHash = this.table.h();
                            Object key = entry.getKey();
                            Object value = entry.getValue();
                            Object table = this.table.a;
                            Objects.requireNonNull(table);
                            // The entry is matched on both key and value, so an entry with the
                            // right key but a different value is not removed.
                            int index = HashTableOps.findEntryIndex(key, value, smearedHash, table, this.table.a(), this.table.b(), this.table.d());
                            if (index != -1) {
                                this.table.f(index, smearedHash);
                                final E_2 table2 = this.table;
                                table2.f--;
                                this.table.e += 32;
                                return bl;
                            }
                        }
                    }
                    removed = false;
                }
                result = removed;
                break;
            }
            default: {
                final Map delegate2 = this.table.e();
                if (delegate2 != null) {
                    result = delegate2.keySet().remove(o);
                } else if (this.table.k(o) == E_2.j) {
                    result = false;
                } else {
                    result = true;
                }
                break;
            }
        }
        return result;
    }
    @Override
    public final int size() {
        int i;
        switch (this.mode) {
            case 0: {
                i = this.table.size();
                break;
            }
            default: {
                // Both modes report the same table size.
                i = this.table.size();
                break;
            }
        }
        return i;
    }
}
