/*
 * Holds the state that ImRealtimeServiceImpl.applyNewMessage needs across a suspension:
 * conversation id, client message id, the raw event, the MessageNew message, and a long in J$0.
 * invokeSuspend stores the resumed value and hands control back to that method with this frame.
 */
package app.im.service;

import com.ixrivel.service.im.protocol.ImInboundEvent;

public final class ApplyNewMessageContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public String conversationId;
    public String clientMsgId;
    public Object event;
    public ImInboundEvent.MessageNew message;
    public Object result;
    public final ImRealtimeServiceImpl owner;
    public int resumeLabel;

    public ApplyNewMessageContinuation(ImRealtimeServiceImpl owner, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this frame as one being resumed, following Kotlin's
        // convention; label 2, for example, becomes 0x80000002.
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.owner.applyNewMessage(null, this);
    }
}
