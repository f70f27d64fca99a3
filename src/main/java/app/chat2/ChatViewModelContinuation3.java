/*
 * Holds the state of a suspended resolveLabelId call. invokeSuspend saves the resumed value in
 * result, sets the top bit of labelBits, and calls resolveLabelId with 0L, null and this
 * continuation.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatViewModelContinuation3 extends ContinuationImpl {
    public int labelBits;
    public Object result;
    public long timestamp;
    public final ChatDetailViewModel viewModel;

    public ChatViewModelContinuation3(ChatDetailViewModel chatDetailViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.viewModel.resolveLabelId(0L, null, this);
    }
}
