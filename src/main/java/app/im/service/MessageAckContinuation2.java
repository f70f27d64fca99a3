/*
 * Resumable frame for ImRealtimeServiceImpl.handleMessageAck. It carries the MessageAck event, a
 * pending object and a clientMsgId, and on resume it saves the outcome and calls the handler again
 * with itself.
 */
package app.im.service;

import com.ixrivel.service.im.protocol.ImInboundEvent;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MessageAckContinuation2 extends ContinuationImpl {

    public Object result;

    public int label;

    public final ImRealtimeServiceImpl service;

    public Object pending;

    public String clientMsgId;

    public ImInboundEvent.MessageAck event;

    public MessageAckContinuation2(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // A null ack event goes in, so the resumed handler cannot read the event from this
        // argument.
        return this.service.handleMessageAck(null, this);
    }
}
