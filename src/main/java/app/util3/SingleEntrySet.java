/*
 * Presents a one-entry set view of an ImmutableKeyValueMap. Iteration and array copying use the
 * SingleElementList it is given.
 */
package app.util3;

import java.util.Iterator;

public final class SingleEntrySet extends BaseSet<Object> {
    public final transient ImmutableListBase entries;
    public final transient ImmutableKeyValueMap map;

    public SingleEntrySet(ImmutableKeyValueMap map, SingleElementList entry) {
        this.map = map;
        this.entries = entry;
    }

    @Override
    public final int copyToArray(int i, Object[] objArr) {
        return this.entries.copyToArray(i, objArr);
    }

    @Override
    public final boolean contains(Object obj) {
        // The argument is looked up as a key, not unpacked as a Map.Entry. It counts as a member
        // when the map holds a non-null value for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final Iterator iterator() {
        return this.entries.listIterator(0);
    }

    @Override
    public final int size() {
        return 1;
    }
}
