/*
 * Resumable frame for clearConversationUnreadLocally_0E7RQCE, keeping just the resumed value and
 * the label. invokeSuspend resumes that method by passing this frame back in.
 */
package app.im.service;

public final class ClearUnreadLocalContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public final ImRealtimeServiceImpl owner;

    public ClearUnreadLocalContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit set here distinguishes a resume from a fresh call; label 3 becomes
        // 0x80000003, and the owner subtracts Integer.MIN_VALUE to recover 3.
        this.resumeLabel |= Integer.MIN_VALUE;
        Object clearConversationUnreadLocally_0E7RQCE = this.owner.clearConversationUnreadLocally_0E7RQCE(null, 0, this);
        // Only a completed value is boxed; the suspension marker is returned as it is.
        if (clearConversationUnreadLocally_0E7RQCE == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return clearConversationUnreadLocally_0E7RQCE;
        }
        return tb.g_2.box(clearConversationUnreadLocally_0E7RQCE);
    }
}
