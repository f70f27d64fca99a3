/*
 * Keeps the suspended state of ChatDetailViewModel.preloadSignedUrls. The repository field and the
 * uids list carry its locals across a suspension, and result receives the resumed value.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class RepoHandleContinuation extends ContinuationImpl {
    public int label;
    public final ChatDetailViewModel owner;
    public ChatDetailViewModel repository;
    public Object result;
    public List uids;

    public RepoHandleContinuation(ChatDetailViewModel chatDetailViewModel, Continuation continuation) {
        super(continuation);
        this.owner = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set in label marks this call to preloadSignedUrls as a resume of this
        // object.
        this.label |= Integer.MIN_VALUE;
        return this.owner.preloadSignedUrls(null, this);
    }
}
