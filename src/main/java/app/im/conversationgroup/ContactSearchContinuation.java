/*
 * Continuation frame that resumes ConversationGroupViewModel.refreshGroupsFromFriends after it
 * suspends. It holds the owning view model and the resumed result, and each resume re-enters that
 * function with this same frame.
 */
package app.im.conversationgroup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContactSearchContinuation extends ContinuationImpl {
    public ConversationGroupViewModel viewModel;
    public Object result;
    public int label;
    public final ConversationGroupViewModel owner;

    public ContactSearchContinuation(final ConversationGroupViewModel repository, final Continuation continuation) {
        super(continuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORs in the sign bit and keeps the lower label bits, before the frame is handed back to
        // the function.
        this.label |= Integer.MIN_VALUE;
        final Object outcome = ConversationGroupViewModel.refreshGroupsFromFriends(this.owner, this);
        return outcome;
    }
}
