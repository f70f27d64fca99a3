package collections;

import kotlin.collections.ArraysKt;

/** Array helpers merged out of the Kotlin stdlib. */
public final class ArrayUtil {
    public static Object getOrNull(int index, Object[] array) {
        return ArraysKt.getOrNull(array, index);
    }
}
