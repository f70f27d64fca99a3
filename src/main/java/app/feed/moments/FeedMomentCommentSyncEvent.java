/*
 * Immutable value describing one change to a moment comment: its id, an optional like state and
 * like count, a reply count delta and a deleted flag. Value-style equals, hashCode and toString
 * cover all five fields, so two events with the same content compare equal.
 */
package app.feed.moments;

import hashing.HashUtils;
import kotlin.jvm.internal.Intrinsics;

public final class FeedMomentCommentSyncEvent {
    public final long commentId;
    /**
     * Nullable; it is null when null was passed or when bit 2 of the constructor mask is set.
     */
    public final Boolean liked;
    public final Integer likeCount;
    public final int replyCountDelta;
    public final boolean deleted;

    // Bits of defaultsMask select the default value for the matching optional argument.
    public FeedMomentCommentSyncEvent(long j, Boolean bool, Integer num, int i, boolean z, int defaultsMask) {
        // Example: defaultsMask 6 (bits 2 and 4) makes liked and likeCount null whatever was
        // passed, while replyCountDelta and deleted keep their arguments. No bit touches
        // commentId, which is always stored as given.
        Boolean likedValue = (defaultsMask & 2) != 0 ? null : bool;
        Integer likeCountValue = (defaultsMask & 4) != 0 ? null : num;
        int replyCountDeltaValue = (defaultsMask & 8) != 0 ? 0 : i;
        boolean deletedValue = (defaultsMask & 16) != 0 ? false : z;
        this.commentId = j;
        this.liked = likedValue;
        this.likeCount = likeCountValue;
        this.replyCountDelta = replyCountDeltaValue;
        this.deleted = deletedValue;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FeedMomentCommentSyncEvent)) {
            return false;
        }
        FeedMomentCommentSyncEvent feedMomentCommentSyncEvent = (FeedMomentCommentSyncEvent) other;
        // Intrinsics.areEqual compares the nullable boxed fields, so two events with a null liked
        // value still match on that field.
        return this.commentId == feedMomentCommentSyncEvent.commentId && Intrinsics.areEqual(this.liked, feedMomentCommentSyncEvent.liked) && Intrinsics.areEqual(this.likeCount, feedMomentCommentSyncEvent.likeCount) && this.replyCountDelta == feedMomentCommentSyncEvent.replyCountDelta && this.deleted == feedMomentCommentSyncEvent.deleted;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Example with commentId 1, liked null and likeCount null: 1*31 = 31, then (31 + 0)*31 =
        // 961, then (961 + 0)*31 = 29791, which goes into HashUtils.combineInt together with
        // replyCountDelta. A null field contributes 0.
        int commentIdHash = Long.hashCode(this.commentId) * 31;
        Boolean liked = this.liked;
        int likedHash = (commentIdHash + (liked == null ? 0 : liked.hashCode())) * 31;
        Integer num = this.likeCount;
        int likeCountHash = (likedHash + (num != null ? num.hashCode() : 0)) * 31;
        int combined = HashUtils.combineInt(this.replyCountDelta, likeCountHash, 31);
        return Boolean.hashCode(this.deleted) + combined;
    }

    @Override // java.lang.Object
    public final String toString() {
        return "FeedMomentCommentSyncEvent(commentId=" + this.commentId + ", liked=" + this.liked + ", likeCount=" + this.likeCount + ", replyCountDelta=" + this.replyCountDelta + ", deleted=" + this.deleted + ")";
    }
}
