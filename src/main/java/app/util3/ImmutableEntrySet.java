/*
 * Presents a one-entry set view of an ImmutableKeyValueMap. Membership is checked against the map
 * itself, while copying and iteration go through an ImmutableMapEntryList that is created on first
 * use and stored in the inherited backing field.
 */
package app.util3;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntrySet extends BaseSet<Object> {
    /**
     * size always reports this fixed 1, whatever the length of the entries array.
     */
    public final transient int entryCount = 1;
    public final transient Object[] entries;
    public final transient ImmutableKeyValueMap map;

    public ImmutableEntrySet(ImmutableKeyValueMap map, Object[] entries) {
        this.map = map;
        this.entries = entries;
    }

    @Override
    public final int copyToArray(int i, Object[] objArr) {
        // Built lazily and cached in backing, so copyToArray and iterator use the same list after
        // the first call.
        ImmutableListBase immutableListBase = this.backing;
        if (immutableListBase == null) {
            immutableListBase = new ImmutableMapEntryList(this);
            this.backing = immutableListBase;
        }
        return immutableListBase.copyToArray(i, objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        if (!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        Object key = entry.getKey();
        Object value = entry.getValue();
        // An entry matches only when its value is non-null and equals the map's value for its key.
        // An entry with a null value is therefore never contained.
        return value != null && value.equals(this.map.get(key));
    }

    @Override
    public final Iterator iterator() {
        ImmutableListBase immutableListBase = this.backing;
        if (immutableListBase == null) {
            immutableListBase = new ImmutableMapEntryList(this);
            this.backing = immutableListBase;
        }
        return immutableListBase.listIterator(0);
    }

    @Override
    public final int size() {
        return this.entryCount;
    }
}
