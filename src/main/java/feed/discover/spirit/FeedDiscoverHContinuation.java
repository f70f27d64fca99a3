/*
 * Suspension record for FeedDiscoverViewModel.ensureFeedLoaded, holding the view model and values
 * kept across a suspension point. When the coroutine resumes, invokeSuspend re-enters that method
 * with this object so it continues from the stored label.
 */
package feed.discover.spirit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FeedDiscoverHContinuation extends ContinuationImpl {
    public FeedDiscoverViewModel L$0;
    public long J$0;
    public int label;
    public final FeedDiscoverViewModel repository;
    public Object result;

    public FeedDiscoverHContinuation(FeedDiscoverViewModel feedDiscoverViewModel, Continuation continuation) {
        super(continuation);
        this.repository = feedDiscoverViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit is the coroutine convention for telling the re-entered method that
        // it is resuming, not starting fresh.
        this.label |= Integer.MIN_VALUE;
        return this.repository.ensureFeedLoaded(0L, this);
    }
}
