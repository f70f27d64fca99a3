/*
 * Resumable frame for clearConversationMessages_0E7RQCE that keeps only the resumed value and the
 * label. invokeSuspend re-enters that method with this frame, and a finished value is wrapped
 * before it is returned.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearConversationContinuation extends ContinuationImpl {
    public Object result;
    public int resumeLabel;
    public final ImRealtimeServiceImpl owner;

    public ClearConversationContinuation(ImRealtimeServiceImpl owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // By Kotlin's convention the owner method sees the sign bit and subtracts
        // Integer.MIN_VALUE to get its label back; label 1 becomes 0x80000001, then 1 again.
        this.resumeLabel |= Integer.MIN_VALUE;
        Object clearConversationMessages_0E7RQCE = this.owner.clearConversationMessages_0E7RQCE(null, 0, this);
        // The suspension marker is passed back unchanged so the caller suspends too; only a
        // completed value reaches tb.g_2.box.
        if (clearConversationMessages_0E7RQCE == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return clearConversationMessages_0E7RQCE;
        }
        return tb.g_2.box(clearConversationMessages_0E7RQCE);
    }
}
