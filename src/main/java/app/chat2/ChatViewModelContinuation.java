package app.chat2;

import app.common.coroutine.e_2;
import app.coroutines.c_2;

public final class ChatViewModelContinuation extends c_2 {
    public Object result;
    public int labelBits;
    public final ChatDetailViewModel viewModel;

    public ChatViewModelContinuation(ChatDetailViewModel chatDetailViewModel, e_2 continuation) {
        super(continuation);
        this.viewModel = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets only the top bit of labelBits before re-entering loadConversationState with
        // this object. For example, 2 becomes 0x80000002.
        this.labelBits |= Integer.MIN_VALUE;
        return this.viewModel.loadConversationState(this);
    }
}
