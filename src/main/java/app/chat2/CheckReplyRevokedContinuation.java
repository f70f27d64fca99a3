/*
 * Continuation object for ChatDetailViewModel.checkReplyRevoked, keeping the resumed value, the
 * label and the view model for that method between calls.
 */
package app.chat2;

public final class CheckReplyRevokedContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int label;
    public ChatDetailViewModel this$0;
    public final ChatDetailViewModel this$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After the sign bit of label is set, the continuation re-enters checkReplyRevoked with
        // itself.
        return this.this$1.checkReplyRevoked(this);
    }

    public CheckReplyRevokedContinuation(ChatDetailViewModel chatDetailViewModel, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$1 = chatDetailViewModel;
    }
}
