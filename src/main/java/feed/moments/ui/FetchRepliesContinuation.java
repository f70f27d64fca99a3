/*
 * Carries the state of a suspending CommentSheetController.loadMissingReplies call across a
 * suspension: the current item, the comment and reply collections, an iterator and the presenter.
 * On resume it stores the result, sets the sign bit of suspendState, and calls loadMissingReplies
 * again with a null first argument and this object as its continuation.
 */
package feed.moments.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentCommentUiItem;

import java.util.Collection;
import java.util.Iterator;

public final class FetchRepliesContinuation extends ContinuationImpl {
    public FeedMomentCommentUiItem item;
    public Collection replies;
    public Iterator iterator;
    public int suspendState;
    public Object result;
    public final CommentSheetController this$0;
    public Collection comments;
    public CommentSheetController presenter;

    public FetchRepliesContinuation(CommentSheetController controller, Continuation continuation) {
        super(continuation);
        this.this$0 = controller;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.suspendState |= Integer.MIN_VALUE;
        return CommentSheetController.loadMissingReplies(this.this$0, null, this);
    }
}
