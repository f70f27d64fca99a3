/*
 * Immutable value carrying a moment's favorite state after a change: the feed id, whether it is
 * favorited, and the favorite count. equals, hashCode and toString all use exactly these three
 * fields.
 */
package app.feed.moments;

import app.callbacks.FormatHelper;
import hashing.HashUtils;

public final class FeedMomentFavoriteSyncEvent {
    public final long feedId;
    public final boolean favorited;
    public final int favoriteCount;

    /**
     * The argument order differs from the field order: count first, then feed id, then the flag.
     * So new FeedMomentFavoriteSyncEvent(3, 10L, true) means feed 10, favorited, with a count of
     * 3.
     */
    public FeedMomentFavoriteSyncEvent(int favo, long j, boolean z) {
        this.feedId = j;
        this.favorited = z;
        this.favoriteCount = favo;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedMomentFavoriteSyncEvent)) {
            return false;
        }
        FeedMomentFavoriteSyncEvent feedMomentFavoriteSyncEvent = (FeedMomentFavoriteSyncEvent) other;
        return this.feedId == feedMomentFavoriteSyncEvent.feedId && this.favorited == feedMomentFavoriteSyncEvent.favorited && this.favoriteCount == feedMomentFavoriteSyncEvent.favoriteCount;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        int feedIdHash = Long.hashCode(this.feedId) * 31;
        // favorited is folded in through HashUtils.combineBoolean after feedId's hash is
        // multiplied by 31, and favoriteCount's hash is added last. The hash therefore depends on
        // the same three fields that equals compares.
        int combined = HashUtils.combineBoolean(this.favorited, feedIdHash, 31);
        return Integer.hashCode(this.favoriteCount) + combined;
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("FeedMomentFavoriteSyncEvent(feedId=");
        sb.append(this.feedId);
        sb.append(", favorited=");
        sb.append(this.favorited);
        sb.append(", favoriteCount=");
        return FormatHelper.appendAndClose(sb, this.favoriteCount, ")");
    }
}
