/*
 * Immutable value carrying a moment's like state after a change: the feed id, the liked flag and
 * the like count. FeedMomentLikeSyncKt stores it per feed and pushes it through a StateFlow, where
 * this field-wise equals decides whether a new value counts as a change.
 */
package app.feed.moments;

import app.callbacks.FormatHelper;
import hashing.HashUtils;

public final class FeedMomentLikeSyncEvent {
    public final long feedId;
    public final boolean liked;
    public final int likeCount;

    /**
     * The count comes first: new FeedMomentLikeSyncEvent(5, 42L, true) means feed 42, liked, with
     * 5 likes.
     */
    public FeedMomentLikeSyncEvent(int likeCount, long feedId, boolean liked) {
        this.feedId = feedId;
        this.liked = liked;
        this.likeCount = likeCount;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedMomentLikeSyncEvent)) {
            return false;
        }
        FeedMomentLikeSyncEvent feedMomentLikeSyncEvent = (FeedMomentLikeSyncEvent) other;
        return this.feedId == feedMomentLikeSyncEvent.feedId && this.liked == feedMomentLikeSyncEvent.liked && this.likeCount == feedMomentLikeSyncEvent.likeCount;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int feedIdHash = Long.hashCode(this.feedId) * 31;
        int combined = HashUtils.combineBoolean(this.liked, feedIdHash, 31);
        return Integer.hashCode(this.likeCount) + combined;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("FeedMomentLikeSyncEvent(feedId=");
        sb.append(this.feedId);
        sb.append(", liked=");
        sb.append(this.liked);
        sb.append(", likeCount=");
        return FormatHelper.appendAndClose(sb, this.likeCount, ")");
    }
}
