package app.chat2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChatViewModelContinuation extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final ChatDetailViewModel viewModel;

    public ChatViewModelContinuation(ChatDetailViewModel chatDetailViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets only the top bit of labelBits before re-entering loadPeerAvatarOrNull with
        // this object. For example, 2 becomes 0x80000002.
        this.labelBits |= Integer.MIN_VALUE;
        return this.viewModel.loadPeerAvatarOrNull(this);
    }
}
