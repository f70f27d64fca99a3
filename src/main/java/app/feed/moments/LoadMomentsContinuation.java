/*
 * Suspension state for MomentListViewModel.resolveMediaUrls. It stores the function's in-flight
 * locals, such as the loop iterator, current item and collections, so the function can continue
 * where it stopped. When resumed, invokeSuspend records the result and calls resolveMediaUrls
 * again with this object, which carries everything needed to continue.
 */
package app.feed.moments;

import com.ixrivel.feature.feed.ui.moments.data.FeedMomentListItem;

import java.util.Collection;
import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadMomentsContinuation extends ContinuationImpl {
    /**
     * Holds the value delivered on resumption so that resolveMediaUrls can read it after re-entry.
     */
    public Object result;
    public int labelState;
    /**
     * The view model whose resolveMediaUrls is re-entered. It is fixed at construction.
     */
    public final MomentListViewModel owner;
    public Object firstValue;
    public Object secondValue;
    public MomentListViewModel repository;
    public int firstInt;
    public Collection firstCollection;
    public Iterator iterator;
    public FeedMomentListItem currentItem;
    public Collection items;
    public Object thirdValue;
    public long firstLong;
    public Collection secondCollection;
    public int secondInt;
    public long secondLong;

    public LoadMomentsContinuation(MomentListViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flag the label so the suspend function resumes instead of starting over
        this.labelState |= Integer.MIN_VALUE;
        // Null is passed for the first argument because the state needed to resume lives in this
        // continuation's fields.
        return this.owner.resolveMediaUrls(null, this);
    }
}
