/*
 * Resumable frame for ImRealtimeServiceImpl.enqueueOutgoingFile. It has fields for a pending
 * object and a clientMsgId but no savedService, so the service is reached only through the final
 * service field.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EnqueueOutgoingFileContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public final ImRealtimeServiceImpl service;

    public Object pending;

    public String clientMsgId;

    public EnqueueOutgoingFileContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // Six arguments are null or 0L, so whatever the resumed method needs must come from these
        // fields or from the service.
        return this.service.enqueueOutgoingFile(null, null, null, 0L, null, null, this);
    }
}
