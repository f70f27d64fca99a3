/*
 * Presents the slice of a shared int array from fromIndex (inclusive) to toIndex (exclusive) as a
 * List of boxed Integers. Every index given to get, set and subList, and every index returned by
 * indexOf and lastIndexOf, counts from fromIndex. set writes straight into the backing array, so
 * other views over the same array see the change. subList builds a new view on the same array with
 * shifted bounds instead of copying.
 */
package collections.ints;

import com.google.common.base.Preconditions;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

/**
 * Int陣列的子陣列。
 */
public final class IntArraySubList extends AbstractList
                                   implements RandomAccess, Serializable {

    public final int fromIndex,
                     toIndex;

    public final int[] array;

    public IntArraySubList(
            int fromIndex,
            int toIndex,
            int[] array) {
        this.array = array;
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
    }

    /**
     * 回傳此清單(List)是否包含某個指定的物件。
     */
    @Override
    public final boolean contains(Object obj) {
        // Only Integer arguments can match; any other type, including null, gives false.
        if (obj instanceof Integer) {
            int value = (int) obj;
            for (int e = fromIndex; e < toIndex; e++) {
                if (array[e] == value) {
                    return e != -1;
                }
            }
        }
        return false;
    }

    /**
     * 指出某個傳入的物件是否和此物件相等。
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Two sublists are compared directly over their array ranges, each shifted by its own
        // fromIndex. Views over different arrays or positions that hold the same values are
        // therefore equal.
        if (obj instanceof IntArraySubList) {
            IntArraySubList that = (IntArraySubList) obj;
            int thatSize = that.size();
            if (thatSize != this.size()) {
                return false;
            }
            for (int of = 0; of < thatSize; of++) {
                if (array[fromIndex + of] == that.array[that.fromIndex + of]) {
                    continue;
                }
                return false;
            }
            return true;
        }
        // Any other object falls back to AbstractList.equals, which compares through the List
        // iterators.
        return super.equals(obj);
    }

    /** 回傳此清單(List)在指定索引的物件。 */
    @Override
    public final Object get(int index) {
        Preconditions.checkElementIndex(index, size());
        // Example: with fromIndex 2, get(0) reads array[2].
        return array[fromIndex + index];
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        // Uses the same fold as List.hashCode over boxed Integers, so the result matches any equal
        // List.
        for (int index = fromIndex; index < toIndex; index++) {
            hash = 31 * hash + array[index];
        }
        return hash;
    }

    /**
     * 回傳此清單(List)中第一個指定物件出現的索引。
     */
    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Integer) {
            int value = (int) obj;
            // 不用變數counter是因為指定
            // 從this.fromIndex出發而不是0。
            int index;
            for (index = fromIndex; index < toIndex; index++) {
                if (array[index] == value) {
                    break;
                }
            }
            // Reaching toIndex means no element matched.
            if (index >= toIndex) {
                index = -1;
            }
            if (index >= 0) {
                // Converts back to a view index; for example, fromIndex 3 and a match at array[5]
                // returns 2.
                return index - fromIndex;
            }
        }
        return -1;
    }

    /** 指出此清單(List)是否為空。 */
    @Override
    public final boolean isEmpty() {
        return false;
    }

    /**
     * 回傳此清單(List)中最後一個指定物件出現的索引。
     */
    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Integer) {
            int value = (int) obj;
            // 不用變數counter是因為指定
            // 從this.toIndex - 1出發而不是size() - 1。
            int index;
            // Scans backwards, so the first hit is the last occurrence.
            for (index = toIndex - 1; index >= fromIndex; index--) {
                if (array[index] == value) {
                    break;
                }
            }
            if (index < fromIndex) {
                index = -1;
            }
            if (index >= 0) {
                // Same conversion as indexOf: fromIndex 3 and a match at array[4] returns 1.
                return index - fromIndex;
            }
        }
        return -1;
    }

    /** 替換此清單(List)在指定索引的物件。 */
    @Override
    public final Object set(int index, Object obj) {
        Integer value = (Integer) obj;
        Preconditions.checkElementIndex(index, size());
        int[] array = this.array;
        // Maps the view index to the array index; the old int value is returned boxed.
        int index0 = fromIndex + index;
        int old = array[index0];
        array[index0] = value;
        return old;
    }

    /** 回傳此子清單(List)的大小。 */
    @Override
    public final int size() {
        return toIndex - fromIndex;
    }

    /**
     * 回傳指定索引範圍的子清單(List)。
     */
    @Override
    public final List subList(int fromIndex, int toIndex) {
        // 檢查索引範圍。
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // 若索引相同(length = 0)就回傳空清單。
        if (fromIndex == toIndex) {
            // A zero-length range returns Collections.emptyList, which is not tied to the backing
            // array.
            return Collections.emptyList();
        }
        // The new bounds are shifted by this view's own fromIndex. For example, fromIndex 4 with
        // subList(1, 3) covers array[5] and array[6].
        return new IntArraySubList(
                this.fromIndex + fromIndex,
                this.fromIndex + toIndex,
                array
        );
    }

    /** 回傳此清單(List)之字串格式化的結果字串。 */
    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder(size() * 5);
        builder.append('[');
        int[] array = this.array;
        int index = fromIndex;
        int data = array[index];
        // Appends the first element, then a separator before each later one, and stops once index
        // reaches toIndex.
        do {
            builder.append(data);
            index++;
            if (index >= toIndex) {
                break;
            }
            builder.append(", ");
            data = array[index];
        } while (true);
        return builder.append(']').toString();
    }

}
