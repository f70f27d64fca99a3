package app.chat2;

/**
 * Holds resolveGroupHeader state across suspensions; L$0 keeps a string between them, and the top bit
 * of label marks a resume.
 */
public final class LoadChatTitleContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public ChatDetailViewModel this$0;
    public final ChatDetailViewModel this$1;

    public LoadChatTitleContinuation(ChatDetailViewModel chatDetailViewModel, kotlin.coroutines.Continuation $completion) {
        super($completion);

        this.this$1 = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;

        return this.this$1.resolveGroupHeader(this);
    }
}
