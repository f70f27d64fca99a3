/*
 * Resumable frame for ImRealtimeServiceImpl.enqueueOutgoingVoice. It has fields for a pending
 * object and a clientMsgId, and each resume records the outcome and calls the method again with
 * this frame.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnqueueOutgoingVoiceContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ImRealtimeServiceImpl service;

    public Object pending;

    public String clientMsgId;

    public EnqueueOutgoingVoiceContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The null and 0L arguments carry nothing, so the voice details of a resumed run come from
        // this frame or from the service.
        return this.service.enqueueOutgoingVoice(null, null, 0L, null, this);
    }
}
