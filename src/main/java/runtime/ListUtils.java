package runtime;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/** The kotlin.collections list functions the code calls, under the names it calls them by. */
public final class ListUtils {
    private ListUtils() {
    }

    public static <T> List<T> listOf(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> asList(T... elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> singletonList(T element) {
        return CollectionsKt.listOf(element);
    }

    /** The elements that are not null. */
    public static <T> List<T> toList(T... elements) {
        return ArraysKt.filterNotNull(elements);
    }

    public static int lastIndex(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static int g(List<?> list) {
        return CollectionsKt.getLastIndex(list);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }

    /** Gives a freshly added empty state the shared light "no data" look (title only). */
    public static void attach(app.ui.binding.EmptyStateBinding binding, android.content.Context context) {
        com.google.android.gms.internal.mlkit_vision_text_bundled_common.z6_2.c(binding, app.ui.support.ThemeMode.LIGHT,
                app.ui.support.EmptyStateType.DATA, com.ixrivel.R.string.core_empty_title, null);
    }

    /** The first n characters of s. */
    public static String take(int n, String s) {
        return StringsKt.take(s, n);
    }
}
