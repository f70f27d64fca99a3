/*
 * Adapts a Kotlin two-argument function into a java.util.Comparator, where kind selects how the
 * function is applied. Kinds 0 through 8 call the function directly and convert its Number result
 * to an int, and some of them first check that the function is non-null. Kind 9 delegates to
 * ChatMessageSort.compareWith, kind 10 to ImMessageSortMetaCodec.compareForSortOrder, and any
 * other kind to compareForInsertOrder.
 */
package app.privatespace.group;

import com.ixrivel.service.im.data.mapper.ChatMessageSort;
import com.ixrivel.service.im.protocol.ImMessageSortMetaCodec;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class SortComparator implements Comparator {
    public final Function2 compareFn;
    public final int kind;

    public SortComparator(Function2 function2, int kind) {
        this.kind = kind;
        this.compareFn = function2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // The function must return a Number, or the cast throws ClassCastException.
                // intValue also truncates wider values: a Long of 4294967296 becomes 0, so the two
                // items compare as equal.
                return ((Number) this.compareFn.invoke(obj, obj2)).intValue();
            case 1:
                return ((Number) this.compareFn.invoke(obj, obj2)).intValue();
            case 2:
                // Fails with Kotlin's null-parameter exception when compareFn is null, before
                // invoke is reached.
                Intrinsics.checkNotNullParameter(this.compareFn, "$tmp0");
                return ((Number) this.compareFn.invoke(obj, obj2)).intValue();
            case 3:
                Intrinsics.checkNotNullParameter(this.compareFn, "$tmp0");
                return ((Number) this.compareFn.invoke(obj, obj2)).intValue();
            case 4:
                Intrinsics.checkNotNullParameter(this.compareFn, "$tmp0");
                return ((Number) this.compareFn.invoke(obj, obj2)).intValue();
            case 5:
                return ((Number) this.compareFn.invoke(obj, obj2)).intValue();
            case 6:
                return ((Number) this.compareFn.invoke(obj, obj2)).intValue();
            case 7:
                return ((Number) this.compareFn.invoke(obj, obj2)).intValue();
            case 8:
                Intrinsics.checkNotNullParameter(this.compareFn, "$tmp0");
                return ((Number) this.compareFn.invoke(obj, obj2)).intValue();
            case 9:
                // From this kind on, the helper receives the function itself and decides how to
                // compare the two objects.
                return ChatMessageSort.compareWith(this.compareFn, obj, obj2);
            case 10:
                return ImMessageSortMetaCodec.compareForSortOrder(this.compareFn, obj, obj2);
            default:
                // Every unlisted kind, including negative ones, ends up here.
                return ImMessageSortMetaCodec.compareForInsertOrder(this.compareFn, obj, obj2);
        }
    }
}
