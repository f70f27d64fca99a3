/*
 * Resumable frame for ImRealtimeServiceImpl.cancelPending. Apart from result and label, this class
 * never writes its fields, so savedService, the two ids and timestamp are set and read by that
 * method across suspensions.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CancelPendingContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public String clientMsgId;

    public long timestamp;

    public final ImRealtimeServiceImpl service;

    public CancelPendingContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // Both id arguments are null, so a resumed run cannot get its conversation or client
        // message id from this call.
        return this.service.cancelPending(null, null, this);
    }
}
