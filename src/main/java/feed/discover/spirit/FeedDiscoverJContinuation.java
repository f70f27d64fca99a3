/*
 * Suspension record for FeedDiscoverViewModel.refreshSelectedFeed. It keeps the view model, a
 * Resource and a long across suspension. On resume, invokeSuspend stores the result and re-enters
 * that method with this continuation.
 */
package feed.discover.spirit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import com.ixrivel.core.model.Resource;

public final class FeedDiscoverJContinuation extends ContinuationImpl {
    public FeedDiscoverViewModel L$0;
    public Resource L$1;
    public long J$0;
    public int label;
    public final FeedDiscoverViewModel repository;
    public Object result;

    public FeedDiscoverJContinuation(FeedDiscoverViewModel feedDiscoverViewModel, Continuation continuation) {
        super(continuation);
        this.repository = feedDiscoverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks the call as a resumption, following the coroutine
        // convention.
        this.label |= Integer.MIN_VALUE;
        return this.repository.refreshSelectedFeed(this);
    }
}
