/*
 * Continuation frame that resumes ConversationListViewModel.restoreHiddenGroup after it suspends,
 * with public groupId and groupName slots for the function to fill.
 */
package app.im.conversationgroup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GroupSearchContinuation extends ContinuationImpl {
    public ConversationListViewModel viewModel;
    public String groupId;
    public String groupName;
    public Object result;
    public int label;
    public final ConversationListViewModel owner;

    public GroupSearchContinuation(final ConversationListViewModel viewModel, final Continuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // On resume, null is passed as the second argument and this frame is passed as the
        // continuation.
        Object outcome = ConversationListViewModel.restoreHiddenGroup(this.owner, null, this);
        return outcome;
    }
}
