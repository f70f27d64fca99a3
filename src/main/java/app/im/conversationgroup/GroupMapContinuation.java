/*
 * Continuation frame that resumes ConversationListViewModel.unhideGroupsWithNewMessages. Besides
 * the owner and the resumed result, it has public key, iterator and groups slots that the function
 * can fill to carry its loop state over a suspension.
 */
package app.im.conversationgroup;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;

public final class GroupMapContinuation extends ContinuationImpl {
    public ConversationListViewModel viewModel;
    public int label;
    public String key;
    public Iterator iterator;
    public Map groups;
    public Object result;
    public final ConversationListViewModel owner;

    public GroupMapContinuation(final ConversationListViewModel viewModel, final Continuation continuation) {
        super(continuation);
        this.owner = viewModel;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // ORs in the sign bit and leaves the lower label bits unchanged.
        this.label |= Integer.MIN_VALUE;
        Object outcome = ConversationListViewModel.unhideGroupsWithNewMessages(this.owner, this);
        return outcome;
    }
}
