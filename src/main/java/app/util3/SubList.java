/*
 * Immutable window over a parent ImmutableListBase, defined by an offset and a length. Element
 * reads and backing-array positions are shifted by the offset, and the window shares the parent's
 * backing array.
 */
package app.util3;

public final class SubList extends ImmutableListBase {
    public final transient int length;
    public final ImmutableListBase parent;
    public final transient int offset;

    public SubList(ImmutableListBase immutableListBase, int offset, int length) {
        this.parent = immutableListBase;
        this.offset = offset;
        this.length = length;
    }

    @Override // app.util3.ImmutableListBase
    public final int internalArrayEnd() {
        // The end is the start plus the length: parent start 0, offset 3 and length 4 give 3 to 7.
        return this.parent.internalArrayStart() + this.offset + this.length;
    }

    @Override // java.util.List
    public final Object get(int i) {
        // The index is checked against this window's length, so get(2) at offset 5 reads parent
        // index 7.
        CommonUtil.checkElementIndex(i, this.length);
        return this.parent.get(i + this.offset);
    }

    @Override // app.util3.ImmutableListBase
    public final int internalArrayStart() {
        return this.parent.internalArrayStart() + this.offset;
    }

    @Override // app.util3.ImmutableListBase
    public final Object[] internalArray() {
        return this.parent.internalArray();
    }

    @Override // java.util.List
    public final ImmutableListBase subList(int fromIndex, int toIndex) {
        CommonUtil.checkPositionIndexes(fromIndex, toIndex, this.length);
        ImmutableListBase immutableListBase = this.parent;
        int start = this.offset;
        // The indexes are translated to the parent, and the parent, not this window, builds the
        // new sublist.
        return immutableListBase.subList(fromIndex + start, toIndex + start);
    }

    @Override // java.util.List, java.util.Collection
    public final int size() {
        return this.length;
    }
}
