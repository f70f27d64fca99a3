package app.feed.moments;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class FeedMomentCommentSyncKt {
    public static final MutableSharedFlow commentSyncFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public static final SharedFlow commentSyncSharedFlow = FlowKt.asSharedFlow(commentSyncFlow);
    /** A moment's comment count change (feed id, delta), as the comment sheet handed it to the video rows (VideoCountHandler kind 1). */
    public static final MutableSharedFlow<kotlin.Pair<Long, Long>> commentCountFlow = SharedFlowKt.MutableSharedFlow(0, 8, BufferOverflow.DROP_OLDEST);

    public static void publishCommentSync(FeedMomentCommentSyncEvent feedMomentCommentSyncEvent) {
        long commentId = feedMomentCommentSyncEvent.commentId;
        // Events without a positive comment id are dropped before emitting.
        if (commentId <= 0L) {
            return;
        }
        commentSyncFlow.tryEmit(feedMomentCommentSyncEvent);
    }
}
