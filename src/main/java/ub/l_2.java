package ub;

import kotlin.collections.CollectionsKt;

/** R8-renamed kotlin.collections helper: the size of a collection, or the default for other iterables. */
public final class l_2 {
    private l_2() {
    }

    public static int s(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }
}
