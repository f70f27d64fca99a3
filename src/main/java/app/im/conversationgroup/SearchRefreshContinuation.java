/*
 * Continuation frame that resumes ConversationListViewModel.syncHiddenGroupIds after it suspends,
 * keeping the owning view model and the value it was resumed with.
 */
package app.im.conversationgroup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchRefreshContinuation extends ContinuationImpl {

    public ConversationListViewModel viewModel;
    public Object result;
    public int label;
    public final ConversationListViewModel owner;

    public SearchRefreshContinuation (ConversationListViewModel repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // 0x80000000 is the int sign bit, and ORing it leaves the lower label bits unchanged
        // before re-entering the function.
        this.label |= 0x80000000;
        return ConversationListViewModel.syncHiddenGroupIds(this.owner, this);
    }
}
