/*
 * Resumable frame for ImRealtimeServiceImpl.updateReadState. It holds the conversation and message
 * ids and boxed Integer unread and mention counts, and each resume saves the outcome and re-enters
 * the method with this frame.
 */
package app.im.service;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateReadStateContinuation extends ContinuationImpl {

    public Object result;

    public int label;

    public ImRealtimeServiceImpl savedService;

    public String conversationId;

    public String messageId;

    /**
     * The two counts are Integer objects, not ints, so either one can be null, which is different
     * from holding 0.
     */
    public Integer unreadCount;

    public Integer mentionCount;

    public final ImRealtimeServiceImpl service;

    public UpdateReadStateContinuation(ImRealtimeServiceImpl imRealtimeServiceImpl, Continuation continuation) {
        super(continuation);
        this.service = imRealtimeServiceImpl;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the call as a resumption so the suspend function reuses this continuation.
        this.label |= Integer.MIN_VALUE;
        // All four arguments are null, so the ids and counts of a resumed run cannot come from
        // this call.
        return this.service.updateReadState(null, null, null, null, this);
    }
}
