/*
 * Resumable frame for ImRealtimeServiceImpl.setConversationPinnedLocal_BWLJW6A. It holds no saved
 * arguments, only result, label and service, and it checks the outcome of the re-entered call
 * before returning it.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SetConversationPinnedContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ImRealtimeServiceImpl service;

    public SetConversationPinnedContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // false and 0 go in with a null id, so a resumed run cannot learn the pin state from these
        // arguments.
        Object outcome = this.service.setConversationPinnedLocal_BWLJW6A(null, false, 0, this);
        // A suspension marker passes straight through; a finished outcome is passed to tb.g_2.box
        // before it is returned.
        return outcome == CoroutineSingletons.COROUTINE_SUSPENDED ? outcome : tb.g_2.box(outcome);
    }
}
