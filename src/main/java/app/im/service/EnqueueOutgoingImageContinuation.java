/*
 * Resumable frame for ImRealtimeServiceImpl.enqueueOutgoingImage, with fields for a pending object
 * and a clientMsgId. Each resume records the outcome in result and calls the method again with
 * this frame.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnqueueOutgoingImageContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ImRealtimeServiceImpl service;

    public Object pending;

    public String clientMsgId;

    public EnqueueOutgoingImageContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // Every argument except the frame is null, so the image details of a resumed run cannot
        // come from this call.
        return this.service.enqueueOutgoingImage(null, null, null, null, null, null, this);
    }
}
