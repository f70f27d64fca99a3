/*
 * Holds the state of a suspended isQuoteTargetGone call. invokeSuspend records the value, sets the
 * top bit of labelBits, and calls isQuoteTargetGone with null and this continuation.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatViewModelContinuation6 extends ContinuationImpl {
    public int labelBits;
    public Object result;
    public final ChatDetailViewModel viewModel;

    public ChatViewModelContinuation6(ChatDetailViewModel chatDetailViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.viewModel.isQuoteTargetGone(null, this);
    }
}
