/*
 * Presents the first length entries of a given Object array as a fixed-size list, without copying
 * the array.
 */
package app.util3;

import java.util.Objects;

public final class ImmutableObjectArray extends L_2 {
    public static final ImmutableObjectArray EMPTY = new ImmutableObjectArray(
            0,
            new Object[0]
    );
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableObjectArray(int length, Object[] elements) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final int c(int offset, Object[] destination) {
        // Copies only the first length elements. For example, offset 3 with length 2 fills
        // destination[3] and destination[4] and returns 5, the next free slot.
        System.arraycopy(this.elements, 0, destination, offset, this.length);

        return offset + this.length;
    }

    @Override
    public final int e() {
        return this.length;
    }

    @Override
    public final Object get(int index) {
        z8_2.i(index, this.length);

        Object object = this.elements[index];

        // A null element throws NullPointerException rather than being returned.
        Objects.requireNonNull(object);
        return object;
    }

    @Override
    public final int h() {
        return 0;
    }

    @Override
    public final Object[] i() {
        // Returns the backing array itself, so writes to it show through get.
        return this.elements;
    }

    @Override
    public final int size() {
        return this.length;
    }
}
