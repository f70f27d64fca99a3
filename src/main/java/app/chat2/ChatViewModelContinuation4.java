/*
 * Holds the state of a suspended checkLocalRevoked call. Resuming stores the value in result, sets
 * the top bit of labelBits, and re-enters checkLocalRevoked on viewModel2, the view model given to
 * the constructor.
 */
package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatViewModelContinuation4 extends ContinuationImpl {
    public int labelBits;
    public String tag;
    public Object result;
    public final ChatDetailViewModel viewModel2;
    public ChatDetailViewModel viewModel;

    public ChatViewModelContinuation4(ChatDetailViewModel chatDetailViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel2 = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.viewModel2.checkLocalRevoked(null, this);
    }
}
