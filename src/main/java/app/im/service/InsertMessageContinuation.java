/*
 * Resumable frame for ImRealtimeServiceImpl.insertMessage. Next to the string ids and content, it
 * holds int index and count fields and a ChatMessageEntity, none of which this class sets, so a
 * multi-step insert can pick up after each suspension.
 */
package app.im.service;

import com.ixrivel.service.im.data.entity.ChatMessageEntity;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InsertMessageContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public String messageId;

    public String content;

    /**
     * The index and count are primitive ints, so until the method writes them they start at 0.
     */
    public int index;

    public int count;

    public final ImRealtimeServiceImpl service;

    public ChatMessageEntity entity;

    public InsertMessageContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // The null and 0 arguments carry no data, so a resumed insert cannot take its inputs from
        // this call.
        return this.service.insertMessage(null, 0, null, null, this);
    }
}
