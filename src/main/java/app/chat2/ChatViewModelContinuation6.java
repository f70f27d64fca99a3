package app.chat2;

import app.common.coroutine.e_2;
import app.coroutines.c_2;

public final class ChatViewModelContinuation6 extends c_2 {
    public int labelBits;
    public Object result;
    public final ChatDetailViewModel viewModel;

    public ChatViewModelContinuation6(ChatDetailViewModel chatDetailViewModel, e_2 continuation) {
        super(continuation);
        this.viewModel = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets the top bit of labelBits, then re-enters isSendDisabled with this object and a
        // null first argument.
        this.labelBits |= Integer.MIN_VALUE;
        return this.viewModel.isSendDisabled(null, this);
    }
}
