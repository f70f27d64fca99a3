/*
 * Continuation object for ConversationListViewModel.refreshGroupSenderPreviews. It keeps the view
 * model and the resumed value across suspensions, and on resume it marks suspendFlags and calls
 * that static method again with the outer view model and itself.
 */
package app.im.conversationgroup;

public final class OwnerSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ConversationListViewModel outer;

    public ConversationListViewModel owner;

    public Object value;

    public int suspendFlags;

    public OwnerSuspendContinuation(ConversationListViewModel conversationListViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.outer = conversationListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Sets the top bit and keeps the low bits; for example 1 becomes -2147483647.
        this.suspendFlags |= Integer.MIN_VALUE;
        return ConversationListViewModel.refreshGroupSenderPreviews(this.outer, this);
    }
}
