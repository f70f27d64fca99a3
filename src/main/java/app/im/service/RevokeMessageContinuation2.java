/*
 * Resumable frame for ImRealtimeServiceImpl.revokeMessage_BWLJW6A. It holds the ids, a timestamp,
 * an int count and a kotlinx JobSupport, so a Job started during the revoke stays reachable across
 * suspensions. Its outcome is checked before it is returned.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RevokeMessageContinuation2 extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public String messageId;

    /**
     * Declared as JobSupport, the concrete base of kotlinx coroutine Jobs, rather than as the Job
     * interface.
     */
    public kotlinx.coroutines.JobSupport pending;

    public long timestamp;

    public final ImRealtimeServiceImpl service;

    public int count;

    public RevokeMessageContinuation2(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.service.revokeMessage_BWLJW6A(null, null, 0, this);
        // COROUTINE_SUSPENDED is returned unchanged; a completed outcome goes through tb.g_2.box
        // before it is returned.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : tb.g_2.box(outcome);
    }
}
