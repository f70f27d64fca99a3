/*
 * Presents the entries of an ImmutableEntrySet as an indexed list of immutable key/value pairs. It
 * reads straight from the set's entries array and reports entryCount as its size.
 */
package app.util3;

import java.util.AbstractMap;
import java.util.Objects;

public final class ImmutableMapEntryList extends ImmutableListBase {
    public final ImmutableEntrySet table;

    public ImmutableMapEntryList(ImmutableEntrySet immutableEntrySet) {
        super();
        this.table = immutableEntrySet;
    }

    @Override
    public Object get(int index) {
        ImmutableEntrySet immutableEntrySet = this.table;
        // The index is checked against entryCount before the array is touched.
        CommonUtil.checkElementIndex(index, immutableEntrySet.entryCount);
        // keys and values are stored interleaved
        int i2 = index + index;
        // For example, index 3 reads the key from slot 6 and the value from slot 7, and a null in
        // either slot throws NullPointerException.
        Object[] objArr = immutableEntrySet.entries;
        Object obj = objArr[i2];
        Objects.requireNonNull(obj);
        Object obj2 = objArr[i2 + 1];
        Objects.requireNonNull(obj2);
        return new AbstractMap.SimpleImmutableEntry<>(obj, obj2);
    }

    @Override
    public int size() {
        return this.table.entryCount;
    }
}
