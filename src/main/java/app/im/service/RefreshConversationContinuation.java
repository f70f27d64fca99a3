/*
 * Resumable frame for ImRealtimeServiceImpl.refreshConversation, with fields for savedService, a
 * conversationId and a timestamp. Every resume stores the step outcome and calls the method again
 * with itself.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshConversationContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public long timestamp;

    public final ImRealtimeServiceImpl service;

    public RefreshConversationContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The conversation argument is null, so a resumed refresh cannot get its id from this
        // call.
        return this.service.refreshConversation(null, this);
    }
}
