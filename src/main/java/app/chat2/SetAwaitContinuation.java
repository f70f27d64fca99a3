/*
 * Continuation object for ChatDetailViewModel.hasMoreThanVisible, with an int field that the
 * method can keep between calls alongside the resumed value.
 */
package app.chat2;

public final class SetAwaitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int I$0;
    public Object result;
    public int label;
    public ChatDetailViewModel this$0;
    public final ChatDetailViewModel this$1;

    public SetAwaitContinuation(ChatDetailViewModel chatDetailViewModel, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$1 = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-entry passes null as the first argument and this continuation as the second.
        return this.this$1.hasMoreThanVisible(null, this);
    }
}
