package app.index;

/** Ascending int keys with their values at the same positions (RangeUtilsKt.indexOfSorted searches the keys). */
public final class SortedIntIndex {
    public final int[] keys;
    public final Object[] values;

    public SortedIntIndex(int[] keys, Object[] values) {
        this.keys = keys;
        this.values = values;
    }
}
