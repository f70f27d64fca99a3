/*
 * Resumable frame for ImRealtimeServiceImpl.handleReceiptRead. It holds the ReceiptRead event, a
 * timestamp and savedService, and each resume saves the incoming value in result and re-enters the
 * handler with this frame.
 */
package app.im.service;

import com.ixrivel.service.im.protocol.ImInboundEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiptReadContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public long timestamp;

    public final ImRealtimeServiceImpl service;

    public ImInboundEvent.ReceiptRead event;

    public ReceiptReadContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The receipt argument is null, so a resumed handler cannot read the event from this call.
        return this.service.handleReceiptRead(null, this);
    }
}
