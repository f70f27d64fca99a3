package ub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

/** R8-renamed kotlin.collections.CollectionsKt: the list functions the code calls. */
public final class o_2 {
    private o_2() {
    }

    public static <T> ArrayList<T> Y(Collection<? extends T> items) {
        return new ArrayList<>(items);
    }

    /** base followed by elements. */
    public static <T> ArrayList<T> N(Iterable<? extends T> elements, Collection<? extends T> base) {
        ArrayList<T> result = new ArrayList<>(base);
        CollectionsKt.addAll(result, elements);
        return result;
    }

    public static <T> Set<T> b0(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> List<T> W(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> T F(int index, List<? extends T> list) {
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> List<T> T(Iterable<? extends T> items, int n) {
        return CollectionsKt.take(items, n);
    }

    public static <T> T L(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static <T> T D(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }
}
