/*
 * Holds the suspended state of FavoriteMessageViewModel.resolveEntryMediaUrl; resuming stores the
 * result and calls that method again with this object as its continuation.
 */
package addfriend.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Continuation state for {@link FavoriteMessageViewModel#resolveEntryMediaUrl}.
 */
public final class LoadContinuation extends ContinuationImpl {
    public FavoriteMessageViewModel owner;
    public String sourcePath;
    public String query;
    public Object result;
    public int state;
    public final FavoriteMessageViewModel loader;

    public LoadContinuation(FavoriteMessageViewModel loader, Continuation completion) {
        super(completion);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption and leaves the lower state bits intact.
        this.state |= Integer.MIN_VALUE;
        FavoriteMessageViewModel loader = this.loader;
        return loader.resolveEntryMediaUrl(null, this);
    }
}
