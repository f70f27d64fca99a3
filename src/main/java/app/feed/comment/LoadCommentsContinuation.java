/*
 * Holds the locals of a suspended FeedCommentViewModel.resolveMediaUrls call so the call can
 * resume where it stopped. It keeps the view model, the collections being filled and iterated, the
 * current item, two ids, the last result and the resume label.
 */
package app.feed.comment;

import kotlin.coroutines.Continuation;

import com.ixrivel.feature.feed.data.notification.comment.FeedReceivedCommentItem;

import java.util.Collection;
import java.util.Iterator;

// Suspension state of FeedReceivedCommentsViewModel.loadComments
public final class LoadCommentsContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public FeedCommentViewModel viewModel;
    public Collection destination;
    public Iterator iterator;
    public FeedReceivedCommentItem item;
    public Object current;
    public Collection collected;
    public long postId;
    public long commentId;
    public Object result;
    public int label;
    public final FeedCommentViewModel outer;

    public LoadCommentsContinuation(FeedCommentViewModel outer, Continuation continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets the sign bit but keeps the step in the low bits; for
        // example, label 2 becomes -2147483646.
        this.label |= Integer.MIN_VALUE;
        return this.outer.resolveMediaUrls(null, this);
    }
}
