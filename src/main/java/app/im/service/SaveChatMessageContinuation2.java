/*
 * Resumable frame for ImRealtimeServiceImpl.saveChatMessage. Unlike the other frames, it declares
 * label after its data fields, and it keeps an int attempt, seq, localId, a timestamp and a
 * ChatMessageEntity, which allows a save to be retried across suspensions.
 */
package app.im.service;

import com.ixrivel.service.im.data.entity.ChatMessageEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveChatMessageContinuation2 extends ContinuationImpl {

    public Object pending;

    /**
     * attempt is a primitive int and starts at 0 until the method changes it.
     */
    public int attempt;

    public Object result;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public long timestamp;

    public long seq;

    public long localId;

    public int label;

    public final ImRealtimeServiceImpl service;

    public ChatMessageEntity entity;

    public SaveChatMessageContinuation2(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // All three arguments are null, so the message being saved cannot come from this call.
        return this.service.saveChatMessage(null, null, null, this);
    }
}
