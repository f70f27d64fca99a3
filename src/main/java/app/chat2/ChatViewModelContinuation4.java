package app.chat2;

import app.common.coroutine.e_2;
import app.coroutines.c_2;

public final class ChatViewModelContinuation4 extends c_2 {
    public int labelBits;
    public String tag;
    public Object result;
    public final ChatDetailViewModel viewModel2;
    public ChatDetailViewModel viewModel;

    public ChatViewModelContinuation4(ChatDetailViewModel chatDetailViewModel, e_2 continuation) {
        super(continuation);
        this.viewModel2 = chatDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // This sets the top bit of labelBits, then re-enters checkLocalRevoked with this object
        // and a null first argument.
        this.labelBits |= Integer.MIN_VALUE;
        return this.viewModel2.checkLocalRevoked(null, this);
    }
}
