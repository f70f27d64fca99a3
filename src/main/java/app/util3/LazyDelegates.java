package app.util3;

import app.common.unit.SynchronizedLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/** Lazy values computed once on first read, under a lock (Kotlin's lazy with the default mode). */
public final class LazyDelegates {
    private LazyDelegates() {
    }

    public static <T> SynchronizedLazy<T> lazy(Function0<? extends T> initializer) {
        return new SynchronizedLazy<>(initializer);
    }

    public static <T> Lazy<T> createLazy(Function0<? extends T> initializer) {
        return lazy(initializer);
    }

    public static <T> Lazy<T> create(Function0<? extends T> initializer) {
        return lazy(initializer);
    }

    /** Ends paging after the last page: the "no more" footer shows only when the rows overflow the list, else it hides. */
    public static void finishLoadMore(androidx.recyclerview.widget.RecyclerView list,
            com.chad.library.adapter.base.module.BaseLoadMoreModule module) {
        list.post(() -> module.loadMoreEnd(!list.canScrollVertically(1) && !list.canScrollVertically(-1)));
    }

    public static void loadMoreEnd(androidx.recyclerview.widget.RecyclerView list,
            com.chad.library.adapter.base.module.BaseLoadMoreModule module) {
        finishLoadMore(list, module);
    }
}
