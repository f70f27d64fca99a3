/*
 * Continuation frame that resumes ConversationListViewModel.loadSocialGroups after it suspends. It
 * keeps the owner and the resumed result.
 */
package app.im.conversationgroup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SearchLoadContinuation extends ContinuationImpl {

    public ConversationListViewModel viewModel;
    public Object result;
    public int label;
    public final ConversationListViewModel owner;

    public SearchLoadContinuation (ConversationListViewModel repository, Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // 0x80000000 is the int sign bit, and ORing it leaves the lower label bits unchanged. On
        // resume, false is passed as the first argument.
        this.label |= 0x80000000;
        return this.owner.loadSocialGroups(false, this);
    }
}
