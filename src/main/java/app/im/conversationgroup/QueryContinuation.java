/*
 * Resumes ConversationListViewModel.refreshGroupSenderPreview after a suspension: invokeSuspend
 * stores the value the coroutine was resumed with, flags the continuation, and calls the function
 * again with a null argument and this continuation.
 */
package app.im.conversationgroup;

public final class QueryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public final ConversationListViewModel owner;

    public ConversationListViewModel cachedOwner;
    public String key;
    public Object result;
    public int suspendMarker;

    public QueryContinuation(ConversationListViewModel conversationListViewModel, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = conversationListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit to mark a resumed call; OR keeps the lower bits of suspendMarker
        // unchanged.
        this.suspendMarker |= Integer.MIN_VALUE;
        return ConversationListViewModel.refreshGroupSenderPreview(this.owner, null, this);
    }
}
