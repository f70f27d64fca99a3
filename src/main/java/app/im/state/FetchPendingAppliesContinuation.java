/*
 * Resume state for GroupApplyFetcher.fetchPendingApplies, keeping only the label and the last
 * result. invokeSuspend stores the result, sets label's sign bit and calls
 * fetchPendingApplies(null, 0L, this) again.
 */
package app.im.state;

public final class FetchPendingAppliesContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final GroupApplyFetcher outer;

    public FetchPendingAppliesContinuation(GroupApplyFetcher groupApplyFetcher, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = groupApplyFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.outer.fetchPendingApplies(null, 0L, this);
    }
}
