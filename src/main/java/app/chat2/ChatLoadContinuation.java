/*
 * Suspended state for ChatDetailViewModel.prefetchOlder, with slots for the view model, a string
 * and three ints; on resumption it records the result, sets the sign bit of label and calls
 * prefetchOlder again with a null first argument and itself.
 */
package app.chat2;

public final class ChatLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public ChatDetailViewModel L$0;
    public String L$1;
    public int label;
    public final ChatDetailViewModel owner;
    public Object result;

    public ChatLoadContinuation(ChatDetailViewModel owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.prefetchOlder(null, this);
    }
}
