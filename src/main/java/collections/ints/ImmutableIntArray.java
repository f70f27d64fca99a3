/*
 * Wraps an int array and its size, giving bounds-checked reads and value-based equals, hashCode
 * and toString. Instances come from the constructor, EMPTY or of(a, b). equals compares element by
 * element, and hashCode uses the same 31-multiplier fold as java.util.Arrays.hashCode, so equal
 * contents give equal hashes.
 */
package collections.ints;

import com.google.common.base.Preconditions;

import java.io.Serializable;

/**
 * 不可變的int基元型別陣列包裝類別。
 */
public final class ImmutableIntArray implements Serializable {

    /**
     * One shared zero-length instance; toString returns "[]" for it and hashCode returns 1.
     */
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);

    public final int[] array;
    /**
     * 此包裝類別的元素數量。
     */
    public final int size;

    public ImmutableIntArray(int[] array) {
        this.array = array;
        this.size = array.length;
    }

    /**
     * 回傳一個包含兩個指定值的ImmutableIntArray實體。
     */
    public static ImmutableIntArray of(int a, int b) {
        return new ImmutableIntArray(
                new int[]{ a, b }
        );
    }

    /** 回傳此包裝類別在指定索引的int值。 */
    public final int get(int index) {
        // Guava throws IndexOutOfBoundsException for an index below 0 or at or above size.
        Preconditions.checkElementIndex(index, size);
        return array[index];
    }

    /**
     * 指出某個傳入的物件是否和此物件相等。
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ImmutableIntArray)) {
            return false;
        }
        ImmutableIntArray that = (ImmutableIntArray) obj;
        // Sizes are compared before any element is read, so the loop below stays inside both
        // arrays.
        if (that.size != this.size) {
            return false;
        }
        for (int index = 0, size = this.size; index < size; index++) {
            if (this.get(index) != that.get(index)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int index = 0, size = this.size; index < size; index++) {
            // Example: for [2, 3] the hash goes 1, then 31 + 2 = 33, then 33 * 31 + 3 = 1026.
            hash = hash * 31 + array[index];
        }
        return hash;
    }

    @Override
    public final String toString() {
        if (size == 0) {
            return "[]";
        }
        // The capacity assumes about five characters per element.
        StringBuilder builder = new StringBuilder(size * 5);
        builder.append('[');
        int[] array = this.array;
        builder.append(array[0]);
        for (int index = 1, size = this.size; index < size; index++) {
            builder.append(", ")
                    .append(array[index]);
        }
        return builder.append(']').toString();
    }

}
