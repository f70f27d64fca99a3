/*
 * Resumable frame for ImRealtimeServiceImpl.sendByType, with fields for a conversationId and an
 * ImMsgType. On resume it stores the value in result and calls the method again with itself.
 */
package app.im.service;

import com.ixrivel.service.im.protocol.ImMsgType;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendMsgTypeContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public ImMsgType msgType;

    public final ImRealtimeServiceImpl service;

    public SendMsgTypeContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The three arguments are null, so the message type cannot come from this call on resume.
        return this.service.sendByType(null, null, null, this);
    }
}
