/*
 * Replaces the picker's list g with one entry per given string and then tells the body adapter
 * which rows of the recent group changed. The group's start comes from rangeOf on the picker's
 * items. maxRecent is compared with the group's current size: extra rows are reported as inserted,
 * missing rows as removed, and the overlap as changed. If the items are not yet set, g is still
 * refilled but no notification is sent.
 */
package app.emojipicker;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import androidx.emoji2.emojipicker.EmojiPickerView;

import java.util.ArrayList;
import java.util.List;
import kotlin.ResultKt;

public final class RecentItemsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Strings for the new entries, read once in order, so their order and any duplicates carry
     * into g.
     */
    public final List items;
    /**
     * The row count compared with the recent group's size to pick between inserted and removed
     * notifications.
     */
    public final int maxRecent;
    public final EmojiPickerView view;

    public RecentItemsCoroutine(final EmojiPickerView view, final List list, final int n, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.items = list;
        this.maxRecent = n;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        // Each launch gets a fresh instance with the same view, list and count.
        return new RecentItemsCoroutine(this.view, this.items, this.maxRecent, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object completion) {
        // The body runs synchronously with Unit, and the caller gets Unit back.
        final RecentItemsCoroutine coroutine = (RecentItemsCoroutine) this.create((kotlinx.coroutines.CoroutineScope) o, (kotlin.coroutines.Continuation) completion);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(o);
        final EmojiPickerView view = this.view;
        // g is cleared before refilling, so no entry from the earlier list remains.
        view.g.clear();
        final ArrayList g = view.g;
        final Iterable items = (Iterable) this.items;
        // The new list is presized to the collection's size, or to 10 when items is not a
        // Collection.
        final int collectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(items, 10);
        final ArrayList list = new ArrayList(collectionSizeOrDefault);
        for (final String item : (Iterable<String>) items) {
            // Every string is wrapped with the same fixed arguments 0 and 4.
            list.add(new DescriptionChangedEvent(item, 0, 4));
        }
        g.addAll(list);
        final ClickActionListener i2 = view.i;
        // When the items are not initialized, the notifications below are skipped and f is left as
        // it was.
        if (i2 != null) {
            final ImMainRefresher h = view.h;
            if (h == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recentItemGroup");
                throw null;
            }
            // The range's a is used as the adapter position of the group's first row in all the
            // notifications below.
            final Kb.d_2 rangeOf = i2.rangeOf(h);
            final ImMainRefresher h2 = view.h;
            if (h2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recentItemGroup");
                throw null;
            }
            // Notify the adapter about the rows added or removed from the recent group
            if (h2.size() > this.maxRecent) {
                final RecyclerView.Adapter<RecyclerView.ViewHolder> j = view.j;
                if (j == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("bodyAdapter");
                    throw null;
                }
                // Example: with a = 5, maxRecent = 3 and size 7, rows 8 to 11 are reported
                // inserted (4 rows), and then rows 5 to 7 are reported changed.
                final int insertStart = rangeOf.a + this.maxRecent;
                final ImMainRefresher h3 = view.h;
                if (h3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recentItemGroup");
                    throw null;
                }
                j.notifyItemRangeInserted(insertStart, h3.size() - this.maxRecent);
            }
            else {
                final ImMainRefresher h4 = view.h;
                if (h4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("recentItemGroup");
                    throw null;
                }
                // Example: with a = 5, maxRecent = 3 and size 1, removal starts at 6 for 2 rows,
                // and then only row 5 is reported changed. Equal counts send only the change
                // notice.
                if (h4.size() < this.maxRecent) {
                    final RecyclerView.Adapter<RecyclerView.ViewHolder> j2 = view.j;
                    if (j2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("bodyAdapter");
                        throw null;
                    }
                    final int rangeStart = rangeOf.a;
                    final ImMainRefresher h5 = view.h;
                    if (h5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recentItemGroup");
                        throw null;
                    }
                    final int removeStart = rangeStart + h5.size();
                    final ImMainRefresher h6 = view.h;
                    if (h6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recentItemGroup");
                        throw null;
                    }
                    j2.notifyItemRangeRemoved(removeStart, this.maxRecent - h6.size());
                }
            }
            final RecyclerView.Adapter<RecyclerView.ViewHolder> j3 = view.j;
            if (j3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("bodyAdapter");
                throw null;
            }
            final int first = rangeOf.a;
            final ImMainRefresher h7 = view.h;
            if (h7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("recentItemGroup");
                throw null;
            }
            // The changed range covers only the rows counted by both numbers, the smaller of
            // maxRecent and the group size.
            j3.notifyItemRangeChanged(first, Math.min(this.maxRecent, h7.size()));
            // f is cleared only after the notifications have been sent.
            view.f = false;
        }
        return Unit.INSTANCE;
    }
}
