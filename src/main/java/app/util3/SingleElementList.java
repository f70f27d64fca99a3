/*
 * Presents exactly one element, read from a shared array at a fixed offset that steps two slots
 * per index.
 */
package app.util3;

import java.util.Objects;

public final class SingleElementList extends ImmutableListBase {
    public final transient Object[] elements;
    public final transient int length;
    public final transient int offset;

    public SingleElementList(int offset, Object[] array) {
        this.elements = array;
        this.offset = offset;
        this.length = 1;
    }

    @Override
    public final Object get(int index) {
        IndexChecks
                .checkElementIndex(index, this.length);
        // The index is doubled because the array is read with a stride of two. For example, offset
        // 4 with index 0 reads elements[4].
        int i = index + index;
        // offset + index * 2
        Object element = this.elements[this.offset + i];
        // A null slot throws NullPointerException instead of being returned.
        Objects
                .requireNonNull(element);
        return element;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
