/*
 * Resumable frame for loadOlderConversationHistory_BWLJW6A that holds only the resumed value and
 * label. invokeSuspend resumes that method with this frame.
 */
package app.im.service;

public final class LoadHistoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public final ImRealtimeServiceImpl owner;

    public LoadHistoryContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resumeLabel |= Integer.MIN_VALUE;
        Object loadOlderConversationHistory_BWLJW6A = this.owner.loadOlderConversationHistory_BWLJW6A(null, 0, 0, this);
        // When the method suspends again, the marker goes straight back; only a completed result
        // is passed to tb.g_2.box.
        if (loadOlderConversationHistory_BWLJW6A == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return loadOlderConversationHistory_BWLJW6A;
        }
        return tb.g_2.box(loadOlderConversationHistory_BWLJW6A);
    }
}
