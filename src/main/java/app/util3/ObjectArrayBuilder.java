/*
 * Appends non-null objects to a growable array, and copies the array before writing whenever it is
 * marked shared.
 */
package app.util3;

import java.util.Arrays;

public abstract class ObjectArrayBuilder {
    public Object[] array;
    public boolean shared;
    public int size;

    public final void add(Object obj) {
        // Throws NullPointerException for null before size changes.
        obj.getClass();
        ensureCapacity(this.size + 1);
        Object[] objArr = this.array;
        int index = this.size;
        this.size = index + 1;
        objArr[index] = obj;
    }

    public final void ensureCapacity(int minCapacity) {
        Object[] objArr = this.array;
        int length = objArr.length;
        if (length < minCapacity) {
            // Grows by half plus one, e.g. 4 becomes 7. If that is still too small, it doubles the
            // highest power of two below minCapacity, e.g. 20 gives 32.
            int newCapacity = length + (length >> 1) + 1;
            if (newCapacity < minCapacity) {
                // Round up to the next power of two.
                int highestOneBit = Integer.highestOneBit(minCapacity - 1);
                newCapacity = highestOneBit + highestOneBit;
            }
            // A capacity that overflowed to a negative value is clamped to Integer.MAX_VALUE.
            this.array = Arrays.copyOf(objArr, newCapacity < 0 ? Integer.MAX_VALUE : newCapacity);
        } else {
            // When there is already room, a copy is made only for a shared array.
            if (!this.shared) {
                return;
            }
            this.array = objArr.clone();
        }
        this.shared = false;
    }

    public ObjectArrayBuilder(int variant) {
        // Every variant starts with the same four-slot buffer.
        this.array = new Object[4];
        this.size = 0;
    }
}
