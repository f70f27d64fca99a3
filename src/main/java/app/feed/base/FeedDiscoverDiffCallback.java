/*
 * Tells RecyclerView's DiffUtil how to compare discover video items: the same feed id means the
 * same row, full equality means nothing to redraw, and getChangePayload chooses between a partial
 * and a full rebind. It keeps no state, so the single INSTANCE is shared by every caller. Every
 * method casts both arguments to FeedDiscoverVideoItem and rejects null through the Kotlin
 * parameter checks.
 */
package app.feed.base;

import androidx.recyclerview.widget.DiffUtil;
import com.ixrivel.feature.feed.data.model.FeedDiscoverVideoItem;
import kotlin.jvm.internal.Intrinsics;

public final class FeedDiscoverDiffCallback extends DiffUtil.ItemCallback {

    public static final FeedDiscoverDiffCallback INSTANCE = new FeedDiscoverDiffCallback();

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areContentsTheSame(Object obj, Object obj2) {
        FeedDiscoverVideoItem feedDiscoverVideoItem = (FeedDiscoverVideoItem) obj;
        FeedDiscoverVideoItem feedDiscoverVideoItem2 = (FeedDiscoverVideoItem) obj2;
        Intrinsics.checkNotNullParameter(feedDiscoverVideoItem, "oldItem");
        Intrinsics.checkNotNullParameter(feedDiscoverVideoItem2, "newItem");
        // Intrinsics.areEqual defers to the item's equals, so what counts as unchanged is whatever
        // that equals compares.
        return Intrinsics.areEqual(feedDiscoverVideoItem, feedDiscoverVideoItem2);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final boolean areItemsTheSame(Object obj, Object obj2) {
        FeedDiscoverVideoItem feedDiscoverVideoItem = (FeedDiscoverVideoItem) obj;
        FeedDiscoverVideoItem feedDiscoverVideoItem2 = (FeedDiscoverVideoItem) obj2;
        Intrinsics.checkNotNullParameter(feedDiscoverVideoItem, "oldItem");
        Intrinsics.checkNotNullParameter(feedDiscoverVideoItem2, "newItem");
        // Only the feed id decides identity, so an item whose URL or author changes under the same
        // id is updated in place rather than removed and reinserted.
        return feedDiscoverVideoItem.getFeedId() == feedDiscoverVideoItem2.getFeedId();
    }

    // Only the interaction stats differ when every other field matches, so a partial rebind is enough.
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public final Object getChangePayload(Object obj, Object obj2) {
        FeedDiscoverVideoItem feedDiscoverVideoItem = (FeedDiscoverVideoItem) obj;
        FeedDiscoverVideoItem feedDiscoverVideoItem2 = (FeedDiscoverVideoItem) obj2;
        Intrinsics.checkNotNullParameter(feedDiscoverVideoItem, "oldItem");
        Intrinsics.checkNotNullParameter(feedDiscoverVideoItem2, "newItem");
        // DiffUtil asks for a payload only after the ids matched and the contents differed. This
        // returns "interaction_stats" when all thirteen listed fields match and null on any
        // mismatch, which makes the adapter rebind the whole row. Share count is among the listed
        // fields, so a share count change alone gets null, not the partial payload.
        return (feedDiscoverVideoItem.getFeedId() == feedDiscoverVideoItem2.getFeedId() && Intrinsics.areEqual(feedDiscoverVideoItem.getVideoUrl(), feedDiscoverVideoItem2.getVideoUrl()) && Intrinsics.areEqual(feedDiscoverVideoItem.getCoverUrl(), feedDiscoverVideoItem2.getCoverUrl()) && feedDiscoverVideoItem.getAuthorId() == feedDiscoverVideoItem2.getAuthorId() && Intrinsics.areEqual(feedDiscoverVideoItem.getNickname(), feedDiscoverVideoItem2.getNickname()) && Intrinsics.areEqual(feedDiscoverVideoItem.getAvatar(), feedDiscoverVideoItem2.getAvatar()) && Intrinsics.areEqual(feedDiscoverVideoItem.getDescription(), feedDiscoverVideoItem2.getDescription()) && feedDiscoverVideoItem.getShareCount() == feedDiscoverVideoItem2.getShareCount() && Intrinsics.areEqual(feedDiscoverVideoItem.getProductName(), feedDiscoverVideoItem2.getProductName()) && Intrinsics.areEqual(feedDiscoverVideoItem.getProductImage(), feedDiscoverVideoItem2.getProductImage()) && Intrinsics.areEqual(feedDiscoverVideoItem.getProductId(), feedDiscoverVideoItem2.getProductId()) && Intrinsics.areEqual(feedDiscoverVideoItem.getLocationName(), feedDiscoverVideoItem2.getLocationName()) && Intrinsics.areEqual(feedDiscoverVideoItem.getDistanceText(), feedDiscoverVideoItem2.getDistanceText())) ? "interaction_stats" : null;
    }
}
