package app.res;

import android.util.SparseArray;
import android.util.TypedValue;

import java.util.WeakHashMap;

/**
 * Shared state of ContextCompatHelper.getColorStateList: the parsed lists per (Resources, Theme),
 * guarded by lock, and one reusable TypedValue per thread.
 */
public final class ColorStateListCache {
    public static final Object lock = new Object();
    public static final WeakHashMap<ResourcesKey, SparseArray<CacheEntry>> cache = new WeakHashMap<>(0);
    public static final ThreadLocal<TypedValue> typedValues = new ThreadLocal<>();

    private ColorStateListCache() {
    }
}
