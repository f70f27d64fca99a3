/*
 * Continuation object for ChatDetailViewModel.refreshGroupMembers; its public fields give that
 * method somewhere to keep a Mutex, a long and the view model between calls.
 */
package app.chat2;

public final class AwaitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlinx.coroutines.sync.Mutex L$0;
    public ChatDetailViewModel this$0;
    public long J$0;
    public Object result;
    public int label;
    public final ChatDetailViewModel this$1;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as a resumed continuation before it is handed back.
        this.label |= Integer.MIN_VALUE;
        return this.this$1.refreshGroupMembers(this);
    }

    public AwaitContinuation(ChatDetailViewModel chatDetailViewModel, kotlin.coroutines.Continuation $completion) {
        super($completion);
        this.this$1 = chatDetailViewModel;
    }
}
