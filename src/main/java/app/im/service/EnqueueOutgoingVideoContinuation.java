/*
 * Resumable frame for ImRealtimeServiceImpl.enqueueOutgoingVideo, with fields for a pending object
 * and a clientMsgId. Each resume saves the outcome in result and re-enters the method with this
 * frame.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnqueueOutgoingVideoContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ImRealtimeServiceImpl service;

    public Object pending;

    public String clientMsgId;

    public EnqueueOutgoingVideoContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // All eight arguments are null, so the video details of a resumed run must come from these
        // fields or from the service.
        return this.service.enqueueOutgoingVideo(null, null, null, null, null, null, null, null, this);
    }
}
