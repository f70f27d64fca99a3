/*
 * Holds the suspended state of FavoriteMessageViewModel.resolveUrl; on resume it stores the result
 * and calls resolveUrl again with itself as the continuation.
 */
package addfriend.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for {@link FavoriteMessageViewModel#resolveUrl}.
 */
public final class MatchContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final FavoriteMessageViewModel owner;

    public MatchContinuation(FavoriteMessageViewModel owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit flags the resumption; the lower state bits are kept.
        this.state |= Integer.MIN_VALUE;
        FavoriteMessageViewModel owner = this.owner;
        return owner.resolveUrl(null, this);
    }
}
