/*
 * Resumable frame for ImRealtimeServiceImpl.updateMuteState, with fields for savedService, a
 * conversationId and an untyped value. Each resume records the outcome in result and calls the
 * method again with this frame.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateMuteStateContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public Object value;

    public final ImRealtimeServiceImpl service;

    public UpdateMuteStateContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The id and state arguments are null, so a resumed update cannot take its inputs from
        // this call.
        return this.service.updateMuteState(null, null, this);
    }
}
