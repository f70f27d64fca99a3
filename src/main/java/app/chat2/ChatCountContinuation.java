package app.chat2;

public final class ChatCountContinuation extends zb.c_2 {
    public ChatDetailViewModel L$0;
    public int label;
    public final ChatDetailViewModel owner;
    public Object result;

    public ChatCountContinuation(ChatDetailViewModel owner, xb.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChatDetailViewModel.buildRevokeQuote(owner, this);
    }
}
