package app.feed.moments;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class FeedMomentCommentSyncKt {
    public static final MutableSharedFlow commentSyncFlow = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
    public static final SharedFlow commentSyncSharedFlow = FlowKt.asSharedFlow(commentSyncFlow);

    public static void publishCommentSync(FeedMomentCommentSyncEvent feedMomentCommentSyncEvent) {
        long commentId = feedMomentCommentSyncEvent.commentId;
        // Events without a positive comment id are dropped before emitting.
        if (commentId <= 0L) {
            return;
        }
        commentSyncFlow.tryEmit(feedMomentCommentSyncEvent);
    }
}
