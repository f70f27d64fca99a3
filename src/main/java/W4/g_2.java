package W4;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** R8-renamed kotlin.collections.CollectionsKt: list builders. */
public final class g_2 {
    private g_2() {
    }

    public static <T> List<T> j(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> i(T element) {
        return CollectionsKt.listOf(element);
    }

    public static int g(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static void p() {
        CollectionsKt.throwIndexOverflow();
    }
}
