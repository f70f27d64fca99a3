/*
 * Holds the state of a suspended resolveConversationTitle call, with slots for strings, values and
 * a timestamp. Resuming stores the value in result2 rather than result, sets the top bit of
 * labelBits, and re-enters resolveConversationTitle with 0L, two nulls and this.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatViewModelContinuation5 extends ContinuationImpl {
    public int labelBits;
    public Object result;
    public String tag;
    public Object value;
    public String text;
    public Object value2;
    public long timestamp;
    public Object result2;
    public final ChatDetailViewModel viewModel;

    public ChatViewModelContinuation5(ChatDetailViewModel chatDetailViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result2 = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.viewModel.resolveConversationTitle(0L, null, null, this);
    }
}
