package app.im.service;

/**
 * Frame for loadOlderConversationHistory_BWLJW6A. Re-entry passes null and two zeros.
 */
public final class LoadHistoryContinuation extends zb.c_2 {
    public Object result;
    public int resumeLabel;
    public final ImRealtimeServiceImpl owner;

    public LoadHistoryContinuation(ImRealtimeServiceImpl owner, xb.e_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        Object loadOlderConversationHistory_BWLJW6A = this.owner.loadOlderConversationHistory_BWLJW6A(null, 0, 0, this);
        // A suspension is returned unwrapped. Only a completed value goes into tb.g_2.
        if (loadOlderConversationHistory_BWLJW6A == yb.a_2.COROUTINE_SUSPENDED) {
            return loadOlderConversationHistory_BWLJW6A;
        }
        return new tb.g_2(loadOlderConversationHistory_BWLJW6A);
    }
}
