package app.feed.moments;

public abstract class FeedMomentCommentSyncKt {
    public static final Sb.U_2 commentSyncFlow = Sb.V_2.a(0, 1, null, 5);
    public static final Sb.O_2 commentSyncSharedFlow = new Sb.O_2(commentSyncFlow);

    public static void publishCommentSync(FeedMomentCommentSyncEvent feedMomentCommentSyncEvent) {
        long commentId = feedMomentCommentSyncEvent.commentId;
        // Events without a positive comment id are dropped before emitting.
        if (commentId <= 0L) {
            return;
        }
        commentSyncFlow.e(feedMomentCommentSyncEvent);
    }
}
