/*
 * Resumable frame for ImRealtimeServiceImpl.sendTextMessage. It holds the conversation id,
 * content, clientMsgId, extra, a timestamp and seq, and each resume saves the outcome in result
 * and re-enters the method with this frame.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SendTextMessageContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public String content;

    public String clientMsgId;

    public String extra;

    public long timestamp;

    public long seq;

    public final ImRealtimeServiceImpl service;

    public SendTextMessageContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The string arguments are null and the longs 0L, so the text and ids of a resumed send
        // cannot come from this call.
        return this.service.sendTextMessage(null, null, null, 0L, 0L, null, 0L, this);
    }
}
