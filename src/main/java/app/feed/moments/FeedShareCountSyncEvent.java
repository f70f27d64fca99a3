/*
 * Value object that pairs a feed id with a share count, with equality, hashing and a readable form
 * based on both fields. Two events are equal only when both the id and the count match.
 */
package app.feed.moments;

public final class FeedShareCountSyncEvent {
    public final long feedId;
    public final int shareCount;

    public FeedShareCountSyncEvent(long feedId, int shareCount) {
        this.feedId = feedId;
        this.shareCount = shareCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof FeedShareCountSyncEvent)) {
            return false;
        }

        FeedShareCountSyncEvent event = (FeedShareCountSyncEvent) other;
        long otherFeedId = event.feedId;

        if (this.feedId != otherFeedId) {
            return false;
        }

        // The ids are compared first, so events for different feeds are unequal whatever their
        // counts are.
        return this.shareCount == event.shareCount;
    }

    @Override
    public final int hashCode() {
        // The id hash times 31 plus the count. For example, feedId 1 with shareCount 5 gives
        // 1*31+5=36.
        int result = Long.hashCode(this.feedId) * 31;
        return Integer.hashCode(this.shareCount) + result;
    }

    @Override
    public final String toString() {
        // Prints as FeedShareCountSyncEvent(feedId=1, shareCount=5) for those same values.
        StringBuilder sb = new StringBuilder("FeedShareCountSyncEvent(feedId=");
        sb.append(this.feedId);
        sb.append(", shareCount=");
        sb.append(this.shareCount);

        sb.append(")");
        return sb.toString();
    }
}
