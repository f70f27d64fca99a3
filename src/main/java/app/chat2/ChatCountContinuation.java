/*
 * Holds the suspended state for ChatDetailViewModel.buildReplyPayload: on resumption it stores the
 * delivered result, sets the sign bit of label, and re-enters buildReplyPayload with itself as the
 * continuation.
 */
package app.chat2;

public final class ChatCountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ChatDetailViewModel L$0;
    public int label;
    public final ChatDetailViewModel owner;
    public Object result;

    public ChatCountContinuation(ChatDetailViewModel owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.buildReplyPayload(this);
    }
}
