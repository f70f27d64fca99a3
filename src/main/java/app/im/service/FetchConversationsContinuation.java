/*
 * Resumable frame for ImRealtimeServiceImpl.fetchConversations_gIAlu_s. Unlike most frames here,
 * it does not return the re-entered call's outcome as it is and handles it before returning.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchConversationsContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ImRealtimeServiceImpl service;

    public FetchConversationsContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.service.fetchConversations_gIAlu_s(null, this);
        // COROUTINE_SUSPENDED is returned as it is, so the caller keeps waiting; any other outcome
        // is passed through tb.g_2.box first.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : tb.g_2.box(outcome);
    }
}
