/*
 * Suspension state for FeedMomentDetailActivity.resolveMomentMedia. Its fields keep the function's
 * locals, such as the item iterator, current item, collections, ids and counters, while it is
 * suspended. On resumption, invokeSuspend stores the delivered result and calls resolveMomentMedia
 * again with this object, so the function continues from its saved step.
 */
package app.feed.moments;

import com.ixrivel.feature.feed.ui.moments.FeedMomentDetailActivity;
import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveMediaContinuation extends ContinuationImpl {
    /**
     * The value delivered on resumption, read back by resolveMomentMedia after it re-enters.
     */
    public Object result;
    public int labelState;
    public FeedMomentDetailActivity activity;
    public long firstLong;
    public Object firstValue;
    public int firstInt;
    public Collection items;
    public Object secondValue;
    public Collection firstCollection;
    public Iterator iterator;
    public FeedMomentListItem currentItem;
    public int secondInt;
    public long secondLong;
    public Collection secondCollection;
    public Object thirdValue;
    /**
     * The activity whose resolveMomentMedia is called on every resumption. It is set once in the
     * constructor.
     */
    public final FeedMomentDetailActivity owner;

    public ResolveMediaContinuation(FeedMomentDetailActivity owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the suspend function resumes instead of starting over
        this.labelState |= Integer.MIN_VALUE;
        // The first argument is null because everything needed to continue is in this
        // continuation.
        return this.owner.resolveMomentMedia(null, this);
    }
}
