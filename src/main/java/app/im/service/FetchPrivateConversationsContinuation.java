/*
 * Resumable frame for ImRealtimeServiceImpl.fetchPrivateConversations_gIAlu_s. It stores the
 * resume value, calls the method again with itself, and checks the outcome before returning it.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchPrivateConversationsContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ImRealtimeServiceImpl service;

    public FetchPrivateConversationsContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.service.fetchPrivateConversations_gIAlu_s(null, this);
        // Only the suspension marker skips tb.g_2.box; a finished result is boxed before it leaves
        // this frame, as in the matching conversations frame.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : tb.g_2.box(outcome);
    }
}
