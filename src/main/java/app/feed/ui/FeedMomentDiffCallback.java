/*
 * DiffUtil callback for feed moment list items. Two rows count as the same item when their ids
 * match, and as unchanged when the whole items are equal. One shared INSTANCE serves every list,
 * since the callback holds no state.
 */
package app.feed.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem;

public final class FeedMomentDiffCallback extends DiffUtil.ItemCallback {
    public static final FeedMomentDiffCallback INSTANCE = new FeedMomentDiffCallback();

    @Override
    public final boolean areContentsTheSame(Object oldObject, Object newObject) {
        FeedMomentListItem oldItem = (FeedMomentListItem) oldObject;
        FeedMomentListItem newItem = (FeedMomentListItem) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Uses the items' equals, so any field difference, such as a changed like count, makes
        // that row rebind.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public final boolean areItemsTheSame(Object oldObject, Object newObject) {
        FeedMomentListItem oldItem = (FeedMomentListItem) oldObject;
        FeedMomentListItem newItem = (FeedMomentListItem) newObject;
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity is the id alone, so an item whose content changes under the same id is treated
        // as an update of one row rather than a removal and an insertion. Arguments that are not
        // FeedMomentListItem fail the cast.
        return oldItem.getId() == newItem.getId();
    }
}
